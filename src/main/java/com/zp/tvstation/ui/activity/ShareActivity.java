/*
 * Shows a share screen whose toolbar back navigation closes the activity, and routes each of five
 * share buttons to its own handler method.
 */
package com.zp.tvstation.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.OnClick;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.base.ToolbarActivity;

public class ShareActivity extends ToolbarActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        // The base setup runs first, so the title and navigation listener set after it take effect
        // last.
        super.setupToolbar(toolbar);
        toolbar.setTitle("分享");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each handler is reached through ShareActivity$$ViewBinder's debounced listener on the
     * matching id.
     */
    @OnClick(R.id.test_share_weibo)
    public void share_weibo() {

    }

    @OnClick(R.id.test_share_QZone)
    public void share_QZone() {

    }

    @OnClick(R.id.test_share_QQ)
    public void share_QQ() {

    }

    @OnClick(R.id.test_share_moment)
    public void share_moment() {

    }

    @OnClick(R.id.test_share_wechat)
    public void share_wechat() {

    }
}

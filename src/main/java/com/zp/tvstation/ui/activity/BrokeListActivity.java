/*
 * Lists broke items page by page, either all of them or only the logged-in user's, as chosen by
 * the "isall" extra. Each page request uses the timeSort of the last loaded item as its cursor.
 * Tapping an item opens BrokeDetailActivity for its id, and tapping an image opens the gallery at
 * that image. The bottom button opens SendBrokeActivity for logged-in users, and the list reloads
 * when that screen returns result code 4.
 */
package com.zp.tvstation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zp.tvstation.R;
import com.zp.tvstation.core.UserSession;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.BrokeBean;
import com.zp.tvstation.mvp.model.ImageListBean;
import com.zp.tvstation.mvp.request.BrokeListPresenter;
import com.zp.tvstation.ui.adapter.BrokeListAdapter;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.base.PageActivity;
import com.zp.tvstation.util.LoginHelper;

import java.util.ArrayList;
import java.util.List;

public class BrokeListActivity extends PageActivity<BrokeBean> {
    @Bind(R.id.tv_header_title)
    TextView tvHeaderTitle;
    private BrokeListPresenter brokeListLoader = new BrokeListPresenter();
    @Bind(R.id.llBottomBroke)
    LinearLayout llBottomBroke;

    /**
     * True unless the "isall" extra says otherwise; false limits the list to the current user's
     * brokes.
     */
    private boolean showAll;
    /**
     * Cursor for the next page: timeSort of the last loaded BrokeBean, empty for the first page.
     */
    private String lastTimeSort = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        showAll = getIntent().getBooleanExtra("isall", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseAdapter createAdapter() {
        BrokeListAdapter adapter = new BrokeListAdapter(this);
        adapter.setImageClickListener(new BrokeListAdapter.BrokeListImageClickListener() {
            @Override
            public void onImageClick(List<ImageListBean> images, int initPosition) {
                // Every image URL is passed so the gallery can page through all of them, starting
                // at initPosition.
                ArrayList<String> allUrl = new ArrayList<String>();
                for (int i = 0; i < images.size(); i++) {
                    allUrl.add(images.get(i).getImageUrl());
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("allurl", allUrl);
                bundle.putInt("initIndex", initPosition);
                Intent intent = new Intent(getApplicationContext(), AlbumGalleryActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        adapter.setOnItemClickListener(this::onItemClicked);
        return adapter;
    }

    void onItemClicked(int position, View view, Object t) {
        BrokeBean broke = (BrokeBean)t;
        Intent intent = new Intent(this, BrokeDetailActivity.class);
        // Uses the "brokeid" key that BrokeDetailActivity reads in onCreate.
        intent.putExtra("brokeid", broke.getId());
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_broke_list;
    }

    @Override
    protected void setupToolbar(Toolbar toolBar) {
        toolBar.setTitle("");
        toolBar.setNavigationIcon(R.mipmap.icon_back);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return false;
    }

    @Override
    protected void loadPage(int pageNumber, ResultCallback callback, boolean refresh) {
        // With items loaded, the last one sets the cursor; page 1 then overrides it with an empty
        // string, so a reload starts from the top.
        if (getAdapter() != null && getAdapter().getDataSize() > 0) {
            int count = getAdapter().getData().size();
            BrokeBean broke = (BrokeBean) getAdapter().getData().get(count - 1);
            lastTimeSort = broke.getTimeSort();
        }
        if (pageNumber == 1) {
            lastTimeSort = "";
        }
        if (showAll) {
            brokeListLoader.loadBrokesByStartId(callback, refresh, lastTimeSort);
        } else {
            // The user's own list is keyed by the session user's id.
            int loginId = UserSession.getInstance().getUserInfo().getNewId();
            brokeListLoader.loadUserBrokes(callback, refresh, loginId, lastTimeSort);
        }
    }

    @Override
    protected void onDestroy() {
        brokeListLoader.cancel();
        super.onDestroy();
    }

    @OnClick(R.id.llBottomBroke)
    public void onViewClicked() {
        // Logged-out users go to login instead; request code 1111 is matched again in
        // onActivityResult.
        if (UserSession.getInstance().isLoggedIn()) {
            startActivityForResult(new Intent(this, SendBrokeActivity.class), 1111);
        } else {
            LoginHelper.toLogin(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 4 from the 1111 request triggers a reload; any other result, including
        // a cancel, leaves the list unchanged.
        if (requestCode == 1111 && resultCode == 4) {
            refreshNow();
        }
    }
}

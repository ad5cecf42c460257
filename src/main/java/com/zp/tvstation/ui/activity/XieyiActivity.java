/*
 * Shows the agreement text held in the app-wide system properties, rendered from HTML, under a
 * toolbar with a back icon and no title.
 */
package com.zp.tvstation.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;

import com.zp.tvstation.R;
import com.zp.tvstation.core.SysPropertyHolder;
import com.zp.tvstation.mvp.model.ZpAppBean;
import com.zp.tvstation.ui.base.ToolbarActivity;
import com.zp.tvstation.util.HtmlUtil;

public class XieyiActivity extends ToolbarActivity
{
    @Bind(R.id.tvXieyi)
    TextView tvXieyi;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_xieyi;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without loaded system properties, the text view keeps whatever the layout sets; tvXieyi
        // is used only after super.onCreate returns.
        if(SysPropertyHolder.getInstance().hasSysProperty())
        {
            ZpAppBean appBean = SysPropertyHolder.getInstance().getSysProperty();
            tvXieyi.setText(HtmlUtil.fromHtml(appBean.getAgreement()));
        }
    }

    @Override
    protected void setupToolbar(Toolbar toolbar)
    {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.icon_back);
    }
}

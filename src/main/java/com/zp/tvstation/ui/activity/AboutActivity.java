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

public class AboutActivity extends ToolbarActivity {
	@Bind(R.id.tvKefuPhone)
	TextView tvKefuPhone;
	@Bind(R.id.tvKefuEmail)
	TextView tvKefuEmail;
	@Bind(R.id.tvVersion)
	TextView tvVersion;
	@Bind(R.id.tvCopyright)
	TextView tvCopyright;
	@Bind(R.id.tvTechnicalSupport)
	TextView tvTechnicalSupport;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_about;
	}

	@Override
	protected void setupToolbar(Toolbar toolbar) {
		// An empty title keeps the toolbar showing only the back icon.
		toolbar.setTitle("");
		toolbar.setNavigationIcon(R.mipmap.icon_back);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When no property bean is loaded, each text view keeps whatever text the layout gives it.
		if(SysPropertyHolder.getInstance().hasSysProperty()){
			ZpAppBean propertyBean = SysPropertyHolder.getInstance().getSysProperty();
			tvKefuPhone.setText("客服热线："+propertyBean.getService());
			tvKefuEmail.setText("客服邮箱："+propertyBean.getEmail());
			tvVersion.setText("当前版本："+propertyBean.getVersion());
			tvCopyright.setText(propertyBean.getCopyright());
			tvTechnicalSupport.setText(propertyBean.getTechnicalSupport());
		}
	}
}

/*
 * Full-screen guide. Four layouts are inflated into a ViewPager. On start, core services are
 * initialised at once if permissions are already granted; otherwise they are requested, and the
 * screen closes on any denial. Tapping the enter area on the last page stores the guide flag and
 * opens MainActivity. Resume and pause are reported to MobclickAgent.
 */
package com.zp.tvstation.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.zp.tvstation.R;
import com.zp.tvstation.app.MainApplication;
import com.zp.tvstation.ui.adapter.GuideViewPagerAdapter;
import com.zp.tvstation.util.PermissionUtil;
import com.zp.tvstation.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */

public class GuideActivity extends FragmentActivity implements View.OnClickListener {

    private static final int layoutIds[] = new int[]{R.layout.guid_view1, R.layout.guid_view2, R.layout.guid_view3,
            R.layout.guid_view4};
    private List<View> pages;
    @Bind(R.id.vpGuide)
    ViewPager vpGuide;
    private LinearLayout enterLayout;
    private GuideViewPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The navigation bar colour can be set only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

        // The permission check runs before the pages are built, so the guide is shown while the
        // request dialog is up.
        if (!PermissionUtil.isGranted()) {
            PermissionUtil.requestPermission(0, this);
        } else {
            enterApp();
        }
        pages = new ArrayList<>();
        initPages();

        pagerAdapter = new GuideViewPagerAdapter(pages);
        vpGuide.setAdapter(new GuideViewPagerAdapter(pages));

    }

    private void initPages() {
        View view;
        for (int i = 0; i < layoutIds.length; i++) {

            view = LayoutInflater.from(this).inflate(layoutIds[i], null);
            pages.add(view);
            // Only the last layout gets the enter listener; the "enter" tag set here is what
            // onClick checks.
            if (i == layoutIds.length - 1) {
                enterLayout = (LinearLayout) view.findViewById(R.id.linearlayoutGuide4);
                enterLayout.setTag("enter");
                enterLayout.setOnClickListener(this);
            }
        }
    }

    /**
     * 跳到主页面，结束自身
     *
     */
    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission closes the guide. An empty grantResults array, as when the request
        // is cancelled, skips the loop and still calls enterApp.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                finish();
                return;
            }
        }
        enterApp();
    }

    /**
     * 数据核心加载
     *
     */
    public void enterApp() {
        MainApplication.getInstance().initCoreServices();
    }

    @Override
    public void onClick(View v) {
        // Only enterLayout registers this listener, so the tag read here is the one set in
        // initPages.
        if (v.getTag().equals("enter")) {
            // 设置引导页是否显示为true
            PreferenceUtil.getEditor().putBoolean("key_main_guide", true).commit();
            goToMain();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

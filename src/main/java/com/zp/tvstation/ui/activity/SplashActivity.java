/*
 * Launch screen: when a network is available, it starts loading the app configuration and, after
 * two seconds, opens either the guide or the main screen and closes itself. With no network it
 * shows a message and closes at once. When the config reply arrives it is stored in
 * SysPropertyHolder, but navigation does not wait for it. onDestroy removes the pending navigation
 * and cancels the request, and onResume and onPause report the screen to MobclickAgent analytics.
 */
package com.zp.tvstation.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;
import com.zp.tvstation.R;
import com.zp.tvstation.core.SysPropertyHolder;
import com.zp.tvstation.core.UserSession;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.ZpAppBean;
import com.zp.tvstation.mvp.request.AppInfoRequest;
import com.zp.tvstation.util.PreferenceUtil;
import com.zp.tvstation.util.NetworkUtil;
import com.zp.tvstation.util.ToastUtil;

import java.util.List;

public class SplashActivity extends Activity {
    private AppInfoRequest appPresenter = new AppInfoRequest();
    /**
     * Created on the thread that runs onCreate, so the delayed navigation runs on the main thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (NetworkUtil.isNetworkAvailable(this)) {
            loadAppInfo();
            // Navigation runs after 2000 ms whether or not the config request has returned or
            // failed, unless the screen is closed before then.
            handler.postDelayed(this::navigateNext, 2000);
        } else {
            ToastUtil.show(R.string.no_net);
            finish();
        }
    }

    void navigateNext() {
        // The guide flag picks the target. Until it is set (it defaults to false), GuideActivity
        // opens; after that MainActivity opens, with isloginagain set to true for a logged-in
        // user.
        boolean guideShown = PreferenceUtil.getPreferences().getBoolean("key_main_guide", false);
        if (guideShown) {
            if (UserSession.getInstance().isLoggedIn()) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("isloginagain", true);
                startActivity(intent);
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
        } else {
            startActivity(new Intent(this, GuideActivity.class));
        }
        // finish() takes the splash off the back stack, and the transition call that follows
        // replaces the default animation with the splash in and out animations.
        finish();
        overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
    }

    private void loadAppInfo() {
        appPresenter.requestAppInfo(new ResultCallback<ZpAppBean>() {
            @Nullable
            @Override
            public void onSuccess(List<ZpAppBean> results) {
                // Only the first entry of a non-empty reply is saved; a null or empty list saves
                // nothing.
                if (results != null && results.size() > 0) {
                    ZpAppBean appBean = results.get(0);
                    saveAppConfig(appBean);
                }
            }

            @Override
            public void onPage(long responseDate, List<ZpAppBean> results) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, including the delayed navigation, so a
        // closed splash does not start another screen.
        handler.removeCallbacksAndMessages(null);
        appPresenter.cancel();
    }

    /**
     * 保存app配置信息
     */
    private void saveAppConfig(ZpAppBean appConfig) {
        SysPropertyHolder.getInstance().setSysProperty(appConfig);

    }
}

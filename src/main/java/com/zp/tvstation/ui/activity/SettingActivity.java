/*
 * Runs the settings screen: onCreate shows the app version from SysPropertyHolder and the image
 * cache size, and one click handler routes four rows to clearing the cache, feedback, the about
 * page or an update check. The update check asks ApkVersionPresenter for the server's apk,
 * compares its version with the installed versionName and, when they differ, shows a dialog whose
 * confirm button starts UpdateService with the apk URL. Feedback needs a logged-in session;
 * otherwise the user is sent to login instead.
 */
package com.zp.tvstation.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zp.tvstation.R;
import com.zp.tvstation.core.SysPropertyHolder;
import com.zp.tvstation.core.UserSession;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.ApkVersionBean;
import com.zp.tvstation.mvp.model.ZpAppBean;
import com.zp.tvstation.mvp.request.ApkVersionPresenter;
import com.zp.tvstation.service.UpdateService;
import com.zp.tvstation.ui.base.ToolbarActivity;
import com.zp.tvstation.util.ImageLoader;
import com.zp.tvstation.util.LoadingDialogs;
import com.zp.tvstation.util.LoginHelper;
import com.zp.tvstation.util.ToastUtil;

import java.util.List;

public class SettingActivity extends ToolbarActivity {

    @Bind(R.id.relativeLayoutClear)
    RelativeLayout relativeLayoutClear;
    @Bind(R.id.relativeLayoutFeedback)
    RelativeLayout relativeLayoutFeedback;
    @Bind(R.id.relativeLayoutAboutUs)
    RelativeLayout relativeLayoutAboutUs;
    @Bind(R.id.relativeLayoutVersion)
    RelativeLayout relativeLayoutVersion;
    @Bind(R.id.tvVersion)
    TextView tvVersion;
    @Bind(R.id.tvCache)
    TextView tvCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");

        toolbar.setNavigationIcon(R.mipmap.icon_back);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without stored system properties tvVersion keeps whatever text the layout gives it; with
        // them, a version of 2.1 shows as V2.1.
        if(SysPropertyHolder.getInstance().hasSysProperty()){
            ZpAppBean zpAppBean = SysPropertyHolder.getInstance().getSysProperty();
            tvVersion.setText("V"+zpAppBean.getVersion());
        }

        // Read once per onCreate, so the label changes while the screen stays open only through
        // the clear action below.
        tvCache.setText(ImageLoader.getCacheSize(this));
    }

    @OnClick({R.id.relativeLayoutClear, R.id.relativeLayoutFeedback, R.id.relativeLayoutAboutUs,
            R.id.relativeLayoutVersion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeLayoutClear:
                ImageLoader.clearCache(this);
                ToastUtil.show("清除成功！");
                // The label is set to a zero value directly instead of measuring the cache again
                // after clearing.
                tvCache.setText("0.00KB");
                break;
            case R.id.relativeLayoutFeedback:
                // Only a logged-in session opens FeedbackActivity; otherwise LoginHelper takes
                // over and this click opens no feedback screen.
                if(UserSession.getInstance().isLoggedIn()){
                    startActivity(new Intent(SettingActivity.this,FeedbackActivity.class));
                }else{
                    LoginHelper.toLogin(this);
                }
                break;
            case R.id.relativeLayoutAboutUs:
                startActivity(new Intent(SettingActivity.this,AboutActivity.class));
                break;
            case R.id.relativeLayoutVersion:
                checkVersion();
                break;
            default:
                break;
        }
    }

    /**
     * Offers the server's apk when its version is not the installed one; "update" downloads it.
     */
    private void checkVersion() {
        new ApkVersionPresenter().loadApkVersion(new ResultCallback<ApkVersionBean>() {
            @Override
            public void onSuccess(List<ApkVersionBean> datas) {
                // Only the first entry is used; apk is final so the update button's listener below
                // can capture it.
                final ApkVersionBean apk = datas.get(0);
                String current;
                try {
                    current = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    // With the installed version unknown, the empty string never equals a
                    // non-empty server version, so the dialog is offered.
                    current = "";
                }
                // Plain string equality, not ordering: installed 1.2 against server 1.1 still
                // counts as different and prompts an update.
                if (apk.getVersion().equals(current)) {
                    ToastUtil.show("已是最新版本");
                    return;
                }
                LoadingDialogs.showUpdateDialog(SettingActivity.this, "发现新版本", apk.getMessage(),
                        apk.getVersion(), "立即更新", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The server URL is passed under the "downapk_url" extra; the
                                // dialog's second button does nothing.
                                startService(new Intent(SettingActivity.this, UpdateService.class)
                                        .putExtra("downapk_url", apk.getUrl()));
                            }
                        }, "以后再说", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, true);
            }

            @Override
            public void onPage(long cursor, List<ApkVersionBean> datas) {
            }

            @Override
            public void onError(int code, String error) {
                // Failures show only a toast with the presenter's message; the code is ignored.
                ToastUtil.show(error);
            }
        });
    }
}

/*
 * Routes the login screen's clicks through onViewClicked: phone and password login, registration,
 * an SMS code request, a switch between the login and register panels, and WeChat or QQ login
 * through the UMShare platform info. Each server call answers through a LoginCallback subclass. A
 * UserCallback success goes to onLoggedIn, which stores the user, sets the push alias and ends in
 * leave. leave is also the back-key path, so every exit checks "formExit" the same way. onDestroy
 * cancels both request objects.
 */
package com.zp.tvstation.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zp.tvstation.R;
import com.zp.tvstation.core.UserSession;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.UserInfoBean;
import com.zp.tvstation.mvp.request.BindMobilePresenter;
import com.zp.tvstation.mvp.request.UserInfoRequest;
import com.zp.tvstation.ui.base.ToolbarActivity;
import com.zp.tvstation.util.PreferenceUtil;
import com.zp.tvstation.util.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * Log in with mobile and password or a third-party account, or register with an SMS code (the
 * register part replaces the login part on the same screen). Opened with "formExit" after a
 * logout, when the main screen is gone, so leaving it starts the main screen again.
 */
public class LoginActivity extends ToolbarActivity {
    @Bind(R.id.tvLoginTitle) TextView tvLoginTitle;
    @Bind(R.id.llLogin) LinearLayout llLogin;
    @Bind(R.id.etLoginPhone) EditText etLoginPhone;
    @Bind(R.id.etLoginPwd) EditText etLoginPwd;
    @Bind(R.id.llRegister) LinearLayout llRegister;
    @Bind(R.id.etRegisterPhone) EditText etRegisterPhone;
    @Bind(R.id.etRegisterValid) EditText etRegisterValid;
    @Bind(R.id.etRegisterPwd) EditText etRegisterPwd;

    /**
     * Shared by login, register and third-party login, and cancelled in onDestroy.
     */
    private UserInfoRequest userInfoRequest = new UserInfoRequest();
    /**
     * Used only for the SMS code request behind btnGetValid; the first string of its success list
     * is shown as a toast.
     */
    private BindMobilePresenter validCodeModel = new BindMobilePresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // The toolbar title stays blank because tvLoginTitle carries the screen's title and
        // changes with the mode.
        toolbar.setTitle("");
    }

    @OnClick({R.id.btnLogin, R.id.tvToRegister, R.id.tvToLogin, R.id.tvForgetPwd, R.id.tvRegisterXieyi,
            R.id.btnGetValid, R.id.btnRegister, R.id.btnLoginWeixin, R.id.btnLoginQQ})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                login();
                break;
            case R.id.tvToRegister:
            case R.id.tvToLogin:
                // One case serves both links: tvToRegister shows the register panel and hides the
                // login one, tvToLogin does the reverse, and the title follows, so one panel is
                // visible after each switch.
                boolean register = view.getId() == R.id.tvToRegister;
                llLogin.setVisibility(register ? View.GONE : View.VISIBLE);
                llRegister.setVisibility(register ? View.VISIBLE : View.GONE);
                tvLoginTitle.setText(register ? "注册" : "登录");
                break;
            case R.id.tvForgetPwd:
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
            case R.id.tvRegisterXieyi:
                startActivity(new Intent(this, XieyiActivity.class));
                break;
            case R.id.btnGetValid:
                String phone = etRegisterPhone.getText().toString();
                if (checkPhone(phone)) {
                    // Only the phone is checked before this request; the code field is not read
                    // until register.
                    validCodeModel.bindMobile(new LoginCallback<String>() {
                        @Override
                        public void onSuccess(List<String> dataList) {
                            if (dataList != null && dataList.size() > 0) {
                                ToastUtil.show(dataList.get(0));
                            }
                        }
                    }, phone);
                }
                break;
            case R.id.btnRegister:
                register();
                break;
            case R.id.btnLoginWeixin:
                // The second argument is the source number that thirdPartyLogin forwards to the
                // server with the platform's account data.
                thirdPartyLogin(SHARE_MEDIA.WEIXIN, 1);
                break;
            case R.id.btnLoginQQ:
                thirdPartyLogin(SHARE_MEDIA.QQ, 2);
                break;
        }
    }

    /**
     * Shows one toast and returns false for an empty number or for any length other than 11. Only
     * the character count is checked, not the characters.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(R.string.login_input_mobile);
            return false;
        }
        if (phone.length() != 11) {
            ToastUtil.show(R.string.login_input_11);
            return false;
        }
        return true;
    }

    /**
     * Stops at the first failing field with a single toast and sends nothing. UserCallback gets
     * null because this is not a third-party login.
     */
    private void login() {
        String phone = etLoginPhone.getText().toString();
        String password = etLoginPwd.getText().toString();
        if (!checkPhone(phone)) {
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(R.string.register_input_pwd);
            return;
        }
        userInfoRequest.login(new UserCallback(null), phone, password);
    }

    /**
     * Checks run in order: phone, code present, code exactly 4 characters, password present,
     * password 6 to 10 characters inclusive. For example, a 5-character password shows
     * register_input_rule and stops, while a 10-character one passes.
     */
    private void register() {
        String phone = etRegisterPhone.getText().toString();
        String validCode = etRegisterValid.getText().toString();
        String password = etRegisterPwd.getText().toString();
        if (!checkPhone(phone)) {
            return;
        }
        if (TextUtils.isEmpty(validCode)) {
            ToastUtil.show(R.string.register_input_valid);
            return;
        }
        if (validCode.length() != 4) {
            ToastUtil.show(R.string.register_input_4);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(R.string.register_input_pwd);
            return;
        }
        if (password.length() < 6 || password.length() > 10) {
            ToastUtil.show(R.string.register_input_rule);
            return;
        }
        userInfoRequest.register(new UserCallback(null), phone, password, validCode);
    }

    /**
     * The platform hands over the account's uid, name and icon, which the server logs in with;
     * source numbers the platform (1 WeChat, 2 QQ).
     */
    private void thirdPartyLogin(SHARE_MEDIA platform, int source) {
        // onStart and onCancel do nothing, so a cancelled platform login leaves the screen as it
        // was; only onComplete reaches the server.
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                // The media reported back is passed into UserCallback, so onLoggedIn can record
                // which platform was used.
                userInfoRequest.thirdPartyLogin(new UserCallback(media), data.get("uid"), data.get("name"),
                        data.get("iconurl"), source);
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                // A platform error only shows its message; nothing is sent to the server.
                ToastUtil.show(t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
            }
        });
    }

    /**
     * The session keeps the user (under "key_user_login"), a third-party login also its platform,
     * and pushes are addressed to the user id.
     */
    private void onLoggedIn(UserInfoBean user, SHARE_MEDIA platform) {
        // Set before the alias and leave, so the next screen already finds the user in the
        // session.
        UserSession.getInstance().setUserInfo(user);
        // A null platform means phone login or registration, which writes neither key. commit
        // writes the two keys synchronously before the screen closes.
        if (platform != null) {
            PreferenceUtil.getEditor().putBoolean("key_user_third_login", true)
                    .putString("key_third_login", platform.name()).commit();
        }
        // The alias is the user's new id as text; for example, id 42 gives alias "42".
        JPushInterface.setAlias(this, 100, String.valueOf(user.getNewId()));
        leave();
    }

    private void leave() {
        // Without the extra, finish reveals the screen underneath. With it, MainActivity is
        // started first because nothing lies beneath.
        if (getIntent().getBooleanExtra("formExit", false)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back also goes through leave, so it restarts the main screen when "formExit" is set.
        leave();
    }

    @Override
    protected void onDestroy() {
        // Both request objects this activity owns are cancelled here, before the base class tears
        // down.
        userInfoRequest.cancel();
        validCodeModel.cancel();
        super.onDestroy();
    }

    /**
     * Errors show the server's message.
     */
    private abstract static class LoginCallback<T> implements ResultCallback<T> {
        /**
         * onPage is ignored; each subclass supplies only onSuccess.
         */
        @Override
        public void onPage(long cursor, List<T> dataList) {
        }

        @Override
        public void onError(int errorCode, String errorInfo) {
            ToastUtil.show(errorInfo);
        }
    }

    /**
     * Non-static so it can call onLoggedIn on the activity. platform is null for phone login and
     * register, and the chosen platform for third-party login.
     */
    private class UserCallback extends LoginCallback<UserInfoBean> {
        private final SHARE_MEDIA platform;

        UserCallback(SHARE_MEDIA platform) {
            this.platform = platform;
        }

        @Nullable
        @Override
        public void onSuccess(List<UserInfoBean> dataList) {
            // Only the first user counts. An empty list or a null first item does nothing and
            // shows no message, leaving the screen open.
            if (dataList != null && dataList.size() > 0 && dataList.get(0) != null) {
                onLoggedIn(dataList.get(0), platform);
            }
        }
    }
}

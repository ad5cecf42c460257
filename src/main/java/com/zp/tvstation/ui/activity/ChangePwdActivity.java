/*
 * Changes the logged-in user's password. onViewClicked checks the old password, the new one and
 * its repeat in order, shows the first rule that fails, and only then calls the presenter with the
 * session user's id. The screen closes after a non-empty success reply.
 */
package com.zp.tvstation.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zp.tvstation.R;
import com.zp.tvstation.core.UserSession;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.request.ChangePasswordPresenter;
import com.zp.tvstation.ui.base.ToolbarActivity;
import com.zp.tvstation.util.ToastUtil;

import java.util.List;

public class ChangePwdActivity extends ToolbarActivity {
    @Bind(R.id.etOldPwd)
    EditText etOldPwd;
    @Bind(R.id.etNewPwd)
    EditText etNewPwd;
    @Bind(R.id.etNewPwdAgain)
    EditText etNewPwdAgain;
    @Bind(R.id.tv_header_finish)
    TextView tvHeaderFinish;

    ChangePasswordPresenter pwdChanger = new ChangePasswordPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupToolbar(Toolbar mToolbar) {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @OnClick(R.id.tv_header_finish)
    public void onViewClicked() {
        String oldPwd = etOldPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String againPwd = etNewPwdAgain.getText().toString();
        // Each field must be non-empty and 6 to 10 characters long, checked old, new, repeat in
        // that order. For example, an old password of 5 characters shows the old-password rule and
        // nothing else is checked.
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.show(R.string.change_old_pwd_hint);
        } else if (oldPwd.length() < 6) {
            ToastUtil.show(R.string.change_old_pwd_rule);
        } else if (oldPwd.length() > 10) {
            ToastUtil.show(R.string.change_old_pwd_rule);
        } else if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.show(R.string.change_new_pwd_input);
        } else if (newPwd.length() < 6) {
            ToastUtil.show(R.string.change_new_pwd_rule);
        } else if (newPwd.length() > 10) {
            ToastUtil.show(R.string.change_new_pwd_rule);
        } else if (TextUtils.isEmpty(againPwd)) {
            ToastUtil.show(R.string.change_new_pwd_input_again);
        } else if (againPwd.length() < 6) {
            ToastUtil.show(R.string.change_new_pwd_rule_again);
        } else if (againPwd.length() > 10) {
            ToastUtil.show(R.string.change_new_pwd_rule_again);
        } else if (!againPwd.equals(newPwd)) {
            ToastUtil.show(R.string.change_pwd_nosame);
        } else {
            changePassword(oldPwd, newPwd);
        }
    }

    private void changePassword(String oldPwd, String newPwd) {
        // The id comes from the current session, read at the moment of the request.
        int loginId = UserSession.getInstance().getUserInfo().getNewId();
        pwdChanger.changePassword(new ResultCallback<String>() {
            @Override
            public void onSuccess(@Nullable List<String> data) {
                // A null or empty reply keeps the screen open without a message; otherwise the
                // first string is shown and the activity finishes.
                if (data != null && data.size() > 0) {
                    ToastUtil.show(data.get(0));
                    finish();
                }
            }

            @Override
            public void onPage(long totalPages, List<String> data) {}

            @Override
            public void onError(int errCode, String msg) {
                // The inputs keep their text, so the user can correct them and resend.
                ToastUtil.show(msg);
            }
        }, loginId, oldPwd, newPwd);
    }
}

/*
 * Resets an account password using a phone number, a verification code and a new password. Both
 * buttons route through onViewClicked, which validates the form fields and then calls either
 * requestValidCode or resetPassword. Each of those builds a ResultCallback that shows the server
 * message or error as a toast. A successful reset that returns a message closes the screen, and
 * the show-password checkbox switches how etRegisterPwd renders its text. Analytics session
 * tracking is paired across onResume and onPause.
 */
package com.zp.tvstation.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zp.tvstation.R;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.request.BindMobilePresenter;
import com.zp.tvstation.mvp.request.ResetPasswordPresenter;
import com.zp.tvstation.ui.base.ToolbarActivity;
import com.zp.tvstation.util.ToastUtil;

import java.util.List;

public class ResetPasswordActivity extends ToolbarActivity {
	
	/**
	 * Assigned by ResetPasswordActivity$$ViewBinder; all six fields are null again after unbind.
	 */
	@Bind(R.id.etRegisterPhone)
	EditText etRegisterPhone;
	@Bind(R.id.btnGetValid) Button btnGetValid;
	@Bind(R.id.etRegisterValid) EditText etRegisterValid;
	@Bind(R.id.cbShowPwd) CheckBox cbShowPwd;
	@Bind(R.id.etRegisterPwd) EditText etRegisterPwd;
	@Bind(R.id.btnRegister) Button btnRegister;
	
	
	/**
	 * The verification code is requested through bindMobile with the phone number alone;
	 * resetPasswordModel then submits the reset.
	 */
	BindMobilePresenter validCodeModel = new BindMobilePresenter();
	ResetPasswordPresenter resetPasswordModel = new ResetPasswordPresenter();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate because it uses cbShowPwd, which must already be bound by
		// then.
		initPasswordToggle();
	}
	
	private void initPasswordToggle(){
		cbShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean showPass) {
				// Checked shows the password as plain text and unchecked masks it; either way the
				// cursor is put at the end of the text so typing continues after the last
				// character.
				if (showPass) {
					// 显示密码
					etRegisterPwd.setTransformationMethod(
						HideReturnsTransformationMethod
							.getInstance());
					etRegisterPwd.setSelection(etRegisterPwd
							.getText().toString().length());
				} else {
					// 不显示密码
					etRegisterPwd.setTransformationMethod(
						PasswordTransformationMethod
							.getInstance());
					etRegisterPwd.setSelection(etRegisterPwd
							.getText().toString().length());
				}
			}
		});
	}

	@OnClick({R.id.btnGetValid,R.id.btnRegister})
	public void onViewClicked(View view) {
		String register_phone;
		// Both branches check the phone first: it must be non-empty and exactly 11 characters
		// long, judged by length only, so a 10-character entry is rejected with login_input_11.
		switch (view.getId()) {
			case R.id.btnGetValid:
				register_phone = etRegisterPhone.getText().toString();
				if (TextUtils.isEmpty(register_phone)) {
					ToastUtil.show(R.string.login_input_mobile);
					return;
				} else {
					if (register_phone.length() != 11) {
						ToastUtil.show(R.string.login_input_11);
						return;
					}
				}
				requestValidCode(register_phone);
				break;
			case R.id.btnRegister:
				register_phone = etRegisterPhone.getText().toString();
				if (TextUtils.isEmpty(register_phone)) {
					ToastUtil.show(R.string.login_input_mobile);
					return;
				} else {
					if (register_phone.length() != 11) {
						ToastUtil.show(R.string.login_input_11);
						return;
					}
				}
				// The code must be exactly 4 characters; a 3- or 5-character entry shows
				// register_input_4 and nothing is sent.
				String validCode = etRegisterValid.getText().toString();
				if (TextUtils.isEmpty(validCode)) {
					ToastUtil.show(R.string.register_input_valid);
					return;
				} else {
					if (validCode.length() != 4) {
						ToastUtil.show(R.string.register_input_4);
						return;
					}
				}
				String register_pwd = etRegisterPwd.getText().toString();
				if (TextUtils.isEmpty(register_pwd)) {
					ToastUtil.show(R.string.register_input_pwd);
					return;
				} else {
					// Password length must fall in 6 to 10 inclusive: "12345" and "12345678901"
					// both show register_input_rule, while "123456" passes.
					if (register_pwd.length() < 6) {
						ToastUtil.show(R.string.register_input_rule);
						return;
					}
					if (register_pwd.length() > 10) {
						ToastUtil.show(R.string.register_input_rule);
						return;
					}

				}
				resetPassword(register_phone,validCode,register_pwd);
				break;
		}
	}

	private void requestValidCode(String register_phone){
		ResultCallback<String> validCodeCallback = new ResultCallback<String>() {
			@Nullable
			@Override
			public void onSuccess(List<String> dataList) {
				// Only the first entry of a non-empty success list is shown; an empty or null list
				// gives no feedback, and onPage is not used for this request.
				if (dataList!=null && dataList.size()>0){
					String message = dataList.get(0);
					ToastUtil.show(message);
				}
			}

			@Override
			public void onPage(long total, List<String> dataList) {

			}

			@Override
			public void onError(int errorCode, String errorInfo) {
				ToastUtil.show(errorInfo);
			}
		};
		validCodeModel.bindMobile(validCodeCallback, register_phone);
	}
	private void resetPassword(String register_phone,String validCode,String register_pwd){
		ResultCallback<String> resetCallback = new ResultCallback<String>() {
			@Nullable
			@Override
			public void onSuccess(List<String> dataList) {
				// The screen closes only when the reply carries at least one message, so an empty
				// success list leaves the form open.
				if (dataList!=null && dataList.size()>0){
					String message = dataList.get(0);
					ToastUtil.show(message);
					finish();
				}
			}

			@Override
			public void onPage(long total, List<String> dataList) {

			}

			@Override
			public void onError(int errorCode, String errorInfo) {
				ToastUtil.show(errorInfo);
			}
		};
		// All three values have already passed the checks in onViewClicked before they reach here.
		resetPasswordModel.resetPassword(resetCallback, register_phone,validCode,register_pwd);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_reset_password;
	}

	@Override
	protected void setupToolbar(Toolbar toolbar) {
		toolbar.setTitle("");
		toolbar.setNavigationIcon(R.mipmap.icon_back);
	}
	@Override
	protected boolean isBackEnabled() {
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		//友盟统计
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

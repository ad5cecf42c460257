/*
 * Submits a password change. changePassword puts userId and the old and new passwords into the
 * signed body and passes the call to execute with refresh false. createCallback answers with an
 * OnlyMessageCallback, so the caller receives a String result and nothing is parsed into beans
 * here.
 */
package com.zp.tvstation.mvp.request;

import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.BodyParam;
import com.zp.tvstation.mvp.request2.BaseRequest;
import com.zp.tvstation.mvp.request2.OnlyMessageCallback;
import com.zp.tvstation.mvp.request2.ResponseCallback;
import com.zp.tvstation.net.ApiService;
import com.zp.tvstation.net.ServiceFactory;
import com.zp.tvstation.net.api.ApiConfig;
import com.zp.tvstation.util.SignUtil;

import java.security.SecureRandom;

import okhttp3.ResponseBody;

import retrofit2.Call;

// 修改密码
public class ChangePasswordPresenter extends BaseRequest<String> {

	private ApiService service;
	private ApiConfig api;

	@Override
	protected void init() {
		service = ServiceFactory.getService(ApiService.class);
		api = ServiceFactory.getConfig(ApiService.class);
	}

	public void changePassword(ResultCallback<String> callback, int userId, String oldPassword, String newPassword) {
		long timeStamp = System.currentTimeMillis() / 1000;
		String nonce = String.valueOf(100000 + new SecureRandom().nextInt(900000));
		String unSign = nonce + timeStamp + "YOUR_APP_SECRET";
		BodyParam params = new BodyParam();
		params.addParam("appId", "YOUR_APP_ID");
		params.addParam("timeStamp", timeStamp);
		params.addParam("nonce", nonce);
		params.addParam("sign", SignUtil.sign(unSign));
		params.addParam("userId", userId);
		// Both passwords go into the body as given; the sign is computed only from nonce, seconds
		// and secret, so it does not cover them.
		params.addParam("oldPassword", oldPassword);
		params.addParam("newPassword", newPassword);
		execute(service.changePassword(params), callback, false);
	}

	@Override
	protected ResponseCallback createCallback(Call<ResponseBody> call, ResultCallback<String> callback) {
		return new OnlyMessageCallback(callback, api);
	}
}

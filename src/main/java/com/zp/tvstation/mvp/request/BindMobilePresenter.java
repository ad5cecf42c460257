/*
 * Sends a mobile number to bind. bindMobile adds it to the same signed body (appId, timeStamp,
 * nonce, sign) and passes the call to execute. createCallback answers with an OnlyMessageCallback
 * built from the caller's callback and the config that init stores, so the result is typed String
 * and no parse is defined here.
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

// 绑定手机号
public class BindMobilePresenter extends BaseRequest<String> {

	private ApiService service;
	private ApiConfig api;

	@Override
	protected void init() {
		service = ServiceFactory.getService(ApiService.class);
		api = ServiceFactory.getConfig(ApiService.class);
	}

	public void bindMobile(ResultCallback<String> callback, String mobile) {
		long timeStamp = System.currentTimeMillis() / 1000;
		String nonce = String.valueOf(100000 + new SecureRandom().nextInt(900000));
		String unSign = nonce + timeStamp + "YOUR_APP_SECRET";
		BodyParam params = new BodyParam();
		params.addParam("appId", "YOUR_APP_ID");
		params.addParam("timeStamp", timeStamp);
		params.addParam("nonce", nonce);
		params.addParam("sign", SignUtil.sign(unSign));
		// mobile goes in as given; the sign is computed only from nonce, seconds and secret, so it
		// does not cover this value.
		params.addParam("mobile", mobile);
		execute(service.bindMobile(params), callback, false);
	}

	@Override
	protected ResponseCallback createCallback(Call<ResponseBody> call, ResultCallback<String> callback) {
		// The Call argument is not passed on, unlike in the presenters that build a
		// DefaultCallback.
		return new OnlyMessageCallback(callback, api);
	}
}

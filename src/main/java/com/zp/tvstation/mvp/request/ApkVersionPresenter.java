/*
 * Fetches the app's version record. loadApkVersion builds a signed body and passes the Retrofit
 * call to the inherited execute. The createCallback override returns a DefaultCallback whose parse
 * reads the JSON as one ApkVersionBean. Both paths use the service and config that init stores, so
 * init must have run before a load.
 */
package com.zp.tvstation.mvp.request;

import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.ApkVersionBean;
import com.zp.tvstation.mvp.model.BodyParam;
import com.zp.tvstation.mvp.request2.BaseRequest;
import com.zp.tvstation.mvp.request2.DefaultCallback;
import com.zp.tvstation.mvp.request2.ResponseCallback;
import com.zp.tvstation.net.ApiService;
import com.zp.tvstation.net.ServiceFactory;
import com.zp.tvstation.net.api.ApiConfig;
import com.zp.tvstation.util.JsonUtil;
import com.zp.tvstation.util.SignUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

// apk版本信息
public class ApkVersionPresenter extends BaseRequest {

	private ApiService service;
	private ApiConfig api;

	@Override
	protected void init() {
		service = ServiceFactory.getService(ApiService.class);
		api = ServiceFactory.getConfig(ApiService.class);
	}

	public void loadApkVersion(ResultCallback<ApkVersionBean> callback) {
		// Whole seconds since the epoch: 1500000000123 ms becomes 1500000000.
		long timeStamp = System.currentTimeMillis() / 1000;
		// nextInt(900000) yields 0 to 899999, so the nonce always has six digits; a draw of 23456
		// gives "123456".
		String nonce = String.valueOf(100000 + new SecureRandom().nextInt(900000));
		// Plain string concatenation in the order nonce, seconds, secret, e.g. "123456" +
		// "1500000000" + secret; SignUtil.sign receives this string, and the secret itself is
		// never added to the body.
		String unSign = nonce + timeStamp + "YOUR_APP_SECRET";
		BodyParam params = new BodyParam();
		params.addParam("appId", "YOUR_APP_ID");
		params.addParam("timeStamp", timeStamp);
		params.addParam("nonce", nonce);
		params.addParam("sign", SignUtil.sign(unSign));
		execute(service.getApkVersion(params), callback, false);
	}

	@Override
	protected ResponseCallback createCallback(Call call, ResultCallback callback) {
		return new DefaultCallback<ApkVersionBean>(call, callback, api) {
			@Override
			protected List<ApkVersionBean> parse(String json) {
				List<ApkVersionBean> list = new ArrayList<>();
				ApkVersionBean bean = JsonUtil.fromJson(json, ApkVersionBean.class);
				list.add(bean);
				return list;
			}
		};
	}
}

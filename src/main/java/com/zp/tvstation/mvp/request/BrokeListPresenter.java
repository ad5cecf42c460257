/*
 * Loads pages of Broke items, either all of them or one user's. Both public methods build the same
 * signed body, add startId (plus userId for the user variant) and call the same getBrokes
 * endpoint, so the two requests differ only in whether userId is present. The createCallback
 * override reads the response as a JSON array of BrokeBean and converts it to a list.
 */
package com.zp.tvstation.mvp.request;

import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.BodyParam;
import com.zp.tvstation.mvp.model.BrokeBean;
import com.zp.tvstation.mvp.request2.BaseRequest;
import com.zp.tvstation.mvp.request2.DefaultCallback;
import com.zp.tvstation.mvp.request2.ResponseCallback;
import com.zp.tvstation.net.ApiService;
import com.zp.tvstation.net.ServiceFactory;
import com.zp.tvstation.net.api.ApiConfig;
import com.zp.tvstation.util.JsonUtil;
import com.zp.tvstation.util.ListUtil;
import com.zp.tvstation.util.SignUtil;

import java.security.SecureRandom;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

// Broke 列表
public class BrokeListPresenter extends BaseRequest<BrokeBean> {

	private ApiService service;
	private ApiConfig api;

	@Override
	protected void init() {
		service = ServiceFactory.getService(ApiService.class);
		api = ServiceFactory.getConfig(ApiService.class);
	}

	/**
	 * startId is sent as given, as a String, and is the only paging input of this request.
	 */
	public void loadBrokesByStartId(ResultCallback<BrokeBean> callback, boolean refresh, String startId) {
		long timeStamp = System.currentTimeMillis() / 1000;
		String nonce = String.valueOf(100000 + new SecureRandom().nextInt(900000));
		String unSign = nonce + timeStamp + "YOUR_APP_SECRET";
		BodyParam params = new BodyParam();
		params.addParam("appId", "YOUR_APP_ID");
		params.addParam("timeStamp", timeStamp);
		params.addParam("nonce", nonce);
		params.addParam("sign", SignUtil.sign(unSign));
		params.addParam("startId", startId);
		execute(service.getBrokes(params), callback, refresh);
	}

	/**
	 * Same endpoint as loadBrokesByStartId; the body additionally carries userId, added before
	 * startId.
	 */
	public void loadUserBrokes(ResultCallback<BrokeBean> callback, boolean refresh, int userId, String startId) {
		long timeStamp = System.currentTimeMillis() / 1000;
		String nonce = String.valueOf(100000 + new SecureRandom().nextInt(900000));
		String unSign = nonce + timeStamp + "YOUR_APP_SECRET";
		BodyParam params = new BodyParam();
		params.addParam("appId", "YOUR_APP_ID");
		params.addParam("timeStamp", timeStamp);
		params.addParam("nonce", nonce);
		params.addParam("sign", SignUtil.sign(unSign));
		params.addParam("userId", userId);
		params.addParam("startId", startId);
		execute(service.getBrokes(params), callback, refresh);
	}

	@Override
	protected ResponseCallback createCallback(Call<ResponseBody> call, ResultCallback<BrokeBean> callback) {
		return new DefaultCallback<BrokeBean>(call, callback, api) {
			@Override
			protected List<BrokeBean> parse(String json) {
				// Expects a top-level JSON array; ListUtil.toList turns it into the List that
				// parse returns.
				BrokeBean[] array = JsonUtil.fromJson(json, BrokeBean[].class);
				return ListUtil.toList(array);
			}
		};
	}
}

/*
 * Loads one Broke item by its numeric id. loadBrokeById signs the request, adds id and hands the
 * call to execute together with the caller's refresh flag. The createCallback override parses the
 * response as a single BrokeBean and returns it inside a one-element list, the shape
 * DefaultCallback's parse must return. init must run first, since both methods use the fields it
 * sets.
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
import com.zp.tvstation.util.SignUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

// 按 id 获取单条 Broke 详情
public class BrokeDetailPresenter extends BaseRequest<BrokeBean> {

	private ApiService service;
	private ApiConfig api;

	@Override
	protected void init() {
		service = ServiceFactory.getService(ApiService.class);
		api = ServiceFactory.getConfig(ApiService.class);
	}

	/**
	 * refresh is passed to execute unchanged; this class does not read it itself.
	 */
	public void loadBrokeById(ResultCallback<BrokeBean> callback, boolean refresh, int id) {
		long timeStamp = System.currentTimeMillis() / 1000;
		String nonce = String.valueOf(100000 + new SecureRandom().nextInt(900000));
		String unSign = nonce + timeStamp + "YOUR_APP_SECRET";
		BodyParam params = new BodyParam();
		params.addParam("appId", "YOUR_APP_ID");
		params.addParam("timeStamp", timeStamp);
		params.addParam("nonce", nonce);
		params.addParam("sign", SignUtil.sign(unSign));
		params.addParam("id", id);
		execute(service.getBrokeById(params), callback, refresh);
	}

	@Override
	protected ResponseCallback createCallback(Call<ResponseBody> call, ResultCallback<BrokeBean> callback) {
		return new DefaultCallback<BrokeBean>(call, callback, api) {
			@Override
			protected List<BrokeBean> parse(String json) {
				List<BrokeBean> list = new ArrayList<>();
				// The reply is read as one object, not an array; the returned list always holds
				// exactly this one element.
				BrokeBean bean = JsonUtil.fromJson(json, BrokeBean.class);
				list.add(bean);
				return list;
			}
		};
	}

}

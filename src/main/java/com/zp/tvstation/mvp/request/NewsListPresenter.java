/*
 * Loads pages of news entries for one userId. loadNews signs a body carrying userId and startId
 * and passes the call and the refresh flag to execute. The createCallback override reads the JSON
 * array reply into a list of NewsBean.
 */
package com.zp.tvstation.mvp.request;

import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.BodyParam;
import com.zp.tvstation.mvp.model.NewsBean;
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

// 动态信息
public class NewsListPresenter extends BaseRequest<NewsBean> {

	private ApiService service;
	private ApiConfig api;

	@Override
	protected void init() {
		// service builds the Call used by loadNews; api is handed to the DefaultCallback in
		// createCallback.
		service = ServiceFactory.getService(ApiService.class);
		api = ServiceFactory.getConfig(ApiService.class);
	}

	/**
	 * In this method refresh comes last, after userId and startId, unlike the other list
	 * presenters where it follows the callback.
	 */
	public void loadNews(ResultCallback<NewsBean> callback, int userId, String startId, boolean refresh) {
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
		execute(service.getNews(params), callback, refresh);
	}

	@Override
	protected ResponseCallback createCallback(Call<ResponseBody> call, ResultCallback<NewsBean> callback) {
		return new DefaultCallback<NewsBean>(call, callback, api) {
			@Override
			protected List<NewsBean> parse(String json) {
				// The reply must be a JSON array; ListUtil.toList converts the array to the
				// returned list.
				NewsBean[] array = JsonUtil.fromJson(json, NewsBean[].class);
				return ListUtil.toList(array);
			}
		};
	}
}

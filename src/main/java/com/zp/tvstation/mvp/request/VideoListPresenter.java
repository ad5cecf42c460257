/*
 * Loads pages of videos filtered by channel and category. loadVideos signs a body carrying both
 * ids and the startId cursor, then passes the call and refresh flag to execute. The createCallback
 * override reads the JSON array reply into a list of VideoBean.
 */
package com.zp.tvstation.mvp.request;

import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.BodyParam;
import com.zp.tvstation.mvp.model.VideoBean;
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

// 视频列表
public class VideoListPresenter extends BaseRequest<VideoBean> {

	private ApiService service;
	private ApiConfig api;

	@Override
	protected void init() {
		service = ServiceFactory.getService(ApiService.class);
		api = ServiceFactory.getConfig(ApiService.class);
	}

	/**
	 * categoryId comes before channelId in the arguments but after it in the body; both are int,
	 * so callers must keep the order.
	 */
	public void loadVideos(ResultCallback<VideoBean> callback, int categoryId, int channelId, String headId, boolean refresh) {
		long timeStamp = System.currentTimeMillis() / 1000;
		String nonce = String.valueOf(100000 + new SecureRandom().nextInt(900000));
		String unSign = nonce + timeStamp + "YOUR_APP_SECRET";
		BodyParam params = new BodyParam();
		params.addParam("appId", "YOUR_APP_ID");
		params.addParam("timeStamp", timeStamp);
		params.addParam("nonce", nonce);
		params.addParam("sign", SignUtil.sign(unSign));
		// The key is spelled channelid in lower case, unlike categoryId, and the body carries
		// exactly this spelling.
		params.addParam("channelid", channelId);
		params.addParam("categoryId", categoryId);
		// headId travels as startId, as in the comment list requests.
		params.addParam("startId", headId);
		execute(service.getVideoList(params), callback, refresh);
	}

	@Override
	protected ResponseCallback createCallback(Call<ResponseBody> call, ResultCallback<VideoBean> callback) {
		return new DefaultCallback<VideoBean>(call, callback, api) {
			@Override
			protected List<VideoBean> parse(String json) {
				VideoBean[] array = JsonUtil.fromJson(json, VideoBean[].class);
				return ListUtil.toList(array);
			}
		};
	}
}

/*
 * Loads pages of comments for a typeId, either top or latest. loadTopComments and
 * loadLatestComments build identical signed bodies and differ only in the service method they
 * call, getTopComments or getLatestComments. createCallback returns a DefaultCallback that reads a
 * JSON array of CommentBean into a list. Both loads need the fields init sets.
 */
package com.zp.tvstation.mvp.request;

import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.BodyParam;
import com.zp.tvstation.mvp.model.CommentBean;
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

// 获取热门评论或最新评论
public class CommentListPresenter extends BaseRequest<CommentBean> {

	private ApiService service;
	private ApiConfig api;

	@Override
	protected void init() {
		service = ServiceFactory.getService(ApiService.class);
		api = ServiceFactory.getConfig(ApiService.class);
	}

	/**
	 * headId is the paging cursor, but it travels under the key startId, not headId.
	 */
	public void loadTopComments(ResultCallback<CommentBean> callback, boolean refresh, int typeId, String headId) {
		long timeStamp = System.currentTimeMillis() / 1000;
		String nonce = String.valueOf(100000 + new SecureRandom().nextInt(900000));
		String unSign = nonce + timeStamp + "YOUR_APP_SECRET";
		BodyParam params = new BodyParam();
		params.addParam("appId", "YOUR_APP_ID");
		params.addParam("timeStamp", timeStamp);
		params.addParam("nonce", nonce);
		params.addParam("sign", SignUtil.sign(unSign));
		params.addParam("typeId", typeId);
		// A caller passing headId "42" produces startId=42 in the body.
		params.addParam("startId", headId);
		execute(service.getTopComments(params), callback, refresh);
	}

	/**
	 * Builds the same body as loadTopComments; only the endpoint differs.
	 */
	public void loadLatestComments(ResultCallback<CommentBean> callback, boolean refresh, int typeId, String headId) {
		long timeStamp = System.currentTimeMillis() / 1000;
		String nonce = String.valueOf(100000 + new SecureRandom().nextInt(900000));
		String unSign = nonce + timeStamp + "YOUR_APP_SECRET";
		BodyParam params = new BodyParam();
		params.addParam("appId", "YOUR_APP_ID");
		params.addParam("timeStamp", timeStamp);
		params.addParam("nonce", nonce);
		params.addParam("sign", SignUtil.sign(unSign));
		params.addParam("typeId", typeId);
		params.addParam("startId", headId);
		execute(service.getLatestComments(params), callback, refresh);
	}

	@Override
	protected ResponseCallback createCallback(Call<ResponseBody> call, ResultCallback<CommentBean> callback) {
		return new DefaultCallback<CommentBean>(call, callback, api) {
			@Override
			protected List<CommentBean> parse(String json) {
				// The response must be a JSON array, read as CommentBean[] and then converted by
				// ListUtil.toList.
				CommentBean[] array = JsonUtil.fromJson(json, CommentBean[].class);
				return ListUtil.toList(array);
			}
		};
	}
}

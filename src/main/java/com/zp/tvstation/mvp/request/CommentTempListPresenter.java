/*
 * Loads the comments for one id from one of two endpoints chosen by isBroke: getCommentTempsPaged
 * when true, getCommentTemps when false. The createCallback override parses the response as a
 * single CommentBean, wraps it in a CommentBeanTemp and returns that as a one-element list.
 */
package com.zp.tvstation.mvp.request;

import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.BodyParam;
import com.zp.tvstation.mvp.model.CommentBean;
import com.zp.tvstation.mvp.model.CommentBean.CommentBeanTemp;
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

// 按 id 获取评论，结果包装为 CommentBeanTemp
public class CommentTempListPresenter extends BaseRequest<CommentBeanTemp> {

	private ApiService service;
	private ApiConfig api;

	@Override
	protected void init() {
		service = ServiceFactory.getService(ApiService.class);
		api = ServiceFactory.getConfig(ApiService.class);
	}

	/**
	 * isBroke only picks the endpoint; both branches send the same signed body with id.
	 */
	public void loadCommentTemps(ResultCallback<CommentBeanTemp> callback, boolean refresh, int id, boolean isBroke) {
		long timeStamp = System.currentTimeMillis() / 1000;
		String nonce = String.valueOf(100000 + new SecureRandom().nextInt(900000));
		String unSign = nonce + timeStamp + "YOUR_APP_SECRET";
		BodyParam params = new BodyParam();
		params.addParam("appId", "YOUR_APP_ID");
		params.addParam("timeStamp", timeStamp);
		params.addParam("nonce", nonce);
		params.addParam("sign", SignUtil.sign(unSign));
		params.addParam("id", id);
		// The conditional runs before execute, so only one of the two service methods is called
		// per load.
		execute(isBroke ? service.getCommentTempsPaged(params) : service.getCommentTemps(params), callback, refresh);
	}

	@Override
	protected ResponseCallback createCallback(Call<ResponseBody> call, ResultCallback<CommentBeanTemp> callback) {
		return new DefaultCallback<CommentBeanTemp>(call, callback, api) {
			@Override
			protected List<CommentBeanTemp> parse(String json) {
				List<CommentBeanTemp> list = new ArrayList<>();
				CommentBean comment = JsonUtil.fromJson(json, CommentBean.class);
				// CommentBeanTemp is an inner class of CommentBean and needs an enclosing
				// instance; CommentBean.getInstance() supplies it, not the comment parsed on the
				// line above.
				CommentBeanTemp cbTemp = CommentBean.getInstance().new CommentBeanTemp();
				cbTemp.setCbTemp(comment);
				list.add(cbTemp);
				return list;
			}
		};
	}
}

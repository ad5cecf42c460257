/*
 * Posts a comment on an article. submitArticleComment signs a body carrying userId, articleId,
 * content and parentId and passes the call to execute with refresh false. createCallback replies
 * with an OnlyMessageCallback, so the result is a String and no beans are parsed.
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

// 提交评论
public class SubmitArticleCommentPresenter extends BaseRequest<String> {

	private ApiService service;
	private ApiConfig api;

	@Override
	protected void init() {
		service = ServiceFactory.getService(ApiService.class);
		api = ServiceFactory.getConfig(ApiService.class);
	}

	/**
	 * Parameter order is userId then articleId; SubmitCommentReplyPresenter takes them the other
	 * way round, and since both are int, swapped arguments would still compile.
	 */
	public void submitArticleComment(ResultCallback<String> callback, int userId, int articleId, String content, int parentId) {
		long timeStamp = System.currentTimeMillis() / 1000;
		String nonce = String.valueOf(100000 + new SecureRandom().nextInt(900000));
		String unSign = nonce + timeStamp + "YOUR_APP_SECRET";
		BodyParam params = new BodyParam();
		params.addParam("appId", "YOUR_APP_ID");
		params.addParam("timeStamp", timeStamp);
		params.addParam("nonce", nonce);
		params.addParam("sign", SignUtil.sign(unSign));
		params.addParam("userId", userId);
		params.addParam("articleId", articleId);
		params.addParam("content", content);
		// parentId is sent as given; nothing here checks or special-cases its value.
		params.addParam("parentId", parentId);
		execute(service.submitArticleComment(params), callback, false);
	}

	@Override
	protected ResponseCallback createCallback(Call<ResponseBody> call, ResultCallback<String> callback) {
		return new OnlyMessageCallback(callback, api);
	}
}

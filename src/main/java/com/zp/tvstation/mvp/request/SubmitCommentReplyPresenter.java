/*
 * Posts a reply to a comment. submitCommentReply signs a body with articleId, userId, content and
 * parentId and passes the call to execute with refresh false. createCallback answers with an
 * OnlyMessageCallback, so the caller gets a String result.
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

// 提交评论回复
public class SubmitCommentReplyPresenter extends BaseRequest<String> {

	private ApiService service;
	private ApiConfig api;

	@Override
	protected void init() {
		service = ServiceFactory.getService(ApiService.class);
		api = ServiceFactory.getConfig(ApiService.class);
	}

	/**
	 * Takes articleId before userId, the reverse of SubmitArticleCommentPresenter; both are int,
	 * so a swap compiles without error.
	 */
	public void submitCommentReply(ResultCallback<String> callback, int articleId, int userId, String content, int parentId) {
		long timeStamp = System.currentTimeMillis() / 1000;
		String nonce = String.valueOf(100000 + new SecureRandom().nextInt(900000));
		String unSign = nonce + timeStamp + "YOUR_APP_SECRET";
		BodyParam params = new BodyParam();
		params.addParam("appId", "YOUR_APP_ID");
		params.addParam("timeStamp", timeStamp);
		params.addParam("nonce", nonce);
		params.addParam("sign", SignUtil.sign(unSign));
		params.addParam("articleId", articleId);
		params.addParam("userId", userId);
		params.addParam("content", content);
		params.addParam("parentId", parentId);
		// Goes to submitCommentReply, a different endpoint from submitArticleComment, even though
		// the body carries the same four keys.
		execute(service.submitCommentReply(params), callback, false);
	}

	@Override
	protected ResponseCallback createCallback(Call<ResponseBody> call, ResultCallback<String> callback) {
		return new OnlyMessageCallback(callback, api);
	}
}

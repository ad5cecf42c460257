/*
 * Posts a comment under a typeId rather than an article. submitTypeComment signs a body with
 * userId, typeId, content and parentId and passes the call to execute with refresh false.
 * createCallback answers with an OnlyMessageCallback, giving the caller a String result.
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
public class SubmitTypeCommentPresenter extends BaseRequest<String> {

	private ApiService service;
	private ApiConfig api;

	@Override
	protected void init() {
		service = ServiceFactory.getService(ApiService.class);
		api = ServiceFactory.getConfig(ApiService.class);
	}

	/**
	 * Same body shape as the article comment request, with typeId in place of articleId; all three
	 * ids are int, so argument order matters.
	 */
	public void submitTypeComment(ResultCallback<String> callback, int userId, int typeId, String content, int parentId) {
		long timeStamp = System.currentTimeMillis() / 1000;
		String nonce = String.valueOf(100000 + new SecureRandom().nextInt(900000));
		String unSign = nonce + timeStamp + "YOUR_APP_SECRET";
		BodyParam params = new BodyParam();
		params.addParam("appId", "YOUR_APP_ID");
		params.addParam("timeStamp", timeStamp);
		params.addParam("nonce", nonce);
		params.addParam("sign", SignUtil.sign(unSign));
		params.addParam("userId", userId);
		params.addParam("typeId", typeId);
		params.addParam("content", content);
		params.addParam("parentId", parentId);
		execute(service.submitTypeComment(params), callback, false);
	}

	/**
	 * The Call argument is unused; OnlyMessageCallback is built from the caller's callback and the
	 * config set by init.
	 */
	@Override
	protected ResponseCallback createCallback(Call<ResponseBody> call, ResultCallback<String> callback) {
		return new OnlyMessageCallback(callback, api);
	}
}

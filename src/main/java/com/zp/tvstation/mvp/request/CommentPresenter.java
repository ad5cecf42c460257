/*
 * Loads comment lists either for a user or for an article; the article path can switch to a
 * hot-comments endpoint. Both load methods build the same signed body, add their own filter
 * fields, and pass the Retrofit call to BaseRequest.execute. The callback from createCallback
 * parses either reply into CommentBean lists. init must fill the service and config fields before
 * either load runs.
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

public class CommentPresenter extends BaseRequest<CommentBean> {

    private ApiService service;
    private ApiConfig api;
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    @Override
    protected void init() {
        service = ServiceFactory.getService(ApiService.class);
        api = ServiceFactory.getConfig(ApiService.class);
    }

    /**
     * Yields 100000 to 999999: nextInt(900000) returns 0 to 899999 and the offset adds 100000.
     */
    private static String createNonce() {
        return String.valueOf(100000 + NONCE_RANDOM.nextInt(900000));
    }

    public void loadComments(ResultCallback<CommentBean> callback, boolean isRefresh,
                               int userId, String startId) {
        // Whole seconds, truncated toward zero: 5999 ms gives 5.
        long timeStamp = System.currentTimeMillis() / 1000;
        // 生成签名参数
        String nonce = createNonce();
        // Joined as text, because nonce is a String, so the timestamp digits follow the nonce
        // directly.
        String signString = nonce+timeStamp+"YOUR_APP_ID"+"YOUR_APP_SECRET";
        String sign = SignUtil.sign(signString);

        // 请求Body参数
        BodyParam param = new BodyParam();
        param.addParam("appId","YOUR_APP_ID");
        param.addParam("timeStamp",timeStamp);
        param.addParam("nonce",nonce);
        param.addParam("sign",sign);
        // This request is keyed by userId, while loadArticleComments is keyed by articleId; both
        // send startId as given.
        param.addParam("userId",userId);
        param.addParam("startId",startId);

        execute(service.getComments(param), callback, isRefresh);
    }

    /**
     * Uses the same signing steps as loadComments; only the id field and the choice of endpoint
     * differ.
     */
    public void loadArticleComments(ResultCallback<CommentBean> callback, boolean isRefresh,
                             int articleId,String startId,boolean isHot) {
        long timeStamp = System.currentTimeMillis() / 1000;
        // 生成签名参数
        String nonce = createNonce();
        String signString = nonce+timeStamp+"YOUR_APP_ID"+"YOUR_APP_SECRET";
        String sign = SignUtil.sign(signString);

        // 请求Body参数
        BodyParam param = new BodyParam();
        param.addParam("appId","YOUR_APP_ID");
        param.addParam("timeStamp",timeStamp);
        param.addParam("nonce",nonce);
        param.addParam("sign",sign);
        param.addParam("articleId",articleId);
        param.addParam("startId",startId);
        // When isHot is true the body goes to getHotComments. When it is false it goes to
        // getComments, the same endpoint loadComments uses, but with articleId in place of userId.
        if(isHot) {
            execute(service.getHotComments(param), callback, isRefresh);
        }else{
            execute(service.getComments(param), callback, isRefresh);
        }
    }

    @Override
    protected ResponseCallback createCallback(Call<ResponseBody> call, ResultCallback<CommentBean> callback) {
        return new DefaultCallback<CommentBean>(call,callback,api){
            @Override
            protected List<CommentBean> parse(String response) {
                // Replies from either endpoint are parsed the same way, as a JSON array of
                // CommentBean.
                return ListUtil.asList(JsonUtil.fromJson(response,CommentBean[].class));
            }
        };
    }
}

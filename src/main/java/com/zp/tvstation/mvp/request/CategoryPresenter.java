/*
 * Requests the category list for one channel and parses it into CategoryBean lists. init fills the
 * service and config fields that loadCategories and createCallback read. Each load builds a signed
 * body with a fresh six-digit nonce and a timestamp in seconds, then hands the call and callback
 * to BaseRequest.execute.
 */
package com.zp.tvstation.mvp.request;

import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.BodyParam;
import com.zp.tvstation.mvp.model.CategoryBean;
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

public class CategoryPresenter extends BaseRequest<CategoryBean> {

    /**
     * Set by init; loadCategories calls through it, so init has to run first.
     */
    private ApiService service;
    private ApiConfig api;
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    @Override
    protected void init() {
        service = ServiceFactory.getService(ApiService.class);
        api = ServiceFactory.getConfig(ApiService.class);
    }

    /**
     * 100000 + nextInt(900000) keeps the nonce between 100000 and 999999, so it always has six
     * digits.
     */
    private static String createNonce() {
        return String.valueOf(100000 + NONCE_RANDOM.nextInt(900000));
    }

    public void loadCategories(ResultCallback<CategoryBean> callback, boolean isRefresh, int channelId) {
        long timeStamp = System.currentTimeMillis() / 1000;
        // 生成签名参数
        String nonce = createNonce();
        // This is string concatenation, not addition, because nonce is a String; the order of the
        // four parts decides the text passed to SignUtil.sign.
        String signString = nonce+timeStamp+"YOUR_APP_ID"+"YOUR_APP_SECRET";
        String sign = SignUtil.sign(signString);

        // 请求Body参数
        BodyParam param = new BodyParam();
        param.addParam("appId","YOUR_APP_ID");
        param.addParam("timeStamp",timeStamp);
        param.addParam("nonce",nonce);
        param.addParam("sign",sign);
        // The body key is spelled "channelId" here, while the news list request sends "channelid".
        param.addParam("channelId",channelId);

        execute(service.getCategories(param), callback, isRefresh);
    }

    @Override
    protected ResponseCallback createCallback(Call<ResponseBody> call, ResultCallback<CategoryBean> callback) {
        return new DefaultCallback<CategoryBean>(call,callback,api){
            @Override
            protected List<CategoryBean> parse(String response) {
                // Parses the reply as a JSON array of CategoryBean and wraps it as a list for the
                // callback.
                return ListUtil.asList(JsonUtil.fromJson(response,CategoryBean[].class));
            }
        };
    }
}

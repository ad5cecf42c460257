/*
 * Fetches one page of news items for a channel and category and turns the reply into NewsBean
 * lists. init fills the service and config fields. loadNews then stamps the request with a fresh
 * nonce, a timestamp in seconds and a sign, adds the filter fields, and passes the Retrofit call
 * to BaseRequest.execute with the caller's callback. The callback built by createCallback parses
 * the reply body into the list of beans.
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

public class CategoryNewsListPresenter extends BaseRequest<NewsBean> {

    /**
     * Retrofit service set by init; loadNews calls through it, so init must have run before any
     * load.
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
     * Returns a six-digit decimal string: 100000 plus a value from 0 to 899999, so 0 gives
     * "100000" and 899999 gives "999999".
     */
    private static String createNonce() {
        return String.valueOf(100000 + NONCE_RANDOM.nextInt(900000));
    }

    public void loadNews(ResultCallback<NewsBean> callback, int categoryId, int channelid,
                           String startId, boolean isRefresh) {
        System.out.println("categoryId id is "+categoryId);
        System.out.println("channelid id is "+channelid);
        System.out.println("start id is "+startId);
        // Milliseconds divided by 1000 give whole seconds, e.g. 1234567 ms becomes 1234.
        long timeStamp = System.currentTimeMillis() / 1000;
        // 生成签名参数
        String nonce = createNonce();
        // Because nonce is a String, each + joins text left to right instead of adding numbers;
        // nonce "123456" and timestamp 1234 give "1234561234" followed by the two fixed strings.
        String signString = nonce + timeStamp + "YOUR_APP_ID" + "YOUR_APP_SECRET";
        String sign = SignUtil.sign(signString);
        // 请求Body参数
        BodyParam param = new BodyParam();
        param.addParam("appId", "YOUR_APP_ID");
        param.addParam("timeStamp", timeStamp);
        param.addParam("nonce", nonce);
        param.addParam("sign", sign);
        param.addParam("channelid", channelid);
        param.addParam("categoryId", categoryId);
        param.addParam("startId", startId);
        // The refresh flag is passed to execute unchanged, together with the call and the
        // callback.
        execute(service.getNewsList(param), callback, isRefresh);
    }

    @Override
    protected ResponseCallback createCallback(Call<ResponseBody> call, ResultCallback<NewsBean> callback) {
        return new DefaultCallback<NewsBean>(call, callback, api) {
            @Override
            protected List<NewsBean> parse(String response) {
                // Reads the reply as a JSON array of NewsBean and wraps it as a list for the
                // callback.
                return ListUtil.asList(JsonUtil.fromJson(response, NewsBean[].class));
            }
        };
    }
}

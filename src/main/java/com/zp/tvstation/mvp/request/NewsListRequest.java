/*
 * Loads a page of news items for channel 1 and delivers them as NewsBean items. loadNews signs the
 * request, adds the search key and the id to start from, and passes the call with the caller's
 * cache flag to the inherited execute. createCallback supplies the DefaultCallback whose parse
 * pulls the "newsList" array out of the response object and converts it.
 */
package com.zp.tvstation.mvp.request;

import com.zp.tvstation.net.ApiService;
import com.zp.tvstation.net.ServiceFactory;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.BodyParam;
import com.zp.tvstation.mvp.model.NewsBean;
import com.zp.tvstation.mvp.request2.BaseRequest;
import com.zp.tvstation.mvp.request2.DefaultCallback;
import com.zp.tvstation.mvp.request2.ResponseCallback;
import com.zp.tvstation.net.api.ApiConfig;
import com.zp.tvstation.util.JsonUtil;
import com.zp.tvstation.util.ListUtil;
import com.zp.tvstation.util.SignUtil;

import java.security.SecureRandom;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class NewsListRequest extends BaseRequest<NewsBean>{

    private ApiService apiService;
    private ApiConfig callHelper;

    @Override
    protected void init() {
        apiService = ServiceFactory.getService(ApiService.class);
        callHelper = ServiceFactory.getConfig(ApiService.class);
    }

    /**
     * startId sets where the returned page begins, and key is passed through unchanged.
     */
    public void loadNews(ResultCallback<NewsBean> callback, String key, String startId, boolean cache) {


        long time = System.currentTimeMillis()/1000;

        String nonce = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        String sign = SignUtil.sign(nonce+time+"YOUR_APP_SECRET");

        BodyParam param = new BodyParam();
        param.addParam("appId", "YOUR_APP_ID");
        param.addParam("timeStamp", time);
        param.addParam("nonce", nonce);
        param.addParam("sign", sign);
        param.addParam("key", key);
        param.addParam("channelid", 1);
        param.addParam("startId", startId);

        execute(apiService.getNewsList(param), callback, cache);
    }


    @Override
    protected ResponseCallback createCallback(Call<ResponseBody> call, ResultCallback<NewsBean> callback) {
        return new DefaultCallback<NewsBean>(call, callback, callHelper) {
            @Override
            protected List<NewsBean> parse(String data) {

                // This stays empty when the response has no "newsList" field or is not valid JSON,
                // and that empty text is what gets handed to JsonUtil below.
                String newsListJson = "";

                // A JSONException is caught and ignored, so malformed JSON does not throw out of
                // parse; VideoListRequest rethrows in the same place instead.
                try {
                    JSONObject json = new JSONObject(data);
                    if(json.has("newsList")) {
                        newsListJson = json.getString("newsList");
                    }
                } catch (JSONException e) {
                }

                List<NewsBean> list = ListUtil.toList(JsonUtil.fromJson(newsListJson, NewsBean[].class));

                // An empty list is replaced by null, so the callback sees no data rather than an
                // empty list. A null from toList also passes through as null.
                if(list != null && list.size() < 1) {
                    return null;
                }

                return list;
            }
        };
    }

}

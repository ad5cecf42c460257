/*
 * Loads a page of videos for channel 2 and delivers them as VideoBean items. loadVideos signs the
 * request, adds the search key and start id, and passes the call with the caller's cache flag to
 * the inherited execute. createCallback supplies the DefaultCallback whose parse extracts the
 * "videoList" array from the response object and converts it.
 */
package com.zp.tvstation.mvp.request;

import com.google.gson.JsonSyntaxException;
import com.zp.tvstation.net.ApiService;
import com.zp.tvstation.net.ServiceFactory;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.BodyParam;
import com.zp.tvstation.mvp.model.VideoBean;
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

public class VideoListRequest extends BaseRequest<VideoBean>{

    private ApiService apiService;
    private ApiConfig callHelper;

    @Override
    protected void init() {
        apiService = ServiceFactory.getService(ApiService.class);
        callHelper = ServiceFactory.getConfig(ApiService.class);
    }

    public void loadVideos(ResultCallback<VideoBean> callback, String key, String startId, boolean cache) {


        long time = System.currentTimeMillis()/1000;

        String nonce = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        String sign = SignUtil.sign(nonce+time+"YOUR_APP_SECRET");

        BodyParam param = new BodyParam();
        param.addParam("appId", "YOUR_APP_ID");
        param.addParam("timeStamp", time);
        param.addParam("nonce", nonce);
        param.addParam("sign", sign);
        param.addParam("key", key);
        // The request has the same shape as the news list, apart from this channel value and the
        // endpoint called.
        param.addParam("channelid", 2);
        param.addParam("startId", startId);

        execute(apiService.getVideoList(param), callback, cache);
    }


    @Override
    protected ResponseCallback createCallback(Call<ResponseBody> call, ResultCallback<VideoBean> callback) {
        return new DefaultCallback<VideoBean>(call, callback, callHelper) {
            @Override
            protected List<VideoBean> parse(String data) {

                // This stays empty only when the response is a valid object without a "videoList"
                // field, because malformed JSON never reaches the conversion below.
                String videoListJson = "";

                try {
                    JSONObject json = new JSONObject(data);
                    if(json.has("videoList")) {
                        videoListJson = json.getString("videoList");
                    }
                } catch (JSONException e) {
                    // The exception is rethrown as Gson's unchecked JsonSyntaxException, so it
                    // propagates out of parse without parse declaring a checked exception.
                    throw new JsonSyntaxException(e);
                }

                List<VideoBean> list = ListUtil.toList(JsonUtil.fromJson(videoListJson, VideoBean[].class));

                // An empty list from toList is replaced by null, so callers see no data rather
                // than an empty list. A null list is returned unchanged.
                if(list != null && list.size() < 1) {
                    return null;
                }

                return list;
            }
        };
    }

}

/*
 * Posts a user's text and image list to the service with a signed envelope and reports the
 * server's message through OnlyMessageCallback. init fetches the service and its ApiConfig, and
 * sendContent builds the parameters and starts the call.
 */
package com.zp.tvstation.mvp.request2;

import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.BodyParam;
import com.zp.tvstation.net.ApiService;
import com.zp.tvstation.net.ServiceFactory;
import com.zp.tvstation.net.api.ApiConfig;
import com.zp.tvstation.util.SignUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;

import java.security.SecureRandom;

/**
 * 专门发送帖子
 */
public class PostContentRequest extends BaseRequest<String> {
    //服务类
    private ApiService service;
    //编码类
    private ApiConfig codes;

    /**
     * 创建服务
     */
    @Override
    protected void init() {
        service = ServiceFactory.getService(ApiService.class);
        codes = ServiceFactory.getConfig(ApiService.class);
    }

    public void sendContent(ResultCallback<String> listener,int userId,String content,String imageList) {
        // Seconds, not milliseconds, are sent as timeStamp and signed.
        long time = System.currentTimeMillis() / 1000;
        // nextInt(900000) yields 0 to 899999, so the nonce is always a six-digit number from
        // 100000 to 999999.
        String nonce = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        String key = "YOUR_APP_KEY";
        String appId = "YOUR_APP_ID";
        StringBuilder unsign = new StringBuilder();
        unsign.append(nonce);
        unsign.append(String.valueOf(time));
        // Example: nonce 123456 and time 1000 give the string 1234561000 followed by the key; the
        // key itself is only signed, never sent as a parameter.
        unsign.append(key);
        BodyParam params = new BodyParam();
        params.addParam("appId",appId);
        params.addParam("timeStamp",time);
        params.addParam("nonce",nonce);
        params.addParam("sign", SignUtil.sign(unsign.toString()));
        params.addParam("userId",userId);
        params.addParam("content",content);
        params.addParam("imageList",imageList);
        //发送请求
        Call<ResponseBody> call = service.post(params);
        execute(call,listener,false);
    }

    @Override
    protected ResponseCallback createCallback(Call<ResponseBody> call, ResultCallback<String> listener) {
        return new OnlyMessageCallback(listener,codes);
    }
}

/*
 * Loads a page of messages for a user and parses it into MessageBean lists. init sets the service
 * and config fields. loadMessages signs each request with a new nonce and a timestamp in seconds,
 * adds userId and startId, and passes the call to BaseRequest.execute with the caller's refresh
 * flag. The callback from createCallback reads the reply as an array.
 */
package com.zp.tvstation.mvp.request;

import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.BodyParam;
import com.zp.tvstation.mvp.model.MessageBean;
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

public class MessagePresenter extends BaseRequest<MessageBean> {

    /**
     * Set by init; loadMessages calls through it, so init must run first.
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
     * 100000 + nextInt(900000) gives 100000 to 999999, e.g. 7 gives "100007".
     */
    private static String createNonce() {
        return String.valueOf(100000 + NONCE_RANDOM.nextInt(900000));
    }

    public void loadMessages(ResultCallback<MessageBean> callback, int userId, String startId,
                               boolean isRefresh) {
        // Whole seconds: 2500 ms becomes 2.
        long timeStamp = System.currentTimeMillis() / 1000;
        // 生成签名参数
        String nonce = createNonce();
        // String concatenation because nonce is a String; changing the order changes the text
        // given to SignUtil.sign.
        String signString = nonce+timeStamp+"YOUR_APP_ID"+"YOUR_APP_SECRET";
        String sign = SignUtil.sign(signString);

        // 请求Body参数
        BodyParam param = new BodyParam();
        param.addParam("appId","YOUR_APP_ID");
        param.addParam("timeStamp",timeStamp);
        param.addParam("nonce",nonce);
        param.addParam("sign",sign);
        param.addParam("userId",userId);
        param.addParam("startId",startId);

        // isRefresh is passed through unchanged to BaseRequest.execute.
        execute(service.getMessages(param), callback, isRefresh);
    }

    @Override
    protected ResponseCallback createCallback(Call<ResponseBody> call, ResultCallback<MessageBean> callback) {
        return new DefaultCallback<MessageBean>(call,callback,api){
            @Override
            protected List<MessageBean> parse(String response) {
                // Parses a JSON array of MessageBean into the list passed to the callback.
                return ListUtil.asList(JsonUtil.fromJson(response,MessageBean[].class));
            }
        };
    }
}

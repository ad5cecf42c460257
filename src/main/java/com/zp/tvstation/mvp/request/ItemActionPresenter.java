/*
 * Posts an action on one item for a user and passes only the reply's data to the callback.
 * submitAction builds a signed body with userId and id and hands it to BaseRequest.execute.
 * createCallback returns an OnlyDataCallback, so no bean list is parsed.
 */
package com.zp.tvstation.mvp.request;

import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.BodyParam;
import com.zp.tvstation.mvp.request2.BaseRequest;
import com.zp.tvstation.mvp.request2.OnlyDataCallback;
import com.zp.tvstation.mvp.request2.ResponseCallback;
import com.zp.tvstation.net.ApiService;
import com.zp.tvstation.net.ServiceFactory;
import com.zp.tvstation.net.api.ApiConfig;
import com.zp.tvstation.util.SignUtil;

import java.security.SecureRandom;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ItemActionPresenter extends BaseRequest<String> {

    /**
     * Set by init, which must run before submitAction.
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
     * 100000 plus 0 to 899999, so the nonce always has six digits.
     */
    private static String createNonce() {
        return String.valueOf(100000 + NONCE_RANDOM.nextInt(900000));
    }

    public void submitAction(ResultCallback<String> callback, int userId, int id) {
        long timeStamp = System.currentTimeMillis() / 1000;
        // 生成签名参数
        String nonce = createNonce();
        // Joined as text: first the nonce, then the timestamp in seconds, then the two fixed
        // strings.
        String signString = nonce+timeStamp+"YOUR_APP_ID"+"YOUR_APP_SECRET";
        String sign = SignUtil.sign(signString);

        // 请求Body参数
        BodyParam param = new BodyParam();
        param.addParam("appId","YOUR_APP_ID");
        param.addParam("timeStamp",timeStamp);
        param.addParam("nonce",nonce);
        param.addParam("sign",sign);
        param.addParam("userId",userId);
        param.addParam("id",id);

        // A submission never asks for a refresh; the flag is fixed at false.
        execute(service.submitItemAction(param), callback, false);
    }

    @Override
    protected ResponseCallback createCallback(Call<ResponseBody> call, ResultCallback<String> callback) {
        // OnlyDataCallback receives the callback and the config.
        return new OnlyDataCallback(callback,api);
    }
}

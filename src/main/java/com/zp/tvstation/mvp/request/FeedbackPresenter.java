/*
 * Sends a user's feedback text and contact detail to the server and reports only the reply
 * message. init fills the service and config fields. submitFeedback builds a signed body and
 * passes it to BaseRequest.execute. createCallback returns an OnlyMessageCallback instead of a
 * list parser.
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

public class FeedbackPresenter extends BaseRequest<String> {

    /**
     * Filled by init; submitFeedback needs it set before it runs.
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
     * Six-digit nonce: 100000 plus 0 to 899999, so 42 gives "100042".
     */
    private static String createNonce() {
        return String.valueOf(100000 + NONCE_RANDOM.nextInt(900000));
    }

    public void submitFeedback(ResultCallback<String> callback, int userId, String content,
                               String contact) {
        long timeStamp = System.currentTimeMillis() / 1000;
        // 生成签名参数
        String nonce = createNonce();
        // Plain string concatenation, since nonce is a String; the decimal digits of the timestamp
        // follow the nonce directly.
        String signString = nonce+timeStamp+"YOUR_APP_ID"+"YOUR_APP_SECRET";
        String sign = SignUtil.sign(signString);

        // 请求Body参数
        BodyParam param = new BodyParam();
        param.addParam("appId","YOUR_APP_ID");
        param.addParam("timeStamp",timeStamp);
        param.addParam("nonce",nonce);
        param.addParam("sign",sign);
        param.addParam("userId",userId);
        param.addParam("content",content);
        param.addParam("contact",contact);

        // The refresh flag is always false for this call.
        execute(service.submitFeedback(param), callback, false);
    }

    @Override
    protected ResponseCallback createCallback(Call<ResponseBody> call, ResultCallback<String> callback) {
        // OnlyMessageCallback is built from the callback and the config alone.
        return new OnlyMessageCallback(callback,api);
    }
}

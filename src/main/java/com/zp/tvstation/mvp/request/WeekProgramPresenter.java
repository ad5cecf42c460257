/*
 * Requests the week's program list for one type and parses it into WeekProgramBean lists. init
 * fills the service and config fields. loadWeekProgram builds a signed body with a fresh nonce, a
 * timestamp in seconds and typeId, then passes the call to BaseRequest.execute with the caller's
 * refresh flag. The callback from createCallback reads the reply as an array.
 */
package com.zp.tvstation.mvp.request;

import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.BodyParam;
import com.zp.tvstation.mvp.model.WeekProgramBean;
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

public class WeekProgramPresenter extends BaseRequest<WeekProgramBean> {

    /**
     * Set by init; loadWeekProgram calls through it, so init must run first.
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
     * Returns 100000 to 999999, e.g. 899999 gives "999999".
     */
    private static String createNonce() {
        return String.valueOf(100000 + NONCE_RANDOM.nextInt(900000));
    }

    public void loadWeekProgram(ResultCallback<WeekProgramBean> callback, boolean isRefresh, int typeId) {
        // Seconds, truncated: 1999 ms becomes 1.
        long timeStamp = System.currentTimeMillis() / 1000;
        // 生成签名参数
        String nonce = createNonce();
        // String concatenation, since nonce is a String; the order of the parts sets the text
        // given to SignUtil.sign.
        String signString = nonce+timeStamp+"YOUR_APP_ID"+"YOUR_APP_SECRET";
        String sign = SignUtil.sign(signString);

        // 请求Body参数
        BodyParam param = new BodyParam();
        param.addParam("appId","YOUR_APP_ID");
        param.addParam("timeStamp",timeStamp);
        param.addParam("nonce",nonce);
        param.addParam("sign",sign);
        param.addParam("typeId",typeId);

        // isRefresh goes to execute unchanged.
        execute(service.getWeekProgram(param), callback, isRefresh);
    }

    @Override
    protected ResponseCallback createCallback(Call<ResponseBody> call, ResultCallback<WeekProgramBean> callback) {
        return new DefaultCallback<WeekProgramBean>(call,callback,api){
            @Override
            protected List<WeekProgramBean> parse(String response) {
                // Parses a JSON array of WeekProgramBean into the list given to the callback.
                return ListUtil.asList(JsonUtil.fromJson(response,WeekProgramBean[].class));
            }
        };
    }
}

/*
 * Fetches the app's information from the server and delivers it as a single ZpAppBean. init fills
 * the service and config fields. requestAppInfo builds a signed body and passes the call to the
 * inherited execute. createCallback supplies the DefaultCallback whose parse turns the response
 * text into the bean.
 */
package com.zp.tvstation.mvp.request;

import com.zp.tvstation.net.ApiService;
import com.zp.tvstation.net.ServiceFactory;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.BodyParam;
import com.zp.tvstation.mvp.model.ZpAppBean;
import com.zp.tvstation.mvp.request2.BaseRequest;
import com.zp.tvstation.mvp.request2.DefaultCallback;
import com.zp.tvstation.mvp.request2.ResponseCallback;
import com.zp.tvstation.net.api.ApiConfig;
import com.zp.tvstation.util.JsonUtil;
import com.zp.tvstation.util.SignUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AppInfoRequest extends BaseRequest{

    private ApiService apiService;
    private ApiConfig callHelper;

    @Override
    protected void init() {
        apiService = ServiceFactory.getService(ApiService.class);
        callHelper = ServiceFactory.getConfig(ApiService.class);
    }

    /**
     * Each call gets a fresh timestamp and nonce, so the sign changes from one request to the
     * next. The cache flag passed on here is always false.
     */
    public void requestAppInfo(ResultCallback<ZpAppBean> callback) {


        // The time is in seconds, not milliseconds: integer division drops the remainder, so 1500
        // ms gives 1.
        long time = System.currentTimeMillis()/1000;

        // nextInt(900000) yields 0 to 899999, so after adding 100000 the nonce is always six
        // digits, from "100000" to "999999".
        String nonce = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        String sign = SignUtil.sign(nonce+time+"YOUR_APP_SECRET");

        BodyParam param = new BodyParam();
        param.addParam("appId", "YOUR_APP_ID");
        param.addParam("timeStamp", time);
        param.addParam("nonce", nonce);
        param.addParam("sign", sign);

        execute(apiService.getAppInfo(param), callback, false);
    }


    @Override
    protected ResponseCallback createCallback(Call call, ResultCallback callback) {
        return new DefaultCallback<ZpAppBean>(call, callback, callHelper) {
            @Override
            protected List<ZpAppBean> parse(String data) {
                // The callback contract is list-based, so the one parsed object is wrapped in a
                // one-element list.
                List<ZpAppBean> list = new ArrayList<ZpAppBean>();
                ZpAppBean item = JsonUtil.fromJson(data, ZpAppBean.class);
                list.add(item);
                return list;
            }
        };
    }

}

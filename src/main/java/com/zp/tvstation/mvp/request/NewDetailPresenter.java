/*
 * Loads the detail of one news item for a given user and hands it to the callback as a one-element
 * list. init fills the service and config fields. loadNewDetail sends a signed body with the item
 * id and the user id. The parser from createCallback reads the reply as a single JSON object
 * rather than an array.
 */
package com.zp.tvstation.mvp.request;

import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.BodyParam;
import com.zp.tvstation.mvp.model.NewDetailBean;
import com.zp.tvstation.mvp.request2.BaseRequest;
import com.zp.tvstation.mvp.request2.DefaultCallback;
import com.zp.tvstation.mvp.request2.ResponseCallback;
import com.zp.tvstation.net.ApiService;
import com.zp.tvstation.net.ServiceFactory;
import com.zp.tvstation.net.api.ApiConfig;
import com.zp.tvstation.util.JsonUtil;
import com.zp.tvstation.util.SignUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class NewDetailPresenter extends BaseRequest<NewDetailBean> {

    /**
     * Set by init; loadNewDetail calls through it, so init must run first.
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
     * A six-digit nonce from 100000 to 999999.
     */
    private static String createNonce() {
        return String.valueOf(100000 + NONCE_RANDOM.nextInt(900000));
    }

    public void loadNewDetail(ResultCallback<NewDetailBean> callback, boolean isRefresh,
                               int id, int userId) {
        long timeStamp = System.currentTimeMillis() / 1000;
        // 生成签名参数
        String nonce = createNonce();
        // Joined as text because nonce is a String, so nonce "500000" and timestamp 12 give
        // "50000012" before the fixed parts.
        String signString = nonce+timeStamp+"YOUR_APP_ID"+"YOUR_APP_SECRET";
        String sign = SignUtil.sign(signString);

        // 请求Body参数
        BodyParam param = new BodyParam();
        param.addParam("appId","YOUR_APP_ID");
        param.addParam("timeStamp",timeStamp);
        param.addParam("nonce",nonce);
        param.addParam("sign",sign);
        param.addParam("id",id);
        // id and userId are sent as separate body fields.
        param.addParam("userId",userId);

        execute(service.getNewsDetail(param), callback, isRefresh);
    }

    @Override
    protected ResponseCallback createCallback(Call<ResponseBody> call, ResultCallback<NewDetailBean> callback) {
        return new DefaultCallback<NewDetailBean>(call,callback,api){
            @Override
            protected List<NewDetailBean> parse(String response) {
                // parse has to return a list, so the single detail object is wrapped in a list of
                // size one.
                List<NewDetailBean> list = new ArrayList<>();
                // Whatever JsonUtil.fromJson returns is added as it is, so the list size is one in
                // every case that returns.
                NewDetailBean newDetailBean = JsonUtil.fromJson(response,NewDetailBean.class);
                list.add(newDetailBean);
                return list;
            }
        };
    }
}

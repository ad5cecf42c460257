/*
 * Requests the module list for one id and parses it into ModualBean lists. init fills the service
 * and config fields. loadModules builds a signed body with a fresh nonce, a timestamp in seconds
 * and the id, and passes the call to BaseRequest.execute. The callback from createCallback reads
 * the reply as a JSON array.
 */
package com.zp.tvstation.mvp.request;

import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.BodyParam;
import com.zp.tvstation.mvp.model.ModualBean;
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

public class ModulePresenter extends BaseRequest<ModualBean> {

    /**
     * Filled by init; loadModules calls through it.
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
     * The nonce always has six digits, from 100000 to 999999.
     */
    private static String createNonce() {
        return String.valueOf(100000 + NONCE_RANDOM.nextInt(900000));
    }

    public void loadModules(ResultCallback<ModualBean> callback,boolean isRefresh, int id) {
        long timeStamp = System.currentTimeMillis() / 1000;
        // 生成签名参数
        String nonce = createNonce();
        // Joined as text rather than added, since nonce is a String.
        String signString = nonce+timeStamp+"YOUR_APP_ID"+"YOUR_APP_SECRET";
        String sign = SignUtil.sign(signString);

        // 请求Body参数
        BodyParam param = new BodyParam();
        param.addParam("appId","YOUR_APP_ID");
        param.addParam("timeStamp",timeStamp);
        param.addParam("nonce",nonce);
        param.addParam("sign",sign);
        // The only field beyond the four signing fields is id.
        param.addParam("id",id);

        execute(service.getModules(param), callback, isRefresh);
    }

    @Override
    protected ResponseCallback createCallback(Call<ResponseBody> call, ResultCallback<ModualBean> callback) {
        return new DefaultCallback<ModualBean>(call,callback,api){
            @Override
            protected List<ModualBean> parse(String response) {
                // Reads a JSON array of ModualBean, the same type the home reply uses for its
                // module list.
                return ListUtil.asList(JsonUtil.fromJson(response,ModualBean[].class));
            }
        };
    }
}

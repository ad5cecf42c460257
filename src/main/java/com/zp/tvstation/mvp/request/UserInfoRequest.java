/*
 * Covers account operations: updating and fetching a user profile, phone login, third-party login
 * and registration, each returning a UserInfoBean. Every public method repeats the same steps: a
 * seconds timestamp, a six-digit random nonce and a sign over nonce, time and secret, then appId,
 * timeStamp, nonce and sign. It then adds its own fields and passes the ApiService call to the
 * inherited execute with caching off. createCallback supplies one DefaultCallback shared by all
 * five methods, so each endpoint's response is parsed as a single user object.
 */
package com.zp.tvstation.mvp.request;

import android.text.TextUtils;

import com.zp.tvstation.net.ApiService;
import com.zp.tvstation.net.ServiceFactory;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.BodyParam;
import com.zp.tvstation.mvp.model.UserInfoBean;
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

public class UserInfoRequest extends BaseRequest{

    private ApiService apiService;
    private ApiConfig callHelper;

    @Override
    protected void init() {
        apiService = ServiceFactory.getService(ApiService.class);
        callHelper = ServiceFactory.getConfig(ApiService.class);
    }


    /**
     * Field names on the wire differ from the parameter names: nickname goes out as "nickName" and
     * gender as "sexCode".
     */
    public void updateUserInfo(ResultCallback<UserInfoBean> callback, int id, String avatar, String nickname, int gender, String birthday, String remark) {


        long time = System.currentTimeMillis()/1000;

        String nonce = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        String sign = SignUtil.sign(nonce+time+"YOUR_APP_SECRET");

        BodyParam param = new BodyParam();
        param.addParam("appId", "YOUR_APP_ID");
        param.addParam("timeStamp", time);
        param.addParam("nonce", nonce);
        param.addParam("sign", sign);
        param.addParam("id", id);
        // TextUtils.isEmpty is true for both null and "", and in either case the avatar key is
        // left out of the body entirely. Birthday and remark, by contrast, are always added, even
        // when null.
        if(!TextUtils.isEmpty(avatar))
        param.addParam("avatar", avatar);
        param.addParam("nickName", nickname);
        param.addParam("sexCode", gender);
        param.addParam("birthday", birthday);
        param.addParam("remark", remark);

        execute(apiService.updateUserInfo(param), callback, false);
    }


    /**
     * Only userId is added beyond the signing fields, and as an int it cannot be null.
     */
    public void getUserInfo(ResultCallback<UserInfoBean> callback, int userId) {


        long time = System.currentTimeMillis()/1000;

        String nonce = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        String sign = SignUtil.sign(nonce+time+"YOUR_APP_SECRET");

        BodyParam param = new BodyParam();
        param.addParam("appId", "YOUR_APP_ID");
        param.addParam("timeStamp", time);
        param.addParam("nonce", nonce);
        param.addParam("sign", sign);
        param.addParam("userId", userId);

        execute(apiService.getUserInfo(param), callback, false);
    }

    /**
     * mobile and password are added as given, with no check before the request goes out.
     */
    public void login(ResultCallback<UserInfoBean> callback, String mobile, String password) {


        long time = System.currentTimeMillis()/1000;

        String nonce = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        String sign = SignUtil.sign(nonce+time+"YOUR_APP_SECRET");

        BodyParam param = new BodyParam();
        param.addParam("appId", "YOUR_APP_ID");
        param.addParam("timeStamp", time);
        param.addParam("nonce", nonce);
        param.addParam("sign", sign);
        param.addParam("mobile", mobile);
        param.addParam("password", password);

        execute(apiService.login(param), callback, false);
    }

    /**
     * Some values are renamed on the wire: nickname goes out as "name" and avatarUrl as "iconUrl".
     * source is passed through as an int.
     */
    public void thirdPartyLogin(ResultCallback<UserInfoBean> callback, String uid, String nickname, String avatarUrl, int source) {


        long time = System.currentTimeMillis()/1000;

        String nonce = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        String sign = SignUtil.sign(nonce+time+"YOUR_APP_SECRET");

        BodyParam param = new BodyParam();
        param.addParam("appId", "YOUR_APP_ID");
        param.addParam("timeStamp", time);
        param.addParam("nonce", nonce);
        param.addParam("sign", sign);
        param.addParam("uid", uid);
        param.addParam("name", nickname);
        param.addParam("iconUrl", avatarUrl);
        param.addParam("source", source);


        execute(apiService.thirdPartyLogin(param), callback, false);
    }

    /**
     * smscode is sent under the key "smsCode", alongside the mobile and password.
     */
    public void register(ResultCallback<UserInfoBean> callback, String mobile, String password, String smscode) {


        long time = System.currentTimeMillis()/1000;

        String nonce = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        String sign = SignUtil.sign(nonce+time+"YOUR_APP_SECRET");

        BodyParam param = new BodyParam();
        param.addParam("appId", "YOUR_APP_ID");
        param.addParam("timeStamp", time);
        param.addParam("nonce", nonce);
        param.addParam("sign", sign);
        param.addParam("mobile", mobile);
        param.addParam("password", password);
        param.addParam("smsCode", smscode);

        execute(apiService.register(param), callback, false);
    }


    @Override
    protected ResponseCallback createCallback(Call call, ResultCallback callback) {
        return new DefaultCallback<UserInfoBean>(call, callback, callHelper) {
            @Override
            protected List<UserInfoBean> parse(String data) {
                // Each response is one JSON object, which is wrapped in a one-element list for the
                // list-based callback.
                List<UserInfoBean> list = new ArrayList<UserInfoBean>();
                UserInfoBean item = JsonUtil.fromJson(data, UserInfoBean.class);
                list.add(item);
                return list;
            }
        };
    }

}

/*
 * Handles a response whose payload is wanted as raw text. After the same HTTP and server-code
 * checks as DefaultCallback, the data element's JSON text is handed on as the only item of a
 * one-element list. No emptiness check is made, so an empty array arrives as the text [].
 */
package com.zp.tvstation.mvp.request2;

import com.google.gson.JsonSyntaxException;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.net.api.ApiConfig;
import com.zp.tvstation.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 只返回 data 原始字符串的回调，不解析其内部结构
 */
public class OnlyDataCallback extends ResponseCallback {

    protected ResultCallback listener;
    protected ApiConfig codes;

    public OnlyDataCallback(ResultCallback listener,
                            ApiConfig codes) {
        this.listener = listener;
        this.codes = codes;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Cancellation is read from the call Retrofit passes in; this class keeps no call of its
        // own.
        if (call == null || call.isCanceled()) {
            return;
        }
        if (!response.isSuccessful()) {
            listener.onError(response.code(), "At OnlySuccessCallback#onResponse-> " + response.errorBody().toString());
        } else {
            try {
                // 请求正常 body 为 json 字符串
                ApiConfig.ApiResult result = (ApiConfig.ApiResult) JsonUtil.fromJson(response.body().string(), codes.getResponseClass());
                if (result.getCode() != codes.getSuccessCode()) {
                    listener.onError(result.getCode(), result.getMessage());
                    return;
                }
                // A missing data field makes this throw, which ends in the generic handler below
                // with CODE_1003 or CODE_204.
                String re = result.getData().toString();
                List datas = new ArrayList();
                datas.add(re);
                listener.onSuccess(datas);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                listener.onError(ApiConfig.CODE_1001, "At OnlySuccessCallback#onResponse-> Parse Error");
            } catch (Exception e) {
                e.printStackTrace();
                if (response.code() == ApiConfig.CODE_204) {
                    listener.onError(ApiConfig.CODE_204, "At OnlySuccessCallback#onResponse-> No Content");
                    return;
                }
                listener.onError(ApiConfig.CODE_1003, "At OnlySuccessCallback#onResponse-> Can't Find Object.Because JSONNull");
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable e) {
        if (call == null || call.isCanceled()) {
            return;
        }
        // Transport failures report CODE_1003 here, where DefaultCallback reports CODE_1001.
        listener.onError(ApiConfig.CODE_1003, "At OnlySuccessCallback#onFailure-> " + e.toString());
    }
}

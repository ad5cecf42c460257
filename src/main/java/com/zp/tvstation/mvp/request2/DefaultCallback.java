/*
 * Turns a Retrofit response into one ResultCallback call. It reads the body as the ApiResult class
 * given by codes, checks its code and data, and hands the data's JSON text to the subclass's
 * parse. HTTP failures pass on the HTTP status, and server failures pass on the server code and
 * message. Empty data or an empty parse result becomes CODE_1002. A call cancelled through the
 * constructor's call object produces no listener call at all.
 */
package com.zp.tvstation.mvp.request2;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.net.api.ApiConfig;
import com.zp.tvstation.util.JsonUtil;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 将 data 解析为数据列表的默认回调
 */
public abstract class DefaultCallback<DataType> extends ResponseCallback {

    protected Call<DataType> call;
    //结果监听
    protected ResultCallback<DataType> listener;
    protected ApiConfig codes;

    public DefaultCallback(Call call,
                           ResultCallback<DataType> listener,
                           ApiConfig codes) {
        this.call = call;
        this.listener = listener;
        this.codes = codes;
    }

    /**
     * Apart from cancellation, every path ends in exactly one listener call: onSuccess or
     * onError.
     */
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        //判定是否被取消
        if (this.call.isCanceled()) {
            return;
        }
        //失败啦
        if (!response.isSuccessful()) {
            listener.onError(response.code(), "At DefaultCallback#onResponse-> " + response.errorBody().toString());
        } else {
            //请求成功啦
            try {
                // 请求正常 body 为 json 字符串
                ApiConfig.ApiResult result = (ApiConfig.ApiResult) JsonUtil.fromJson(response.body().string(), codes.getResponseClass());
                //请求错误
                if (result.getCode() != codes.getSuccessCode()) {
                    // Any code other than codes.getSuccessCode() is passed on with the server's own
                    // message.
                    listener.onError(result.getCode(), result.getMessage());
                    return;
                }
                //请求成功   对数据进行了判空
                com.google.gson.JsonElement data = result.getData();
                // Example: data of [] or JSON null is treated as no more rows rather than being
                // passed to parse.
                if (data == null || (data.isJsonArray() && data.getAsJsonArray().size() == 0) || data.isJsonNull()
                        || TextUtils.isEmpty(data.toString())) {
                    listener.onError(ApiConfig.CODE_1002, "At DefaultCallback#onResponse-> No More");
                    return;
                }
                // parse receives the data element's JSON text, so a subclass sees the array or
                // object without the code and message around it.
                List<DataType> datas = parse(result.getData().toString());
                //数据无
                if (datas == null || datas.size() == 0) {
                    listener.onError(ApiConfig.CODE_1002, "At DefaultCallback#onResponse-> No More");
                } else {
                    listener.onSuccess(datas);//回调
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // Only JsonSyntaxException maps to CODE_1001. Every other exception falls through to the handler
                // below.
                listener.onError(ApiConfig.CODE_1001, "At DefaultCallback#onResponse-> Parse Error");
            } catch (Exception e) {
                e.printStackTrace();
                // Other exceptions, such as a failed cast or a null body, become CODE_204 when the
                // HTTP status equals CODE_204 and CODE_1003 otherwise.
                if (response.code() == ApiConfig.CODE_204) {
                    listener.onError(ApiConfig.CODE_204, "At DefaultCallback#onResponse-> No Content");
                    return;
                }
                listener.onError(ApiConfig.CODE_1003, "At DefaultCallback#onResponse-> Can't Find Object.Because JSONNull");
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable e) {
        if (this.call == null || this.call.isCanceled()) {
            return;
        }
        // Transport failures are reported as CODE_1001, the same code used for malformed JSON.
        listener.onError(ApiConfig.CODE_1001, "At DefaultCallback#onFailure-> " + e.toString());
    }

    /**
     * 将数据剥离解析
     */
    protected abstract List<DataType> parse(String content);

}

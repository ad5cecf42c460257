/*
 * Handles responses where only the server's message matters, such as a post. After the HTTP and
 * server-code checks, the message string is passed on as the single item of a list, and the data
 * field is not read. Errors use the same codes as OnlyDataCallback, including CODE_1003 for
 * transport failures.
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

//只返回 message 的回调
public class OnlyMessageCallback extends ResponseCallback {
    protected ResultCallback listener;
    protected ApiConfig codes;

    public OnlyMessageCallback(ResultCallback listener,
                               ApiConfig codes) {
        this.listener = listener;
        this.codes = codes;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A cancelled call is dropped without any listener call, which is how BaseRequest.cancel
        // silences a pending request.
        if (call == null || call.isCanceled()) {
            return;
        }
        if (!response.isSuccessful()) {
            listener.onError(response.code(), "At OnlySuccessCallback#onResponse-> " + response.errorBody().toString());
        } else {
            try {
                // 请求正常 body 为 json 字符串
                ApiConfig.ApiResult result = (ApiConfig.ApiResult) JsonUtil.fromJson(response.body().string(), codes.getResponseClass());
                // A code other than codes.getSuccessCode() is an error, and the server message is
                // passed on unchanged.
                if (result.getCode() != codes.getSuccessCode()) {
                    listener.onError(result.getCode(), result.getMessage());
                    return;
                }

                List datas = new ArrayList();
                // If getMessage returns null, the list holds one null item rather than being
                // empty.
                datas.add(result.getMessage());
                listener.onSuccess(datas);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                listener.onError(ApiConfig.CODE_1001, "At OnlySuccessCallback#onResponse-> Parse Error");
            } catch (Exception e) {
                e.printStackTrace();
                // Exceptions other than JSON syntax errors, such as a null body or a failed cast,
                // are told apart only by the HTTP status.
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
        listener.onError(ApiConfig.CODE_1003, "At OnlySuccessCallback#onFailure-> " + e.toString());
    }
}

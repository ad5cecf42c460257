/*
 * Base for Retrofit requests: a subclass builds a Call, and enqueue pairs it with the
 * ResponseCallback from createCallback and keeps both so cancel can stop the call and drop them.
 */
package com.zp.tvstation.mvp.request2;

import com.zp.tvstation.mvp.callback.ResultCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Retrofit 请求
 * 分发请求
 * 创建对应的响应体
 */
public abstract class BaseRequest<DataType> {

    //当前请求
    private Call call;
    //响应回调
    private ResponseCallback callback;

    public BaseRequest() {
        // init runs inside this constructor, before a subclass's own field initializers, so fields
        // set there must not have initializers of their own.
        init();
    }

    protected abstract void init();

    protected void execute(Call<ResponseBody> call,
                           ResultCallback<DataType> listener,
                           boolean cache) {
        //cache 参数未使用
        enqueue(call, listener);
    }

    protected void enqueue(Call call, ResultCallback<DataType> listener) {
        this.call = call;
        this.callback = createCallback(this.call, listener);
        // A null callback from createCallback means the call is stored but never enqueued.
        if (this.callback != null) {
            this.call.enqueue(this.callback);
        }
    }

    /**
     * 取消所有
     */
    public void cancel() {
        if (call != null) {
            if (!call.isCanceled()) {
                call.cancel();
            }
            call = null;
        }
        if (callback != null) {
            callback = null;
        }
    }


    /**
     * 取得响应资源
     */
    protected abstract ResponseCallback createCallback(Call<ResponseBody> call, ResultCallback<DataType> listener);
}

package com.zp.tvstation.mvp.request2;

import okhttp3.ResponseBody;

import retrofit2.Callback;

/**
 * 统一处理 ResponseBody 的 Retrofit 回调基类
 */
public abstract class ResponseCallback implements Callback<ResponseBody> {
}

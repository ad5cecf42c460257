/*
 * Receives request results: a plain list, a list with a paging cursor, or an error code and
 * message.
 */
package com.zp.tvstation.mvp.callback;

import android.support.annotation.Nullable;

import java.util.List;

public interface ResultCallback<DataType> {

    /**
     * 处理无分页的请求
     */
    @Nullable
    void onSuccess(List<DataType> datas);

    void onPage(long cursor, List<DataType> datas);

    void onError(int code, String error);

}

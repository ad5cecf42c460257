/*
 * Forwards each result to a wrapped ResultCallback and then runs every registered DataLoader
 * against that result to fetch extra data. A successful result, or a non-empty paged result, is
 * kept in the data field. loadAll then asks each loader twice, first with isCache true and then
 * with false. Each load takes its own copy of the current list reference, so the loader's store
 * call gets the same list its fetch was given.
 */
package com.zp.tvstation.mvp.callback;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 主数据返回后，用各个 DataLoader 加载附加数据
 */
public class CombinedCallback<DataType> implements ResultCallback<DataType> {

    private List<DataType> data;//数据集合
    private ResultCallback<DataType> listener;
    private List<DataLoader> loaders;

    public CombinedCallback(ResultCallback<DataType> listener) {
        this.listener = listener;
        loaders = new ArrayList<>();
    }

    @Override
    @Nullable
    public void onSuccess(List<DataType> datas) {
        if (listener != null) {
            listener.onSuccess(datas);
        }
        //去加载下有什么信息
        data = datas;
        // The listener is called before any loader's fetch is started.
        loadAll();
    }

    @Override
    public void onPage(long cursor, List<DataType> datas) {
        if (listener != null) {
            listener.onPage(cursor, datas);
        }
        // An empty or null page still reaches the listener, but it starts no loader and leaves the
        // last stored list in place.
        if (datas != null && datas.size() > 0) {
            data = datas;
            loadAll();
        }
    }


    @Override
    public void onError(int code, String error) {
        if (listener != null) {
            listener.onError(code, error);
        }
    }

    /**
     * 请求所有
     */
    private void loadAll() {
        for (DataLoader loader: loaders) {
            load(loader, true);
            load(loader, false);
        }
    }

    private void load(final DataLoader loader, boolean isCache) {
        // The page being loaded now: a later page replaces the field, not this one.
        final List<DataType> data = this.data;
        // A plain success from the loader is stored with isCache false and a paged reply with
        // true, whatever isCache was passed to fetch.
        ResultCallback<Object> callback = new ResultCallback<Object>() {

            @Override
            @Nullable
            public void onSuccess(List<Object> datas) {
                loader.store(data, datas, false);
            }

            @Override
            public void onPage(long cursor, List<Object> datas) {
                if (datas != null) {
                    loader.store(data, datas, true);
                }
            }

            @Override
            public void onError(int code, String error) {
                loader.onError(code, error);
            }
        };
        loader.fetch(data, callback, isCache);
    }

    /**
     * 附加数据加载器
     */
    public interface DataLoader<DataType, ExtraType> {
        void onError(int code, String error);
        void fetch(List<DataType> data, ResultCallback<ExtraType> callback, boolean isCache);
        void store(List<DataType> data, List<ExtraType> extra, boolean isCache);
    }

}

/*
 * Fragment version of PageActivity, built on ScrollFragment and acting as its own result callback.
 * The first load starts in onActivityCreated, after the activity and the fragment's view exist.
 * Refreshes and onLoadMore() request page 1, and onLoadMore(page) requests the given page. Results
 * reach onSuccess, onPage or onError, and each of them does nothing when there is no adapter.
 */
package com.zp.tvstation.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zp.tvstation.R;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;

import java.util.List;

/**
 * Fragment for typical page
 * <p/>
 */
public abstract class PageFragment<DataType> extends ScrollFragment implements ResultCallback<DataType> {
    protected ResultCallback<DataType> dataLoader;
    protected long lastLoadTime = 0;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dataLoader = createDataLoader();
        // Both branches load page 1. The flag only chooses the fromCache argument.
        if (shouldLoadOnCreate()) {
            // With the default shouldLoadOnCreate, the first request passes fromCache true.
            loadPage(1, dataLoader, true);
        } else {
            loadPage(1, dataLoader, false);
        }
    }

    /**
     * Layout for this page Fragment. overwrite this to change
     *
     * @return
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page;
    }

    @Override
    public void onRefreshLoad() {
        super.onRefreshLoad();
        loadPage(1, dataLoader, false);
    }

    @Override
    public void onLoadMore(int page) {
        loadPage(page, dataLoader, false);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadPage(1, dataLoader, false);
    }

    @Override
    @Nullable
    public void onSuccess(List<DataType> result) {
        if (getAdapter() != null) {
            // lastLoadTime is set on every success. onLoadingStop clears the old rows during a
            // refresh before updateData adds the new ones.
            lastLoadTime = System.currentTimeMillis();
            onLoadingStop();
            getAdapter().updateData(result);
        }
    }

    @Override
    public void onPage(long last_info, List<DataType> result) {
        if (getAdapter() != null) {
            if (result != null) {
                // Only an empty list takes this result, so rows that are already shown are not
                // overwritten.
                if (getAdapter().getItemCount() == 0) {
                    showEmptyLoading();
                    getAdapter().updateData(result);
                }
                // The limit is 30 minutes in milliseconds. A timestamp of 0 skips the check.
                if (last_info != 0 && System.currentTimeMillis() - last_info > 1800000L) {
                    refreshNow();
                }
            } else {
                // A null result makes the fragment request page 1 with fromCache false.
                loadPage(1, dataLoader, false);
            }
        }
    }

    @Override
    public void onError(int errno, String desc) {
        if (getAdapter() != null) {
            onLoadError(errno);
        }
    }

    /**
     * Loader used to load data for this page
     *
     * @return
     */
    protected ResultCallback<DataType> createDataLoader() {
        // By default the fragment receives its own load results.
        return this;
    }

    protected abstract void loadPage(int page, ResultCallback loader, boolean fromCache);

    @Override
    protected abstract BaseAdapter createAdapter();

    protected boolean shouldLoadOnCreate() {
        return true;
    }
}

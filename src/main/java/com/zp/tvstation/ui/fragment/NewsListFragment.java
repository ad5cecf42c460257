/*
 * Lists news items for one category and channel, paging by the timeSort value of the last item
 * already loaded. The base page class calls loadPage, and this class turns the page number into a
 * cursor for CategoryNewsListPresenter. categoryId and channelId are read from the arguments
 * before super.onActivityCreated runs, so they are set for anything the base class starts there.
 * Tapping an item opens its detail, and detaching cancels the presenter.
 */
package com.zp.tvstation.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.NewsBean;
import com.zp.tvstation.mvp.request.CategoryNewsListPresenter;
import com.zp.tvstation.ui.adapter.NewListAdapter;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.base.PageFragment;
import com.zp.tvstation.util.LoginHelper;

public class NewsListFragment extends PageFragment<NewsBean> {
    private String topName = "";
    private int categoryId;
    private int channelId;
    private CategoryNewsListPresenter newsPresenter = new CategoryNewsListPresenter();
    private String lastTimeSort = "";

    @Override
    protected BaseAdapter createAdapter() {
        NewListAdapter newListAdapter = new NewListAdapter(getContext());
        newListAdapter.setListener(new NewListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(NewsBean newsBean) {
                LoginHelper.openDetail(getContext(), newsBean.getChannelId(),newsBean.getId(), false);
            }
        });
        return newListAdapter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        categoryId = getArguments().getInt("categoryId");
        channelId = getArguments().getInt("channelId");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void loadPage(int currentPage, ResultCallback callback, boolean refresh) {
        // The cursor is the timeSort of the last item already in the adapter and is passed to the
        // presenter. Example: with 20 items loaded, item index 19's timeSort is sent.
        if (getAdapter() != null && getAdapter().getDataSize() > 0) {
            int size = getAdapter().getData().size();
            lastTimeSort = ((NewsBean) getAdapter().getData().get(size - 1)).getTimeSort();
        }
        // Page 1 is a fresh load, so the cursor is cleared even when old data is still in the
        // adapter, overriding the value just read.
        if (currentPage == 1) {
            lastTimeSort = "";
        }
        newsPresenter.loadNews(callback,categoryId, channelId, lastTimeSort, refresh
        );
    }

    @Override
    public void onDetach() {
        super.onDetach();
        newsPresenter.cancel();
    }

    @Override
    public String toString() {
        // Reads the "topname" argument on every call and caches it in topName before returning it.
        topName = getArguments().getString("topname");
        return topName;
    }
}

/*
 * Shows news search results a page at a time, for a keyword read from the fragment arguments.
 * createAdapter and loadPage override PageFragment hooks. The adapter gets the keyword, and
 * loadPage asks NewsListRequest for a batch, passing the timeSort of the last item already shown
 * as a cursor so each batch follows what is on screen. Tapping an item opens its detail screen
 * through LoginHelper, and the request object is cancelled on detach.
 */
package com.zp.tvstation.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.NewsBean;
import com.zp.tvstation.mvp.request.NewsListRequest;
import com.zp.tvstation.ui.adapter.SearchNewListAdapter;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.adapter.event.ItemClickListener;
import com.zp.tvstation.ui.base.PageFragment;
import com.zp.tvstation.util.LoginHelper;

public class SearchNewListFragment extends PageFragment<NewsBean>  {
	
	NewsListRequest presenter;
	private String keyword;
	
	/**
	 * Paging cursor sent with every request; empty means no cursor, which is what page 1 uses.
	 */
	private String lastTimeSort = "";
	
	
	public SearchNewListFragment() {
		super();
		// One request object per fragment, reused for every page.
		this.presenter = new NewsListRequest();
	}

	@Override
	protected BaseAdapter createAdapter() {
		SearchNewListAdapter adapter = new SearchNewListAdapter(getContext());
		adapter.setKeyword(keyword);
		adapter.setOnItemClickListener(new ItemClickListener<NewsBean>() {
			@Override
			public void onItemClick(int position, View view, NewsBean data) {
				onNewsClicked(position, view, data);
			}
		});
		return adapter;
	}

	void onNewsClicked(int position, View view, NewsBean data) {
		LoginHelper.openDetail(getContext(), data.getChannelId(), data.getId(), false);
	}

	/**
	 * fragment的根view找到后
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		// Stored before calling super so the keyword is already set if the base class builds the
		// adapter or loads a page during that call. The arguments must be set, since
		// getArguments() returns null when no Bundle was given and this line would throw.
		this.keyword = getArguments().getString("search_new_keyword");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	protected void loadPage(int page, ResultCallback cb, boolean fromCache) {
		// With 20 items shown, the 20th item's timeSort becomes the cursor. With no items, the
		// value kept from the previous call is reused.
		if(getAdapter() != null && getAdapter().getDataSize() > 0){
			int size = getAdapter().getData().size();
			lastTimeSort = ((NewsBean) getAdapter().getData().get(size - 1)).getTimeSort();
		}
		// Page 1 always clears the cursor, even while old items are still in the adapter, so a
		// refresh restarts from the top.
		if(page == 1){
			// 第一页不需要
			lastTimeSort = "";
		}
		presenter.loadNews(cb, keyword, lastTimeSort, fromCache);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		presenter.cancel();
	}


	@Override
	public String toString() {
		return "资讯";
	}
	
	
}

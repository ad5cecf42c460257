/*
 * Same paging scheme as the news search list, but for video results. The keyword comes from its
 * own argument key and is handed to the adapter. Each page request goes through
 * VideoListRequest.loadVideos, with the last shown item's timeSort as the cursor. Tapping a video
 * opens its detail screen.
 */
package com.zp.tvstation.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.VideoBean;
import com.zp.tvstation.mvp.request.VideoListRequest;
import com.zp.tvstation.ui.adapter.SearchVideoListAdapter;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.adapter.event.ItemClickListener;
import com.zp.tvstation.ui.base.PageFragment;
import com.zp.tvstation.util.LoginHelper;

public class SearchVideoListFragment extends PageFragment<VideoBean>  {
	
	VideoListRequest presenter;
	
	/**
	 * Cursor for the next page; kept between calls and cleared for page 1.
	 */
	private String lastTimeSort = "";
	private String keyword;
	
	public SearchVideoListFragment() {
		super();
		// Created once and cancelled in onDetach.
		this.presenter = new VideoListRequest();
	}
	
	@Override
	protected BaseAdapter createAdapter() {
		SearchVideoListAdapter adapter = new SearchVideoListAdapter(getContext());
		adapter.setKeyword(keyword);
		adapter.setOnItemClickListener(new ItemClickListener<VideoBean>() {
			@Override
			public void onItemClick(int position, View view, VideoBean data) {
				onVideoClicked(position, view, data);
			}
		});
		return adapter;
	}
	

	void onVideoClicked(int position, View view, VideoBean data) {
		LoginHelper.openDetail(getContext(), data.getChannelId(), data.getId(), false);
	}

	/**
	 * fragment的根view找到后
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		// Read before super so the keyword is set for any adapter or load work the base class does
		// in this call. This needs an arguments Bundle holding this key.
		keyword = getArguments().getString("search_video_keyword");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	protected void loadPage(int page, ResultCallback cb, boolean fromCache) {
		// The last adapter item's timeSort marks where the next batch should start. For example,
		// with 10 videos shown, the 10th one's value is sent.
		if(getAdapter() != null && getAdapter().getDataSize() > 0){
			int size = getAdapter().getData().size();
			lastTimeSort = ((VideoBean) getAdapter().getData().get(size - 1)).getTimeSort();
		}
		// A first-page load ignores whatever is still displayed and sends an empty cursor.
		if(page == 1){
			// 第一页不需要
			lastTimeSort = "";
		}
		presenter.loadVideos(cb , keyword, lastTimeSort, fromCache);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		presenter.cancel();
	}


	@Override
	public String toString() {
		return "视频";
	}
	
	
}

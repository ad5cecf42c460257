/*
 * Lists the videos of one category a page at a time, with the category id read as an int from the
 * arguments. Paging sends the timeSort of the last shown video as a cursor and clears it for page
 * 1. Tapping a video opens its detail screen through the adapter's OnVideoClickListener. toString
 * returns the "topname" argument as the fragment's label.
 */
package com.zp.tvstation.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.VideoBean;
import com.zp.tvstation.mvp.request.VideoListPresenter;
import com.zp.tvstation.ui.adapter.VideoListAdapter;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.base.PageFragment;
import com.zp.tvstation.util.LoginHelper;

public class VideoListFragment extends PageFragment<VideoBean>  {

	private int categoryId;
	private String topName = "";
	
	VideoListPresenter presenter;
	
	private String lastTimeSort = "";
	
	public VideoListFragment() {
		super();
		this.presenter = new VideoListPresenter();
	}

	@Override
	protected BaseAdapter createAdapter() {
		VideoListAdapter adapter = new VideoListAdapter(getContext());
		adapter.setOnVideoClickListener(new VideoListAdapter.OnVideoClickListener() {
			@Override
			public void onVideoClick(VideoBean bean) {
				LoginHelper.openDetail(getContext(), bean.getChannelId(), bean.getId(), false);
			}
		});
		return adapter;
	}

	/**
	 * fragment的根view找到后
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		// Set before super so the id is ready if loading starts inside the base call. A missing
		// key gives 0 from getInt.
		categoryId = getArguments().getInt("categoryId");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	protected void loadPage(int page, ResultCallback cb, boolean fromCache) {
		// With 15 videos shown, the 15th one's timeSort becomes the cursor. An empty adapter
		// reuses the last stored value.
		if(getAdapter() != null && getAdapter().getDataSize() > 0){
			int size = getAdapter().getData().size();
			lastTimeSort = ((VideoBean) getAdapter().getData().get(size - 1)).getTimeSort();
		}
		// A first page, such as on refresh, always starts with no cursor.
		if(page == 1){
			// 第一页不需要
			lastTimeSort = "";
		}
		presenter.loadVideos(cb , categoryId, 2, lastTimeSort, fromCache);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		presenter.cancel();
	}


	@Override
	public String toString() {
		// Reads the arguments on every call, so this needs them to be set whenever the label is
		// asked for.
		this.topName = getArguments().getString("topname");
		return topName;
	}
	
	
}

package com.zp.tvstation.ui.base;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zp.tvstation.ui.adapter.event.LoadMoreListener;

/**
 * RecyclerView 接口，在RecyclerView相应滑动操作时有用
 * <p/>
 */
public interface CanScroll extends SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {
}

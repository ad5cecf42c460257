/*
 * Receives the already-incremented page number from LoadMoreLayoutListener when the list nears its
 * end.
 */
package com.zp.tvstation.ui.adapter.event;

public interface LoadMoreListener {
    public void onLoadMore(int currentPage);
}

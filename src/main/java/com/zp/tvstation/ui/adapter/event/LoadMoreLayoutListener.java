package com.zp.tvstation.ui.adapter.event;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * currentPage is static, so every instance shares one page counter. It starts at 1.
 */
public class LoadMoreLayoutListener extends RecyclerView.OnScrollListener {
    //分页的页数
    public static int currentPage = 1;

    private LinearLayoutManager layoutManager;
    private boolean isLoading;
    LoadMoreListener loadMoreListener;

    public LoadMoreLayoutListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Called when the requested page has answered, so the next scroll to the bottom loads again.
     */
    public void onLoadFinished() {
        isLoading = false;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The list's own layout manager, which must be a LinearLayoutManager.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // With 10 items, this fires once position 9 is visible on a downward scroll. While
        // isLoading is set, until onLoadFinished, it does not fire again.
        if (!isLoading && lastVisibleItem > totalItemCount - 2 && dy > 0) {
            //这里多偏移一位，否则拉倒最底部才显示

            currentPage++;
            // currentPage is incremented first, so the first request receives page 2.
            loadMoreListener.onLoadMore(currentPage);
            isLoading = true;
        }
    }
}

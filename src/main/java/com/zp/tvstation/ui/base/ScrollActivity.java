/*
 * Base for activities that show a RecyclerView inside a SwipeRefreshLayout. onCreate wires the
 * refresh listener, requires a non-null adapter from the subclass, sets up bottom loading or a
 * fixed footer, and installs the decoration, layout manager, animator and a scroll listener that
 * forwards to overridable hooks. A pull or refreshNow resets paging and calls onReload 100 ms
 * later. onLoadingStop and onLoadError move the refresh spinner, the adapter footer and the
 * parent's empty and error states according to whether the list already has rows. Layout type,
 * span count, decoration and animator are overridable factory methods.
 */
package com.zp.tvstation.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;

import com.zp.tvstation.R;
import com.zp.tvstation.mvp.model.Event;
import com.zp.tvstation.net.api.ApiConfig;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.adapter.base.TypeAdapter;
import com.zp.tvstation.ui.customview.RecycleViewDivider;
import com.zp.tvstation.util.NetworkUtil;
import com.zp.tvstation.util.ToastUtil;

/**
 * Base class for those scrollable activity
 * <p/>
 */
public abstract class ScrollActivity extends StateActivity implements CanScroll {
    @Bind(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.recyclerView)
    protected RecyclerView mRecyclerView;

    protected BaseAdapter adapter;
    protected RecyclerView.LayoutManager layoutManager;

    private boolean refreshEnabled = true;
    private boolean bottomLoadEnabled = true;

    /**
     * Both views must already be bound here, which BaseActivity.onCreate does through ButterKnife
     * after setting the layout. The layout therefore needs swipeRefreshLayout and recyclerView
     * ids.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRefreshLayout.setEnabled(isRefreshEnabled());
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.blue, R.color.grey);
        adapter = createAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("Adapter should not be null!");
        }
        // Without bottom loading, no listener is set and the footer is fixed at state 2.
        if (isBottomLoadEnabled()) {
            adapter.setOnBottomListener(this);
        } else {
            adapter.setOnBottomListener(null);
            adapter.setFooterState(2);
        }
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            mRecyclerView.addItemDecoration(decoration);
        }

        mRecyclerView.setAdapter(adapter);
        // The layout manager is built after the adapter is attached, because the grid span lookup
        // reads that adapter.
        layoutManager = createLayoutManager(adapter);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(createItemAnimator());
        mRecyclerView.setOnScrollListener(new ScrollListener());
    }

    protected void onListScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    protected void onListScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    protected abstract BaseAdapter createAdapter();

    protected RecyclerView.LayoutManager createLayoutManager(BaseAdapter adapter) {
        RecyclerView.LayoutManager layoutManager;
        LayoutType layoutType = getLayoutType();
        if (layoutType == LayoutType.LIST) {
            layoutManager = new LinearLayoutManager(this);
            ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutType == LayoutType.GRID) {
            layoutManager = new GridLayoutManager(this, getSpanCount());
        } else {
            layoutManager = new StaggeredGridLayoutManager(getSpanCount(), StaggeredGridLayoutManager.VERTICAL);
        }

        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new AdapterSpanSizeLookup(adapter));
        }
        // A staggered grid always sets footer state 2, the same state used when bottom loading is
        // off.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            adapter.setFooterState(2);
        }

        return layoutManager;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recycleView(mRecyclerView);
        mRecyclerView = null;
        if (adapter != null) {
            adapter.onLoadRequested();
            adapter = null;
        }
    }

    /**
     * Clears image drawables and background callbacks depth first, then empties each ViewGroup.
     * AdapterView is skipped because it does not support removeAllViews.
     */
    private void recycleView(View view) {
        if (view != null) {
            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(null);
                if (view.getBackground() != null) {
                    view.getBackground().setCallback(null);
                }
            }
            if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    recycleView(((ViewGroup) view).getChildAt(i));
                }
                ((ViewGroup) view).removeAllViews();
            }
        }
    }

    /**
     * refresh instantly
     */
    protected void refreshNow() {
        // The spinner is posted so it is set after the layout has run. onRefresh itself is called
        // right away.
        mRefreshLayout.post(() -> showRefreshing());
        onRefresh();
    }

    void showRefreshing() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * called when swipelayout refreshed
     */
    @Override
    public void onRefresh() {
        // The reload runs 100 ms after the refresh starts. When bottom loading is on, paging is
        // reset immediately so the next bottom load starts over.
        mRefreshLayout.postDelayed(() -> reloadFromStart(), 100);
        if (isBottomLoadEnabled()) {
            adapter.resetPaging();
        }
    }

    /**
     * Called when refresh triggered
     */
    void reloadFromStart() {
        onReload();
    }

    public void onReload() {

    }

    /**
     * Called when loading complete
     */
    @Override
    protected void onLoadingStop() {
        // The parent's handling runs only while the views are still bound.
        if (mRefreshLayout != null) {
            super.onLoadingStop();
            if (mRefreshLayout.isRefreshing()) {
                // Rows are cleared only when a refresh is in progress. Callers such as
                // PageActivity.onSuccess then add the fresh page, so the list is replaced rather
                // than extended.
                if (adapter != null && adapter.getItemCount() > 0) {
                    adapter.clearData();
                }
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    protected void showEmptyLoading() {
        // Calls only the parent's stop-loading step, without touching the spinner or rows, and
        // only when the list is empty or there is no adapter.
        if (mRefreshLayout != null && (adapter == null || adapter.getItemCount() <= 0)) {
            super.onLoadingStop();
        }
    }

    protected void onLoadError(int errno) {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            // For this code, a list that already holds data gets footer state 1, and an empty list
            // shows the parent's empty view.
            if (errno == ApiConfig.CODE_1002) {
                if (adapter.getDataSize() != 0) {
                    if (isBottomLoadEnabled()) {
                        adapter.setFooterState(1);
                    }
                } else {
                    super.showEmpty();
                }
            } else {
                // For other codes, a non-empty list gets footer state 3, and an empty one shows
                // the parent's error view. Footer states change only when bottom loading is on.
                if (adapter.getItemCount() != 0) {
                    if (isBottomLoadEnabled()) {
                        adapter.setFooterState(3);
                    }
                } else {
                    super.showError();
                }
            }
            // The no-network toast is shown for any error code whenever the device reports no
            // connection.
            if (!NetworkUtil.isNetworkAvailable(this)) {
                ToastUtil.show(R.string.no_net);
            }
        }
    }

    protected BaseAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void scrollToTop() {
        super.scrollToTop();
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onLoadMore(int nextPage) {

    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isBottomLoadEnabled() {
        return bottomLoadEnabled;
    }

    /**
     * Forwards every scroll callback to onListScrollStateChanged and onListScrolled, so subclasses
     * override those hooks instead of replacing the listener.
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            onListScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            onListScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * Layout style used to build the LayoutManager
     */
    protected LayoutType getLayoutType() {
        return LayoutType.LIST;
    }

    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new RecycleViewDivider(this, RecycleViewDivider.Orientation.HORIZONTAL);
    }

    /**
     * Used for both grid layouts. The default of 1 makes a grid behave like a single column.
     */
    protected int getSpanCount() {
        return 1;
    }

    protected enum LayoutType {
        LIST, GRID, STAGGER
    }

    private class AdapterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private BaseAdapter adapter;

        public AdapterSpanSizeLookup(BaseAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getSpanSize(int position) {
            if (adapter != null) {
                // The last position, which holds the footer, spans the full width. For example,
                // with a span count of 3 and 10 items, position 9 gets 3. Other positions take
                // their size from a TypeAdapter, or 1 otherwise.
                if (position == adapter.getItemCount() - 1) {
                    return getSpanCount();
                } else if (adapter instanceof TypeAdapter) {
                    return ((TypeAdapter) adapter).getSpanCount(position);
                } else {
                    return 1;
                }
            } else {
                // A null adapter gives a span size of 0.
                return 0;
            }
        }
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // Any event received from the EventBus rebinds all visible rows.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}

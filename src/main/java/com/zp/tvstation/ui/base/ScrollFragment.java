package com.zp.tvstation.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zp.tvstation.R;
import com.zp.tvstation.net.api.ApiConfig;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.customview.RecycleViewDivider;
import com.zp.tvstation.util.NetworkUtil;
import com.zp.tvstation.util.ToastUtil;

/**
 * Fragment twin of ScrollActivity: a pull-to-refresh list with load-more, and the loading, empty
 * and error states of StateActivity.
 */
public abstract class ScrollFragment extends BaseFragment implements CanScroll {
    /**
     * Filled by ScrollFragment$$ViewBinder; the layout must contain both ids.
     */
    @Bind(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.recyclerView)
    protected RecyclerView mRecyclerView;

    protected BaseAdapter mAdapter;
    private TextView stateView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is wrapped in a frame that also holds the state label, centred over it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        stateView = new TextView(context);
        stateView.setPadding(40, 40, 40, 40);
        stateView.setOnClickListener(v -> {
            showState(R.string.state_loading);
            onReload();
        });
        frame.addView(stateView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showState(R.string.state_loading);
        return frame;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRefreshLayout.setEnabled(isRefreshEnabled());
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.blue, R.color.grey);
        mAdapter = createAdapter();
        if (isLoadMoreEnabled()) {
            mAdapter.setOnBottomListener(this);
        } else {
            // As in ScrollActivity: no bottom listener, footer in state 2.
            mAdapter.setFooterState(2);
        }
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            mRecyclerView.addItemDecoration(decoration);
        }
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    protected abstract BaseAdapter createAdapter();

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new RecycleViewDivider(context, RecycleViewDivider.Orientation.HORIZONTAL);
    }

    protected BaseAdapter getAdapter() {
        return mAdapter;
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    /**
     * Shows the refresh spinner and refreshes at once.
     */
    protected void refreshNow() {
        mRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Called when the list is pulled down: paging starts again and onRefreshLoad loads.
     */
    @Override
    public void onRefresh() {
        if (isLoadMoreEnabled()) {
            mAdapter.resetPaging();
        }
        onRefreshLoad();
    }

    public void onRefreshLoad() {
    }

    /**
     * Called when the error label is tapped; by default it loads as a refresh does.
     */
    public void onReload() {
        onRefreshLoad();
    }

    @Override
    public void onLoadMore(int page) {
    }

    public void onLoadMore() {
    }

    /**
     * Called when loading is complete: shows the content and, after a pull-to-refresh, clears the
     * old items so the new result replaces them.
     */
    protected void onLoadingStop() {
        if (mRefreshLayout != null) {
            showContent();
            if (mRefreshLayout.isRefreshing()) {
                if (mAdapter.getItemCount() > 0) {
                    mAdapter.clearData();
                }
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Leaves the loading state only while the list is empty.
     */
    protected void showEmptyLoading() {
        if (mRefreshLayout != null && mAdapter.getItemCount() <= 0) {
            showContent();
        }
    }

    /**
     * As ScrollActivity.onLoadError: with items the footer shows the state, without them the
     * empty (CODE_1002, no more data) or error label.
     */
    protected void onLoadError(int errno) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            if (errno == ApiConfig.CODE_1002) {
                if (mAdapter.getDataSize() != 0) {
                    if (isLoadMoreEnabled()) {
                        mAdapter.setFooterState(1);
                    }
                } else {
                    showEmpty();
                }
            } else if (mAdapter.getItemCount() != 0) {
                if (isLoadMoreEnabled()) {
                    mAdapter.setFooterState(3);
                }
            } else {
                showError();
            }
            if (!NetworkUtil.isNetworkAvailable(context)) {
                ToastUtil.show(R.string.no_net);
            }
        }
    }

    /**
     * Shows the label with this text, or no label for 0 (content). Only the error label is
     * clickable.
     */
    private void showState(int textId) {
        stateView.setVisibility(textId == 0 ? View.GONE : View.VISIBLE);
        if (textId != 0) {
            stateView.setText(textId);
        }
        stateView.setClickable(textId == R.string.state_error);
    }

    protected void showEmpty() {
        showState(R.string.state_empty);
    }

    protected void showError() {
        showState(R.string.state_error);
    }

    protected void showContent() {
        showState(0);
    }
}

/*
 * Connects ScrollFragment's refresh layout and list fields to views in its layout on bind, and
 * sets both back to null on unbind.
 */
package com.zp.tvstation.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

/**
 * Binds ScrollFragment's two views. findRequiredView fails if either id is missing from the
 * layout.
 */
public class ScrollFragment$$ViewBinder<T extends ScrollFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for both lookups; each view is found first, then cast to its field's
        // type.
        View view;
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Once these are null, the null checks on mRefreshLayout in onLoadingStop,
        // showEmptyLoading and onLoadError skip their work.
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}

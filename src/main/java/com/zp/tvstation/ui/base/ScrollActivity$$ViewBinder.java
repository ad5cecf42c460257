/*
 * Injects the refresh layout and RecyclerView fields of ScrollActivity by id after the parent
 * binder has bound the StateActivity fields. findRequiredView fails when either view is missing
 * from the layout, and unbind clears both fields after the parent has cleared its own.
 */
package com.zp.tvstation.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

public class ScrollActivity$$ViewBinder<T extends ScrollActivity> extends StateActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}

/*
 * Finds the toolbar by id in the activity's views and assigns it on bind, nulling it on unbind;
 * StateActivity's binder inherits this and adds no views.
 */
package com.zp.tvstation.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

/**
 * Binds ToolbarActivity's toolbar. Subclass binders call super.bind first and super.unbind.
 */
public class ToolbarActivity$$ViewBinder<T extends ToolbarActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
    }
}

/*
 * Fills and clears an ActivityHolder's two view fields. bind finds each view by resource id in the
 * source and casts it to the field's type. unbind sets both fields back to null.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

public class ActivityHolder$$ViewBinder<T extends ActivityHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'activityRecyclerview'");
    target.activityRecyclerview = finder.castView(view, R.id.recyclerview, "field 'activityRecyclerview'");
    view = finder.findRequiredView(source, R.id.tvActivityName, "field 'tvActivityName'");
    target.tvActivityName = finder.castView(view, R.id.tvActivityName, "field 'tvActivityName'");
  }

  @Override public void unbind(T target) {
    target.activityRecyclerview = null;
    target.tvActivityName = null;
  }
}

/*
 * Sets or clears the single image field of an ActivityItemHolder. The view is looked up by id and
 * cast to ImageView, and unbind nulls the field.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

public class ActivityItemHolder$$ViewBinder<T extends ActivityItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivActivityIcon, "field 'ivActivityIcon'");
    target.ivActivityIcon = finder.castView(view, R.id.ivActivityIcon, "field 'ivActivityIcon'");
  }

  @Override public void unbind(T target) {
    target.ivActivityIcon = null;
  }
}

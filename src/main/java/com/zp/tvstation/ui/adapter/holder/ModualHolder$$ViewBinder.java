/*
 * Binds the one RecyclerView of a ModualHolder, found under R.id.recyclerview, and nulls it on
 * unbind. bind throws if the id is missing or the view is not a RecyclerView.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

// Generated code from Butter Knife. Do not modify!
public class ModualHolder$$ViewBinder<T extends com.zp.tvstation.ui.adapter.holder.ModualHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
  }
}

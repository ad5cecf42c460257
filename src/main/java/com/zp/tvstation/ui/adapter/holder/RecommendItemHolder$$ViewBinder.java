/*
 * Binds the one TextView of a RecommendItemHolder by the id tvNewTitle, the same id NewItemHolder
 * uses. unbind sets the field to null so the holder releases the view.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

public class RecommendItemHolder$$ViewBinder<T extends RecommendItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNewTitle, "field 'tvNewTitle'");
    target.tvNewTitle = finder.castView(view, R.id.tvNewTitle, "field 'tvNewTitle'");
  }

  @Override public void unbind(T target) {
    target.tvNewTitle = null;
  }
}

/*
 * Sets ivBrokeIcon from the source row by id as an ImageView, and unbind clears it.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

public class BrokeImageItemHolder$$ViewBinder<T extends BrokeImageItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBrokeIcon, "field 'ivBrokeIcon'");
    target.ivBrokeIcon = finder.castView(view, R.id.ivBrokeIcon, "field 'ivBrokeIcon'");
  }

  @Override public void unbind(T target) {
    target.ivBrokeIcon = null;
  }
}

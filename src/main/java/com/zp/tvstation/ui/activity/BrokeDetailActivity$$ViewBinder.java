/*
 * Connects BrokeDetailActivity's send button and comment input to its fields after the base binder
 * has bound the inherited views. Send-button taps reach onViewClicked through a debouncing
 * listener, and unbind clears both fields again.
 */
package com.zp.tvstation.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.base.ScrollActivity$$ViewBinder;

public class BrokeDetailActivity$$ViewBinder<T extends BrokeDetailActivity> extends ScrollActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description if the layout has no such id, so both
    // views must exist in the layout.
    view = finder.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tvSend, "field 'tvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etCommentContent = finder.castView(finder.findRequiredView(source, R.id.etCommentContent, "field 'etCommentContent'"), R.id.etCommentContent, "field 'etCommentContent'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.tvSend = null;
    target.etCommentContent = null;
  }
}

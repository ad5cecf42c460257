/*
 * Binds VideoDetailActivity's send button and comment field by id after the parent ScrollActivity
 * binder has run, and attaches a debounced click on the send button that calls onViewClicked. Both
 * lookups are required, so a layout missing either id fails at bind time; unbind nulls both fields
 * after the parent's unbind.
 */
package com.zp.tvstation.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.base.ScrollActivity$$ViewBinder;

public class VideoDetailActivity$$ViewBinder<T extends VideoDetailActivity> extends ScrollActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tvSend, "field 'tvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    target.etCommentContent = finder.castView(finder.findRequiredView(source, R.id.etCommentContent, "field 'etCommentContent'"), R.id.etCommentContent, "field 'etCommentContent'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvSend = null;
    target.etCommentContent = null;
  }
}

/*
 * Connects the comment-detail screen's views to its fields. bind runs the parent binder first,
 * then finds the send label and the comment input by id, stores both on the target and sends
 * clicks on the send label to onViewClicked. unbind runs the parent step and then clears both
 * fields.
 */
package com.zp.tvstation.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.base.ScrollActivity$$ViewBinder;

public class CommentDetailActivity$$ViewBinder<T extends CommentDetailActivity> extends ScrollActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming this description string if the layout has no
    // tvSend view.
    view = finder.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tvSend, "field 'tvSend'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap
    // does not send the same reply twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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

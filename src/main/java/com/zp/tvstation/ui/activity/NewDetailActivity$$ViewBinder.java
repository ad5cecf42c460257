/*
 * Binds the send button and comment field of NewDetailActivity on top of the views its parent
 * binder handles, and releases them again on unbind. A click on the send button calls the
 * activity's onViewClicked.
 */
package com.zp.tvstation.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.base.ScrollActivity$$ViewBinder;

public class NewDetailActivity$$ViewBinder<T extends NewDetailActivity>
    extends ScrollActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the layout has no tvSend, and the description text names the
    // field and method in that failure message.
    view = finder.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tvSend, "field 'tvSend'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so one tap sends at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etCommentContent =
        finder.castView(finder.findRequiredView(source, R.id.etCommentContent, "field 'etCommentContent'"),
            R.id.etCommentContent, "field 'etCommentContent'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The parent's views are cleared first by super.unbind, and then these two.
    target.tvSend = null;
    target.etCommentContent = null;
  }
}

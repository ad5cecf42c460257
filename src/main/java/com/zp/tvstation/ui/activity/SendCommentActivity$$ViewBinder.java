/*
 * Wires SendCommentActivity's views from its layout: bind looks up each id, casts it into the
 * matching field and attaches the submit click handler, and unbind clears those fields. Both first
 * call the ToolbarActivity binder, so this class covers only the fields the activity itself
 * declares.
 */
package com.zp.tvstation.ui.activity;

import android.view.View;

import com.zp.tvstation.R;

public class SendCommentActivity$$ViewBinder<T extends com.zp.tvstation.ui.activity.SendCommentActivity> extends com.zp.tvstation.ui.base.ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // a renamed or deleted view breaks binding when the screen opens rather than later.
    view = finder.findRequiredView(source, R.id.etCommentContent, "field 'etCommentContent'");
    target.etCommentContent = finder.castView(view, R.id.etCommentContent, "field 'etCommentContent'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // The debouncing listener filters rapid repeat taps, which helps keep a quick double tap from
    // submitting the comment twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvlimit, "field 'tvlimit'");
    target.tvlimit = finder.castView(view, R.id.tvlimit, "field 'tvlimit'");
    view = finder.findRequiredView(source, R.id.tvArticleTitle, "field 'tvArticleTitle'");
    target.tvArticleTitle = finder.castView(view, R.id.tvArticleTitle, "field 'tvArticleTitle'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the view references once the screen is torn down.
    target.etCommentContent = null;
    target.btnSubmit = null;
    target.toolbar = null;
    target.tvlimit = null;
    target.tvArticleTitle = null;
  }
}

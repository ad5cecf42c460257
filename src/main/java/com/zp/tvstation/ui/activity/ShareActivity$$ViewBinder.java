/*
 * Attaches click listeners to ShareActivity's five share buttons, each debounced and calling the
 * target method named after its share target. No views are stored in fields, so unbind has nothing
 * of its own to clear and only calls the ToolbarActivity binder.
 */
package com.zp.tvstation.ui.activity;

import android.view.View;

import com.zp.tvstation.R;

public class ShareActivity$$ViewBinder<T extends com.zp.tvstation.ui.activity.ShareActivity> extends com.zp.tvstation.ui.base.ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each id is looked up only to attach a listener; the view is not kept, yet a missing id still
    // makes the bind fail.
    view = finder.findRequiredView(source, R.id.test_share_weibo, "method 'share_weibo'");
    // Debouncing filters rapid repeat taps on a share button.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.share_weibo();
      }
    });
    view = finder.findRequiredView(source, R.id.test_share_wechat, "method 'share_wechat'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.share_wechat();
      }
    });
    view = finder.findRequiredView(source, R.id.test_share_moment, "method 'share_moment'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.share_moment();
      }
    });
    view = finder.findRequiredView(source, R.id.test_share_QQ, "method 'share_QQ'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.share_QQ();
      }
    });
    view = finder.findRequiredView(source, R.id.test_share_QZone, "method 'share_QZone'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.share_QZone();
      }
    });
  }

  @Override public void unbind(T target) {
    // The listeners stay on the views; this class set no field that needs nulling.
    super.unbind(target);

  }
}

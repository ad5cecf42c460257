/*
 * Connects SettingActivity to its layout: the four settings rows are stored in fields and share
 * one click handler, while the version and cache labels are stored without listeners. unbind nulls
 * every field this class set, after the ToolbarActivity binder has done its own part.
 */
package com.zp.tvstation.ui.activity;

import android.view.View;

import com.zp.tvstation.R;

public class SettingActivity$$ViewBinder<T extends com.zp.tvstation.ui.activity.SettingActivity> extends com.zp.tvstation.ui.base.ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description names both the field and the method, so a missing id reports which binding
    // failed.
    view = finder.findRequiredView(source, R.id.relativeLayoutClear, "field 'relativeLayoutClear' and method 'onViewClicked'");
    target.relativeLayoutClear = finder.castView(view, R.id.relativeLayoutClear, "field 'relativeLayoutClear'");
    // Each row gets its own debounced listener, but all of them pass the clicked view to
    // onViewClicked(View), which tells the rows apart by id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayoutFeedback, "field 'relativeLayoutFeedback' and method 'onViewClicked'");
    target.relativeLayoutFeedback = finder.castView(view, R.id.relativeLayoutFeedback, "field 'relativeLayoutFeedback'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayoutAboutUs, "field 'relativeLayoutAboutUs' and method 'onViewClicked'");
    target.relativeLayoutAboutUs = finder.castView(view, R.id.relativeLayoutAboutUs, "field 'relativeLayoutAboutUs'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayoutVersion, "field 'relativeLayoutVersion' and method 'onViewClicked'");
    target.relativeLayoutVersion = finder.castView(view, R.id.relativeLayoutVersion, "field 'relativeLayoutVersion'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The labels are required views too, so removing either from the layout makes bind fail even
    // though they have no click handling.
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tvCache, "field 'tvCache'");
    target.tvCache = finder.castView(view, R.id.tvCache, "field 'tvCache'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the references lets the row and label views be collected after the activity ends
    // instead of staying reachable through the target.
    target.relativeLayoutClear = null;
    target.relativeLayoutFeedback = null;
    target.relativeLayoutAboutUs = null;
    target.relativeLayoutVersion = null;
    target.tvVersion = null;
    target.tvCache = null;
  }
}

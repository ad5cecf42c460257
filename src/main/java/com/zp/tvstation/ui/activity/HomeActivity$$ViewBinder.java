/*
 * Connects the home screen's search bar and search-key label to their fields after the parent
 * binder runs. Clicks on the search bar go to onViewClicked, and unbind clears both fields after
 * the parent step.
 */
package com.zp.tvstation.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.base.ScrollActivity$$ViewBinder;

public class HomeActivity$$ViewBinder<T extends HomeActivity> extends ScrollActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The search bar's view is kept in a local so one lookup serves both the field and the click
    // listener.
    view = finder.findRequiredView(source, R.id.relativeLayoutSearch, "field 'relativeLayoutSearch' and method 'onViewClicked'");
    target.relativeLayoutSearch = finder.castView(view, R.id.relativeLayoutSearch, "field 'relativeLayoutSearch'");
    // Debouncing drops rapid repeat taps, so one tap opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvSearchKey = finder.castView(finder.findRequiredView(source, R.id.tvSearchKey, "field 'tvSearchKey'"), R.id.tvSearchKey, "field 'tvSearchKey'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.relativeLayoutSearch = null;
    target.tvSearchKey = null;
  }
}

/*
 * Binds the header title and the bottom broke button of BrokeListActivity after the base binder's
 * views. Taps on the button reach onViewClicked through a debouncing listener, and unbind nulls
 * both fields.
 */
package com.zp.tvstation.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.base.ScrollActivity$$ViewBinder;

public class BrokeListActivity$$ViewBinder<T extends BrokeListActivity> extends ScrollActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    target.tvHeaderTitle = finder.castView(finder.findRequiredView(source, R.id.tv_header_title, "field 'tvHeaderTitle'"), R.id.tv_header_title, "field 'tvHeaderTitle'");
    // The same view object gets both the field and the listener, so the id must resolve to a
    // LinearLayout for the cast to succeed.
    view = finder.findRequiredView(source, R.id.llBottomBroke, "field 'llBottomBroke' and method 'onViewClicked'");
    target.llBottomBroke = finder.castView(view, R.id.llBottomBroke, "field 'llBottomBroke'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.tvHeaderTitle = null;
    target.llBottomBroke = null;
  }
}

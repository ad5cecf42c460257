/*
 * Wires SignActivity's sign button and its seven day markers to the views in its layout, and
 * clears those references again later. bind first lets the ToolbarActivity binder attach its own
 * views. It then looks up each id in the source, failing with the quoted field description if a
 * view is absent, and casts the view to the field's type. unbind calls the parent first and then
 * nulls every field it set, so the activity keeps no view references after unbinding.
 */
package com.zp.tvstation.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.base.ToolbarActivity$$ViewBinder;

public class SignActivity$$ViewBinder<T extends SignActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvSign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = finder.castView(view, R.id.tvSign, "field 'tvSign'");
    // Taps on tvSign go through a debouncing listener, so rapid repeat taps do not each reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each line looks up a required view by id and casts it to the matching ImageView field; the
    // description string appears only in the failure message.
    target.ivDay1 = finder.castView(finder.findRequiredView(source, R.id.ivDay1, "field 'ivDay1'"), R.id.ivDay1, "field 'ivDay1'");
    target.ivDay2 = finder.castView(finder.findRequiredView(source, R.id.ivDay2, "field 'ivDay2'"), R.id.ivDay2, "field 'ivDay2'");
    target.ivDay3 = finder.castView(finder.findRequiredView(source, R.id.ivDay3, "field 'ivDay3'"), R.id.ivDay3, "field 'ivDay3'");
    target.ivDay4 = finder.castView(finder.findRequiredView(source, R.id.ivDay4, "field 'ivDay4'"), R.id.ivDay4, "field 'ivDay4'");
    target.ivDay5 = finder.castView(finder.findRequiredView(source, R.id.ivDay5, "field 'ivDay5'"), R.id.ivDay5, "field 'ivDay5'");
    target.ivDay6 = finder.castView(finder.findRequiredView(source, R.id.ivDay6, "field 'ivDay6'"), R.id.ivDay6, "field 'ivDay6'");
    target.ivDay7 = finder.castView(finder.findRequiredView(source, R.id.ivDay7, "field 'ivDay7'"), R.id.ivDay7, "field 'ivDay7'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvSign = null;
    target.ivDay1 = null;
    target.ivDay2 = null;
    target.ivDay3 = null;
    target.ivDay4 = null;
    target.ivDay5 = null;
    target.ivDay6 = null;
    target.ivDay7 = null;
  }
}

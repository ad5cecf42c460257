/*
 * Assigns and clears the three views of a DayItemHolder: two TextViews and a Button, each looked
 * up by id in the row view.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

// Generated code from Butter Knife. Do not modify!
public class DayItemHolder$$ViewBinder<T extends com.zp.tvstation.ui.adapter.holder.DayItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws if its id is absent from source or the view is not of the field's type, and
   * fields before the failing one stay set.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDayTime, "field 'tvDayTime'");
    target.tvDayTime = finder.castView(view, R.id.tvDayTime, "field 'tvDayTime'");
    view = finder.findRequiredView(source, R.id.tvDayProgram, "field 'tvDayProgram'");
    target.tvDayProgram = finder.castView(view, R.id.tvDayProgram, "field 'tvDayProgram'");
    view = finder.findRequiredView(source, R.id.btnShow, "field 'btnShow'");
    target.btnShow = finder.castView(view, R.id.btnShow, "field 'btnShow'");
  }

  @Override public void unbind(T target) {
    target.tvDayTime = null;
    target.tvDayProgram = null;
    target.btnShow = null;
  }
}

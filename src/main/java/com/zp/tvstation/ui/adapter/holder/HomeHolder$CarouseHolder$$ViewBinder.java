/*
 * Binds and clears the one RollPagerView field of the inner HomeHolder.CarouseHolder. bind throws
 * if rollViewPager is missing from the row view or has another type.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

// Generated code from Butter Knife. Do not modify!
public class HomeHolder$CarouseHolder$$ViewBinder<T extends com.zp.tvstation.ui.adapter.holder.HomeHolder.CarouseHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rollViewPager, "field 'rollViewPager'");
    target.rollViewPager = finder.castView(view, R.id.rollViewPager, "field 'rollViewPager'");
  }

  @Override public void unbind(T target) {
    target.rollViewPager = null;
  }
}

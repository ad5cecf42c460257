/*
 * Puts the guide pager view into the vpGuide field on bind and clears that field on unbind.
 */
package com.zp.tvstation.ui.activity;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.vpGuide = finder.castView(finder.findRequiredView(source, R.id.vpGuide, "field 'vpGuide'"), R.id.vpGuide, "field 'vpGuide'");
  }

  @Override public void unbind(T target) {
    target.vpGuide = null;
  }
}

/*
 * Fills and clears the single carousel view field of a NewCarouseHolder. bind looks the view up by
 * id in the source and casts it into rollViewPager, and unbind sets that field back to null.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.rollviewpager.RollPagerView;
import com.zp.tvstation.R;

public class NewCarouseHolder$$ViewBinder<T extends NewCarouseHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rollViewPager, "field 'rollViewPager'");
    target.rollViewPager = finder.castView(view, R.id.rollViewPager, "field 'rollViewPager'");
  }

  @Override public void unbind(T target) {
    target.rollViewPager = null;
  }
}

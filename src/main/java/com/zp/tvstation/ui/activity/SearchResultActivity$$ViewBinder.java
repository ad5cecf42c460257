/*
 * Connects a SearchResultActivity to its layout. bind runs the parent binder first, then finds
 * each view by id, casts it into the matching field, and routes clicks on the clear icon and the
 * search text to the activity's onClick. unbind nulls the same fields after the parent's unbind
 * has run.
 */
package com.zp.tvstation.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.base.ToolbarActivity$$ViewBinder;

public class SearchResultActivity$$ViewBinder<T extends com.zp.tvstation.ui.activity.SearchResultActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout,
    // and castView fails when the view does not fit the field's type, so each of these views must
    // exist with that type.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'mClear' and method 'onClick'");
    target.mClear = finder.castView(view, R.id.iv_clear, "field 'mClear'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mSearchTv' and method 'onClick'");
    target.mSearchTv = finder.castView(view, R.id.tv_search, "field 'mSearchTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actv_keyword, "field 'mKeywordActv'");
    target.mKeywordActv = finder.castView(view, R.id.actv_keyword, "field 'mKeywordActv'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Drops the view references so the activity no longer holds them once unbound.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mClear = null;
    target.mSearchTv = null;
    target.mKeywordActv = null;
  }
}

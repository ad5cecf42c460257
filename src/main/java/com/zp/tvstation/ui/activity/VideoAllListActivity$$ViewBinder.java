/*
 * Binds VideoAllListActivity's tab strip, pager and toolbar by id after the StateActivity binder
 * has run. unbind nulls the same three fields after the parent's unbind. A missing view makes
 * findRequiredView fail with the quoted field description.
 */
package com.zp.tvstation.ui.activity;

import butterknife.ButterKnife;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.base.StateActivity$$ViewBinder;

public class VideoAllListActivity$$ViewBinder<T extends VideoAllListActivity> extends StateActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.mTabLayout = finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'"), R.id.tabLayout, "field 'mTabLayout'");
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTabLayout = null;
    target.mViewPager = null;
    target.toolbar = null;
  }
}

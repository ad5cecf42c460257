/*
 * Binds the tab strip, view pager and toolbar of NewsAllListActivity on top of the views its
 * parent binder handles, and clears them on unbind.
 */
package com.zp.tvstation.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.zp.tvstation.R;
import com.zp.tvstation.ui.base.StateActivity$$ViewBinder;

public class NewsAllListActivity$$ViewBinder<T extends NewsAllListActivity>
    extends StateActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    // Each view is required, so a layout without tabLayout, viewPager or toolbar fails here with
    // the field named in the message.
    target.mTabLayout =
        finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'"),
            R.id.tabLayout, "field 'mTabLayout'");
    target.mViewPager =
        finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"),
            R.id.viewPager, "field 'mViewPager'");
    target.toolbar =
        finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
            R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // These fields are cleared after the parent's views, the reverse of the order in bind.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.toolbar = null;
  }
}

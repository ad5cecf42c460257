/*
 * Sets and clears a ModualHolder2's ViewPager and LinearLayout fields.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

// Generated code from Butter Knife. Do not modify!
public class ModualHolder2$$ViewBinder<T extends com.zp.tvstation.ui.adapter.holder.ModualHolder2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The id and the field name differ here: R.id.points fills the field group. The string names
    // the field, so a failed lookup or cast reports 'group'.
    view = finder.findRequiredView(source, R.id.points, "field 'group'");
    target.group = finder.castView(view, R.id.points, "field 'group'");
  }

  @Override public void unbind(T target) {
    target.viewpager = null;
    target.group = null;
  }
}

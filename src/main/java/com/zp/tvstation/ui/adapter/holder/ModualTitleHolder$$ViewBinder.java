/*
 * Assigns the one modualTitle TextView of a ModualTitleHolder in bind and nulls it in unbind. bind
 * throws if the row view lacks that id or the view is not a TextView.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

// Generated code from Butter Knife. Do not modify!
public class ModualTitleHolder$$ViewBinder<T extends com.zp.tvstation.ui.adapter.holder.ModualTitleHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.modualTitle, "field 'modualTitle'");
    target.modualTitle = finder.castView(view, R.id.modualTitle, "field 'modualTitle'");
  }

  @Override public void unbind(T target) {
    target.modualTitle = null;
  }
}

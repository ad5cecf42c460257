/*
 * Fills and clears the two fields of a ModualItemHolder: an ImageView under ivModualIcon and a
 * TextView under ivModualName.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

// Generated code from Butter Knife. Do not modify!
public class ModualItemHolder$$ViewBinder<T extends com.zp.tvstation.ui.adapter.holder.ModualItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * castView checks each view against its field's type, so the view under ivModualName must be a
   * TextView in the layout, or bind throws.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivModualIcon, "field 'ivModualIcon'");
    target.ivModualIcon = finder.castView(view, R.id.ivModualIcon, "field 'ivModualIcon'");
    view = finder.findRequiredView(source, R.id.ivModualName, "field 'ivModualName'");
    target.ivModualName = finder.castView(view, R.id.ivModualName, "field 'ivModualName'");
  }

  @Override public void unbind(T target) {
    target.ivModualIcon = null;
    target.ivModualName = null;
  }
}

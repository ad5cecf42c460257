/*
 * Binds the text view with id tvXieyi to XieyiActivity after the parent binder runs, and clears
 * that field on unbind; binding fails when the layout lacks the view.
 */
package com.zp.tvstation.ui.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.base.ToolbarActivity$$ViewBinder;

public class XieyiActivity$$ViewBinder<T extends XieyiActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.tvXieyi = finder.castView(finder.findRequiredView(source, R.id.tvXieyi, "field 'tvXieyi'"), R.id.tvXieyi, "field 'tvXieyi'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvXieyi = null;
  }
}

/*
 * Binds the four views of a NewTopHolder, two TextViews and two ImageViews, from the source by id
 * into the holder's fields. unbind resets all four fields to null.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

public class NewTopHolder$$ViewBinder<T extends NewTopHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the view, throwing an exception that quotes the field if the id is
    // absent. It then casts the view, throwing the same way if its class does not fit the field.
    view = finder.findRequiredView(source, R.id.tvTopNewTitle, "field 'tvTopNewTitle'");
    target.tvTopNewTitle = finder.castView(view, R.id.tvTopNewTitle, "field 'tvTopNewTitle'");
    view = finder.findRequiredView(source, R.id.ivTopNewImg, "field 'ivTopNewImg'");
    target.ivTopNewImg = finder.castView(view, R.id.ivTopNewImg, "field 'ivTopNewImg'");
    view = finder.findRequiredView(source, R.id.tvTopNewName, "field 'tvTopNewName'");
    target.tvTopNewName = finder.castView(view, R.id.tvTopNewName, "field 'tvTopNewName'");
    view = finder.findRequiredView(source, R.id.ivCenter, "field 'ivCenter'");
    target.ivCenter = finder.castView(view, R.id.ivCenter, "field 'ivCenter'");
  }

  @Override public void unbind(T target) {
    target.tvTopNewTitle = null;
    target.ivTopNewImg = null;
    target.tvTopNewName = null;
    target.ivCenter = null;
  }
}

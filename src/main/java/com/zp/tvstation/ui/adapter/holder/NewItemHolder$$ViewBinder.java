/*
 * Fills the five view fields of a NewItemHolder, two ImageViews and three TextViews. It looks each
 * id up in the source and casts the view to the field type, and unbind nulls the same five fields.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

public class NewItemHolder$$ViewBinder<T extends NewItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order. The first missing or mistyped id throws, which leaves the later
    // fields unset.
    view = finder.findRequiredView(source, R.id.ivNewIcon, "field 'ivNewIcon'");
    target.ivNewIcon = finder.castView(view, R.id.ivNewIcon, "field 'ivNewIcon'");
    view = finder.findRequiredView(source, R.id.tvNewTitle, "field 'tvNewTitle'");
    target.tvNewTitle = finder.castView(view, R.id.tvNewTitle, "field 'tvNewTitle'");
    view = finder.findRequiredView(source, R.id.tvNewTime, "field 'tvNewTime'");
    target.tvNewTime = finder.castView(view, R.id.tvNewTime, "field 'tvNewTime'");
    view = finder.findRequiredView(source, R.id.tvReadNum, "field 'tvReadNum'");
    target.tvReadNum = finder.castView(view, R.id.tvReadNum, "field 'tvReadNum'");
    view = finder.findRequiredView(source, R.id.ivBofang, "field 'ivBofang'");
    target.ivBofang = finder.castView(view, R.id.ivBofang, "field 'ivBofang'");
  }

  /**
   * Dropping the references lets the holder outlive its views without keeping them in memory.
   */
  @Override public void unbind(T target) {
    target.ivNewIcon = null;
    target.tvNewTitle = null;
    target.tvNewTime = null;
    target.tvReadNum = null;
    target.ivBofang = null;
  }
}

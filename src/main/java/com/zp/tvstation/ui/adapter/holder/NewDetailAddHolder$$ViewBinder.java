/*
 * Binds the one ImageView of a NewDetailAddHolder by id from the source and casts it into the
 * field. unbind sets the field back to null so the holder drops the view.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

public class NewDetailAddHolder$$ViewBinder<T extends NewDetailAddHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivOpenComment, "field 'ivOpenComment'");
    target.ivOpenComment = finder.castView(view, R.id.ivOpenComment, "field 'ivOpenComment'");
  }

  @Override public void unbind(T target) {
    target.ivOpenComment = null;
  }
}

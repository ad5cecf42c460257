/*
 * Binds the RecyclerView and the RelativeLayout of a NewHolder from the source by id, and clears
 * both on unbind.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

public class NewHolder$$ViewBinder<T extends NewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id is recyclerview while the field is newRecyclerview. The text quotes the field name,
    // so an error points at the Java field rather than the layout id.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'newRecyclerview'");
    target.newRecyclerview = finder.castView(view, R.id.recyclerview, "field 'newRecyclerview'");
    view = finder.findRequiredView(source, R.id.relativeMore, "field 'relativeMore'");
    target.relativeMore = finder.castView(view, R.id.relativeMore, "field 'relativeMore'");
  }

  @Override public void unbind(T target) {
    target.newRecyclerview = null;
    target.relativeMore = null;
  }
}

/*
 * Fills the six views of a BrokeDetailHolder, including its nested RecyclerView, from the source
 * row. Each id is found and cast to the field's type, so a layout lacking one of them fails at
 * that field. unbind resets all six fields to null.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

public class BrokeDetailHolder$$ViewBinder<T extends BrokeDetailHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order; the quoted name identifies the failing field in the error.
    view = finder.findRequiredView(source, R.id.ivUserHead, "field 'ivUserHead'");
    target.ivUserHead = finder.castView(view, R.id.ivUserHead, "field 'ivUserHead'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvBrokeContent, "field 'tvBrokeContent'");
    target.tvBrokeContent = finder.castView(view, R.id.tvBrokeContent, "field 'tvBrokeContent'");
    view = finder.findRequiredView(source, R.id.tvBrokeTime, "field 'tvBrokeTime'");
    target.tvBrokeTime = finder.castView(view, R.id.tvBrokeTime, "field 'tvBrokeTime'");
    view = finder.findRequiredView(source, R.id.tvBrokeCommentNum, "field 'tvBrokeCommentNum'");
    target.tvBrokeCommentNum = finder.castView(view, R.id.tvBrokeCommentNum, "field 'tvBrokeCommentNum'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  /**
   * Clearing the fields releases the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvBrokeContent = null;
    target.tvBrokeTime = null;
    target.tvBrokeCommentNum = null;
    target.recyclerview = null;
  }
}

/*
 * Sets the three TextView fields of a MessageHolder from a row view in bind and nulls them in
 * unbind. Both lists must match the holder's @Bind fields.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

// Generated code from Butter Knife. Do not modify!
public class MessageHolder$$ViewBinder<T extends com.zp.tvstation.ui.adapter.holder.MessageHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Uses the required-view lookup, so a row layout lacking tvMsgTime, tvMsgTitle or tvMsgContent
   * makes bind throw rather than leave a field null.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvMsgTime, "field 'tvMsgTime'");
    target.tvMsgTime = finder.castView(view, R.id.tvMsgTime, "field 'tvMsgTime'");
    view = finder.findRequiredView(source, R.id.tvMsgTitle, "field 'tvMsgTitle'");
    target.tvMsgTitle = finder.castView(view, R.id.tvMsgTitle, "field 'tvMsgTitle'");
    view = finder.findRequiredView(source, R.id.tvMsgContent, "field 'tvMsgContent'");
    target.tvMsgContent = finder.castView(view, R.id.tvMsgContent, "field 'tvMsgContent'");
  }

  @Override public void unbind(T target) {
    target.tvMsgTime = null;
    target.tvMsgTitle = null;
    target.tvMsgContent = null;
  }
}

/*
 * Fills the six view fields of a CommentHolder from a row view and clears them again. bind runs
 * one find-then-cast pair per field in declaration order, and unbind nulls the same six fields, so
 * both methods must stay in step with the holder's @Bind fields.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

// Generated code from Butter Knife. Do not modify!
public class CommentHolder$$ViewBinder<T extends com.zp.tvstation.ui.adapter.holder.CommentHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view passed to ButterKnife.bind. A missing id or a view of the wrong type
   * throws, and any fields bound before it stay set.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivUserHead, "field 'ivUserHead'");
    target.ivUserHead = finder.castView(view, R.id.ivUserHead, "field 'ivUserHead'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvCommentContent, "field 'tvCommentContent'");
    target.tvCommentContent = finder.castView(view, R.id.tvCommentContent, "field 'tvCommentContent'");
    view = finder.findRequiredView(source, R.id.tvCommentParentName, "field 'tvCommentParentName'");
    target.tvCommentParentName = finder.castView(view, R.id.tvCommentParentName, "field 'tvCommentParentName'");
    view = finder.findRequiredView(source, R.id.tvCommentReplyContent, "field 'tvCommentReplyContent'");
    target.tvCommentReplyContent = finder.castView(view, R.id.tvCommentReplyContent, "field 'tvCommentReplyContent'");
    view = finder.findRequiredView(source, R.id.tvCommentTime, "field 'tvCommentTime'");
    target.tvCommentTime = finder.castView(view, R.id.tvCommentTime, "field 'tvCommentTime'");
  }

  /**
   * After this the holder's getters return null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvCommentContent = null;
    target.tvCommentParentName = null;
    target.tvCommentReplyContent = null;
    target.tvCommentTime = null;
  }
}

/*
 * Fills the five views of a CommentDetailHolder from the source row. It finds each resource id and
 * casts the view to the declared field type, so a missing id or mismatched type fails at that
 * field. unbind sets the five fields back to null.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

public class CommentDetailHolder$$ViewBinder<T extends CommentDetailHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups follow field order, and each quoted name labels its field in any error.
    view = finder.findRequiredView(source, R.id.ivUserHead, "field 'ivUserHead'");
    target.ivUserHead = finder.castView(view, R.id.ivUserHead, "field 'ivUserHead'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvCommentContent, "field 'tvCommentContent'");
    target.tvCommentContent = finder.castView(view, R.id.tvCommentContent, "field 'tvCommentContent'");
    view = finder.findRequiredView(source, R.id.tvCommentTime, "field 'tvCommentTime'");
    target.tvCommentTime = finder.castView(view, R.id.tvCommentTime, "field 'tvCommentTime'");
    view = finder.findRequiredView(source, R.id.tvCommentNum, "field 'tvCommentNum'");
    target.tvCommentNum = finder.castView(view, R.id.tvCommentNum, "field 'tvCommentNum'");
  }

  /**
   * Clearing releases the holder's references to its row's views.
   */
  @Override public void unbind(T target) {
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvCommentContent = null;
    target.tvCommentTime = null;
    target.tvCommentNum = null;
  }
}

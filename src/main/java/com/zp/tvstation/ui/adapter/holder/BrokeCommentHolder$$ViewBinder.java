/*
 * Connects the seven comment views of a BrokeCommentHolder to its fields. bind finds each view by
 * resource id in the source row and casts it to the declared field type, such as CircleImageView
 * for the avatar. unbind drops all seven references again. Any id missing from the layout makes
 * bind fail on that field.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

public class BrokeCommentHolder$$ViewBinder<T extends BrokeCommentHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up one id, then casts. A missing id or mismatched view type stops binding
    // with the quoted field name in the error.
    view = finder.findRequiredView(source, R.id.ivUserHead, "field 'ivUserHead'");
    target.ivUserHead = finder.castView(view, R.id.ivUserHead, "field 'ivUserHead'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvCommentContent, "field 'tvCommentContent'");
    target.tvCommentContent = finder.castView(view, R.id.tvCommentContent, "field 'tvCommentContent'");
    view = finder.findRequiredView(source, R.id.tvCommentTime, "field 'tvCommentTime'");
    target.tvCommentTime = finder.castView(view, R.id.tvCommentTime, "field 'tvCommentTime'");
    view = finder.findRequiredView(source, R.id.tvCommentParentName, "field 'tvCommentParentName'");
    target.tvCommentParentName = finder.castView(view, R.id.tvCommentParentName, "field 'tvCommentParentName'");
    view = finder.findRequiredView(source, R.id.tvCommentReplyContent, "field 'tvCommentReplyContent'");
    target.tvCommentReplyContent = finder.castView(view, R.id.tvCommentReplyContent, "field 'tvCommentReplyContent'");
    view = finder.findRequiredView(source, R.id.tvCommentReply, "field 'tvCommentReply'");
    target.tvCommentReply = finder.castView(view, R.id.tvCommentReply, "field 'tvCommentReply'");
  }

  /**
   * After unbind, every getter on the holder returns null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvCommentContent = null;
    target.tvCommentTime = null;
    target.tvCommentParentName = null;
    target.tvCommentReplyContent = null;
    target.tvCommentReply = null;
  }
}

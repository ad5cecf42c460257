/*
 * Fills the eight view fields of a MyCommentHolder from its row and clears them. bind looks up and
 * type-checks each id in the same order as the holder's fields, and unbind nulls the same eight.
 * Adding or removing a @Bind field in the holder therefore needs the same change in both methods.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

// Generated code from Butter Knife. Do not modify!
public class MyCommentHolder$$ViewBinder<T extends com.zp.tvstation.ui.adapter.holder.MyCommentHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A failure partway, such as a missing tvArticleCategory, throws after the earlier fields are
   * already assigned, leaving the holder half bound.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivUserHead, "field 'ivUserHead'");
    target.ivUserHead = finder.castView(view, R.id.ivUserHead, "field 'ivUserHead'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvCommentContent, "field 'tvCommentContent'");
    target.tvCommentContent = finder.castView(view, R.id.tvCommentContent, "field 'tvCommentContent'");
    view = finder.findRequiredView(source, R.id.ivArticleImage, "field 'ivArticleImage'");
    target.ivArticleImage = finder.castView(view, R.id.ivArticleImage, "field 'ivArticleImage'");
    view = finder.findRequiredView(source, R.id.tvArticleTitle, "field 'tvArticleTitle'");
    target.tvArticleTitle = finder.castView(view, R.id.tvArticleTitle, "field 'tvArticleTitle'");
    view = finder.findRequiredView(source, R.id.tvCommentTime, "field 'tvCommentTime'");
    target.tvCommentTime = finder.castView(view, R.id.tvCommentTime, "field 'tvCommentTime'");
    view = finder.findRequiredView(source, R.id.tvArticleCategory, "field 'tvArticleCategory'");
    target.tvArticleCategory = finder.castView(view, R.id.tvArticleCategory, "field 'tvArticleCategory'");
    // relativeLayNew is cast to the field's LinearLayout type. If the layout declares another view
    // class under this id, castView throws.
    view = finder.findRequiredView(source, R.id.relativeLayNew, "field 'relativeLayNew'");
    target.relativeLayNew = finder.castView(view, R.id.relativeLayNew, "field 'relativeLayNew'");
  }

  /**
   * The holder's getters return null after this.
   */
  @Override public void unbind(T target) {
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvCommentContent = null;
    target.ivArticleImage = null;
    target.tvArticleTitle = null;
    target.tvCommentTime = null;
    target.tvArticleCategory = null;
    target.relativeLayNew = null;
  }
}

/*
 * Fills a footer holder's text, progress bar and error icon fields from views found by id in its
 * item view, and nulls all three on unbind.
 */
package com.zp.tvstation.ui.adapter.base;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

public class BaseAdapter$FooterViewHolder$$ViewBinder<T extends BaseAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView gives the found view the field's declared type; a mismatch fails with the quoted
    // field name in the message.
    target.footerText = finder.castView(finder.findRequiredView(source, R.id.footerText, "field 'footerText'"), R.id.footerText, "field 'footerText'");
    target.footerProgressBar = finder.castView(finder.findRequiredView(source, R.id.footerProgressBar, "field 'footerProgressBar'"), R.id.footerProgressBar, "field 'footerProgressBar'");
    target.errorIcon = finder.castView(finder.findRequiredView(source, R.id.errorIcon, "field 'errorIcon'"), R.id.errorIcon, "field 'errorIcon'");
  }

  @Override public void unbind(T target) {
    target.footerText = null;
    target.footerProgressBar = null;
    target.errorIcon = null;
  }
}

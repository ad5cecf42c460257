/*
 * Wires the eight views of a NewDetailHolder. bind looks each id up in the source, casts the view
 * to the field's declared type and stores it, and unbind nulls the same eight fields. The two
 * methods must stay in step, so a field added to one needs a line in the other.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

public class NewDetailHolder$$ViewBinder<T extends NewDetailHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception carrying this field text when the id is absent from the
    // inflated layout. castView does the same when the view's class does not match the field.
    view = finder.findRequiredView(source, R.id.tvNewDetailTitle, "field 'tvNewDetailTitle'");
    target.tvNewDetailTitle = finder.castView(view, R.id.tvNewDetailTitle, "field 'tvNewDetailTitle'");
    view = finder.findRequiredView(source, R.id.tvNewDetaildst, "field 'tvNewDetaildst'");
    target.tvNewDetaildst = finder.castView(view, R.id.tvNewDetaildst, "field 'tvNewDetaildst'");
    view = finder.findRequiredView(source, R.id.tvCommentNum, "field 'tvCommentNum'");
    target.tvCommentNum = finder.castView(view, R.id.tvCommentNum, "field 'tvCommentNum'");
    view = finder.findRequiredView(source, R.id.ivCollection, "field 'ivCollection'");
    target.ivCollection = finder.castView(view, R.id.ivCollection, "field 'ivCollection'");
    view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.ivShare, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.ivNewShowImg, "field 'ivNewShowImg'");
    target.ivNewShowImg = finder.castView(view, R.id.ivNewShowImg, "field 'ivNewShowImg'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tvNewDetailSubTitle, "field 'tvNewDetailSubTitle'");
    target.tvNewDetailSubTitle = finder.castView(view, R.id.tvNewDetailSubTitle, "field 'tvNewDetailSubTitle'");
  }

  /**
   * Clears every reference bind set, so a released holder no longer keeps the WebView and the
   * other views reachable.
   */
  @Override public void unbind(T target) {
    target.tvNewDetailTitle = null;
    target.tvNewDetaildst = null;
    target.tvCommentNum = null;
    target.ivCollection = null;
    target.ivShare = null;
    target.ivNewShowImg = null;
    target.webView = null;
    target.tvNewDetailSubTitle = null;
  }
}

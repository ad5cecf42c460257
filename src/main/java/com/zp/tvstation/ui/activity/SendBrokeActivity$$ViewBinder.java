/*
 * Connects a SendBrokeActivity to its layout. After the parent binder runs, bind finds the content
 * field, submit button, toolbar, counter text and image grid by id and stores each in the matching
 * field, and a click on the submit button calls onViewClicked. unbind nulls those fields once the
 * parent's unbind has run.
 */
package com.zp.tvstation.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.base.ToolbarActivity$$ViewBinder;

public class SendBrokeActivity$$ViewBinder<T extends com.zp.tvstation.ui.activity.SendBrokeActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing id, or a view of the wrong type, makes the lookup or the cast fail with the quoted
    // field description.
    view = finder.findRequiredView(source, R.id.etBrokeContent, "field 'etBrokeContent'");
    target.etBrokeContent = finder.castView(view, R.id.etBrokeContent, "field 'etBrokeContent'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // The debouncing listener ignores a repeat click that comes before the previous one is
    // handled, so a double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvlimit, "field 'tvlimit'");
    target.tvlimit = finder.castView(view, R.id.tvlimit, "field 'tvlimit'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.etBrokeContent = null;
    target.btnSubmit = null;
    target.toolbar = null;
    target.tvlimit = null;
    target.recyclerView = null;
  }
}

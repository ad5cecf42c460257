/*
 * Connects the feedback form's views to its fields. bind runs the parent toolbar binder first,
 * then finds the content and contact inputs, the submit button, the toolbar and the length label
 * by id. It routes clicks on the button to onViewClicked. unbind runs the parent step and then
 * clears all five fields.
 */
package com.zp.tvstation.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.base.ToolbarActivity$$ViewBinder;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    target.etFeedbackContent = finder.castView(finder.findRequiredView(source, R.id.etFeedbackContent, "field 'etFeedbackContent'"), R.id.etFeedbackContent, "field 'etFeedbackContent'");
    target.etFeedbackContact = finder.castView(finder.findRequiredView(source, R.id.etFeedbackContact, "field 'etFeedbackContact'"), R.id.etFeedbackContact, "field 'etFeedbackContact'");
    // The button's view is kept in a local so the same lookup can be used for both the field and
    // the click listener.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // Debouncing drops rapid repeat taps, so one press submits the feedback only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The toolbar is bound here as well, as a field of this activity.
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.tvlimit = finder.castView(finder.findRequiredView(source, R.id.tvlimit, "field 'tvlimit'"), R.id.tvlimit, "field 'tvlimit'");
  }

  /**
   * Clearing the fields after unbind releases the views held by the activity.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.etFeedbackContent = null;
    target.etFeedbackContact = null;
    target.btnSubmit = null;
    target.toolbar = null;
    target.tvlimit = null;
  }
}

/*
 * Binds AboutActivity's five text views by resource id after the parent binder has bound the
 * toolbar fields, and clears them again on unbind. findRequiredView throws when an id is missing
 * from the layout, and the quoted field name appears in that error.
 */
package com.zp.tvstation.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.base.ToolbarActivity$$ViewBinder;

public class AboutActivity$$ViewBinder<T extends AboutActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent bind runs first so the inherited toolbar fields are set before these.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvKefuPhone, "field 'tvKefuPhone'");
    target.tvKefuPhone = finder.castView(view, R.id.tvKefuPhone, "field 'tvKefuPhone'");
    view = finder.findRequiredView(source, R.id.tvKefuEmail, "field 'tvKefuEmail'");
    target.tvKefuEmail = finder.castView(view, R.id.tvKefuEmail, "field 'tvKefuEmail'");
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tvCopyright, "field 'tvCopyright'");
    target.tvCopyright = finder.castView(view, R.id.tvCopyright, "field 'tvCopyright'");
    view = finder.findRequiredView(source, R.id.tvTechnicalSupport, "field 'tvTechnicalSupport'");
    target.tvTechnicalSupport = finder.castView(view, R.id.tvTechnicalSupport, "field 'tvTechnicalSupport'");
  }

  @Override public void unbind(T target) {
    // Clearing the references means the activity no longer holds these views after unbinding.
    super.unbind(target);

    target.tvKefuPhone = null;
    target.tvKefuEmail = null;
    target.tvVersion = null;
    target.tvCopyright = null;
    target.tvTechnicalSupport = null;
  }
}

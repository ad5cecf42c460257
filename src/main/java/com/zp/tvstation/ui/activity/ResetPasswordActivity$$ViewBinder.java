/*
 * Wires ResetPasswordActivity's six view fields to the views with matching ids, after the parent
 * binder has bound its own views, and nulls them again on unbind. The two buttons also get click
 * listeners that forward to the activity's onViewClicked, which tells them apart by view id.
 */
package com.zp.tvstation.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.base.ToolbarActivity$$ViewBinder;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error quoting the description string when the id is not in
    // the bound layout, so each of these ids must exist there.
    view = finder.findRequiredView(source, R.id.etRegisterPhone, "field 'etRegisterPhone'");
    target.etRegisterPhone = finder.castView(view, R.id.etRegisterPhone, "field 'etRegisterPhone'");
    view = finder.findRequiredView(source, R.id.btnGetValid, "field 'btnGetValid' and method 'onViewClicked'");
    target.btnGetValid = finder.castView(view, R.id.btnGetValid, "field 'btnGetValid'");
    // The debouncing listener ignores further clicks until a re-enable posted after this click has
    // run on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.etRegisterValid, "field 'etRegisterValid'");
    target.etRegisterValid = finder.castView(view, R.id.etRegisterValid, "field 'etRegisterValid'");
    view = finder.findRequiredView(source, R.id.cbShowPwd, "field 'cbShowPwd'");
    target.cbShowPwd = finder.castView(view, R.id.cbShowPwd, "field 'cbShowPwd'");
    view = finder.findRequiredView(source, R.id.etRegisterPwd, "field 'etRegisterPwd'");
    target.etRegisterPwd = finder.castView(view, R.id.etRegisterPwd, "field 'etRegisterPwd'");
    view = finder.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = finder.castView(view, R.id.btnRegister, "field 'btnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    // Parent fields are released first; then each field set in bind is nulled so the activity
    // stops referencing its views.
    super.unbind(target);

    target.etRegisterPhone = null;
    target.btnGetValid = null;
    target.etRegisterValid = null;
    target.cbShowPwd = null;
    target.etRegisterPwd = null;
    target.btnRegister = null;
  }
}

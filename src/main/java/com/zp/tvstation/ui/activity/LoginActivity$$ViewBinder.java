/*
 * Binds a LoginActivity to its inflated views. bind first lets the parent binder bind its own
 * views. It then looks up each required view by id, casts it into the matching target field, and
 * gives every id in CLICK_IDS a click listener that forwards to target.onViewClicked. unbind runs
 * the parent's unbind first, then nulls the eight fields so the activity stops holding those
 * views.
 */
package com.zp.tvstation.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.base.ToolbarActivity$$ViewBinder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends ToolbarActivity$$ViewBinder<T> {
  private static final int[] CLICK_IDS = {R.id.btnLogin, R.id.tvToRegister, R.id.tvToLogin, R.id.tvForgetPwd,
      R.id.tvRegisterXieyi, R.id.btnGetValid, R.id.btnRegister, R.id.btnLoginWeixin, R.id.btnLoginQQ};

  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.tvLoginTitle = finder.castView(finder.findRequiredView(source, R.id.tvLoginTitle, "field 'tvLoginTitle'"), R.id.tvLoginTitle, "field 'tvLoginTitle'");
    target.llLogin = finder.castView(finder.findRequiredView(source, R.id.llLogin, "field 'llLogin'"), R.id.llLogin, "field 'llLogin'");
    target.etLoginPhone = finder.castView(finder.findRequiredView(source, R.id.etLoginPhone, "field 'etLoginPhone'"), R.id.etLoginPhone, "field 'etLoginPhone'");
    target.etLoginPwd = finder.castView(finder.findRequiredView(source, R.id.etLoginPwd, "field 'etLoginPwd'"), R.id.etLoginPwd, "field 'etLoginPwd'");
    target.llRegister = finder.castView(finder.findRequiredView(source, R.id.llRegister, "field 'llRegister'"), R.id.llRegister, "field 'llRegister'");
    target.etRegisterPhone = finder.castView(finder.findRequiredView(source, R.id.etRegisterPhone, "field 'etRegisterPhone'"), R.id.etRegisterPhone, "field 'etRegisterPhone'");
    target.etRegisterValid = finder.castView(finder.findRequiredView(source, R.id.etRegisterValid, "field 'etRegisterValid'"), R.id.etRegisterValid, "field 'etRegisterValid'");
    target.etRegisterPwd = finder.castView(finder.findRequiredView(source, R.id.etRegisterPwd, "field 'etRegisterPwd'"), R.id.etRegisterPwd, "field 'etRegisterPwd'");
    for (int id : CLICK_IDS) {
      View view = finder.findRequiredView(source, id, "method 'onViewClicked'");
      // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so
      // a quick double tap dispatches once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.tvLoginTitle = null;
    target.llLogin = null;
    target.etLoginPhone = null;
    target.etLoginPwd = null;
    target.llRegister = null;
    target.etRegisterPhone = null;
    target.etRegisterValid = null;
    target.etRegisterPwd = null;
  }
}

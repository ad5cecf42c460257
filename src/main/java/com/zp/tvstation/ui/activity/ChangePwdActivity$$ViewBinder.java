/*
 * Binds the three password inputs and the header finish button of ChangePwdActivity on top of the
 * toolbar base binder's views. Finish-button taps call onViewClicked through a debouncing
 * listener, and unbind nulls all four fields.
 */
package com.zp.tvstation.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.base.ToolbarActivity$$ViewBinder;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    target.etOldPwd = finder.castView(finder.findRequiredView(source, R.id.etOldPwd, "field 'etOldPwd'"), R.id.etOldPwd, "field 'etOldPwd'");
    target.etNewPwd = finder.castView(finder.findRequiredView(source, R.id.etNewPwd, "field 'etNewPwd'"), R.id.etNewPwd, "field 'etNewPwd'");
    // Each required lookup fails with the quoted description if the layout lacks the id, naming
    // the field that could not be bound.
    target.etNewPwdAgain = finder.castView(finder.findRequiredView(source, R.id.etNewPwdAgain, "field 'etNewPwdAgain'"), R.id.etNewPwdAgain, "field 'etNewPwdAgain'");
    view = finder.findRequiredView(source, R.id.tv_header_finish, "field 'tvHeaderFinish' and method 'onViewClicked'");
    target.tvHeaderFinish = finder.castView(view, R.id.tv_header_finish, "field 'tvHeaderFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Base fields are released by super.unbind; only the four fields declared here are cleared
    // below.
    super.unbind(target);

    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etNewPwdAgain = null;
    target.tvHeaderFinish = null;
  }
}

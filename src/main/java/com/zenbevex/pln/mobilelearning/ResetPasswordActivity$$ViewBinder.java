/*
 * Binds ResetPasswordActivity's two password fields and update button from the layout and routes
 * the button's clicks to onBtnUpdatePasswordClicked. unbind clears all three fields.
 */
package com.zenbevex.pln.mobilelearning;

import android.view.View;

import butterknife.ButterKnife;

public class ResetPasswordActivity$$ViewBinder<T extends com.zenbevex.pln.mobilelearning.ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_old_password, "field 'edtOldPassword'");
    target.edtOldPassword = finder.castView(view, R.id.edt_old_password, "field 'edtOldPassword'");
    view = finder.findRequiredView(source, R.id.edt_new_password, "field 'edtNewPassword'");
    target.edtNewPassword = finder.castView(view, R.id.edt_new_password, "field 'edtNewPassword'");
    // The description names both the field and the method, so an error for a missing view covers
    // both uses.
    view = finder.findRequiredView(source, R.id.btn_update_password, "field 'btnUpdatePassword' and method 'onBtnUpdatePasswordClicked'");
    target.btnUpdatePassword = finder.castView(view, R.id.btn_update_password, "field 'btnUpdatePassword'");
    // The debouncing listener drops repeat taps that arrive before it re-enables itself, so a
    // quick double tap sends only one request.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBtnUpdatePasswordClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.edtOldPassword = null;
    target.edtNewPassword = null;
    target.btnUpdatePassword = null;
  }
}

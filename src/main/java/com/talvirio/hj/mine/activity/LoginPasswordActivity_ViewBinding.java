/*
 * Binds LoginPasswordActivity's views. The constructor looks each view up by id under the source
 * view, which is the window's decor view by default, and writes it into the activity's field;
 * unbind clears those fields again. Only fields are set here, and the activity attaches its own
 * click handling in initListener.
 */
package com.talvirio.hj.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class LoginPasswordActivity_ViewBinding implements Unbinder {
  private LoginPasswordActivity target;

  @UiThread
  public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target) {
    // Uses the whole window as the search root, so the views are found only if the layout was
    // inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another type, fails the binding with the
    // quoted field name in the message instead of leaving the field null.
    target.tvLoginByVerifycode = Utils.findRequiredViewAsType(source, R.id.tv_login_by_verifycode, "field 'tvLoginByVerifycode'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvLoginAlert = Utils.findRequiredViewAsType(source, R.id.tv_login_alert, "field 'tvLoginAlert'", TextView.class);
    target.tvPhonePrefix = Utils.findRequiredViewAsType(source, R.id.tv_phone_prefix, "field 'tvPhonePrefix'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivClearEt = Utils.findRequiredViewAsType(source, R.id.iv_clear_et, "field 'ivClearEt'", ImageView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.ivPasswordVisiable = Utils.findRequiredViewAsType(source, R.id.iv_password_visiable, "field 'ivPasswordVisiable'", ImageView.class);
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
    target.rlLoginConfirm = Utils.findRequiredViewAsType(source, R.id.rl_login_confirm, "field 'rlLoginConfirm'", RelativeLayout.class);
    target.ivLoginConfirm = Utils.findRequiredViewAsType(source, R.id.iv_login_confirm, "field 'ivLoginConfirm'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPasswordActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.tvLoginByVerifycode = null;
    target.ivClose = null;
    target.tvLoginAlert = null;
    target.tvPhonePrefix = null;
    target.etPhone = null;
    target.ivClearEt = null;
    target.rlPhone = null;
    target.etPassword = null;
    target.ivPasswordVisiable = null;
    target.rlPassword = null;
    target.rlLoginConfirm = null;
    target.ivLoginConfirm = null;
  }
}

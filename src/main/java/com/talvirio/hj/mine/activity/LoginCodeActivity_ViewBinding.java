/*
 * Connects LoginCodeActivity's annotated view fields to views in its layout and later releases
 * them. Construction looks up each id under a given root and casts it to the field's type. If a
 * view is missing or of the wrong type, construction fails with a message naming the field. unbind
 * clears the same fields and can succeed only once per instance.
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

public class LoginCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it serves both as the activity to clear and as the
   * marker that unbinding has not yet happened.
   */
  private LoginCodeActivity target;

  @UiThread
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's view hierarchy once its content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target, View source) {
    this.target = target;

    // Every lookup is required, so a layout missing one of these ids makes construction throw
    // instead of leaving a null field. The type argument catches a view whose class does not match
    // the field.
    target.rlLoginContainer = Utils.findRequiredViewAsType(source, R.id.rl_login_container, "field 'rlLoginContainer'", RelativeLayout.class);
    target.tvLoginByPassword = Utils.findRequiredViewAsType(source, R.id.tv_login_by_password, "field 'tvLoginByPassword'", TextView.class);
    target.tvPhonePrefix = Utils.findRequiredViewAsType(source, R.id.tv_phone_prefix, "field 'tvPhonePrefix'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
    target.tvLoginAlert = Utils.findRequiredViewAsType(source, R.id.tv_login_alert, "field 'tvLoginAlert'", TextView.class);
    target.tvThirdLogin = Utils.findRequiredViewAsType(source, R.id.tv_third_login, "field 'tvThirdLogin'", TextView.class);
    target.ivClearEt = Utils.findRequiredViewAsType(source, R.id.iv_clear_et, "field 'ivClearEt'", ImageView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.ivQq = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    target.ivWeibo = Utils.findRequiredViewAsType(source, R.id.iv_weibo, "field 'ivWeibo'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rlThirdIconContainer = Utils.findRequiredViewAsType(source, R.id.rl_third_icon_container, "field 'rlThirdIconContainer'", RelativeLayout.class);
    target.rlThirdLoginContainer = Utils.findRequiredViewAsType(source, R.id.rl_third_login_container, "field 'rlThirdLoginContainer'", RelativeLayout.class);
    target.tvLoginProtocol = Utils.findRequiredViewAsType(source, R.id.tv_login_protocol, "field 'tvLoginProtocol'", TextView.class);
    target.tvRequestVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_request_verify_code, "field 'tvRequestVerifyCode'", TextView.class);
    target.rlLoginConfirm = Utils.findRequiredViewAsType(source, R.id.rl_login_confirm, "field 'rlLoginConfirm'", RelativeLayout.class);
    target.ivLoginConfirm = Utils.findRequiredViewAsType(source, R.id.iv_login_confirm, "field 'ivLoginConfirm'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCodeActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer references the activity.
    this.target = null;

    // Nulls each bound view so the activity keeps no view references after unbinding. The fields
    // cleared here are the same twenty set in the constructor.
    target.rlLoginContainer = null;
    target.tvLoginByPassword = null;
    target.tvPhonePrefix = null;
    target.etPhone = null;
    target.rlPhone = null;
    target.etPassword = null;
    target.rlPassword = null;
    target.tvLoginAlert = null;
    target.tvThirdLogin = null;
    target.ivClearEt = null;
    target.ivWechat = null;
    target.ivQq = null;
    target.ivWeibo = null;
    target.ivClose = null;
    target.rlThirdIconContainer = null;
    target.rlThirdLoginContainer = null;
    target.tvLoginProtocol = null;
    target.tvRequestVerifyCode = null;
    target.rlLoginConfirm = null;
    target.ivLoginConfirm = null;
  }
}

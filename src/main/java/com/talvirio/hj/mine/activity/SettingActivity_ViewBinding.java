/*
 * Connects SettingActivity to its layout. It looks up six CommonTextView rows and assigns them to
 * the activity's fields, and it routes clicks from those rows plus the customer-service and
 * about-us rows to onViewClicked through debouncing listeners. It keeps each clicked view so that
 * unbind can detach the listeners and null the fields. unbind may be called only once, because a
 * second call throws.
 */
package com.talvirio.hj.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvilia.library.widgets.CommonTextView;
import com.talvirio.hj.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which also marks the binding as already cleared.
   */
  private SettingActivity target;

  /**
   * The eight view fields are kept only so unbind can remove their click listeners.
   */
  private View ctvPhoneView;

  private View ctvPasswordView;

  private View ctvExitLogonView;

  private View ctvFeedbackView;

  private View ctvClearCacheView;

  private View ctvVersionNumberView;

  private View ctvCustomerServiceView;

  private View ctvAboutUsView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // This convenience form binds against the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.ctv_phone, "field 'ctvPhone' and method 'onViewClicked'");
    // castView checks that the found view really is a CommonTextView before assigning the activity
    // field.
    target.ctvPhone = Utils.castView(view, R.id.ctv_phone, "field 'ctvPhone'", CommonTextView.class);
    ctvPhoneView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after a click,
    // so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_password, "field 'ctvPassword' and method 'onViewClicked'");
    target.ctvPassword = Utils.castView(view, R.id.ctv_password, "field 'ctvPassword'", CommonTextView.class);
    ctvPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_exit_logon, "field 'ctvExitLogon' and method 'onViewClicked'");
    target.ctvExitLogon = Utils.castView(view, R.id.ctv_exit_logon, "field 'ctvExitLogon'", CommonTextView.class);
    ctvExitLogonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_feedback, "field 'ctvFeedback' and method 'onViewClicked'");
    target.ctvFeedback = Utils.castView(view, R.id.ctv_feedback, "field 'ctvFeedback'", CommonTextView.class);
    ctvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_clear_cache, "field 'ctvClearCache' and method 'onViewClicked'");
    target.ctvClearCache = Utils.castView(view, R.id.ctv_clear_cache, "field 'ctvClearCache'", CommonTextView.class);
    ctvClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_version_number, "field 'ctvVersionNumber' and method 'onViewClicked'");
    target.ctvVersionNumber = Utils.castView(view, R.id.ctv_version_number, "field 'ctvVersionNumber'", CommonTextView.class);
    ctvVersionNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The customer-service and about-us rows have no activity field, so they only get a click
    // listener.
    view = Utils.findRequiredView(source, R.id.ctv_customer_service, "method 'onViewClicked'");
    ctvCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_about_us, "method 'onViewClicked'");
    ctvAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails fast instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields stops it from holding views after unbinding.
    target.ctvPhone = null;
    target.ctvPassword = null;
    target.ctvExitLogon = null;
    target.ctvFeedback = null;
    target.ctvClearCache = null;
    target.ctvVersionNumber = null;

    // Removing the listeners drops each view's reference to the target, which the inner listener
    // classes capture.
    ctvPhoneView.setOnClickListener(null);
    ctvPhoneView = null;
    ctvPasswordView.setOnClickListener(null);
    ctvPasswordView = null;
    ctvExitLogonView.setOnClickListener(null);
    ctvExitLogonView = null;
    ctvFeedbackView.setOnClickListener(null);
    ctvFeedbackView = null;
    ctvClearCacheView.setOnClickListener(null);
    ctvClearCacheView = null;
    ctvVersionNumberView.setOnClickListener(null);
    ctvVersionNumberView = null;
    ctvCustomerServiceView.setOnClickListener(null);
    ctvCustomerServiceView = null;
    ctvAboutUsView.setOnClickListener(null);
    ctvAboutUsView = null;
  }
}

/*
 * Binds an UpdatePasswordActivity's views to its fields and sends clicks on three of them to the
 * activity's single onViewClicked method. The constructor looks up each view under the given root
 * and casts it to the field's type. It also keeps the three clickable views in its own fields so
 * that unbind can detach their listeners. unbind clears its target reference first, so the
 * bindings can be released only once.
 */
package com.talvirio.hj.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards means the bindings were already released.
   */
  private UpdatePasswordActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener; the next two fields do the same
   * for the visibility and confirm icons.
   */
  private View view2131363530;

  private View view2131362527;

  private View view2131362568;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
    // The one-argument form uses the window's decor view as the root, so lookups search the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131363530 = view;
    // DebouncingOnClickListener drops a click that arrives just after another one was handled, so
    // a quick double tap does not run onViewClicked twice. All three views share onViewClicked,
    // which must tell them apart by clickedView's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_visiable, "field 'ivPasswordVisiable' and method 'onViewClicked'");
    target.ivPasswordVisiable = Utils.castView(view, R.id.iv_password_visiable, "field 'ivPasswordVisiable'", ImageView.class);
    view2131362527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sure_confirm, "field 'ivSureConfirm' and method 'onViewClicked'");
    target.ivSureConfirm = Utils.castView(view, R.id.iv_sure_confirm, "field 'ivSureConfirm'", ImageView.class);
    view2131362568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These two views get fields only, with no click listener.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvSetPassword = Utils.findRequiredViewAsType(source, R.id.tv_set_password, "field 'tvSetPassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.ivPasswordVisiable = null;
    target.ivSureConfirm = null;
    target.etPassword = null;
    target.tvSetPassword = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which reference
    // the activity.
    view2131363530.setOnClickListener(null);
    view2131363530 = null;
    view2131362527.setOnClickListener(null);
    view2131362527 = null;
    view2131362568.setOnClickListener(null);
    view2131362568 = null;
  }
}

/*
 * Binds RefoundRequestActivity's fields to its layout views and routes clicks on the phone number
 * and the refund button to the activity's onViewClicked. The two clickable views are also kept in
 * fields, so unbind can remove their listeners after nulling the activity's references. A second
 * unbind throws.
 */
package com.talvirio.hj.serve.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class RefoundRequestActivity_ViewBinding implements Unbinder {
  private RefoundRequestActivity target;

  /**
   * Held only so unbind can remove the click listener; viewRefoundRequest does the same for the
   * refund button.
   */
  private View viewPhoneNumber;

  private View viewRefoundRequest;

  @UiThread
  public RefoundRequestActivity_ViewBinding(RefoundRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefoundRequestActivity_ViewBinding(final RefoundRequestActivity target, View source) {
    this.target = target;

    View view;
    target.tvSellName = Utils.findRequiredViewAsType(source, R.id.tv_sell_name, "field 'tvSellName'", TextView.class);
    target.tvSellSetName = Utils.findRequiredViewAsType(source, R.id.tv_sell_set_name, "field 'tvSellSetName'", TextView.class);
    // The view is found untyped, cast to TextView for the field, and wired to onViewClicked. A
    // missing id or a wrong class throws IllegalStateException during construction.
    view = Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber' and method 'onViewClicked'");
    target.tvPhoneNumber = Utils.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    viewPhoneNumber = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the main
    // thread has run, so near-simultaneous taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvPriceTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refound_request, "field 'tvRefoundRequest' and method 'onViewClicked'");
    target.tvRefoundRequest = Utils.castView(view, R.id.tv_refound_request, "field 'tvRefoundRequest'", TextView.class);
    viewRefoundRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llVoucherPrice = Utils.findRequiredViewAsType(source, R.id.ll_voucher_price, "field 'llVoucherPrice'", LinearLayout.class);
    target.tvVoucherPrice = Utils.findRequiredViewAsType(source, R.id.tv_voucher_price, "field 'tvVoucherPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefoundRequestActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSellName = null;
    target.tvSellSetName = null;
    target.tvPhoneNumber = null;
    target.tvPrice = null;
    target.tvPriceTotal = null;
    target.tvRefoundRequest = null;
    target.llVoucherPrice = null;
    target.tvVoucherPrice = null;

    // The listeners are removed so the views no longer hold the anonymous listeners, which capture
    // the activity.
    viewPhoneNumber.setOnClickListener(null);
    viewPhoneNumber = null;
    viewRefoundRequest.setOnClickListener(null);
    viewRefoundRequest = null;
  }
}

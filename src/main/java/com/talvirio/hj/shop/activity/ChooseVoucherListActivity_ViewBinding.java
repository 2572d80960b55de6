/*
 * Connects ChooseVoucherListActivity's rvVoucher field to the rv_voucher view and clears it on
 * unbind. The one-argument constructor searches the activity's decor view, and the lookup fails if
 * the view is absent or is not a RecyclerView.
 */
package com.talvirio.hj.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class ChooseVoucherListActivity_ViewBinding implements Unbinder {
  private ChooseVoucherListActivity target;

  @UiThread
  public ChooseVoucherListActivity_ViewBinding(ChooseVoucherListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseVoucherListActivity_ViewBinding(ChooseVoucherListActivity target, View source) {
    this.target = target;

    target.rvVoucher = Utils.findRequiredViewAsType(source, R.id.rv_voucher, "field 'rvVoucher'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseVoucherListActivity target = this.target;
    // Nulling target makes a second unbind call throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVoucher = null;
  }
}

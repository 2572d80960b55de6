/*
 * Binds UseableVoucherActivity's RecyclerView and SmartRefreshLayout fields from the layout
 * without adding any click listeners, and unbind sets them back to null.
 */
package com.talvirio.hj.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvirio.hj.R;

public class UseableVoucherActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as released.
   */
  private UseableVoucherActivity target;

  @UiThread
  public UseableVoucherActivity_ViewBinding(UseableVoucherActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseableVoucherActivity_ViewBinding(UseableVoucherActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here.
    target.rvUserableVoucher = Utils.findRequiredViewAsType(source, R.id.rv_userable_voucher, "field 'rvUserableVoucher'", RecyclerView.class);
    target.srlUserableVoucherList = Utils.findRequiredViewAsType(source, R.id.srl_userable_voucher_list, "field 'srlUserableVoucherList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseableVoucherActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUserableVoucher = null;
    target.srlUserableVoucherList = null;
  }
}

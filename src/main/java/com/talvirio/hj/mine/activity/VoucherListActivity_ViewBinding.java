/*
 * Connects VoucherListActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each required view by id, so a missing id or a wrong view type fails at
 * bind time. It also routes clicks on the description icon and the back control to onViewClicked
 * through debouncing listeners. unbind reverses this once: it nulls the fields and detaches both
 * listeners, and a second call throws.
 */
package com.talvirio.hj.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvirio.hj.R;

public class VoucherListActivity_ViewBinding implements Unbinder {
  private VoucherListActivity target;

  private View ivVoucherDescriptionView;

  private View backView;

  @UiThread
  public VoucherListActivity_ViewBinding(VoucherListActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherListActivity_ViewBinding(final VoucherListActivity target, View source) {
    this.target = target;

    View view;
    target.rvVoucher = Utils.findRequiredViewAsType(source, R.id.rv_voucher, "field 'rvVoucher'", RecyclerView.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // its reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_voucher_description, "field 'ivVoucherDescription' and method 'onViewClicked'");
    target.ivVoucherDescription = Utils.castView(view, R.id.iv_voucher_description, "field 'ivVoucherDescription'", ImageView.class);
    ivVoucherDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.srlVoucherList = Utils.findRequiredViewAsType(source, R.id.srl_voucher_list, "field 'srlVoucherList'", SmartRefreshLayout.class);
    // The back control has no field in the activity; only its listener and the reference needed to
    // detach it are kept.
    view = Utils.findRequiredView(source, R.id.rl_back_to_previous, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherListActivity target = this.target;
    // target is cleared before anything else, so any later unbind call hits this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVoucher = null;
    target.ivVoucherDescription = null;
    target.topTitle = null;
    target.srlVoucherList = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    ivVoucherDescriptionView.setOnClickListener(null);
    ivVoucherDescriptionView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

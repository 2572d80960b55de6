/*
 * Connects ShopReceivingAddressActivity to its layout. It finds the required rv_address
 * RecyclerView, which throws if the view is missing or of another type, and assigns it to the
 * activity. unbind nulls that field and works once only.
 */
package com.talvirio.hj.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class ShopReceivingAddressActivity_ViewBinding implements Unbinder {
  private ShopReceivingAddressActivity target;

  @UiThread
  public ShopReceivingAddressActivity_ViewBinding(ShopReceivingAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopReceivingAddressActivity_ViewBinding(ShopReceivingAddressActivity target, View source) {
    this.target = target;

    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopReceivingAddressActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddress = null;
  }
}

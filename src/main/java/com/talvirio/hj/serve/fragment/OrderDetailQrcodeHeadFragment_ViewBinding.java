/*
 * Binds the QR fragment's image view by id and clears it again; ButterKnife.bind finds this class
 * for the fragment and returns it as the Unbinder.
 */
package com.talvirio.hj.serve.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class OrderDetailQrcodeHeadFragment_ViewBinding implements Unbinder {
  private OrderDetailQrcodeHeadFragment target;

  @UiThread
  public OrderDetailQrcodeHeadFragment_ViewBinding(OrderDetailQrcodeHeadFragment target,
      View source) {
    this.target = target;

    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailQrcodeHeadFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcode = null;
  }
}

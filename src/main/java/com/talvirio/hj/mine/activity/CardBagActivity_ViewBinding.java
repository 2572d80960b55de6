/*
 * Binds three clickable rows in CardBagActivity's layout to its onViewClicked method through one
 * shared DebouncingOnClickListener. The constructor finds each view by id and fails if a view is
 * missing. unbind clears the listeners and the references, and it may be called only once.
 */
package com.talvirio.hj.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class CardBagActivity_ViewBinding implements Unbinder {
  private CardBagActivity target;

  private View viewTuanBuy;

  private View viewVoucher;

  private View viewExchangeIntegral;

  @UiThread
  public CardBagActivity_ViewBinding(CardBagActivity target) {
    // Uses the activity's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardBagActivity_ViewBinding(final CardBagActivity target, View source) {
    this.target = target;

    viewTuanBuy = Utils.findRequiredView(source, R.id.ll_tuan_buy, "method 'onViewClicked'");
    viewVoucher = Utils.findRequiredView(source, R.id.ll_voucher, "method 'onViewClicked'");
    viewExchangeIntegral = Utils.findRequiredView(source, R.id.ll_exchange_integral, "method 'onViewClicked'");
    // One listener serves all three rows, so onViewClicked must tell them apart by the view it
    // receives.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    viewTuanBuy.setOnClickListener(listener);
    viewVoucher.setOnClickListener(listener);
    viewExchangeIntegral.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTuanBuy.setOnClickListener(null);
    viewTuanBuy = null;
    viewVoucher.setOnClickListener(null);
    viewVoucher = null;
    viewExchangeIntegral.setOnClickListener(null);
    viewExchangeIntegral = null;
  }
}

package com.talvirio.hj.serve.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.talvirio.hj.R;

public class OrderDetailCommonHeadFragment_ViewBinding implements Unbinder {
  private OrderDetailCommonHeadFragment target;

  /**
   * Clickable views are kept in fields so `unbind` can detach their listeners.
   */
  private View orderStateView;

  private View evaluateView;

  private View orderCancelView;

  private View takeOverOrPayOrRefundView;

  private View toPayView;

  /**
   * Binds twelve views of the order detail header: five clickable text views, an evaluation
   * container, five star images and a countdown. All five clickable views send their clicks to the
   * same `target.onViewClicked(v)`, so that method has to branch on the clicked view's id. The
   * `DebouncingOnClickListener` wrappers drop rapid repeat clicks. Each clickable view is also
   * stored in a field of this class, and `unbind` uses those fields to remove the listeners.
   */
  @UiThread
  public OrderDetailCommonHeadFragment_ViewBinding(final OrderDetailCommonHeadFragment target,
      View source) {
    this.target = target;

    View view;
    // `findRequiredView` and `castView` are separate steps here because the same view is needed as
    // a plain View for the listener and as a TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState' and method 'onViewClicked'");
    target.tvOrderState = Utils.castView(view, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    orderStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClicked'");
    target.tvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    evaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'llEvaluate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order_cancel, "field 'tvOrderCancel' and method 'onViewClicked'");
    target.tvOrderCancel = Utils.castView(view, R.id.tv_order_cancel, "field 'tvOrderCancel'", TextView.class);
    orderCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_over_or_pay_or_refund, "field 'tvTakeOverOrPayOrRefund' and method 'onViewClicked'");
    target.tvTakeOverOrPayOrRefund = Utils.castView(view, R.id.tv_take_over_or_pay_or_refund, "field 'tvTakeOverOrPayOrRefund'", TextView.class);
    takeOverOrPayOrRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five star images and the countdown view are bound without click listeners.
    target.ivStarLevel1 = Utils.findRequiredViewAsType(source, R.id.iv_star_level1, "field 'ivStarLevel1'", ImageView.class);
    target.ivStarLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_star_level2, "field 'ivStarLevel2'", ImageView.class);
    target.ivStarLevel3 = Utils.findRequiredViewAsType(source, R.id.iv_star_level3, "field 'ivStarLevel3'", ImageView.class);
    target.ivStarLevel4 = Utils.findRequiredViewAsType(source, R.id.iv_star_level4, "field 'ivStarLevel4'", ImageView.class);
    target.ivStarLevel5 = Utils.findRequiredViewAsType(source, R.id.iv_star_level5, "field 'ivStarLevel5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'tvToPay' and method 'onViewClicked'");
    target.tvToPay = Utils.castView(view, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
    toPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", CountdownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because `target` is cleared on the first.
    OrderDetailCommonHeadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderState = null;
    target.tvEvaluate = null;
    target.llEvaluate = null;
    target.tvOrderCancel = null;
    target.tvTakeOverOrPayOrRefund = null;
    target.ivStarLevel1 = null;
    target.ivStarLevel2 = null;
    target.ivStarLevel3 = null;
    target.ivStarLevel4 = null;
    target.ivStarLevel5 = null;
    target.tvToPay = null;
    target.countDown = null;

    // Listeners are removed after the fields are nulled so the views no longer refer back to the
    // fragment through `target`.
    orderStateView.setOnClickListener(null);
    orderStateView = null;
    evaluateView.setOnClickListener(null);
    evaluateView = null;
    orderCancelView.setOnClickListener(null);
    orderCancelView = null;
    takeOverOrPayOrRefundView.setOnClickListener(null);
    takeOverOrPayOrRefundView = null;
    toPayView.setOnClickListener(null);
    toPayView = null;
  }
}

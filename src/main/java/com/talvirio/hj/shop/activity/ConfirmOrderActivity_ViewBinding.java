/*
 * Binds the order confirmation screen's views to ConfirmOrderActivity's fields by resource id, and
 * unbind sets each of those fields back to null. The constructor must run on the UI thread after
 * the layout has been inflated into the window, because the one-argument form searches the
 * window's decor view. Every lookup is required: a missing id, or a view whose class does not
 * match the one passed in, throws an IllegalStateException that quotes the field name. After
 * unbind every listed field is null, so the activity must not read them again without binding
 * anew.
 */
package com.talvirio.hj.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;
import com.talvirio.hj.shop.widget.RectSelectCardLayout;

/**
 * Implements ButterKnife's Unbinder, so the owner can release all of these view references through
 * the single unbind call.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Kept only for unbind; null once the binding has been released, which is how a repeated unbind
   * is detected.
   */
  private ConfirmOrderActivity target;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Delegates with the decor view as the search root, so every id below must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    // The views at these rsl ids must be RectSelectCardLayout or a subclass; a view of any other
    // class at one of them makes the typed lookup throw.
    target.rslSendQuickly = Utils.findRequiredViewAsType(source, R.id.rsl_send_quickly, "field 'rslSendQuickly'", RectSelectCardLayout.class);
    target.rslSendOnTime = Utils.findRequiredViewAsType(source, R.id.rsl_send_on_time, "field 'rslSendOnTime'", RectSelectCardLayout.class);
    target.rslSetSendTime = Utils.findRequiredViewAsType(source, R.id.rsl_set_send_time, "field 'rslSetSendTime'", RectSelectCardLayout.class);
    target.tvOrderSendAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_send_address_title, "field 'tvOrderSendAddressTitle'", TextView.class);
    target.tvAddressContent = Utils.findRequiredViewAsType(source, R.id.tv_address_content, "field 'tvAddressContent'", TextView.class);
    target.llAddressContainer = Utils.findRequiredViewAsType(source, R.id.ll_address_container, "field 'llAddressContainer'", LinearLayout.class);
    target.tvCustomerInfo = Utils.findRequiredViewAsType(source, R.id.tv_customer_info, "field 'tvCustomerInfo'", TextView.class);
    target.rlAddressContainer = Utils.findRequiredViewAsType(source, R.id.rl_address_container, "field 'rlAddressContainer'", RelativeLayout.class);
    target.tvSelectSendTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_send_time_title, "field 'tvSelectSendTimeTitle'", TextView.class);
    // Separator views like this one are bound as plain View, so only the presence of the id is
    // checked, not the view's class.
    target.viewSqLine = Utils.findRequiredView(source, R.id.view_sq_line, "field 'viewSqLine'");
    target.tvSendQuickly = Utils.findRequiredViewAsType(source, R.id.tv_send_quickly, "field 'tvSendQuickly'", TextView.class);
    target.tvSendQuicklyTime = Utils.findRequiredViewAsType(source, R.id.tv_send_quickly_time, "field 'tvSendQuicklyTime'", TextView.class);
    target.viewSotLine = Utils.findRequiredView(source, R.id.view_sot_line, "field 'viewSotLine'");
    target.tvSendOnTime = Utils.findRequiredViewAsType(source, R.id.tv_send_on_time, "field 'tvSendOnTime'", TextView.class);
    target.tvSendOnTimeTime = Utils.findRequiredViewAsType(source, R.id.tv_send_on_time_time, "field 'tvSendOnTimeTime'", TextView.class);
    target.llSendTimeContainer = Utils.findRequiredViewAsType(source, R.id.ll_send_time_container, "field 'llSendTimeContainer'", LinearLayout.class);
    target.tvDeliveryTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_delivery_type_title, "field 'tvDeliveryTypeTitle'", TextView.class);
    target.tvDeliverySend = Utils.findRequiredViewAsType(source, R.id.tv_delivery_send, "field 'tvDeliverySend'", TextView.class);
    // The delivery type choices each pair a TextView with a RectSelectCardLayout; both ids of a
    // pair must be present or binding fails.
    target.rslDeliverySend = Utils.findRequiredViewAsType(source, R.id.rsl_delivery_send, "field 'rslDeliverySend'", RectSelectCardLayout.class);
    target.tvDeliveryDine = Utils.findRequiredViewAsType(source, R.id.tv_delivery_dine, "field 'tvDeliveryDine'", TextView.class);
    target.rslDeliveryDine = Utils.findRequiredViewAsType(source, R.id.rsl_delivery_dine, "field 'rslDeliveryDine'", RectSelectCardLayout.class);
    target.llDeliveryTypeContainer = Utils.findRequiredViewAsType(source, R.id.ll_delivery_type_container, "field 'llDeliveryTypeContainer'", LinearLayout.class);
    target.tvRedPackTitle = Utils.findRequiredViewAsType(source, R.id.tv_red_pack_title, "field 'tvRedPackTitle'", TextView.class);
    target.tvRedPack = Utils.findRequiredViewAsType(source, R.id.tv_red_pack, "field 'tvRedPack'", TextView.class);
    target.rslRedPack = Utils.findRequiredViewAsType(source, R.id.rsl_red_pack, "field 'rslRedPack'", RectSelectCardLayout.class);
    target.rslChangeRedPack = Utils.findRequiredViewAsType(source, R.id.rsl_change_red_pack, "field 'rslChangeRedPack'", RectSelectCardLayout.class);
    target.llRedPackContainer = Utils.findRequiredViewAsType(source, R.id.ll_red_pack_container, "field 'llRedPackContainer'", LinearLayout.class);
    target.llOrderOptionsContainer = Utils.findRequiredViewAsType(source, R.id.ll_order_options_container, "field 'llOrderOptionsContainer'", LinearLayout.class);
    // Bound as RecyclerView, so the view at this id must be a RecyclerView or a subclass of it.
    target.rvOrderPriceDetail = Utils.findRequiredViewAsType(source, R.id.rv_order_price_detail, "field 'rvOrderPriceDetail'", RecyclerView.class);
    // The field name and the id differ here, tvRemarkContents against tv_remark_content; the error
    // message names the field, so search the layout by the id.
    target.tvRemarkContents = Utils.findRequiredViewAsType(source, R.id.tv_remark_content, "field 'tvRemarkContents'", TextView.class);
    // The id spells the word apart, tv_table_ware_num, while the field joins it; the same split
    // holds for ll_table_ware and llTableware below.
    target.tvTablewareNum = Utils.findRequiredViewAsType(source, R.id.tv_table_ware_num, "field 'tvTablewareNum'", TextView.class);
    target.llRemarkSet = Utils.findRequiredViewAsType(source, R.id.ll_remark_set, "field 'llRemarkSet'", LinearLayout.class);
    target.llTableware = Utils.findRequiredViewAsType(source, R.id.ll_table_ware, "field 'llTableware'", LinearLayout.class);
    target.llConfirmContainer = Utils.findRequiredViewAsType(source, R.id.ll_confirm_container, "field 'llConfirmContainer'", LinearLayout.class);
    target.tvBtnConfirmOrder = Utils.findRequiredViewAsType(source, R.id.tv_btn_confirm_order, "field 'tvBtnConfirmOrder'", TextView.class);
    target.subtotalTv = Utils.findRequiredViewAsType(source, R.id.subtotal_tv, "field 'subtotalTv'", TextView.class);
    // The emptyview ids are bound untyped, so any view class at them satisfies the lookup.
    target.emptyviewSetSendTime = Utils.findRequiredView(source, R.id.emptyview_set_send_time, "field 'emptyviewSetSendTime'");
    target.tvOrderPriceShow = Utils.findRequiredViewAsType(source, R.id.tv_order_price_show, "field 'tvOrderPriceShow'", TextView.class);
    target.tvBottomDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_bottom_discount_money, "field 'tvBottomDiscountMoney'", TextView.class);
    // A separate id from emptyview_set_send_time above; both must exist in the layout, since each
    // lookup is required on its own.
    target.emptyviewSetSendTime2 = Utils.findRequiredView(source, R.id.emptyview_set_send_time2, "field 'emptyviewSetSendTime2'");
    target.emptyviewSetSendType = Utils.findRequiredView(source, R.id.emptyview_set_send_type, "field 'emptyviewSetSendType'");
    target.tvVoucherMoney = Utils.findRequiredViewAsType(source, R.id.tv_voucher_money, "field 'tvVoucherMoney'", TextView.class);
    target.tvVoucherTips = Utils.findRequiredViewAsType(source, R.id.tv_voucher_tips, "field 'tvVoucherTips'", TextView.class);
    target.llVoucher = Utils.findRequiredViewAsType(source, R.id.ll_voucher, "field 'llVoucher'", LinearLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  /**
   * Clears every field that the constructor assigns; a field added to the constructor without a
   * matching null here would keep that view referenced after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Throws on a second call, so each binding instance can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this object drops the activity reference even while
    // the activity's own fields are still being reset.
    this.target = null;

    target.rslSendQuickly = null;
    target.rslSendOnTime = null;
    target.rslSetSendTime = null;
    target.tvOrderSendAddressTitle = null;
    target.tvAddressContent = null;
    target.llAddressContainer = null;
    target.tvCustomerInfo = null;
    target.rlAddressContainer = null;
    target.tvSelectSendTimeTitle = null;
    target.viewSqLine = null;
    target.tvSendQuickly = null;
    target.tvSendQuicklyTime = null;
    target.viewSotLine = null;
    target.tvSendOnTime = null;
    target.tvSendOnTimeTime = null;
    target.llSendTimeContainer = null;
    target.tvDeliveryTypeTitle = null;
    target.tvDeliverySend = null;
    target.rslDeliverySend = null;
    target.tvDeliveryDine = null;
    target.rslDeliveryDine = null;
    target.llDeliveryTypeContainer = null;
    target.tvRedPackTitle = null;
    target.tvRedPack = null;
    target.rslRedPack = null;
    target.rslChangeRedPack = null;
    target.llRedPackContainer = null;
    target.llOrderOptionsContainer = null;
    target.rvOrderPriceDetail = null;
    target.tvRemarkContents = null;
    target.tvTablewareNum = null;
    target.llRemarkSet = null;
    target.llTableware = null;
    target.llConfirmContainer = null;
    target.tvBtnConfirmOrder = null;
    target.subtotalTv = null;
    target.emptyviewSetSendTime = null;
    target.tvOrderPriceShow = null;
    target.tvBottomDiscountMoney = null;
    target.emptyviewSetSendTime2 = null;
    target.emptyviewSetSendType = null;
    target.tvVoucherMoney = null;
    target.tvVoucherTips = null;
    target.llVoucher = null;
    target.viewLine = null;
  }
}

/*
 * Ties GroupBuyDetailActivity's layout views to its fields and sends clicks from nine views into
 * its onViewClicked(View). Construction resolves every id against one root view and casts most of
 * them into typed fields on the activity. Three clickable views, tv_top_pay, ll_address_top and
 * ll_address_bottom, get only a listener, and this binding is the only place that holds them.
 * unbind() releases everything once: it nulls the forty-one target fields, then clears and forgets
 * the nine stored listener views.
 */
package com.talvirio.hj.serve.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvilia.library.widgets.CollapsibleTextView;
import com.talvirio.hj.R;
import com.talvirio.hj.widgets.StarBar;

public class GroupBuyDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind() sets this to null, and that null is what makes a second
     * unbind() throw.
     */
    private GroupBuyDetailActivity target;

    /**
     * One field per clickable view. The first six mirror target fields. The last three have no
     * target field, so these references are the only way unbind() can reach their listeners.
     */
    private View viewSellerName;
    private View viewDrawbackRequest;
    private View viewCall;
    private View viewTopCall;
    private View viewTopPhone;
    private View viewEvaluate;
    private View viewTopPay;
    private View viewAddressTop;
    private View viewAddressBottom;

    /**
     * Uses the activity window's decor view as the search root, so every id below must exist in
     * that hierarchy.
     */
    @UiThread
    public GroupBuyDetailActivity_ViewBinding(GroupBuyDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupBuyDetailActivity_ViewBinding(final GroupBuyDetailActivity target, View source) {
        this.target = target;

        View view;
        // Plain lookup: findRequiredViewAsType throws if iv_qrcode is missing or is not an
        // ImageView, and the error message names the quoted field.
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        // Clickable views use findRequiredView and then castView, not the one-step typed lookup,
        // because the untyped View is also kept for listener cleanup. The description names both
        // the field and the method, so a failure reports both.
        view = Utils.findRequiredView(source, R.id.tv_seller_name, "field 'tvSellerName' and method 'onViewClicked'");
        target.tvSellerName = Utils.castView(view, R.id.tv_seller_name, "field 'tvSellerName'", TextView.class);
        viewSellerName = view;
        // Every listener here forwards the clicked view to the same onViewClicked(View), so the
        // activity tells the nine sources apart from that argument. Debouncing drops clicks that
        // follow another too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The order name, number, price, coupon list and ticket fields are display-only and get no
        // listener.
        target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.rvCouponFoodList = Utils.findRequiredViewAsType(source, R.id.rv_coupon_food_list, "field 'rvCouponFoodList'", RecyclerView.class);
        target.tvTicketNumber = Utils.findRequiredViewAsType(source, R.id.tv_ticket_number, "field 'tvTicketNumber'", TextView.class);
        target.tvAvailDate = Utils.findRequiredViewAsType(source, R.id.tv_avail_date, "field 'tvAvailDate'", TextView.class);
        target.tvAliasOrder = Utils.findRequiredViewAsType(source, R.id.tv_alias_order, "field 'tvAliasOrder'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_drawback_request, "field 'tvDrawbackRequest' and method 'onViewClicked'");
        target.tvDrawbackRequest = Utils.castView(view, R.id.tv_drawback_request, "field 'tvDrawbackRequest'", TextView.class);
        viewDrawbackRequest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSellerNameItem = Utils.findRequiredViewAsType(source, R.id.tv_seller_name_item, "field 'tvSellerNameItem'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
        target.tvValidEndTime = Utils.findRequiredViewAsType(source, R.id.tv_valid_end_time, "field 'tvValidEndTime'", TextView.class);
        target.tvUserableTime = Utils.findRequiredViewAsType(source, R.id.tv_userable_time, "field 'tvUserableTime'", TextView.class);
        // tvRules must be a CollapsibleTextView from the widgets library; if the view at tv_rules
        // is another type, the typed lookup throws.
        target.tvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tvRules'", CollapsibleTextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvTimeOrder = Utils.findRequiredViewAsType(source, R.id.tv_time_order, "field 'tvTimeOrder'", TextView.class);
        target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvPriceTotal'", TextView.class);
        target.tvPriceActual = Utils.findRequiredViewAsType(source, R.id.tv_price_actual, "field 'tvPriceActual'", TextView.class);
        target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
        // The call icon is wired like the other clickable views: a typed field, a stored view for
        // cleanup, and a debounced listener.
        view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onViewClicked'");
        target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
        viewCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llQrcode = Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'llQrcode'", LinearLayout.class);
        target.tvAddressTop = Utils.findRequiredViewAsType(source, R.id.tv_address_top, "field 'tvAddressTop'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_top_call, "field 'ivTopCall' and method 'onViewClicked'");
        // ivTopCall is stored as a TextView, so the view at iv_top_call must be a TextView or the
        // cast throws.
        target.ivTopCall = Utils.castView(view, R.id.iv_top_call, "field 'ivTopCall'", TextView.class);
        viewTopCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_top_phone, "field 'tvTopPhone' and method 'onViewClicked'");
        target.tvTopPhone = Utils.castView(view, R.id.tv_top_phone, "field 'tvTopPhone'", TextView.class);
        viewTopPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Layout containers and status views are bound only so the activity can change them, for
        // example to show or hide sections; none of them takes a click here.
        target.llPayReady = Utils.findRequiredViewAsType(source, R.id.ll_pay_ready, "field 'llPayReady'", LinearLayout.class);
        target.llGroupBuySellerInfo = Utils.findRequiredViewAsType(source, R.id.ll_group_buy_seller_info, "field 'llGroupBuySellerInfo'", LinearLayout.class);
        target.tvTopOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_top_order_status, "field 'tvTopOrderStatus'", TextView.class);
        target.llRecycler = Utils.findRequiredViewAsType(source, R.id.ll_recycler, "field 'llRecycler'", LinearLayout.class);
        target.llEvaluateTop = Utils.findRequiredViewAsType(source, R.id.ll_evaluate_top, "field 'llEvaluateTop'", LinearLayout.class);
        // sbEvaluate is a StarBar and is bound without a listener, unlike tv_evaluate right after
        // it.
        target.sbEvaluate = Utils.findRequiredViewAsType(source, R.id.sb_evaluate, "field 'sbEvaluate'", StarBar.class);
        view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClicked'");
        target.tvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
        viewEvaluate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llVoucherPrice = Utils.findRequiredViewAsType(source, R.id.ll_voucher_price, "field 'llVoucherPrice'", LinearLayout.class);
        target.tvVoucherPrice = Utils.findRequiredViewAsType(source, R.id.tv_voucher_price, "field 'tvVoucherPrice'", TextView.class);
        target.tvNecessaryRefund = Utils.findRequiredViewAsType(source, R.id.tv_necessary_refund, "field 'tvNecessaryRefund'", TextView.class);
        target.tvExpiredRefund = Utils.findRequiredViewAsType(source, R.id.tv_Expired_refund, "field 'tvExpiredRefund'", TextView.class);
        target.llOrderType = Utils.findRequiredViewAsType(source, R.id.ll_order_type, "field 'llOrderType'", LinearLayout.class);
        // viewOrderType is typed as a plain View, so findRequiredView is enough and no cast is
        // needed.
        target.viewOrderType = Utils.findRequiredView(source, R.id.view_order_type, "field 'viewOrderType'");
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
        // From here on only listeners are attached: these three views have no target field, and
        // the description mentions only the method.
        view = Utils.findRequiredView(source, R.id.tv_top_pay, "method 'onViewClicked'");
        viewTopPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_address_top, "method 'onViewClicked'");
        viewAddressTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_address_bottom, "method 'onViewClicked'");
        viewAddressBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupBuyDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All forty-one target view fields are nulled in the order they were bound. After this,
        // the activity's view fields read as null.
        target.ivQrcode = null;
        target.tvSellerName = null;
        target.tvOrderName = null;
        target.tvOrderNum = null;
        target.tvPrice = null;
        target.rvCouponFoodList = null;
        target.tvTicketNumber = null;
        target.tvAvailDate = null;
        target.tvAliasOrder = null;
        target.tvDrawbackRequest = null;
        target.tvSellerNameItem = null;
        target.tvScore = null;
        target.tvAddress = null;
        target.tvAddressDetail = null;
        target.tvValidEndTime = null;
        target.tvUserableTime = null;
        target.tvRules = null;
        target.tvPayType = null;
        target.tvTimeOrder = null;
        target.tvPriceTotal = null;
        target.tvPriceActual = null;
        target.tvOrderAmount = null;
        target.ivCall = null;
        target.llQrcode = null;
        target.tvAddressTop = null;
        target.ivTopCall = null;
        target.tvTopPhone = null;
        target.llPayReady = null;
        target.llGroupBuySellerInfo = null;
        target.tvTopOrderStatus = null;
        target.llRecycler = null;
        target.llEvaluateTop = null;
        target.sbEvaluate = null;
        target.tvEvaluate = null;
        target.llVoucherPrice = null;
        target.tvVoucherPrice = null;
        target.tvNecessaryRefund = null;
        target.tvExpiredRefund = null;
        target.llOrderType = null;
        target.viewOrderType = null;
        target.tvOrderType = null;

        // Clearing each listener releases the anonymous listener that captured the target in the
        // constructor, so the views stop referencing the activity.
        viewSellerName.setOnClickListener(null);
        viewSellerName = null;
        viewDrawbackRequest.setOnClickListener(null);
        viewDrawbackRequest = null;
        viewCall.setOnClickListener(null);
        viewCall = null;
        viewTopCall.setOnClickListener(null);
        viewTopCall = null;
        viewTopPhone.setOnClickListener(null);
        viewTopPhone = null;
        viewEvaluate.setOnClickListener(null);
        viewEvaluate = null;
        // These three are the listener-only views. Clearing the stored reference here is the only
        // release they get, because the target never held them.
        viewTopPay.setOnClickListener(null);
        viewTopPay = null;
        viewAddressTop.setOnClickListener(null);
        viewAddressTop = null;
        viewAddressBottom.setOnClickListener(null);
        viewAddressBottom = null;
    }
}

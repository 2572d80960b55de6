/*
 * Runs the order confirmation screen. It asks the presenter to price either a shop cart or a spike
 * activity, shows the result as a price list, and lets the user switch between delivery and
 * pickup. The user can also pick an address, a delivery time, a remark, a tableware count and a
 * voucher, then submit a takeout or spike order. Presenter callbacks (getCartSuccess,
 * getSendPriceSuccess, onCheckedSendOrDine, openOrCloseVoucherSuccess, creatOrderSuccess) rewrite
 * shared fields such as subtotal, freight, bottomMoney and mEndcodeValue. They then update five
 * reusable footer rows and refresh the adapter. The mEndcodeValue from the latest response is sent
 * with the next pricing, mode-switch or order request.
 */
package com.talvirio.hj.shop.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.AppUtil;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.DateUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.SPUtil;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.SystemUtil;
import com.alvilia.library.utils.ToastUtil;
import com.alvilia.library.utils.math.FloatUtils;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.badge.data.resp.RedPointResp;
import com.talvirio.hj.badge.event.RedPointEvent;
import com.talvirio.hj.constant.AppContact;
import com.talvirio.hj.dialog.ShopConfirmCancelDialog;
import com.talvirio.hj.dialog.TablewareDialog;
import com.talvirio.hj.event.SeckillPaySuccessEvent;
import com.talvirio.hj.janalytics.countevent.JCountEventFactory;
import com.talvirio.hj.mine.activity.ReceivingAddressActivity;
import com.talvirio.hj.pay.activity.PayActivity;
import com.talvirio.hj.serve.activity.OrderDetailActivity;
import com.talvirio.hj.shop.adapter.OrderPriceInfoAdapter;
import com.talvirio.hj.shop.data.ShoppingCartManager;
import com.talvirio.hj.shop.data.bean.ActiveInfoBean;
import com.talvirio.hj.shop.data.bean.AddressInfoBean;
import com.talvirio.hj.shop.data.bean.CheckDishes;
import com.talvirio.hj.shop.data.bean.DistanceInfoBean;
import com.talvirio.hj.shop.data.bean.PriceCalculationBean;
import com.talvirio.hj.shop.data.bean.SellInfoBean;
import com.talvirio.hj.shop.data.bean.ShopOrderListBean;
import com.talvirio.hj.shop.data.bean.TablewaresBean;
import com.talvirio.hj.shop.data.bean.UserVoucherBean;
import com.talvirio.hj.shop.data.event.ShoppingCloseEvent;
import com.talvirio.hj.shop.data.event.ShoppingNetSyncEvent;
import com.talvirio.hj.shop.data.req.CartAccountReq;
import com.talvirio.hj.shop.data.req.ChooseSendOrDineReq;
import com.talvirio.hj.shop.data.req.PayOrderReq;
import com.talvirio.hj.shop.data.req.SendPriceReq;
import com.talvirio.hj.shop.data.req.SpikeAccountReq;
import com.talvirio.hj.shop.data.req.SpikeOrderReq;
import com.talvirio.hj.shop.data.resp.CartAccountResp;
import com.talvirio.hj.shop.data.resp.ChoiceVocherResp;
import com.talvirio.hj.shop.data.resp.ChooseSendOrDineResp;
import com.talvirio.hj.shop.data.resp.CreateOrderResp;
import com.talvirio.hj.shop.data.resp.SendPriceResp;
import com.talvirio.hj.shop.data.utils.EntityTranslateUtils;
import com.talvirio.hj.shop.data.utils.GoodsPriceUtils;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;
import com.talvirio.hj.shop.presenter.ConfirmOrderPresenter;
import com.talvirio.hj.shop.state.DeliveryStateManager;
import com.talvirio.hj.shop.state.DeliveryTimeManager;
import com.talvirio.hj.shop.state.DeliveryTimeType;
import com.talvirio.hj.shop.state.DeliveryType;
import com.talvirio.hj.shop.view.ConfirmOrderView;
import com.talvirio.hj.shop.widget.LoadingDialogGrayManager;
import com.talvirio.hj.shop.widget.RectSelectCardLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the ConfirmOrderView that ConfirmOrderPresenter calls back. jumpType selects the flow:
 * "takeOut" uses the shop cart and allows pickup, and any other value is handled as a spike
 * activity order.
 */
public class ConfirmOrderActivity extends BaseActivity implements ConfirmOrderView {

    /**
     * Intent extra keys written by the three goToPage overloads and read back in initData. Both
     * integer extras fall back to -1 when the launching overload did not set them.
     */
    private static final String KEY_SELLID = "KEY_SELLID";

    private static final String KEY_DISHES_LIST = "key_dishes_list";

    private static final String KEY_JUMP_TYPE = "key_jump_type";

    private static final String KEY_activity_Id = "key_activity_id";

    /**
     * Request codes used when opening other pages for a result; onActivityResult dispatches on
     * them. Only the voucher code reacts to the voucher page's special error result code.
     */
    private static final int REQUEST_CODE_VOUCHER_CHOOSE = 666;

    private static final int REQUEST_CODE_RECEIVEADDRESS = 50000;

    private static final int REQUEST_CODE_REMARK = 200;

    /**
     * Views bound from activity_confirm_order. The two send-time placeholders are hidden once a
     * quick-delivery estimate or a picked time exists, and the send-type placeholder is shown only
     * for pickup-only shops.
     */
    @BindView(R.id.emptyview_set_send_time)
    View emptyviewSetSendTime;
    @BindView(R.id.emptyview_set_send_time2)
    View emptyviewSetSendTime2;
    @BindView(R.id.emptyview_set_send_type)
    View emptyviewSetSendType;
    @BindView(R.id.ll_address_container)
    LinearLayout llAddressContainer;
    @BindView(R.id.ll_confirm_container)
    LinearLayout llConfirmContainer;
    @BindView(R.id.ll_delivery_type_container)
    LinearLayout llDeliveryTypeContainer;
    @BindView(R.id.ll_order_options_container)
    LinearLayout llOrderOptionsContainer;
    @BindView(R.id.ll_red_pack_container)
    LinearLayout llRedPackContainer;
    @BindView(R.id.ll_remark_set)
    LinearLayout llRemarkSet;
    @BindView(R.id.ll_send_time_container)
    LinearLayout llSendTimeContainer;
    @BindView(R.id.ll_table_ware)
    LinearLayout llTableware;
    @BindView(R.id.ll_voucher)
    LinearLayout llVoucher;
    @BindView(R.id.rl_address_container)
    RelativeLayout rlAddressContainer;
    @BindView(R.id.rsl_change_red_pack)
    RectSelectCardLayout rslChangeRedPack;
    @BindView(R.id.rsl_delivery_dine)
    RectSelectCardLayout rslDeliveryDine;
    @BindView(R.id.rsl_delivery_send)
    RectSelectCardLayout rslDeliverySend;
    @BindView(R.id.rsl_red_pack)
    RectSelectCardLayout rslRedPack;
    @BindView(R.id.rsl_send_on_time)
    RectSelectCardLayout rslSendOnTime;
    @BindView(R.id.rsl_send_quickly)
    RectSelectCardLayout rslSendQuickly;
    @BindView(R.id.rsl_set_send_time)
    RectSelectCardLayout rslSetSendTime;
    @BindView(R.id.rv_order_price_detail)
    RecyclerView rvOrderPriceDetail;
    @BindView(R.id.subtotal_tv)
    TextView subtotalTv;
    @BindView(R.id.tv_address_content)
    TextView tvAddressContent;
    @BindView(R.id.tv_bottom_discount_money)
    TextView tvBottomDiscountMoney;
    @BindView(R.id.tv_btn_confirm_order)
    TextView tvBtnConfirmOrder;
    @BindView(R.id.tv_customer_info)
    TextView tvCustomerInfo;
    @BindView(R.id.tv_delivery_dine)
    TextView tvDeliveryDine;
    @BindView(R.id.tv_delivery_send)
    TextView tvDeliverySend;
    @BindView(R.id.tv_delivery_type_title)
    TextView tvDeliveryTypeTitle;
    @BindView(R.id.tv_order_price_show)
    TextView tvOrderPriceShow;
    @BindView(R.id.tv_order_send_address_title)
    TextView tvOrderSendAddressTitle;
    @BindView(R.id.tv_red_pack)
    TextView tvRedPack;
    @BindView(R.id.tv_red_pack_title)
    TextView tvRedPackTitle;
    @BindView(R.id.tv_remark_content)
    TextView tvRemarkContents;
    @BindView(R.id.tv_select_send_time_title)
    TextView tvSelectSendTimeTitle;
    @BindView(R.id.tv_send_on_time)
    TextView tvSendOnTime;
    @BindView(R.id.tv_send_on_time_time)
    TextView tvSendOnTimeTime;
    @BindView(R.id.tv_send_quickly)
    TextView tvSendQuickly;
    @BindView(R.id.tv_send_quickly_time)
    TextView tvSendQuicklyTime;
    @BindView(R.id.tv_table_ware_num)
    TextView tvTablewareNum;
    @BindView(R.id.tv_voucher_money)
    TextView tvVoucherMoney;
    @BindView(R.id.tv_voucher_tips)
    TextView tvVoucherTips;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.view_sot_line)
    View viewSotLine;
    @BindView(R.id.view_sq_line)
    View viewSqLine;

    /**
     * Spike activity id read from the intent in the non-takeOut branch of initData. It is -1 when
     * the extra is missing, and it is sent back in SpikeOrderReq.
     */
    private int activityId;
    /**
     * Total discount shown in the bottom bar and sent as moneyOff in takeout orders. It is the
     * new-customer amount plus the full-reduction amount plus the voucher price plus
     * totalAmountFood. For example, 3 + 5 + 2 + 4 gives 14.
     */
    private double bottomMoney;
    /**
     * Full street address sent as sendAddress, and cleared when a pickup order is submitted.
     * fillView compares it with the server's saved address to decide whether to keep the user's
     * pick and re-price delivery.
     */
    private String detailAddress;
    /**
     * Copied from the order-creation response. Empty means the order went through. While it is
     * non-empty, initData sends currentDishType as newDishType, so the re-priced cart keeps the
     * chosen delivery mode.
     */
    private String isDishChange;
    private double moneyOff = 0.0;

    /**
     * The five footer rows are created once in initItem and re-added by addAllFooterItem on every
     * fillView. Later callbacks change their price and visibility in place, then call
     * notifyDataSetChanged so the list redraws.
     */
    private ShopOrderListBean itemVoucher;
    private ShopOrderListBean itemFullActivity;
    private ShopOrderListBean itemNewCustomer;
    private ShopOrderListBean itemCanhefei;
    private ShopOrderListBean itemPeisongfei;

    /**
     * Delegates to newConfirmOrderPresenter so a subclass can supply its own presenter. The rest
     * of the class casts presenter to ConfirmOrderPresenter, so any replacement must be that type
     * or a subclass of it.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newConfirmOrderPresenter();
    }

    /**
     * 按商家跳转到本页面
     */
    public static void goToPage(Context mContext, int sellId) {
        // Puts only the shop id and the takeout jump type, so the dish list stays unset when
        // initData reads it.
        Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
        intent.putExtra(KEY_SELLID, sellId);
        intent.putExtra(KEY_JUMP_TYPE, "takeOut");
        mContext.startActivity(intent);
    }

    /**
     * 带选中菜品跳转到本页面
     */
    public static void goToPage(Context mContext, int sellId, ArrayList<CheckDishes> checkDishes, String jumpType) {
        // The dish list is read only when jumpType is "takeOut". A non-empty list also sets
        // isGlobalShopping, which makes a successful order post ShoppingCloseEvent.
        Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
        intent.putExtra(KEY_SELLID, sellId);
        intent.putParcelableArrayListExtra(KEY_DISHES_LIST, checkDishes);
        intent.putExtra(KEY_JUMP_TYPE, jumpType);
        mContext.startActivity(intent);
    }

    /**
     * 按活动跳转到本页面
     */
    public static void goToPage(Context mContext, int activityId, String jumpType) {
        // Sets no shop id, so sellId starts at -1 until fillView takes the real id from the
        // response's sell info.
        Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
        intent.putExtra(KEY_activity_Id, activityId);
        intent.putExtra(KEY_JUMP_TYPE, jumpType);
        mContext.startActivity(intent);
    }

    /**
     * Protected factory hook called from createPresenter.
     */
    protected ConfirmOrderPresenter newConfirmOrderPresenter() {
        return new ConfirmOrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    /**
     * Returns false. Repeated submit taps are throttled by the one-second mExitTime check in
     * confirmOrder.
     */
    @Override
    protected boolean isFastClickFilterEnabled() {
        return false;
    }

    /**
     * Order matters. initData creates the two state managers and sends the account request.
     * initStateManager then binds cards to those managers and sets the defaults. initRecycler and
     * initItem create the adapter and footer rows that fillView uses, so the account response has
     * to be handled after this method returns.
     */
    @Override
    protected void initData2() {
        initData();
        initStateManager();
        initRecycler();
        initListener();
        initItem();
    }

    /**
     * Each row starts with price "0". fillView adds these same instances to the adapter every
     * time, so later setter calls update the visible list directly.
     */
    private void initItem() {
        itemVoucher = new ShopOrderListBean(ShopOrderListBean.type_item, "代金券", "代金券", "0", true);
        itemFullActivity = new ShopOrderListBean(ShopOrderListBean.type_item, "满减", "满减优惠", "0", true);
        itemNewCustomer = new ShopOrderListBean(ShopOrderListBean.type_item, "新客", "门店新客立减", "0", true);
        itemCanhefei = new ShopOrderListBean(ShopOrderListBean.type_item, "包装费", "餐盒", "0", true);
        itemPeisongfei = new ShopOrderListBean(ShopOrderListBean.type_item, "配送费", "生活Plus专送", "0", true);
    }

    /**
     * Single click handler for every view registered in initListener.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rsl_send_on_time:
                //预约送达
                deliveryTimeManager.setType(DeliveryTimeType.SEND_ON_TIME);
                break;
            case R.id.rsl_send_quickly:
                //立即送出
                deliveryTimeManager.setType(DeliveryTimeType.SEND_QUICKLY);
                break;
            case R.id.rsl_delivery_send:
                // A mode change only asks the server to re-price through chooseSendOrDine. The
                // cards, address section and price rows switch in onCheckedSendOrDine once the
                // response arrives, and tapping the current mode does nothing.
                if (deliveryStateManager.getType() != DeliveryType.SEND) {
                    chooseSendOrDine(DeliveryType.SEND);
                }
                break;
            case R.id.rsl_delivery_dine:
                if (deliveryStateManager.getType() != DeliveryType.DINE) {
                    chooseSendOrDine(DeliveryType.DINE);
                }
                break;
            case R.id.tv_btn_confirm_order:
                confirmOrder();
                break;
            case R.id.tv_address_content:
                turnReceiveAddress();
                break;
            case R.id.rsl_set_send_time:
                selectSendTime();
                break;
            case R.id.ll_remark_set:
                // Opens the remark page empty when no remark exists, otherwise pre-filled with the
                // current one. The result comes back under REQUEST_CODE_REMARK and is handled by
                // dealEditRemark.
                if (EmptyUtils.isEmpty(orderRemark)) {
                    setRemark();
                } else {
                    updateRemark();
                }
                break;
            case R.id.ll_voucher:
                // Passes the "暂无可用" marker to the voucher list when that label is showing (voucher
                // count -1), otherwise an empty marker. The current voucher id, the price code and
                // the shop id go along with it.
                if (TextUtils.equals(tvVoucherMoney.getText(), "暂无可用")) {
                    ChooseVoucherListActivity.goToPageForResult(this, ((ConfirmOrderPresenter) presenter).userVoucherId, mEndcodeValue, sellId + "", REQUEST_CODE_VOUCHER_CHOOSE, "暂无可用");
                } else {
                    ChooseVoucherListActivity.goToPageForResult(this, ((ConfirmOrderPresenter) presenter).userVoucherId, mEndcodeValue, sellId + "", REQUEST_CODE_VOUCHER_CHOOSE, "");
                }
                break;
            case R.id.ll_table_ware:
                // Opens only when the account response listed tableware options. The dialog
                // receives the label currently shown, and the chosen entry's key becomes tableNum,
                // which is sent with both order types.
                if (!EmptyUtils.isEmpty(mTablewaresBeans)) {
                    TablewareDialog dialog = new TablewareDialog(this, R.style.dialog_style, mTablewaresBeans, tvTablewareNum.getText().toString());
                    dialog.setOnTablewareSelectedClickListener(new TablewareDialog.onTablewareSelectedCallBack() {
                        @Override
                        public void onTablewareSelectedClicked(int position) {
                            TablewaresBean tablewaresBean = mTablewaresBeans.get(position);
                            tvTablewareNum.setText(tablewaresBean.getDesc());
                            tableNum = tablewaresBean.getKey();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 快速点击，只会触发一次
     */
    private long mExitTime = 0;

    /**
     * 点击提交订单
     */
    private void confirmOrder() {
        // Accepts a tap only when at least 1000 ms have passed since the last accepted one. For
        // example, taps at t=0 and t=600 ms submit once, and a third tap at t=1200 ms submits
        // again.
        if ((System.currentTimeMillis() - mExitTime) >= 1000) {
            mExitTime = System.currentTimeMillis();
        } else {
            return;
        }
        switch (deliveryStateManager.getType()) {
            case DeliveryType.SEND:
                // Delivery orders need an address. Returning here still leaves mExitTime updated,
                // so another tap within a second is ignored as well.
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.showToast("收货地址不能为空");
                    return;
                }
                break;
            case DeliveryType.DINE:
                // Pickup clears every delivery field, so the request carries no freight, rider
                // commission, time, contact or coordinates. These fields stay cleared until an
                // address pick or a pricing response sets them again.
                freight = "";
                commission = "";
                expectedSendTime = 0;
                sendPhone = "";
                address = "";
                detailAddress = "";
                sendUserName = "";
                lat = 0;
                lng = 0;
                break;
            default:
                break;
        }
        // A scheduled time replaces the estimate. reservedSendTime was set by the time picker,
        // which also switches the time type to SEND_ON_TIME.
        if (deliveryTimeManager.getType() == DeliveryTimeType.SEND_ON_TIME) {
            expectedSendTime = reservedSendTime;
        }
        // Records the submit event with the analytics helper before either request is built.
        JCountEventFactory.Companion.onEvent(activity, "sy011");
        // Takeout orders carry the full price breakdown, the activity ids and the dish list. Spike
        // orders send only the activity id plus the delivery, contact and tableware details.
        if (StrUtils.isEquals("takeOut", jumpType)) {
            PayOrderReq req = new PayOrderReq();
            // The version string joins the app version, device model and OS version with
            // underscores behind a fixed prefix.
            req.setAppVersion("LifePlusUser_" + AppUtil.getVersionName(this) + "_Android_" + SystemUtil.getSystemModel() + "_" + SystemUtil.getSystemVersion());
            req.setActiveIds(activeIdsBuffer.toString());
            req.setActivePrice(fullDeductAmount + "");//满减和立减
            req.setDishType(deliveryStateManager.getType() + "");
            // bottomMoney is the total discount computed by the most recent pricing callback.
            req.setMoneyOff(bottomMoney + "");
            // subtotal serves as both the settle price and the order price. It was passed through
            // convertNoZeroTwoFloorDouble in dealVoucherSwitchPrice.
            req.setSettlePrice(subtotal);
            req.setShopOrderList(EntityTranslateUtils.transPayOrderGoodsList(shopListItems));
            req.setOrderType("0");
            req.setOrderPrice(subtotal);
            req.setRedPacketIds("");
            req.setRemark(orderRemark);
            req.setSellInfoId(sellId);
            req.setSellInfoType(sellInfoType);
            req.setUserAccountId(LifePlusApplication.getInstance().user.getId());
            req.setOrderLat(lat);
            req.setOrderLng(lng);
            req.setSendPrice(freight);
            req.setSendAddress(detailAddress);
            req.setExpectedDeliveryTime(expectedSendTime + "");
            req.setRiderSendPrice(commission);
            req.setSendPhone(sendPhone);
            req.setSendUserName(sendUserName);
            // Echoes the price code from the latest server response.
            req.setPriceEncryCode(mEndcodeValue);
            // These hold the amount of the last new-customer activity and the last full-reduction
            // activity seen while activeIdsBuffer was built.
            req.setNewMoneyOff(newMoneyOff);
            req.setReduceMoneyOff(reduceMoneyOff);
            //餐具
            req.setTablewareNum(tableNum);
            //商圈筛选
            req.setRegionId(UserInfoUtils.regionId());
            ((ConfirmOrderPresenter) presenter).confirmPay("takeOut", req, null);
        } else {
            SpikeOrderReq req = new SpikeOrderReq();
            req.setActivityId(activityId);
            req.setAppVersion("LifePlusUser_" + AppUtil.getVersionName(this) + "_Android_" + SystemUtil.getSystemModel() + "_" + SystemUtil.getSystemVersion());
            req.setExpectedDeliveryTime(expectedSendTime + "");
            req.setOrderLat(lat);
            req.setOrderLng(lng);
            req.setPriceEncryCode(mEndcodeValue);
            req.setOrderType("0");
            req.setTablewareNum(tableNum);
            req.setRegionId(UserInfoUtils.regionId());
            req.setSendAddress(detailAddress);
            req.setSendPhone(sendPhone);
            req.setSendUserName(sendUserName);
            req.setSellInfoType(sellInfoType);
            // The remark goes through filterEmpty here, while the takeout request passes
            // orderRemark as is; that value is null if the remark page never returned.
            req.setRemark(StrUtils.filterEmpty(orderRemark));
            // The user id comes from UserInfoUtils here, while the takeout branch reads it from
            // the application's user object.
            req.setUserId(UserInfoUtils.getUser().getId());
            req.setRiderSendPrice(commission);
            ((ConfirmOrderPresenter) presenter).confirmPay("spike", null, req);
        }
    }

    private void turnReceiveAddress() {
        // Passes the shop's latitude, longitude and maximum delivery distance (all set in
        // fillView), plus the current address or "" when none is set.
        ReceivingAddressActivity.gotoPage(activity, latitude, longitude, limitDistance, EmptyUtils.isEmpty(address) ? "" : address, REQUEST_CODE_RECEIVEADDRESS);
    }

    private void selectSendTime() {
        // Builds a new picker on each call. The type array enables only the fourth and fifth
        // columns (hours and minutes), and the wheels are cyclic.
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A pick is accepted only if it is later than expectedSendTime, the current
                // estimate. For example, with an estimate of 12:30, a pick of 12:15 is ignored
                // without any message.
                if (date.getTime() > expectedSendTime) {
                    // Reveals the scheduled card and hides both placeholders before the pick is
                    // stored.
                    if (emptyviewSetSendTime.getVisibility() == View.VISIBLE) {
                        emptyviewSetSendTime.setVisibility(View.GONE);
                    }
                    if (emptyviewSetSendTime2.getVisibility() == View.VISIBLE) {
                        emptyviewSetSendTime2.setVisibility(View.GONE);
                    }
                    if (rslSendOnTime.getVisibility() == View.GONE) {
                        rslSendOnTime.setVisibility(View.VISIBLE);
                    }
                    String time = DateUtils.getTimeLongHH(date.getTime());
                    // Stores the pick in epoch milliseconds. confirmOrder copies it into
                    // expectedSendTime while SEND_ON_TIME is selected.
                    reservedSendTime = date.getTime();
                    tvSendOnTimeTime.setText(time);
                    deliveryTimeManager.setType(DeliveryTimeType.SEND_ON_TIME);
                }

            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.parseColor("#999999"))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setLabel("", "", "", "时", "分", "")
                .isDialog(false)
                .build();

        // The picker opens at the current time.
        Calendar calendar = Calendar.getInstance();
        timePickerView.setDate(calendar);
        timePickerView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The voucher page's RESULT_CODE_ORDER_ERROR closes this screen. For any other request
        // code, that result is ignored.
        if (resultCode == ChooseVoucherListActivity.RESULT_CODE_ORDER_ERROR) {
            switch (requestCode) {
                case REQUEST_CODE_VOUCHER_CHOOSE:
                    //代金券页面返回201时关闭当前页面
                    finish();
                    break;
            }
            return;
        }
        // A cancelled result keeps all current state.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_RECEIVEADDRESS:
                dealReceiveAddress(data);
                break;
            case REQUEST_CODE_REMARK:
                dealEditRemark(data);
                break;
            case REQUEST_CODE_VOUCHER_CHOOSE:
                dealVoucherButtonSwitch(data);
                break;
            default:
                break;
        }
    }

    /**
     * 处理从其他页面回传的代金券数据
     */
    private void dealVoucherButtonSwitch(Intent data) {
        if (data != null) {
            // Reads the selection under the "ChoiceVocherResp" key. A missing object leaves
            // everything unchanged and skips the adapter refresh.
            ChoiceVocherResp choiceVoucherResp = (ChoiceVocherResp) data.getSerializableExtra("ChoiceVocherResp");
            if (choiceVoucherResp == null) {
                return;
            }
            // The count and the price code are taken even when no price calculation came back.
            mUserVoucherCount = choiceVoucherResp.getUserVoucherCount();
            mEndcodeValue = choiceVoucherResp.getEndcodeValue();
            if (choiceVoucherResp.getPriceCalculation() != null) {
                // The voucher price is kept on the presenter so creatOrderSuccess can forward it
                // to PayActivity.
                double voucherPrice = BigDecimalUtils.convertNoZeroTwoFloorDouble(choiceVoucherResp.getPriceCalculation().getVoucherPrice());
                ((ConfirmOrderPresenter) presenter).voucherPrice = voucherPrice;
                // With a chosen voucher, the voucher's balance is shown and the voucher row
                // becomes visible.
                if (choiceVoucherResp.getUserVoucher() != null) {
                    //如果能拿到userVoucher数据就设置余额和价格
                    tvVoucherMoney.setText("余额: " + BigDecimalUtils.showNoZeroTwoFloorStr(choiceVoucherResp.getUserVoucher().getPrice()) + "元");
                    tvVoucherMoney.setVisibility(View.VISIBLE);
                    tvVoucherTips.setVisibility(View.GONE);
                    //底部显示
                    itemVoucher.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(voucherPrice), false);
                    setOpenOrCloseVoucher(true);
                } else {
                    //不能拿到userVoucher数据需要根据userVoucherCount
                    if (mUserVoucherCount == 0) {
                        // Without a chosen voucher, the label follows the count: 0 means none
                        // owned, -1 means none usable, and any other value is shown as a usable
                        // count, e.g. 3 becomes "3张可用".
                        tvVoucherMoney.setVisibility(View.VISIBLE);
                        tvVoucherTips.setVisibility(View.GONE);
                        tvVoucherMoney.setText("暂无代金券");
                    } else if (mUserVoucherCount == -1) {
                        tvVoucherMoney.setVisibility(View.VISIBLE);
                        tvVoucherTips.setVisibility(View.GONE);
                        tvVoucherMoney.setText("暂无可用");
                    } else {
                        tvVoucherMoney.setVisibility(View.GONE);
                        tvVoucherTips.setVisibility(View.VISIBLE);
                        tvVoucherTips.setText(mUserVoucherCount + "张可用");
                    }
                    //底部显示
                    itemVoucher.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(voucherPrice), true);
                }
                //处理合计价格
                subtotal = Double.parseDouble(choiceVoucherResp.getPriceCalculation().getPrice());
                // The server's price has just replaced subtotal. This redraws it in both price
                // labels.
                dealVoucherSwitchPrice();
                // The chosen voucher's id and pay type are stored on the presenter. The id goes
                // back to the voucher list the next time it opens, and the pay type goes to
                // PayActivity. Clearing both when no voucher is chosen keeps a deselected voucher
                // out of later steps.
                UserVoucherBean userVoucher = choiceVoucherResp.getUserVoucher();
                if (userVoucher != null) {
                    //使用代金券要拿到代金券信息
                    ((ConfirmOrderPresenter) presenter).voucherPayType = userVoucher.getPayType();
                    ((ConfirmOrderPresenter) presenter).userVoucherId = userVoucher.getId();
                } else {
                    ((ConfirmOrderPresenter) presenter).userVoucherId = "";
                    ((ConfirmOrderPresenter) presenter).voucherPayType = "";
                }
                // This is the same discount sum used in the other pricing callbacks. For example,
                // new customer 3 + full reduction 5 + voucher 2 = 10, and adding the dish markdown
                // totalAmountFood of 4 gives 14.
                double bottomMoneyInitial = choiceVoucherResp.getPriceCalculation().getNewComerAmount() + choiceVoucherResp.getPriceCalculation().getFullAmount() + voucherPrice;
                //原价减商品现价
                bottomMoney = bottomMoneyInitial + totalAmountFood;
                // A total of zero or less hides the divider and blanks the text instead of showing
                // a zero discount.
                if (bottomMoney > 0) {
                    viewLine.setVisibility(View.VISIBLE);
                    tvBottomDiscountMoney.setText("已优惠" + BigDecimalUtils.showNoZeroTwoFloorStr(bottomMoney) + "元");
                } else {
                    viewLine.setVisibility(View.GONE);
                    tvBottomDiscountMoney.setText("");
                }
            }
            // Redraws the price list so the changed voucher row appears.
            orderPriceInfoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Re-opens the remark page pre-filled with the current remark.
     */
    private void updateRemark() {
        OrderAddRemarkActivity.goToPage(activity, REQUEST_CODE_REMARK, orderRemark);
    }

    private void setRemark() {
        OrderAddRemarkActivity.goToPage(activity, REQUEST_CODE_REMARK, "");
    }


    /**
     * Stores the full remark in orderRemark. Only the displayed label is shortened.
     */
    private void dealEditRemark(Intent data) {
        orderRemark = EmptyUtils.checkStringNull(data.getStringExtra("KEY_REMARK_CONTENT"));
        if (!EmptyUtils.isEmpty(orderRemark)) {
            // Shows at most the first 12 characters followed by "...". For example, a 20-character
            // remark shows characters 0 to 11 and then the ellipsis.
            if (orderRemark.length() > 12) {
                tvRemarkContents.setText(orderRemark.substring(0, 12) + "...");
            } else {
                tvRemarkContents.setText(orderRemark);
            }
        } else {
            // An empty remark restores the placeholder hint.
            tvRemarkContents.setText("口味、偏好等要求");
        }
    }

    /**
     * 处理从其他页面回传的地址数据
     */
    private void dealReceiveAddress(Intent data) {
        // A null Intent leaves the previous address and coordinates in place.
        if (data != null) {
            detailAddress = data.getStringExtra("detail_address");
            address = data.getStringExtra("address");
            // The coordinates come back as strings. Double.parseDouble throws
            // NumberFormatException on malformed text and NullPointerException on a missing extra.
            lat = Double.parseDouble(data.getStringExtra("lat"));
            lng = Double.parseDouble(data.getStringExtra("lng"));
            sendPhone = data.getStringExtra("sendPhone");
            sendUserName = data.getStringExtra("sendUserName");
            // Re-prices delivery for the new point. The true flag is passed through to the
            // presenter, while fillView passes false when it detects a changed address.
            getSendPrice(lat, lng, true);
        }
    }

    /**
     * Every section handled in onClick is registered here. A view left out of this list never
     * reaches onClick.
     */
    private void initListener() {
        rslSendQuickly.setOnClickListener(this);
        rslSendOnTime.setOnClickListener(this);
        rslDeliverySend.setOnClickListener(this);
        rslDeliveryDine.setOnClickListener(this);
        rslSetSendTime.setOnClickListener(this);
        tvAddressContent.setOnClickListener(this);
        tvBtnConfirmOrder.setOnClickListener(this);
        llRemarkSet.setOnClickListener(this);
        llTableware.setOnClickListener(this);
        //代金券actionbar点击
        llVoucher.setOnClickListener(this);
    }

    /**
     * Package-private so OrderDetailNavigationListener can read the current delivery type. It
     * holds SEND or DINE, and after initStateManager it also holds the two cards bound to them.
     */
    DeliveryStateManager deliveryStateManager;

    /**
     * Tracks SEND_QUICKLY versus SEND_ON_TIME for the two time cards. confirmOrder reads it to
     * decide which expected time to send.
     */
    private DeliveryTimeManager deliveryTimeManager;

    private void initData() {
        // The null checks let initData run again from the dish-change dialog without replacing
        // managers that initStateManager has already bound to views.
        if (deliveryStateManager == null) {
            deliveryStateManager = new DeliveryStateManager();
        }
        if (deliveryTimeManager == null) {
            deliveryTimeManager = new DeliveryTimeManager();
        }
        // -1 when the shop id extra is absent, as with the activity overload of goToPage.
        sellId = getIntent().getIntExtra(KEY_SELLID, -1);
        //跳转类型
        jumpType = getIntent().getStringExtra(KEY_JUMP_TYPE);
        if (StrUtils.isEquals("takeOut", jumpType)) {
            // Shows the pickup card for takeout. fillView may hide it again or make it invisible,
            // depending on the shop's dishType.
            rslDeliveryDine.setVisibility(View.VISIBLE);
            ArrayList<CheckDishes> checkDishes = getIntent().getParcelableArrayListExtra(KEY_DISHES_LIST);
            CartAccountReq cartAccountReq = new CartAccountReq();
            cartAccountReq.setSellInfoId(sellId);
            // Stops without sending a request when no user is logged in, leaving the page
            // unpriced.
            if (LifePlusApplication.getInstance().user == null) {
                ToastUtil.showToast("请登录");
                return;
            }
            // A non-empty dish list restricts pricing to those dishes and marks the page as opened
            // with a dish list.
            if (!EmptyUtils.isEmpty(checkDishes)) {
                cartAccountReq.setCheckDishes(checkDishes);
                isGlobalShopping = true;
            }
            cartAccountReq.setUserId(LifePlusApplication.getInstance().user.getId());
            cartAccountReq.setOlat(LifePlusApplication.getInstance().lat);
            cartAccountReq.setOlng(LifePlusApplication.getInstance().log);
            //商圈筛选
            cartAccountReq.setRegionId(UserInfoUtils.regionId());
            // After an order rejected for changed dishes, the re-priced cart keeps the delivery
            // mode the user had chosen.
            if (TextUtils.isEmpty(isDishChange)) {
                cartAccountReq.setNewDishType(null);
            } else {
                cartAccountReq.setNewDishType(currentDishType + "");
            }
            ((ConfirmOrderPresenter) presenter).getAccountOrder("takeOut", cartAccountReq, null);
        } else {
            // The spike flow offers delivery only, so the pickup card is hidden.
            rslDeliveryDine.setVisibility(View.GONE);
            activityId = getIntent().getIntExtra(KEY_activity_Id, -1);
            SpikeAccountReq spikeAccountReq = new SpikeAccountReq();
            spikeAccountReq.setUserId(LifePlusApplication.getInstance().user.getId());
            spikeAccountReq.setUserLat(LifePlusApplication.getInstance().lat);
            spikeAccountReq.setUserLng(LifePlusApplication.getInstance().log);
            spikeAccountReq.setRegionId(UserInfoUtils.regionId());
            spikeAccountReq.setActivityId(activityId);
            ((ConfirmOrderPresenter) presenter).getAccountOrder("spike", null, spikeAccountReq);
        }
    }

    private OrderPriceInfoAdapter orderPriceInfoAdapter;

    /**
     * Starts with an empty list. fillView clears it with setNewData and then appends the title,
     * dish, total and footer rows.
     */
    private void initRecycler() {
        orderPriceInfoAdapter = new OrderPriceInfoAdapter(new ArrayList());
        rvOrderPriceDetail.setLayoutManager(new LinearLayoutManager(activity));
        rvOrderPriceDetail.setAdapter(orderPriceInfoAdapter);
    }

    /**
     * Binds each mode constant to its card. The managers then switch the cards when setType is
     * called from here, fillView or onCheckedSendOrDine.
     */
    private void initStateManager() {

        // 1 外卖配送, 0 到店自取
        deliveryStateManager.addType(DeliveryType.SEND, rslDeliverySend);
        deliveryStateManager.addType(DeliveryType.DINE, rslDeliveryDine);
        //默认外卖配送
        deliveryStateManager.setType(DeliveryType.SEND);
        // 11 立即送出, 12 预约送达
        deliveryTimeManager.addType(DeliveryTimeType.SEND_QUICKLY, rslSendQuickly);
        deliveryTimeManager.addType(DeliveryTimeType.SEND_ON_TIME, rslSendOnTime);
        // Defaults to quick delivery. rslSendQuickly itself becomes visible only once a delivery
        // estimate arrives.
        deliveryTimeManager.setType(DeliveryTimeType.SEND_QUICKLY);
    }

    @Override
    public void creatOrderSuccess(CreateOrderResp resp) {
        // Kept in a field so the dialog listener below can read it after this method returns.
        isDishChange = resp.getIsDishChange();
        // An empty isDishChange means the order was created, so this shop's cart is cleared.
        // Otherwise the server flagged changed dishes, and an error dialog is shown instead.
        if (TextUtils.isEmpty(resp.getIsDishChange())) {
            //清空购物车
            ShoppingCartManager.getInstance().clearTrolley(sellId);
            // Increments the "isShowRedSpot" counter in shared preferences by one for each created
            // order.
            int count = SPUtil.getInstance().getCache("isShowRedSpot", 0);
            SPUtil.getInstance().setCache("isShowRedSpot", count + 1);
            // Routes by price. A positive actual price goes to payment. Otherwise, a set voucher
            // id with a positive voucher price goes to the order detail with the voucher dialog
            // flag, and anything else goes to the plain order detail. For example, an actual price
            // of 0 with a voucher of 12.5 takes the middle branch.
            if (!TextUtils.isEmpty(resp.getActualPrice()) && Double.parseDouble(resp.getActualPrice()) > 0) {
                //需要实际价格大于零去支付
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("orderId", resp.getOrderId());
                intent.putExtra("sellName", sellName);
                intent.putExtra("createTime", resp.getCreateTimeStamp());
                intent.putExtra("settlePrice", subtotal);
                intent.putExtra("dishType", deliveryStateManager.getType() + "");
                intent.putExtra("voucherPayType", ((ConfirmOrderPresenter) presenter).voucherPayType);
                intent.putExtra("voucherPrice", ((ConfirmOrderPresenter) presenter).voucherPrice);
                startActivity(intent);
            } else if (resp.getUserVoucherId() != 0 && Double.parseDouble(resp.getVoucherPrice()) > 0) {
                //不需要支付但是有代金券抵扣
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("orderId", resp.getOrderId());
                intent.putExtra("dishType", deliveryStateManager.getType() + "");
                intent.putExtra("showVoucherDialog", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("orderId", resp.getOrderId());
                intent.putExtra("dishType", deliveryStateManager.getType() + "");
                startActivity(intent);
            }
            // Posts ShoppingCloseEvent only when the page was opened with a dish list. The badge
            // lookup that follows ends in finish() through onFindRedPointSuccess or
            // onFindRedPointError.
            if (isGlobalShopping) {
                EventBus.getDefault().post(new ShoppingCloseEvent());
            }
            ((ConfirmOrderPresenter) presenter).getBadgeViewNum();
        } else {
            // Posts a cart resync event, then shows the server's message. When the dialog is
            // dismissed, "1" closes the page and any other non-empty value reloads the account
            // through initData, which then sends currentDishType as newDishType.
            EventBus.getDefault().post(new ShoppingNetSyncEvent());
            ShopConfirmCancelDialog reportDialog = new ShopConfirmCancelDialog(this, resp.getErrorMsg());
            reportDialog.setOnReportClickListener(() -> {
                //点击事件
                reportDialog.dismiss();
                if (isDishChange.equals("1")) {
                    finish();
                } else {
                    initData();
                }
            });
            reportDialog.show();
        }
    }

    /**
     * Final step after a successful order. On success the badge response is stored in a static
     * field and RedPointEvent is posted; both this path and the error path close the page.
     */
    @Override
    public void onFindRedPointSuccess(RedPointResp resp) {
        AppContact.redPointResp = resp;
        EventBus.getDefault().post(new RedPointEvent());
        finish();
    }

    @Override
    public void onFindRedPointError() {
        finish();
    }

    /**
     * Only codes "701" and "702" get a dialog, and each dialog's button closes the page. Any other
     * code changes nothing here.
     */
    @Override
    public void creatOrderError(String type) {
        if ("701".equalsIgnoreCase(type)) {
            showConfirmFailDialog();
        } else if ("702".equalsIgnoreCase(type)) {
            showOvertimeDialog();
        }
    }

    @Override
    public void getCartSuccess(CartAccountResp resp) {
        fillView(resp);
    }

    @Override
    public void getSendPriceSuccess(SendPriceResp resp) {
        // Refreshes the delivery estimate, rider commission, freight, voucher row and discount
        // from the response. A part that is missing from the response keeps its previous values.
        mUserVoucherCount = resp.getUserVoucherCount();
        DistanceInfoBean distanceInfoBean = resp.getDistanceInfo();
        if (distanceInfoBean != null) {
            rslSendQuickly.setVisibility(View.VISIBLE);
            emptyviewSetSendTime2.setVisibility(View.GONE);
            expectedSendTime = distanceInfoBean.getExpectedSendDate();
            tvSendQuicklyTime.setText(DateUtils.getTimeLongHH(expectedSendTime));
            commission = distanceInfoBean.getCommission();
        }
        PriceCalculationBean priceCalculationBean = resp.getPriceCalculation();
        if (priceCalculationBean != null) {
            freight = priceCalculationBean.getFreight();
            originalFreight = priceCalculationBean.getOriginalFreight();
            double voucherPrice = BigDecimalUtils.convertNoZeroTwoFloorDouble(priceCalculationBean.getVoucherPrice());
            // A non-zero voucher price shows the voucher row and its balance. A zero price leaves
            // the row as it was.
            if (voucherPrice != 0) {
                UserVoucherBean userVoucher = resp.getUserVoucher();
                if (userVoucher != null) {
                    tvVoucherMoney.setText("余额: " + BigDecimalUtils.showNoZeroTwoFloorStr(userVoucher.getPrice()) + "元");
                }
                itemVoucher.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(voucherPrice), false);
            }
            // Empty fee strings become "0.00" so the parseDouble calls below don't fail.
            if (TextUtils.isEmpty(freight)) {
                freight = "0.00";
            }
            if (TextUtils.isEmpty(originalFreight)) {
                originalFreight = "0.00";
            }
            showPrice(Double.parseDouble(freight), Double.parseDouble(priceCalculationBean.getPrice()), originalFreight);
            // Uses the same discount formula as dealVoucherButtonSwitch: new customer plus full
            // reduction plus voucher, plus the dish markdown.
            double bottomMoneyInitial = priceCalculationBean.getNewComerAmount() + priceCalculationBean.getFullAmount() + voucherPrice;
            bottomMoney = bottomMoneyInitial + totalAmountFood;
            if (bottomMoney > 0) {
                viewLine.setVisibility(View.VISIBLE);
                tvBottomDiscountMoney.setText("已优惠" + BigDecimalUtils.showNoZeroTwoFloorStr(bottomMoney) + "元");
            } else {
                viewLine.setVisibility(View.GONE);
                tvBottomDiscountMoney.setText("");
            }
        } else {
            // Without a price calculation, showPrice receives 0, so subtotal becomes 0, while
            // freight keeps its earlier value or "0.00".
            if (TextUtils.isEmpty(freight)) {
                freight = "0.00";
            }
            showPrice(Double.parseDouble(freight), 0, originalFreight);
        }
        // The address line is refreshed only when an address is set. Phone and name are joined
        // with a backspace character ("\b").
        if (!EmptyUtils.isEmpty(address)) {
            tvAddressContent.setText(address);
            tvCustomerInfo.setText(sendPhone + "\b" + sendUserName);
        }
        // Stored after use, so the next request carries this response's code.
        mEndcodeValue = resp.getEndcodeValue();
        orderPriceInfoAdapter.notifyDataSetChanged();
    }

    /**
     * @param clearAddress true 清空收货地址, false 关闭页面
     */
    @Override
    public void chooseSendPriceError(boolean clearAddress) {
        if (clearAddress) {
            // Clears the address and contact and keeps the address line tappable so a new address
            // can be picked.
            address = "";
            tvAddressContent.setText("请选择收货地址");
            tvAddressContent.setClickable(true);
            sendPhone = "";
            sendUserName = "";
            tvCustomerInfo.setText("");
        } else {
            finish();
        }
    }

    /**
     * Fills the packaging and delivery rows for the current mode, then makes price the new
     * subtotal. For delivery, both rows are shown with packagePrice, the given freight and
     * originalFreight, and distributionMethod "0" names the delivery row as shop delivery. For
     * pickup, the packaging row is hidden at 0, and the delivery row is hidden unless dishType is
     * "0", in which case it is left unchanged.
     */
    public void showPrice(double freight, double price, String originalFreight) {
        if (deliveryStateManager.getType() == DeliveryType.SEND) {
            itemCanhefei.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(packagePrice), false);
            itemPeisongfei.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(freight), false, originalFreight);
            if ("0".equals(distributionMethod)) { //配送方式 0 商家配送,1 生活+
                itemPeisongfei.setDishName("商家配送");
            } else {
                itemPeisongfei.setDishName("生活Plus专送（不参与满减和立减）");
            }
        } else {
            if (!"0".equals(dishType)) {
                itemPeisongfei.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(freight), true, originalFreight);
            }
            itemCanhefei.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(0), true);
        }
        subtotal = price;
        dealVoucherSwitchPrice();
    }

    /**
     * A failed account load shows the server message and closes the page, since there is nothing
     * to display.
     */
    @Override
    public void getCartFail(String message) {
        ToastUtil.showToast(message);
        finish();
    }

    /**
     * 展示收货人和联系方式
     */
    private String sendPhone;

    /**
     * Consignee name from the chosen or saved address. It is sent with both order types and
     * cleared for pickup.
     */
    private String sendUserName;

    /**
     * 0，1，2
     */
    private String dishType;

    /*餐具的个数*/
    private Integer tableNum = -1;

    /**
     * Price code from the latest response. Every pricing callback and the voucher result overwrite
     * it, except openOrCloseVoucherSuccess, which keeps the old code when the new one is null. It
     * is sent with the next pricing, mode-switch and order request.
     */
    private String mEndcodeValue;

    /**
     * Amount to pay as last reported by the server. dealVoucherSwitchPrice passes it through
     * convertNoZeroTwoFloorDouble before display.
     */
    private double subtotal;
    /**
     * New-customer plus full-reduction amount, sent as activePrice. For example, 3 + 5 is sent as
     * "8.0".
     */
    private double fullDeductAmount = 0.0f;

    /**
     * Activity ids sent as activeIds: new-customer ids first, then a comma only if there were any,
     * then the full-reduction ids. For example, new-customer id 7 and reduction id 9 give "7,9".
     */
    private StringBuffer activeIdsBuffer = new StringBuffer();


    /**
     * Packaging cost parsed from the price calculation in fillView, or 0 when it is empty. It is
     * shown only in delivery mode.
     */
    private double packagePrice;

    /**
     * Created by whichever of showLoading or hideLoading runs first.
     */
    private LoadingDialogGrayManager mLoadingDialogGrayManager;

    /**
     * Delivery fee as the server's string. Empty values are replaced with "0.00" before parsing,
     * and pickup orders send it empty.
     */
    private String freight;

    /**
     * Rider fee taken from the distance info and sent as riderSendPrice. It is emptied for pickup.
     */
    private String commission;

    /**
     * Estimated delivery time in epoch milliseconds. It is also the lower bound for a picked time,
     * and it is replaced by reservedSendTime when the scheduled option is active.
     */
    private long expectedSendTime;

    /**
     * Time picked in the time picker, in epoch milliseconds. It is 0 until a pick is accepted.
     */
    private long reservedSendTime;

    /**
     * Full remark text. It is null until the remark page has returned at least once.
     */
    private String orderRemark;

    /**
     * Text shown on the address line: the title address, or street plus description when the title
     * is empty. An empty value means no address is chosen, which blocks delivery orders.
     */
    private String address;

    /**
     * Delivery point coordinates, paired with lng. They are separate from latitude and longitude,
     * which hold the shop's position.
     */
    private double lat;

    /**
     * The shop's position and its maximum delivery distance, set in fillView and passed to the
     * address page.
     */
    private double latitude;

    private double longitude;

    private double limitDistance;

    private double lng;

    private void fillView(CartAccountResp resp) {
        // Rebuilds the page from the account response. It resets the dish list and fees, takes the
        // shop details, then redraws the price list from scratch.
        shopListItems.clear();
        freight = "0";
        originalFreight = "0";

        SellInfoBean sellInfo = resp.getSellInfo();
        // The shop's dishType drives the branches below: "0" gives a pickup-only page, and "1"
        // gives a delivery-only page.
        distributionMethod = sellInfo.getDistributionMethod();
        sellId = sellInfo.getId();
        sellInfoType = sellInfo.getSellType();
        longitude = sellInfo.getLng();
        latitude = sellInfo.getLat();
        limitDistance = resp.getMaxDistance();

        sellName = sellInfo.getSellName();

        dishType = sellInfo.getDishType();
        // ifOverWeight 0 enables the submit button. Any other value greys the button and labels it
        // as overweight, and onCheckedSendOrDine reapplies this state when delivery is chosen
        // again.
        int ifOverWeight = resp.getIfOverWeight();
        if (ifOverWeight == 0) {
            isOverWeight = false;
            tvBtnConfirmOrder.setClickable(true);
            tvBtnConfirmOrder.setBackgroundColor(getResources().getColor(R.color.color_ffff4a73));
            tvBtnConfirmOrder.setText("提交订单");
        } else {
            isOverWeight = true;
            tvBtnConfirmOrder.setClickable(false);
            tvBtnConfirmOrder.setBackgroundColor(getResources().getColor(R.color.color_c4c4c4));
            tvBtnConfirmOrder.setText("商品超重");
        }

        // A pickup-only shop shows the user's phone instead of an address. It hides the delivery
        // card, the time section and tableware, and switches the manager to DINE without a server
        // call.
        if ("0".equals(dishType)) {
            currentDishType = DeliveryType.DINE;
            llTableware.setVisibility(View.GONE);
            tvAddressContent.setText("手机号  " + LifePlusApplication.getInstance().user.getUserPhone());
            tvOrderSendAddressTitle.setText("客户信息");
            rslDeliverySend.setVisibility(View.GONE);
            llSendTimeContainer.setVisibility(View.GONE);
            tvSelectSendTimeTitle.setVisibility(View.GONE);
            deliveryStateManager.setType(DeliveryType.DINE);
            emptyviewSetSendType.setVisibility(View.VISIBLE);
            tvAddressContent.setClickable(false);
        } else if ("1".equals(dishType)) {
            llTableware.setVisibility(View.VISIBLE);
            deliveryStateManager.setType(DeliveryType.SEND);
            rslDeliveryDine.setVisibility(View.INVISIBLE);//Type=1的时候不显示到店自取
        }
        List<ShopOrderListBean> list = resp.getDishInfos();
        // With no dishes the method stops here, so the price list, discounts, vouchers, price code
        // and tableware are left as they were.
        if (list == null || list.size() == 0) {
            return;
        }

        shopListItems.addAll(list);
        // Clears the adapter, then adds the shop name title, each dish, a total row for spike
        // orders, and finally the five footer rows.
        orderPriceInfoAdapter.setNewData(new ArrayList());

        ShopOrderListBean sellNameItem = new ShopOrderListBean(ShopOrderListBean.type_title, sellName);

        orderPriceInfoAdapter.addData(sellNameItem);

        subtotal = 0d;
        totalAmountFood = 0d;
        // totalAmountFood adds up, per dish, the market price minus the price from
        // dealFoodTotalPrice. For example, a dish at 20 with 16 from that helper adds 4.
        for (int i = 0; i < list.size(); i++) {
            ShopOrderListBean shopOrderListBean = list.get(i);
            totalAmountFood += FloatUtils.sub(shopOrderListBean.getTotalDishMarketPrice(), GoodsPriceUtils.dealFoodTotalPrice(shopOrderListBean));
            orderPriceInfoAdapter.addData(list.get(i));
        }
        // Spike orders get an extra total row built from the price calculation's dish total.
        if (StrUtils.isEquals("spike", jumpType)) {
            //底部合计
            ShopOrderListBean dishTotalPrice = new ShopOrderListBean(ShopOrderListBean.type_spike_price, resp.getPriceCalculation().getDishTotalPrice());
            orderPriceInfoAdapter.addData(dishTotalPrice);
        }
        addAllFooterItem();
        //外卖的详细信息
        double dishWeight = resp.getDishWeight();
        double dishFee = resp.getDishFee();
        // Dish weight and fee are stored on the delivery row for display.
        itemPeisongfei.setDishFee(dishFee);
        itemPeisongfei.setDishWeight(dishWeight);
        PriceCalculationBean bean = resp.getPriceCalculation();
        if (bean != null) {
            double newComerAmount = bean.getNewComerAmount();
            double fullAmount = bean.getFullAmount();
            double dishTotalPrice = bean.getDishTotalPrice();
            String price = bean.getPrice();
            this.foodsTotal = dishTotalPrice;
            // Discount for the bottom bar: new customer + full reduction + markdown + voucher,
            // added with BigDecimalUtils.add. For example, 3 + 5 + 4 + 2 = 14.
            fullDeductAmount = newComerAmount + fullAmount;

            //原价减商品现价
            bottomMoney = BigDecimalUtils.add(fullDeductAmount + totalAmountFood, bean.getVoucherPrice());
            if (bottomMoney > 0) {
                viewLine.setVisibility(View.VISIBLE);
                tvBottomDiscountMoney.setText("已优惠" + BigDecimalUtils.showNoZeroTwoFloorStr(bottomMoney) + "元");
            } else {
                viewLine.setVisibility(View.GONE);
                tvBottomDiscountMoney.setText("");
            }
            AddressInfoBean addressInfoBean = resp.getAddressInfoBean();
            DistanceInfoBean distanceInfoBean = resp.getDistanceInfo();
            if (addressInfoBean != null) {
                // If the user already picked an address here and it differs from the server's
                // saved one, the pick is kept and delivery is re-priced for it. Otherwise the
                // server's address, contact and coordinates are taken over.
                if (!TextUtils.isEmpty(detailAddress) && !detailAddress.equals(addressInfoBean.getStreetAddress() + addressInfoBean.getDescAddress())) {
                    getSendPrice(lat, lng, false);
                } else {
                    detailAddress = addressInfoBean.getStreetAddress() + addressInfoBean.getDescAddress();
                    address = EmptyUtils.isEmpty(addressInfoBean.getTitleAddress()) ? (addressInfoBean.getStreetAddress() + addressInfoBean.getDescAddress()) : addressInfoBean.getTitleAddress();
                    tvAddressContent.setText(address);

                    sendPhone = addressInfoBean.getConsigneePhone();
                    sendUserName = addressInfoBean.getConsigneeName();
                    tvCustomerInfo.setText(sendPhone + "\b" + sendUserName);
                    //地址所对应的经纬度
                    if (!EmptyUtils.isEmpty(addressInfoBean.getLat())) {
                        lat = Double.parseDouble(addressInfoBean.getLat());
                    }
                    if (!EmptyUtils.isEmpty(addressInfoBean.getLng())) {
                        lng = Double.parseDouble(addressInfoBean.getLng());
                    }
                }
            }
            // Empty packaging cost counts as 0.
            String packageCost = bean.getPackageCost();
            if (!EmptyUtils.isEmpty(packageCost)) {
                this.packagePrice = Double.valueOf(packageCost);
            } else {
                packagePrice = 0;
            }
            // With distance info, the estimate is shown and the freight is parsed, with
            // non-positive freight passed on as 0. addRecyclerItem(false) shows the fee rows.
            // Without distance info, addRecyclerItem(true) hides them.
            if (distanceInfoBean != null) {
                //获取送达时间和配送费
                expectedSendTime = distanceInfoBean.getExpectedSendDate();
                // An estimate of 0 leaves the quick-delivery card hidden.
                if (expectedSendTime != 0) {
                    rslSendQuickly.setVisibility(View.VISIBLE);
                    emptyviewSetSendTime2.setVisibility(View.GONE);
                    tvSendQuicklyTime.setText(DateUtils.getTimeLongHH(expectedSendTime));
                }
                freight = bean.getFreight();
                originalFreight = bean.getOriginalFreight();
                double freightTemp = Double.parseDouble(freight);
                if (freightTemp > 0) {
                    addRecyclerItem(false);
                    showPrice(freightTemp, Double.parseDouble(price), originalFreight);
                } else {
                    addRecyclerItem(false);
                    showPrice(0, Double.parseDouble(price), originalFreight);
                }
                commission = distanceInfoBean.getCommission();
            } else {
                addRecyclerItem(true);
                if (!EmptyUtils.isEmpty(bean.getFreight())) {
                    freight = bean.getFreight();
                    showPrice(Double.parseDouble(freight), Double.parseDouble(price), originalFreight);
                } else {
                    showPrice(0, Double.parseDouble(price), originalFreight);
                }
            }

            // Activity ids are rebuilt from scratch. Type "1" entries are new-customer offers,
            // type "2" are full-reduction offers, and any other type is skipped.
            activeIdsBuffer = new StringBuffer();
            List<ActiveInfoBean> activeInfo = resp.getActiveInfo();
            if (activeInfo != null) {
                if (activeInfo.size() > 0) {
                    List<ActiveInfoBean> newActiveList = new ArrayList<>(), cutActiveList = new ArrayList<>();
                    for (ActiveInfoBean activeInfoBean : activeInfo) {
                        if ("1".equals(activeInfoBean.getActiveType())) {
                            newActiveList.add(activeInfoBean);
                        } else if ("2".equals(activeInfoBean.getActiveType())) {
                            cutActiveList.add(activeInfoBean);
                        }
                    }
                    // New-customer ids are collected only when the server priced a new-customer
                    // discount above 0. newMoneyOff ends up holding the amount of the last such
                    // activity.
                    if (newComerAmount > 0) {
                        itemNewCustomer.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(newComerAmount), false);
                        for (ActiveInfoBean newbean : newActiveList) {
                            newMoneyOff = newbean.getFullAmount();
                            activeIdsBuffer.append(newbean.getId() + "");
                        }
                    } else {
                        itemNewCustomer.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(newComerAmount), true);
                    }
                    // The comma goes only after new-customer ids, so with reduction ids alone none
                    // is added.
                    if (activeIdsBuffer.toString().length() > 0)
                        activeIdsBuffer.append(",");
                    if (cutActiveList.size() > 0) {
                        for (int i = 0; i < cutActiveList.size(); i++) {
                            reduceMoneyOff = cutActiveList.get(i).getFullAmount();
                            activeIdsBuffer.append(cutActiveList.get(i).getId() + "");
                            itemFullActivity.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(fullAmount), false);
                        }
                    } else {
                        itemFullActivity.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(fullAmount), true);
                    }
                } else {
                    itemNewCustomer.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(newComerAmount), true);
                    itemFullActivity.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(fullAmount), true);
                }
            } else {
                itemNewCustomer.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(newComerAmount), true);
                itemFullActivity.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(fullAmount), true);
            }
            // Voucher selection is reset on every account load. The count then drives the label: 0
            // means none owned and the row is not tappable, -1 means none usable but tappable, and
            // any other value shows the usable count plus the server's voucher price when it is
            // positive.
            mUserVoucherCount = resp.getUserVoucherCount();
            //重置代金券选择
            ((ConfirmOrderPresenter) presenter).userVoucherId = "";
            ((ConfirmOrderPresenter) presenter).voucherPayType = "";
            ((ConfirmOrderPresenter) presenter).voucherPrice = 0;
            if (mUserVoucherCount == 0) {
                tvVoucherMoney.setText("暂无代金券");
                llVoucher.setClickable(false);
            } else if (mUserVoucherCount == -1) {
                tvVoucherMoney.setText("暂无可用");
                llVoucher.setClickable(true);
            } else {
                llVoucher.setClickable(true);
                tvVoucherTips.setVisibility(View.VISIBLE);
                tvVoucherTips.setTextColor(getResources().getColor(R.color.color_ff4a73));
                tvVoucherTips.setText(mUserVoucherCount + "张可用");
                tvVoucherMoney.setVisibility(View.GONE);
                double voucherPrice = BigDecimalUtils.convertNoZeroTwoFloorDouble(bean.getVoucherPrice());
                if (voucherPrice > 0) {
                    itemVoucher.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(voucherPrice), false);
                } else {
                    itemVoucher.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(voucherPrice), true);
                }
            }
        } else {
            // A missing price calculation shows a server-error toast, but the price code and
            // tableware below are still stored.
            ToastUtil.showToast("服务器异常");
        }

        mEndcodeValue = resp.getEndcodeValue();
        orderPriceInfoAdapter.notifyDataSetChanged();
        mTablewaresBeans = resp.getTablewares();
        // The default tableware entry sets tableNum, and if several entries are flagged the last
        // one wins. With none flagged, tableNum keeps -1 or its previous value.
        if (!EmptyUtils.isEmpty(mTablewaresBeans)) { //餐具数据获取
            for (TablewaresBean tablewaresBean : mTablewaresBeans) {
                if (tablewaresBean.isDefaultX()) {
                    tableNum = tablewaresBean.getKey();
                }
            }
        }
    }

    /**
     * The shop's delivery method. "0" makes showPrice label the delivery row as shop delivery.
     */
    private String distributionMethod;

    /**
     * Fixed footer order: packaging, delivery, new customer, full reduction, voucher.
     */
    private void addAllFooterItem() {
        orderPriceInfoAdapter.addData(itemCanhefei);
        orderPriceInfoAdapter.addData(itemPeisongfei);
        orderPriceInfoAdapter.addData(itemNewCustomer);
        orderPriceInfoAdapter.addData(itemFullActivity);
        orderPriceInfoAdapter.addData(itemVoucher);
    }

    /**
     * The flag is forwarded as setPriceAndGone's second argument, so true hides the rows. The
     * delivery row is touched only for dishType "1" or "2", and Double.valueOf needs freight to be
     * numeric at that point.
     */
    private void addRecyclerItem(boolean show) {
        itemCanhefei.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(packagePrice), show);
        if ("1".equals(dishType) || "2".equals(dishType)) {
            itemPeisongfei.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(Double.valueOf(freight)), show);
            itemPeisongfei.setDishName("生活Plus专送（不参与满减和立减）");
        }
    }

    /**
     * 计算配送费
     */
    private void getSendPrice(double lat, double lng, boolean isHuoQuShouHuoDiZhi) {
        // Uses the coordinate parameters, which callers fill from the lat and lng fields.
        SendPriceReq sendPriceReq = new SendPriceReq();
        sendPriceReq.setUserId(LifePlusApplication.getInstance().user.getId() + "");
        sendPriceReq.setSellId(sellId);
        sendPriceReq.setOlat(lat);
        sendPriceReq.setOlng(lng);
        // The price code is sent only once one exists.
        if (!EmptyUtils.isEmpty(mEndcodeValue)) {
            sendPriceReq.setEndcodeValue(mEndcodeValue);
        }
        sendPriceReq.setRegionId(UserInfoUtils.regionId());
        ((ConfirmOrderPresenter) presenter).getSendPrice(sendPriceReq, isHuoQuShouHuoDiZhi);
    }

    /**
     * 配送切换
     */
    private void chooseSendOrDine(int state) {
        // Asks the server to re-price the order for the target mode. The result arrives in
        // onCheckedSendOrDine with the same state value.
        ChooseSendOrDineReq chooseSendOrDineReq = new ChooseSendOrDineReq();
        chooseSendOrDineReq.setEndcodeValue(mEndcodeValue);
        chooseSendOrDineReq.setSellInfoId(sellId + "");
        chooseSendOrDineReq.setUserId(LifePlusApplication.getInstance().user.getId() + "");
        // Coordinates are sent only when both are non-zero, that is, once an address has set them
        // and no pickup submit has zeroed them.
        if (lat != 0 && lng != 0) {
            chooseSendOrDineReq.setOlat(lat);
            chooseSendOrDineReq.setOlng(lng);
        }
        chooseSendOrDineReq.setDishType(state + "");
        //商圈筛选
        chooseSendOrDineReq.setRegionId(UserInfoUtils.regionId());
        ((ConfirmOrderPresenter) presenter).chooseSendOrDine(chooseSendOrDineReq, state);
    }

    /**
     * Dishes from the last account response, converted into the order's goods list in
     * confirmOrder.
     */
    private List<ShopOrderListBean> shopListItems = new ArrayList<>();

    private String sellName;

    private int sellId;

    /**
     * Shop type from the sell info, sent with both order types.
     */
    private String sellInfoType;

    /*商品总价*/
    private double foodsTotal = 0d;

    /**
     * Undiscounted delivery fee string shown beside the delivery row. fillView resets it to "0",
     * and getSendPriceSuccess uses "0.00" when the server sends none.
     */
    private String originalFreight;
    //是否有备注信息
    private boolean hasRemark = false;

    /**
     * Mode last confirmed by the server. initData sends it as newDishType after a dish change.
     */
    public int currentDishType = DeliveryType.SEND;  //当前外卖

    @Override
    public void onCheckedSendOrDine(int state, ChooseSendOrDineResp resp) {
        // Runs only after the server has re-priced the chosen mode, so the cards, address section
        // and price rows switch together.
        currentDishType = state;
        if (state == DeliveryType.SEND) {
            llTableware.setVisibility(View.VISIBLE);
        } else {
            llTableware.setVisibility(View.GONE);
        }
        mUserVoucherCount = resp.getUserVoucherCount();
        mEndcodeValue = resp.getEndcodeValue();
        PriceCalculationBean priceCalculationBean = resp.getPriceCalculation();
        if (priceCalculationBean != null) {
            // Empty activity info hides both offer rows. The full-reduction row then keeps the
            // last reduceMoneyOff as its price.
            if (!EmptyUtils.isEmpty(resp.getActiveInfo())) {
                setActivityListInfo(resp.getActiveInfo(), priceCalculationBean.getNewComerAmount());
            } else {
                itemNewCustomer.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(priceCalculationBean.getNewComerAmount()), true);
                itemFullActivity.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(reduceMoneyOff), true);
            }
            // Recomputed here because a mode switch can change which offers apply.
            fullDeductAmount = priceCalculationBean.getFullAmount() + priceCalculationBean.getNewComerAmount();

            //原价减商品现价
            bottomMoney = BigDecimalUtils.add(fullDeductAmount + totalAmountFood, priceCalculationBean.getVoucherPrice());
            if (bottomMoney > 0) {
                viewLine.setVisibility(View.VISIBLE);
                tvBottomDiscountMoney.setText("已优惠" + BigDecimalUtils.showNoZeroTwoFloorStr(bottomMoney) + "元");
            } else {
                viewLine.setVisibility(View.GONE);
                tvBottomDiscountMoney.setText("");
            }
            String price = priceCalculationBean.getPrice();
            if (state == DeliveryType.SEND) { //外卖配送
                // Delivery restores the overweight state set by fillView, while pickup always
                // enables the button.
                if (isOverWeight) { //商品超重
                    tvBtnConfirmOrder.setClickable(false);
                    tvBtnConfirmOrder.setBackgroundColor(getResources().getColor(R.color.color_c4c4c4));
                    tvBtnConfirmOrder.setText("商品超重");
                } else {
                    tvBtnConfirmOrder.setClickable(true);
                    tvBtnConfirmOrder.setBackgroundColor(getResources().getColor(R.color.color_ffff4a73));
                    tvBtnConfirmOrder.setText("提交订单");
                }
                deliveryStateManager.setType(DeliveryType.SEND);
                llSendTimeContainer.setVisibility(View.VISIBLE);
                tvSelectSendTimeTitle.setVisibility(View.VISIBLE);
                tvOrderSendAddressTitle.setText("外卖配送");
                tvAddressContent.setText(EmptyUtils.isEmpty(address) ? getString(R.string.address_please_select_receive_address) : address);
                tvAddressContent.setClickable(true);
                tvCustomerInfo.setVisibility(View.VISIBLE);
                // Empty freight counts as 0. An empty price skips showPrice entirely, so subtotal
                // stays unchanged.
                if (!EmptyUtils.isEmpty(price)) {
                    if (EmptyUtils.isEmpty(freight)) {
                        showPrice(0, Double.parseDouble(price), originalFreight);
                    } else {
                        showPrice(Double.parseDouble(freight), Double.parseDouble(price), originalFreight);
                    }
                }
            } else {
                tvBtnConfirmOrder.setText("提交订单");
                tvBtnConfirmOrder.setClickable(true);
                tvBtnConfirmOrder.setBackgroundColor(getResources().getColor(R.color.color_ffff4a73));
                deliveryStateManager.setType(DeliveryType.DINE);
                llSendTimeContainer.setVisibility(View.GONE);
                tvSelectSendTimeTitle.setVisibility(View.GONE);
                // The phone line is set only when a user is logged in.
                if (!UserInfoUtils.userIsNull())
                    tvAddressContent.setText("手机号  " + UserInfoUtils.getUser().getUserPhone());
                tvAddressContent.setClickable(false);
                tvOrderSendAddressTitle.setText("客户信息");
                tvCustomerInfo.setVisibility(View.GONE);
                if (!EmptyUtils.isEmpty(price)) {
                    showPrice(0, Double.parseDouble(price), originalFreight);
                }
            }
            UserVoucherBean userVoucher = resp.getUserVoucher();
            double voucherPrice = BigDecimalUtils.convertNoZeroTwoFloorDouble(priceCalculationBean.getVoucherPrice());
            // A voucher with a positive balance shows that balance, and the voucher row appears
            // only when the new voucher price is positive. Otherwise the labels follow the count:
            // above 0 shows the usable count, -1 means none usable, and anything else means none
            // owned.
            if (userVoucher != null && userVoucher.getPrice() > 0) {
                //已选择代金券,显示余额
                boolean voucherFlag = voucherPrice > 0;
                tvVoucherTips.setVisibility(voucherFlag ? View.GONE : View.VISIBLE);
                tvVoucherMoney.setVisibility(voucherFlag ? View.VISIBLE : View.GONE);
                tvVoucherMoney.setText("余额: " + BigDecimalUtils.showNoZeroTwoFloorStr(userVoucher.getPrice()) + "元");
                itemVoucher.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(voucherPrice), !voucherFlag);
            } else {
                //未选择代金券,按可用数量显示
                if (mUserVoucherCount > 0) {
                    tvVoucherTips.setVisibility(View.VISIBLE);
                    tvVoucherMoney.setVisibility(View.GONE);
                    tvVoucherTips.setTextColor(getResources().getColor(R.color.color_ff4a73));
                    tvVoucherTips.setText(mUserVoucherCount + "张可用");
                } else if (mUserVoucherCount == -1) {
                    tvVoucherTips.setVisibility(View.GONE);
                    tvVoucherMoney.setVisibility(View.VISIBLE);
                    tvVoucherMoney.setText("暂无可用");
                } else {
                    tvVoucherTips.setVisibility(View.GONE);
                    tvVoucherMoney.setVisibility(View.VISIBLE);
                    tvVoucherMoney.setText("暂无代金券");
                }
                itemVoucher.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(voucherPrice), true);
            }
        }
        orderPriceInfoAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the same grouping as fillView. It rebuilds activeIdsBuffer from new-customer ids, a
     * comma, then reduction ids, and sets newMoneyOff and reduceMoneyOff from the last entry of
     * each group. Here the full-reduction row shows that last reduceMoneyOff rather than the
     * priced full amount.
     */
    private void setActivityListInfo(List<ActiveInfoBean> activeInfo, double newComerAmount) {
        List<ActiveInfoBean> newActiveList = new ArrayList<>();
        List<ActiveInfoBean> cutActiveList = new ArrayList<>();
        activeIdsBuffer = new StringBuffer();
        for (ActiveInfoBean activeInfoBean : activeInfo) {
            if ("1".equals(activeInfoBean.getActiveType())) {
                newActiveList.add(activeInfoBean);
            } else if ("2".equals(activeInfoBean.getActiveType())) {
                cutActiveList.add(activeInfoBean);
            }
        }
        if (newComerAmount > 0) {
            itemNewCustomer.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(newComerAmount), false);
            for (ActiveInfoBean newbean : newActiveList) {
                newMoneyOff = newbean.getFullAmount();
                activeIdsBuffer.append(newbean.getId() + "");
            }
        } else {
            itemNewCustomer.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(newComerAmount), true);
        }
        if (activeIdsBuffer.toString().length() > 0)
            activeIdsBuffer.append(",");
        if (cutActiveList.size() > 0) {
            for (int i = 0; i < cutActiveList.size(); i++) {
                reduceMoneyOff = cutActiveList.get(i).getFullAmount();
                activeIdsBuffer.append(cutActiveList.get(i).getId() + "");
            }
            itemFullActivity.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(reduceMoneyOff), false);
        } else {
            itemFullActivity.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(reduceMoneyOff), true);
        }

    }

    private TimePickerView timePickerView;

    /**
     * Tableware options from the account response. onClick opens the dialog only when this list is
     * non-empty.
     */
    private ArrayList<TablewaresBean> mTablewaresBeans;

    @Override
    public void setOpenOrCloseVoucher(boolean b) {
    }

    @Override
    public void openOrCloseVoucherError(boolean voucherSwitch) {

    }

    @Override
    public void openOrCloseVoucherSuccess(boolean voucherSwitch, ChoiceVocherResp choiceVocherResp) {
        //选择完代金券刷新商品信息
        String endcodeValue = choiceVocherResp.getEndcodeValue();
        // A null code keeps the previous one.
        if (endcodeValue != null) {
            this.mEndcodeValue = endcodeValue;
        }
        if (choiceVocherResp.getPriceCalculation() != null) {
            // voucherSwitch true shows the balance label and the voucher row. False shows the tips
            // label and hides the row.
            double voucherPrice = BigDecimalUtils.convertNoZeroTwoFloorDouble(choiceVocherResp.getPriceCalculation().getVoucherPrice());
            //改变选择代金券状态
            tvVoucherMoney.setVisibility(voucherSwitch ? View.VISIBLE : View.GONE);
            tvVoucherTips.setVisibility(voucherSwitch ? View.GONE : View.VISIBLE);
            UserVoucherBean userVoucher = choiceVocherResp.getUserVoucher();
            if (userVoucher != null) {
                tvVoucherMoney.setText("余额: " + BigDecimalUtils.showNoZeroTwoFloorStr(userVoucher.getPrice()) + "元");
            }
            itemVoucher.setPriceAndGone(BigDecimalUtils.showNoZeroTwoFloorStr(voucherPrice), !voucherSwitch);
            //处理价格
            subtotal = Double.parseDouble(choiceVocherResp.getPriceCalculation().getPrice());
            dealVoucherSwitchPrice();
        }
        orderPriceInfoAdapter.notifyDataSetChanged();
    }

    /**
     * Sum of the dish markdowns from fillView, added into every discount total.
     */
    private double totalAmountFood = 0d;

    /**
     * Redraws both price labels from subtotal. The subtotal line gets a prefix shrunk to 60% size,
     * a backspace character and then the amount, while the bottom label gets just the amount. It
     * is called after every price change, including from showPrice.
     */
    private void dealVoucherSwitchPrice() {
        // Converts subtotal in place, so later readers such as confirmOrder and PayActivity get
        // the converted value.
        subtotal = BigDecimalUtils.convertNoZeroTwoFloorDouble(subtotal);
        subtotalTv.setText("");
        tvOrderPriceShow.setText("");
        String prefix = "小计 ¥";
        SpannableString spannableString = new SpannableString(prefix);
        SpannableString prefixB = new SpannableString("¥");
        spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        prefixB.setSpan(new RelativeSizeSpan(0.6f), 0, prefixB.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subtotalTv.append(spannableString);
        subtotalTv.append("\b");
        subtotalTv.append(BigDecimalUtils.showNoZeroTwoFloorStr(subtotal));
        /*底部价格*/
        tvOrderPriceShow.append(BigDecimalUtils.showNoZeroTwoFloorStr(subtotal));
    }

    /**
     * True when the page was opened with a dish list. A successful order then posts
     * ShoppingCloseEvent.
     */
    private boolean isGlobalShopping = false;

    /**
     * Amounts of the last new-customer and last full-reduction activity, sent with takeout orders.
     */
    private double newMoneyOff = 0d;
    private double reduceMoneyOff = 0d;
    /**
     * Voucher count reported by the server: 0 means none, -1 means none usable, and a positive
     * value is the usable count.
     */
    private int mUserVoucherCount;

    /**
     * Shown for order error "702". Its only button dismisses the dialog and closes the page.
     */
    void showOvertimeDialog() {
        Dialog dialog = new Dialog(this, R.style.dialog_style);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        dialog.setContentView(R.layout.view_dialog_overtime_confirm_order);
        TextView tvGoBack = (TextView) dialog.findViewById(R.id.tv_go_back);
        tvGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Shown for order error "701". Like the overtime dialog, its button dismisses the dialog and
     * closes the page.
     */
    private void showConfirmFailDialog() {
        Dialog dialog = new Dialog(this, R.style.dialog_style);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        dialog.setContentView(R.layout.view_dialog_fail_confirm_order);
        TextView tvGoBack = (TextView) dialog.findViewById(R.id.tv_go_back);
        tvGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void showLoading() {
        // Creates the loading dialog on first use, so showLoading and hideLoading can be called in
        // either order.
        if (mLoadingDialogGrayManager == null) {
            mLoadingDialogGrayManager = new LoadingDialogGrayManager(this);
        }
        mLoadingDialogGrayManager.showLoadingDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the address page's static flag stays set, every resume clears the address and
        // resets the address and contact lines.
        if (ReceivingAddressActivity.isNeedClearAddress) {
            address = "";
            tvAddressContent.setText(EmptyUtils.isEmpty(address) ? getString(R.string.address_please_select_receive_address) : address);
            tvCustomerInfo.setText("");
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialogGrayManager == null) {
            mLoadingDialogGrayManager = new LoadingDialogGrayManager(this);
        }
        mLoadingDialogGrayManager.dismissLoadingDialog();
    }

    private boolean isOverWeight;

    private String jumpType;

    @Override
    protected void onDestroy() {
        // Spike pages post SeckillPaySuccessEvent on every destroy, whatever way the page was
        // left.
        if (StrUtils.isEquals("spike", jumpType)) {
            EventBus.getDefault().post(new SeckillPaySuccessEvent());
        }
        super.onDestroy();
    }

}

/*
 * Shows the details of one group-buy order. An order id passed in the intent is sent to the
 * presenter. Its callback sets which sections are visible from the order status, then fills in
 * text, the QR code and the dish list, and stores the response in mGroupBuyDetailResp. Click
 * handlers read that stored response to dial the seller, open the map, shop, payment or review
 * screens. The refund button first asks the presenter for the current status, and its callback
 * either opens the refund screen or redraws the page. An event bus subscription reloads the order
 * when a refresh event arrives while a user is signed in.
 */
package com.talvirio.hj.serve.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.DateUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ToastUtil;
import com.alvilia.library.widgets.BottomPopupOption;
import com.alvilia.library.widgets.CollapsibleTextView;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.dining.activity.DiningCouponOrderPayActivity;
import com.talvirio.hj.dining.activity.DiningShopInfoActivity;
import com.talvirio.hj.dining.activity.DiningWriteWeiboActivity;
import com.talvirio.hj.serve.adapter.DineGroupBuyFoodListAdapter;
import com.talvirio.hj.assemble.data.resp.SellSetDishes;
import com.talvirio.hj.serve.data.entity.SellSetDishesEntity;
import com.talvirio.hj.serve.data.resp.GroupBuyDetailResp;
import com.talvirio.hj.serve.event.RefreshOrderEvent;
import com.talvirio.hj.serve.presenter.GroupBuyDetailPresenter;
import com.talvirio.hj.serve.view.IGroupBuyDetailView;
import com.talvirio.hj.shop.activity.MapShopActivity;
import com.talvirio.hj.widgets.StarBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the view callbacks the presenter calls after a load. Every click handler except
 * refund checks mGroupBuyDetailResp for null, so before the first load finishes those taps do
 * nothing.
 */
public class GroupBuyDetailActivity extends BaseActivity implements IGroupBuyDetailView {


    /**
     * Although it has an image-style name, it is bound as a TextView. It shows the seller's call
     * number and is hidden when that number is empty.
     */
    @BindView(R.id.iv_top_call)
    TextView ivTopCall;

    @BindView(R.id.iv_call)
    ImageView ivCall;
    /**
     * Shows the second seller number; tapping it dials getSellPhone.
     */
    @BindView(R.id.tv_top_phone)
    TextView tvTopPhone;

    @BindView(R.id.tv_address_top)
    TextView tvAddressTop;
    /**
     * Status banner that is visible only for statuses 2 to 5, each with its own text and colors.
     */
    @BindView(R.id.tv_top_order_status)
    TextView tvTopOrderStatus;

    @BindView(R.id.tv_seller_name)
    TextView tvSellerName;

    @BindView(R.id.tv_order_name)
    TextView tvOrderName;

    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Shows the same text code that initPaper encodes into the QR image.
     */
    @BindView(R.id.tv_ticket_number)
    TextView tvTicketNumber;

    @BindView(R.id.tv_avail_date)
    TextView tvAvailDate;

    @BindView(R.id.tv_alias_order)
    TextView tvAliasOrder;

    @BindView(R.id.tv_seller_name_item)
    TextView tvSellerNameItem;

    @BindView(R.id.tv_score)
    TextView tvScore;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;

    /**
     * Shows the end date followed by a note on holidays and on any days when the coupon can't be
     * used.
     */
    @BindView(R.id.tv_valid_end_time)
    TextView tvValidEndTime;

    @BindView(R.id.tv_userable_time)
    TextView tvUserableTime;

    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;

    @BindView(R.id.tv_time_order)
    TextView tvTimeOrder;

    @BindView(R.id.tv_price_total)
    TextView tvPriceTotal;

    @BindView(R.id.tv_pay_type)
    TextView tvPayType;

    @BindView(R.id.tv_drawback_request)
    TextView tvDrawbackRequest;

    @BindView(R.id.tv_voucher_price)
    TextView tvVoucherPrice;

    @BindView(R.id.tv_price_actual)
    TextView tvPriceActual;


    /**
     * Receives a 400 by 400 QR bitmap when the order has a text code.
     */
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    @BindView(R.id.ll_group_buy_seller_info)
    LinearLayout llGroupBuySellerInfo;
    /**
     * Payment panel that is visible only for status 0.
     */
    @BindView(R.id.ll_pay_ready)
    LinearLayout llPayReady;
    /**
     * Visible only when the response carries a non-empty voucher price.
     */
    @BindView(R.id.ll_voucher_price)
    LinearLayout llVoucherPrice;
    @BindView(R.id.view_order_type)
    View viewOrderType;
    @BindView(R.id.rv_coupon_food_list)
    RecyclerView rvCouponFoodList;
    /**
     * Container for the dish list; it is hidden when the response has no dishes.
     */
    @BindView(R.id.ll_recycler)
    LinearLayout llRecycler;
    @BindView(R.id.ll_qrcode)
    LinearLayout llQrcode;
    /**
     * Order type row whose visibility is always the opposite of the refund notices, both decided
     * by isMarketingOrderType.
     */
    @BindView(R.id.ll_order_type)
    LinearLayout llOrderType;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;

    /**
     * Review area that is shown only for status 2.
     */
    @BindView(R.id.ll_evaluate_top)
    LinearLayout llEvaluateTop;
    @BindView(R.id.tv_necessary_refund)
    TextView tvNecessaryRefund;
    @BindView(R.id.tv_Expired_refund)
    TextView tvExpiredRefund;
    /**
     * Coupon rules text, collapsed to five lines by dealCouponRule.
     */
    @BindView(R.id.tv_rules)
    CollapsibleTextView tvRules;
    /**
     * Shows the stored star rating read-only once the order has been reviewed.
     */
    @BindView(R.id.sb_evaluate)
    StarBar sbEvaluate;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;

    /**
     * Created once in initView and reused; each load replaces its whole data list.
     */
    private DineGroupBuyFoodListAdapter foodListAdapter;

    /**
     * Extra key shared by goToPage, which writes it, and initIntent, which reads it.
     */
    private static final String KEY_ORDERID = "order_id";
    /**
     * Passed to both presenter queries and parsed with Integer.parseInt for payment, so the
     * payment tap needs a numeric id.
     */
    private String mOrderId;
    /**
     * Last response drawn on screen. It is null until initPaper runs and is replaced by every
     * later load.
     */
    private GroupBuyDetailResp mGroupBuyDetailResp;
    private int showDialog;

    /**
     * Starts this screen for one order. The id must be non-empty, or initIntent shows an error
     * toast and finishes the activity.
     */
    public static void goToPage(Context context, String orderId) {
        Intent intent = new Intent(context, GroupBuyDetailActivity.class);
        intent.putExtra(KEY_ORDERID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_buy_detail;
    }

    /**
     * Delegates to buildPresenter, which is protected and can be overridden. initData and the
     * refund tap cast the presenter to GroupBuyDetailPresenter, so any replacement must be that
     * type or a subclass of it.
     */
    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Opts into event bus handling; without it refreshView would not receive RefreshOrderEvent.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * The order of steps matters. The intent is read first so mOrderId is set before the query,
     * and the adapter is attached before the response can reach convertDishesEntity.
     */
    @Override
    protected void initData2() {
        initIntent();
        initView();
        initData();
    }

    private void initIntent() {
        // Normalizes the raw extra through checkStringNull before the emptiness check below.
        mOrderId = EmptyUtils.checkStringNull(getIntent().getStringExtra(KEY_ORDERID));

        if (EmptyUtils.isEmpty(mOrderId)) {
            ToastUtil.showToast(this, "数据异常");
            finish();
            return;
        }
    }

    private void initView() {
       tvTitle.setText("详情");

        // The null check keeps an existing adapter instead of replacing it if this runs again.
        if (foodListAdapter == null) {
            foodListAdapter = new DineGroupBuyFoodListAdapter(new ArrayList<>());
        }
        // Uses the activity field from BaseActivity as the context.
        rvCouponFoodList.setLayoutManager(new LinearLayoutManager(activity));
        rvCouponFoodList.setAdapter(foodListAdapter);

    }

    /**
     * The result arrives asynchronously in getGroupBuyDetailSuccesss. refreshView calls this again
     * to reload.
     */
    private void initData() {
        ((GroupBuyDetailPresenter) presenter).getGroupBuyDetail(mOrderId);
    }

    /**
     * A status switch sets section visibility, then initPaper fills the content, then the rules
     * text is built. For a status outside 0 to 5, section visibility is left as the layout or the
     * previous draw set it.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void getGroupBuyDetailSuccesss(GroupBuyDetailResp resp) {
        // Read for statuses 1 to 4, where "1" and "0" each select a specific payment label and any
        // other value shows the generic online label.
        String payType = resp.getPayType();
        int orderStatus = resp.getOrderStatus();
        // Status 0 is awaiting payment. Only the pay panel is shown; the QR code, seller block,
        // refund button and review area are hidden, and the seller name has no trailing icon.
        switch (orderStatus) {
            case 0:
                ivLineTop.setVisibility(View.VISIBLE);
                tvTopOrderStatus.setVisibility(View.GONE);
                llQrcode.setVisibility(View.GONE);
                llGroupBuySellerInfo.setVisibility(View.GONE);
                llPayReady.setVisibility(View.VISIBLE);
                tvDrawbackRequest.setVisibility(View.GONE);
                llEvaluateTop.setVisibility(View.GONE);
                tvSellerName.setCompoundDrawables(null, null, null, null);
                tvPayType.setText("待支付");
                break;
            // Status 1 is paid and not yet used. The QR code, seller block and refund button are
            // shown, and the refund button may be hidden again in initPaper.
            case 1:
                ivLineTop.setVisibility(View.VISIBLE);
                tvTopOrderStatus.setVisibility(View.GONE);
                llQrcode.setVisibility(View.VISIBLE);
                llGroupBuySellerInfo.setVisibility(View.VISIBLE);
                llPayReady.setVisibility(View.GONE);
                tvDrawbackRequest.setVisibility(View.VISIBLE);
                llEvaluateTop.setVisibility(View.GONE);
                // Bounds must be set because setCompoundDrawables uses the drawable's current
                // bounds; without them the icon would have zero size.
                Drawable drawable1 = getResources().getDrawable(R.drawable.icon_right_52);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tvSellerName.setCompoundDrawables(null, null, drawable1, null);
                if (payType.equals("1")) {
                    tvPayType.setText("支付宝支付");
                } else if (payType.equals("0")) {
                    tvPayType.setText("微信支付");
                } else {
                    tvPayType.setText("在线支付");
                }
                break;
            // Status 2 is used. The banner appears, the top line is hidden and the review area is
            // shown.
            case 2:


                ivLineTop.setVisibility(View.GONE);
                tvTopOrderStatus.setVisibility(View.VISIBLE);
                tvTopOrderStatus.setText("该团购券已使用");
                tvTopOrderStatus.setTextColor(getResources().getColor(R.color.color_primary));
                tvTopOrderStatus.setBackgroundColor(getResources().getColor(R.color.interval));

                llEvaluateTop.setVisibility(View.VISIBLE);
                // An isComment of 0 shows the write-review prompt. Any other value shows the stars
                // at the stored score with taps disabled.
                if (resp.getIsComment() == 0) {
                    sbEvaluate.setVisibility(View.GONE);
                    tvEvaluate.setVisibility(View.VISIBLE);
                } else {
                    sbEvaluate.setVisibility(View.VISIBLE);
                    tvEvaluate.setVisibility(View.GONE);
                    sbEvaluate.setClickAble(false);
                    sbEvaluate.setStarMark((float) resp.getStar());
                }

                llQrcode.setVisibility(View.GONE);
                llGroupBuySellerInfo.setVisibility(View.VISIBLE);
                llPayReady.setVisibility(View.GONE);
                tvDrawbackRequest.setVisibility(View.GONE);

                Drawable drawable2 = getResources().getDrawable(R.drawable.icon_right_52);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tvSellerName.setCompoundDrawables(null, null, drawable2, null);
                if (payType.equals("1")) {
                    tvPayType.setText("支付宝支付");
                } else if (payType.equals("0")) {
                    tvPayType.setText("微信支付");
                } else {
                    tvPayType.setText("在线支付");
                }
                break;
            // Status 3 is refund completed. It uses the same banner colors as status 2 and hides
            // the QR code, refund button and review area.
            case 3:
                ivLineTop.setVisibility(View.GONE);
                tvTopOrderStatus.setVisibility(View.VISIBLE);
                tvTopOrderStatus.setText("退款已完成");
                tvTopOrderStatus.setTextColor(getResources().getColor(R.color.color_primary));
                tvTopOrderStatus.setBackgroundColor(getResources().getColor(R.color.interval));

                llQrcode.setVisibility(View.GONE);
                llGroupBuySellerInfo.setVisibility(View.VISIBLE);
                llPayReady.setVisibility(View.GONE);
                tvDrawbackRequest.setVisibility(View.GONE);
                llEvaluateTop.setVisibility(View.GONE);
                Drawable drawable3 = getResources().getDrawable(R.drawable.icon_right_52);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                tvSellerName.setCompoundDrawables(null, null, drawable3, null);
                if (payType.equals("1")) {
                    tvPayType.setText("支付宝支付");
                } else if (payType.equals("0")) {
                    tvPayType.setText("微信支付");
                } else {
                    tvPayType.setText("在线支付");
                }
                break;
            // Status 4 is refund in progress. It is the only status that uses the red-on-yellow
            // banner colors.
            case 4:
                ivLineTop.setVisibility(View.GONE);
                tvTopOrderStatus.setVisibility(View.VISIBLE);
                tvTopOrderStatus.setText("订单退款中");
                tvTopOrderStatus.setTextColor(getResources().getColor(R.color.color_read_eb5b38));
                tvTopOrderStatus.setBackgroundColor(getResources().getColor(R.color.color_fef5df));


                llQrcode.setVisibility(View.GONE);
                llGroupBuySellerInfo.setVisibility(View.VISIBLE);
                llPayReady.setVisibility(View.GONE);
                tvDrawbackRequest.setVisibility(View.GONE);
                llEvaluateTop.setVisibility(View.GONE);
                Drawable drawable4 = getResources().getDrawable(R.drawable.icon_right_52);
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                tvSellerName.setCompoundDrawables(null, null, drawable4, null);
                if (payType.equals("1")) {
                    tvPayType.setText("支付宝支付");
                } else if (payType.equals("0")) {
                    tvPayType.setText("微信支付");
                } else {
                    tvPayType.setText("在线支付");
                }
                break;
            // Status 5 is cancelled. The payment label is fixed to unpaid instead of being derived
            // from payType.
            case 5:
                ivLineTop.setVisibility(View.GONE);
                tvTopOrderStatus.setVisibility(View.VISIBLE);
                tvTopOrderStatus.setText("订单已取消");
                tvTopOrderStatus.setTextColor(getResources().getColor(R.color.color_primary));
                tvTopOrderStatus.setBackgroundColor(getResources().getColor(R.color.interval));
                llQrcode.setVisibility(View.GONE);
                llGroupBuySellerInfo.setVisibility(View.VISIBLE);
                llPayReady.setVisibility(View.GONE);
                tvDrawbackRequest.setVisibility(View.GONE);
                llEvaluateTop.setVisibility(View.GONE);
                Drawable drawable5 = getResources().getDrawable(R.drawable.icon_right_52);
                drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
                tvSellerName.setCompoundDrawables(null, null, drawable5, null);
                tvPayType.setText("未支付");
                break;
        }
        // This runs after the switch because initPaper can hide the refund button for marketing
        // types 2 and 3, overriding the visibility that status 1 set.
        initPaper(resp);
        // Both branches pass the remark, which dealCouponRule appends to the fixed rules.
        if (resp.getHasBox() == 1) {
            dealCouponRule(true, resp.getRemark());
        } else {
            dealCouponRule(false, resp.getRemark());
        }
    }

    /**
     * This is the refund-tap callback with a freshly fetched status. If the order is still status
     * 1, the refund screen opens with fields from the stored response rather than the fresh one.
     * Any other status redraws the page, which for statuses 0 and 2 to 5 hides the refund button.
     */
    @Override
    public void getStatusSuccesss(GroupBuyDetailResp resp) {
        if (resp.getOrderStatus() == 1) {
            if (mGroupBuyDetailResp != null) {
                RefoundRequestActivity.goToPage(this, mGroupBuyDetailResp.getOrderId(), mGroupBuyDetailResp.getSellName(),
                        mGroupBuyDetailResp.getSellSetName(), mGroupBuyDetailResp.getSellCall(), mGroupBuyDetailResp.getActualPrice(), mGroupBuyDetailResp.getSellSetPrice(),
                        mGroupBuyDetailResp.getSellPhone(), mGroupBuyDetailResp.getVoucherPrice());
            } else {
                // This is reached when the refund check returns before any detail load has stored
                // a response.
                ToastUtil.showToast("数据异常，请重新进入该页面");
            }
        } else {
            getGroupBuyDetailSuccesss(resp);
        }
    }

    /**
     * Fills all content from the response. It stores the response in mGroupBuyDetailResp partway
     * through, so the click handlers and the code below read that same object.
     */
    @SuppressLint("SetTextI18n")
    private void initPaper(GroupBuyDetailResp resp) {
        // The two refund notices and the order type row use opposite visibility from the same
        // isMarketingOrderType check.
        tvNecessaryRefund.setVisibility(resp.isMarketingOrderType() ? View.VISIBLE : View.GONE);
        tvExpiredRefund.setVisibility(resp.isMarketingOrderType() ? View.VISIBLE : View.GONE);
        // Flash-sale and group-deal orders never show the refund button, even in status 1.
        if (resp.getMarketingOrderType() == 2 || resp.getMarketingOrderType() == 3) {//抢购   拼团
            tvDrawbackRequest.setVisibility(View.GONE);
        }

        llOrderType.setVisibility(!resp.isMarketingOrderType() ? View.VISIBLE : View.GONE);
        viewOrderType.setVisibility(!resp.isMarketingOrderType() ? View.VISIBLE : View.GONE);

        // The label is set only for types 2 and 3; other types keep the text the view already has.
        if (resp.getMarketingOrderType() == 2) {//抢购
            tvOrderType.setText("抢购");
        } else if (resp.getMarketingOrderType() == 3) {//拼团
            tvOrderType.setText("拼团");
        }

        // The QR bitmap is generated only for a non-empty code; otherwise the image view keeps
        // whatever it showed before.
        String qrCode = resp.getTextCode();
        if (!EmptyUtils.isEmpty(qrCode)) {
            Bitmap qrCodeBitmap = CodeUtils.createImage(qrCode, 400, 400, null);
            ivQrcode.setImageBitmap(qrCodeBitmap);
        }

        tvSellerName.setText(EmptyUtils.checkStringNull(resp.getSellName()));
        tvOrderName.setText(EmptyUtils.checkStringNull(resp.getSellSetName()));

        // The set price and total price go through the same formatting helper. The set price feeds
        // the price line and the coupon alias, and the total feeds the total and, when there is no
        // voucher, the actual price.
        String orderPrice = BigDecimalUtils.showNoZeroTwoFloorStr(resp.getSellSetPrice());

        String totalPrice = BigDecimalUtils.showNoZeroTwoFloorStr(resp.getTotalPrice());
        String showOrderPrice = String.format(getResources().getString(R.string.shop_space_price_format), orderPrice);
        tvPrice.setText(showOrderPrice);
        tvTicketNumber.setText("· 券号：" + EmptyUtils.checkStringNull(resp.getTextCode()));
        tvAvailDate.setText("有效期至" + DateUtils.getDateToString(resp.getSellSetEndTime()));


        // Always describes exactly one coupon, using the formatted set price.
        tvAliasOrder.setText(orderPrice + "元团购券1张");
        // The click handlers can act only from this point, once a response has been stored.
        mGroupBuyDetailResp=resp;
        tvSellerNameItem.setText(EmptyUtils.checkStringNull(mGroupBuyDetailResp.getSellName()));

        String st_str = "";
        double perCapita = mGroupBuyDetailResp.getPerCapita();
        double sellGrade = mGroupBuyDetailResp.getSellGrade();
        // Builds the score line from four cases, where exactly zero means a value is missing.
        // Grade 0 and per capita 0 give an empty line. A grade with per capita 0 gives the grade
        // part only. Grade 0 with a per capita gives the per capita part only. When both are set,
        // the grade comes first, followed by spaces and then the per capita part.
        if (perCapita == 0) {
            if (sellGrade == 0) {
                st_str = "";
                tvScore.setText(st_str);
            } else {
                st_str = "评分：" + BigDecimalUtils.showNoZeroOneFloorStr(mGroupBuyDetailResp.getSellGrade());
                tvScore.setText(st_str);
            }
        } else {
            if (sellGrade == 0) {
                st_str = "人均 ¥" + BigDecimalUtils.showNoZeroOneFloorStr(perCapita);
                tvScore.setText(st_str);
            } else {
                st_str = "评分：" + BigDecimalUtils.showNoZeroOneFloorStr(mGroupBuyDetailResp.getSellGrade()) + "       人均 ¥" + BigDecimalUtils.showNoZeroOneFloorStr(perCapita);
                tvScore.setText(st_str);
            }
        }
        // Both address views get the same seller address.
        tvAddress.setText(mGroupBuyDetailResp.getSellAddress());
        tvAddressDetail.setText(mGroupBuyDetailResp.getSellAddress());

        String uselessDays=mGroupBuyDetailResp.getUselessDays();
        // A holidayUseable of 0 selects the holidays-not-usable note, and any other value selects
        // the usable note. A non-empty uselessDays adds its days inside the same brackets. For
        // example, 0 with no useless days gives the end date followed only by the holiday note.
        if ( mGroupBuyDetailResp.getHolidayUseable()==0) {
            if(EmptyUtils.isEmpty(uselessDays)){
                tvValidEndTime.setText(DateUtils.getDateToString(mGroupBuyDetailResp.getSellSetEndTime()) + " (节假日不可用)");
            }else {
                tvValidEndTime.setText(DateUtils.getDateToString(mGroupBuyDetailResp.getSellSetEndTime()) + " (节假日不可用,"+uselessDays+"不可用)");
            }

        } else {
            if(EmptyUtils.isEmpty(uselessDays)){
                tvValidEndTime.setText(DateUtils.getDateToString(mGroupBuyDetailResp.getSellSetEndTime()) + " (节假日可用)");
            }else {
                tvValidEndTime.setText(DateUtils.getDateToString(mGroupBuyDetailResp.getSellSetEndTime()) + " (节假日可用,"+uselessDays+"不可用)");
            }

        }

        tvUserableTime.setText(mGroupBuyDetailResp.getSellSetUseTime());//有效时间
        tvOrderNum.setText(mGroupBuyDetailResp.getOrderNo());
        tvTimeOrder.setText(DateUtils.getDateToYY(mGroupBuyDetailResp.getOrderTime()));//下单时间
        tvPriceTotal.setText(totalPrice);
        // The voucher string must be numeric, because Double.valueOf throws NumberFormatException
        // otherwise. When it is present, the actual price shown is getActualPrice rather than the
        // total.
        if (!StrUtils.isEmpty(mGroupBuyDetailResp.getVoucherPrice())) {
            llVoucherPrice.setVisibility(View.VISIBLE);
            Double val_price = Double.valueOf(mGroupBuyDetailResp.getVoucherPrice());
            tvVoucherPrice.setText(ResUtils.getString(activity, R.string.shop_voucher_price, BigDecimalUtils.showNoZeroTwoFloorStr(val_price)));
            tvPriceActual.setText(ResUtils.getString(activity, R.string.shop_space_price_format, BigDecimalUtils.showNoZeroTwoFloorStr(mGroupBuyDetailResp.getActualPrice())));
        } else {
            llVoucherPrice.setVisibility(View.GONE);
            // With no voucher, the actual price line repeats the formatted total price.
            String showtotalPriceLabel = String.format(getResources().getString(R.string.shop_space_price_format), totalPrice);
            tvPriceActual.setText(showtotalPriceLabel);
        }

        String sellCal = mGroupBuyDetailResp.getSellCall();
        String sellPhone = mGroupBuyDetailResp.getSellPhone();
        // An empty call number hides its view, while the phone view always stays visible and is
        // only cleared when its number is empty.
        if (!EmptyUtils.isEmpty(sellCal)) {
            ivTopCall.setVisibility(View.VISIBLE);
            ivTopCall.setText(sellCal);
        } else {
            ivTopCall.setVisibility(View.GONE);
        }

        if (!EmptyUtils.isEmpty(sellPhone)) {
            tvTopPhone.setText(sellPhone);
        } else {
            tvTopPhone.setText("");
        }

        tvAddressTop.setText(mGroupBuyDetailResp.getSellAddress());


        List<SellSetDishes> mDishesBeanList = resp.getSellSetDishes();
        // A null or empty dish list hides the whole list container and leaves the adapter's
        // previous data in place.
        if (mDishesBeanList != null && mDishesBeanList.size() > 0) {
            llRecycler.setVisibility(View.VISIBLE);
            convertDishesEntity(mDishesBeanList);
        } else {
            llRecycler.setVisibility(View.GONE);
        }
    }

    // Groups dishes under a header entry (101) per category, each dish as an item entry (102)
    private void convertDishesEntity(List<SellSetDishes> mDishesBeanList) {
        // Only consecutive dishes with the same category share a header. Categories A, A, B, A
        // produce header A, two items, header B, one item, then a second header A and one item.
        // Each category must be non-null because equals is called on it. The tracker starts at the
        // empty string, so leading dishes with an empty category get no header.
        List<SellSetDishesEntity> dishesEntityList = new ArrayList<>();
        String categoryName = "";
        for (SellSetDishes sDishesBean : mDishesBeanList) {
            if (!sDishesBean.getDishCategory().equals(categoryName)) {
                categoryName = sDishesBean.getDishCategory();
                SellSetDishesEntity weiboRetailMobileEntity = new SellSetDishesEntity(101, categoryName);
                dishesEntityList.add(weiboRetailMobileEntity);
            }
            SellSetDishesEntity weiboRetailMobileEntity = new SellSetDishesEntity(102, sDishesBean);
            dishesEntityList.add(weiboRetailMobileEntity);
        }

        // Replaces the adapter's previous list entirely rather than appending to it.
        foodListAdapter.replaceData(dishesEntityList);
    }


    @OnClick({R.id.iv_top_call, R.id.ll_address_top, R.id.tv_drawback_request, R.id.iv_call, R.id.ll_address_bottom,
            R.id.tv_seller_name, R.id.tv_top_pay, R.id.tv_evaluate, R.id.tv_top_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_call://团购电话1
                if (mGroupBuyDetailResp != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call. Unlike callShopHoster, this branch does not check for an empty
                    // number.
                    Uri data = Uri.parse("tel:" + mGroupBuyDetailResp.getSellCall());
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
            case R.id.tv_top_phone://团购电话2
                if (mGroupBuyDetailResp != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + mGroupBuyDetailResp.getSellPhone());
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
            case R.id.iv_call://商家电话
                if (mGroupBuyDetailResp != null) {
                    String sellCall = mGroupBuyDetailResp.getSellCall();
                    String sellPhone = mGroupBuyDetailResp.getSellPhone();
                    // If only one number exists, it is dialed directly. If both are empty,
                    // callShopHoster receives the empty phone and shows its toast. If both exist,
                    // a chooser popup lists them.
                    if (EmptyUtils.isEmpty(sellCall)) {
                        callShopHoster(sellPhone);
                    } else if (EmptyUtils.isEmpty(sellPhone)) {
                        callShopHoster(sellCall);
                    } else {
                        showPopWindow(sellCall,sellPhone);
                    }

                }

                break;
            case R.id.ll_address_top://地址1
            case R.id.ll_address_bottom://地址2
                // Opens the map at the stored coordinates, labeled with the seller's address and
                // name.
                if (mGroupBuyDetailResp != null)
                    MapShopActivity.goToPage(this, mGroupBuyDetailResp.getLat(), mGroupBuyDetailResp.getLng(),
                            mGroupBuyDetailResp.getSellAddress(), mGroupBuyDetailResp.getSellName());
                break;

            case R.id.tv_seller_name:
                if (mGroupBuyDetailResp != null) {
                    DiningShopInfoActivity.Companion.goToPage(activity, mGroupBuyDetailResp.getSellId());
                }
                break;
            case R.id.tv_top_pay:
                if (mGroupBuyDetailResp != null) {
                    // The marketing type picks the payment tag and fields. Type 1 passes the set
                    // price and seller name. Types 2 and 3 pass the total price and set name, and
                    // type 3 also passes the order number. Any other type does nothing.
                    Long orderTime = mGroupBuyDetailResp.getCreateTime();
                    if (mGroupBuyDetailResp.getMarketingOrderType() == 1) {//团购券支付
                        DiningCouponOrderPayActivity.Companion.goToPage(this, Integer.parseInt(mOrderId),
                                String.valueOf(mGroupBuyDetailResp.getActualPrice()), mGroupBuyDetailResp.getVoucherPayType(), "groupBuy",
                                mGroupBuyDetailResp.getSellSetPrice(), mGroupBuyDetailResp.getSellName(), orderTime);
                    } else if (mGroupBuyDetailResp.getMarketingOrderType() == 2) {//抢购
                        DiningCouponOrderPayActivity.Companion.goToPage(this, Integer.parseInt(mOrderId), String.valueOf(mGroupBuyDetailResp.getActualPrice()),
                                mGroupBuyDetailResp.getVoucherPayType(), "spike", mGroupBuyDetailResp.getTotalPrice(), mGroupBuyDetailResp.getSellSetName(), orderTime);
                    } else if (mGroupBuyDetailResp.getMarketingOrderType() == 3) {//拼团
                        DiningCouponOrderPayActivity.Companion.goToPage(this, Integer.parseInt(mOrderId), String.valueOf(mGroupBuyDetailResp.getActualPrice()),
                                mGroupBuyDetailResp.getVoucherPayType(), "assemble", mGroupBuyDetailResp.getTotalPrice(), mGroupBuyDetailResp.getSellSetName(), orderTime, mGroupBuyDetailResp.getOrderNo());
                    }


                }
                break;
            case R.id.tv_drawback_request://申请退款
                ((GroupBuyDetailPresenter) presenter).getGroupBuyDetail2(mOrderId);
                break;
            case R.id.tv_evaluate://发表评价
                if (mGroupBuyDetailResp != null) {
                    // Passes getId, a field separate from getOrderId, as the identifier for the
                    // review.
                    DiningWriteWeiboActivity.Companion.goToPage(this, mGroupBuyDetailResp.getSellId(), mGroupBuyDetailResp.getSellName(), mGroupBuyDetailResp.getId());
                }
                break;
        }
    }

    protected GroupBuyDetailPresenter buildPresenter() {
        return new GroupBuyDetailPresenter();
    }

    private void dealCouponRule(Boolean hasBox, String prep) {
        // Three fixed rule lines, each ending in a newline, are followed by the remark when it is
        // non-null and non-empty. The result is collapsed to five lines.
        StringBuilder rule = new StringBuilder();
        rule.append("酒水饮料等问题，请致电商家咨询，以商家反馈为准\n");
        rule.append("如部分菜品因时令或其他不可抗拒因素导致无法提供，商家会用等价菜品替换，具体事宜与商家协商\n");
        rule.append("堂食外带均可，打包费详情请咨询商家\n");
        if (prep != null && !prep.isEmpty()) {
            rule.append(prep);
        }

        tvRules.setText(rule.toString());
        tvRules.setMaxLineCount(5);
    }

    /**
     * Item 0 is sellPhone and item 1 is sellCall, matching the order given to setItemText. Each
     * choice dials that number and dismisses the popup; any other position is ignored.
     */
    public void showPopWindow(final String sellCall, final String sellPhone) {
        BottomPopupOption option = new BottomPopupOption(this);
        option.setItemText(sellPhone, sellCall);
        option.showPopupWindow();
        option.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        callShopHoster(sellPhone);
                        option.dismiss();
                        break;
                    case 1:
                        callShopHoster(sellCall);
                        option.dismiss();
                        break;
                }
            }
        });

    }


    /**
     * An empty number shows a toast and does nothing else; otherwise the dialer opens with the
     * number filled in.
     */
    private void callShopHoster(String contactNum) {
        if (EmptyUtils.isEmpty(contactNum)) {
            ToastUtil.showToast(getString(R.string.shop_info_phonenum_empty));
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + contactNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Runs on the main thread so the reload's callback work can touch views. It reloads only when
     * the event asks for a refresh, a user is signed in and an order id is present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(RefreshOrderEvent event) {
        if (event.isRefreshOrder()) {
            if (LifePlusApplication.getInstance().user == null) {
                return;
            } else {
                if (!EmptyUtils.isEmpty(mOrderId)) {
                    initData();
                }
            }
        }
    }
}

/*
 * Shows one order's details: it reads the order id, dish type and a voucher-dialog flag from the
 * launching intent, asks OrderDetailPresenter for the order and the user's service phone, and
 * fills the price rows, delivery block, payment info and dish list when getOrderDetailSuccess is
 * called back. The top area is a fragment swapped into layout_order_head, chosen by the order
 * state string and dish type. The click handlers for calling the seller, rider or support, copying
 * the order id, reordering and giving feedback read the stored orderDetail and servicePhone, so
 * they rely on those responses having arrived. updateOrderState and onNewIntent both request the
 * detail again, and the new response rebuilds the whole screen.
 */
package com.talvirio.hj.serve.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.AntiShake;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.DateUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ToastUtil;
import com.alvilia.library.widgets.BottomPopupOption;
import com.alvilia.library.widgets.CommonTextView;
import com.talvirio.hj.R;
import com.talvirio.hj.dialog.AlertDialogMe;
import com.talvirio.hj.serve.adapter.FoodsAdapter;
import com.talvirio.hj.serve.data.resp.OrderDetailResp;
import com.talvirio.hj.serve.fragment.OrderDetailCommonHeadFragment;
import com.talvirio.hj.serve.fragment.OrderDetailQrcodeHeadFragment;
import com.talvirio.hj.serve.fragment.OrderDetailTraceHeadFragment;
import com.talvirio.hj.serve.fragment.OrderDetailVerificationHeadFragment;
import com.talvirio.hj.serve.presenter.OrderDetailPresenter;
import com.talvirio.hj.serve.view.OrderDetailView;
import com.talvirio.hj.shop.activity.ShopDetailsActivity;

import java.text.ParseException;
import java.util.ArrayList;

public class OrderDetailActivity extends BaseActivity implements OrderDetailCommonHeadFragment.FragmentInteraction, OrderDetailTraceHeadFragment.FragmentInteraction, OrderDetailView {
    /**
     * Receives the expected delivery time text in the delivery branch of getOrderDetailSuccess; it
     * is bound by a numeric resource id instead of an R constant.
     */
    @BindView(2131362022)
    CommonTextView ctvExpectedTime;
    @BindView(R.id.layout_order_head)
    FrameLayout layoutOrderHead;
    @BindView(R.id.rv_dishes)
    RecyclerView rvDishes;
    @BindView(R.id.tv_send_price)
    TextView tvSendPrice;
    @BindView(R.id.tv_send_original_price)
    TextView tvSendOriginalPrice;
    @BindView(R.id.tv_box_price)
    TextView tvBoxPrice;
    @BindView(R.id.tv_new_customer_price)
    TextView tvNewCustomerPrice;
    @BindView(R.id.tv_full_reduction_price)
    TextView tvFullReductionPrice;
    @BindView(R.id.tv_discount_already)
    TextView tvDiscountAlready;
    @BindView(R.id.tv_money_off)
    TextView tvMoneyOff;
    @BindView(R.id.ctv_order_type)
    CommonTextView ctvOrderType;
    @BindView(R.id.ctv_orderid)
    CommonTextView ctvOrderid;
    @BindView(R.id.ctv_pay_way)
    CommonTextView ctvPayWay;
    @BindView(R.id.tv_vouchers_price)
    TextView tvVouchersPrice;
    @BindView(R.id.ctv_create_order_time)
    CommonTextView ctvCreateOrderTime;
    @BindView(R.id.tv_one_more_order)
    TextView tvOneMoreOrder;
    @BindView(R.id.tv_seller_name)
    TextView tvSellerName;
    @BindView(R.id.rl_new_customer)
    RelativeLayout rlNewCustomer;
    @BindView(R.id.rl_vouchers)
    RelativeLayout rlVouchers;
    @BindView(R.id.rl_full_reduction)
    RelativeLayout rlFullReduction;
    @BindView(R.id.rl_box_price)
    RelativeLayout rlBoxPrice;
    @BindView(R.id.rl_send_price)
    RelativeLayout rlSendPrice;
    @BindView(R.id.ll_distribution)
    LinearLayout llDistribution;
    @BindView(R.id.ctv_send_way)
    CommonTextView ctvSendWay;
    @BindView(R.id.tv_send_name)
    TextView tvSendName;
    @BindView(R.id.rider_view)
    View riderView;
    @BindView(R.id.tv_call_rider)
    TextView tvCallRider;
    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;
    @BindView(R.id.tv_call_sell)
    TextView tvCallSell;
    @BindView(R.id.view_order_type)
    View viewOrderType;
    @BindView(R.id.rl_call_rider)
    RelativeLayout rlCallRider;
    @BindView(R.id.tv_reply)
    TextView tvreply;
    @BindView(R.id.tv_settle)
    TextView tvSettle;
    /**
     * Handed to FoodsAdapter when the adapter is created; getOrderDetailSuccess refills this same
     * list with clear and addAll and then notifies, so the adapter must keep this instance for the
     * rows to update.
     */
    ArrayList<OrderDetailResp.ShopDishListBean> dishes = new ArrayList<>();
    /**
     * Set by getOrderDetailSuccess; the click handlers and dialogs read the seller id, phone
     * numbers and rider id from it.
     */
    private OrderDetailResp orderDetail;
    private String orderId;
    private String sellName;
    private String servicePhone;
    /**
     * Numeric state string; it is overwritten by each response and by updateOrderState, and it
     * picks the header fragment and whether the reorder button shows.
     */
    public String orderState;
    /**
     * Taken from the intent extra, not from the response; initHeadView uses it to choose between
     * the dine-in and the delivery headers.
     */
    public String dishType;
    /**
     * Parsed from the response's creation time string and passed on to the common header fragment.
     */
    private long createTime;
    private FoodsAdapter mFoodsAdapter;
    private long systemTime;
    /**
     * Set only in the delivery branch of getOrderDetailSuccess, so for a dine-in order it keeps
     * its earlier value, which is 0 on the first load.
     */
    private long expectedTime;
    /**
     * One instance is shared by several handlers; whenever check returns true, the handler returns
     * without acting.
     */
    AntiShake antiShake = new AntiShake();
    private int riderId = -1;
    /**
     * Created once by showAgainOrderIdDialog and kept afterwards, so later calls show the same
     * dialog again.
     */
    public AlertDialog dialog = null;
    /**
     * Read from the intent; showVoucherConfirmDialog runs only from initData2, so a value that
     * arrives through onNewIntent is stored but shows no dialog.
     */
    private boolean showVoucherDialog;
    @BindView(R.id.tv_user_name_phone)
    TextView tvUserNamePhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_rider_name)
    TextView tvRiderName;
    @BindView(R.id.tv_actual_price)
    TextView tvActualPrice;
    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter; the handlers later cast presenter to OrderDetailPresenter, so
        // whatever newPresenter returns must be of that type.
        return newPresenter();
    }

    @Override
    protected void initData2() {
        // initView has to run first, because initData sends the orderId it reads to the presenter.
        initView();
        initData();
        initListener();
        if(showVoucherDialog){
           showVoucherConfirmDialog();
        }

    }

    /**
     * Each setter here replaces any earlier listener on the same view, so calling this again from
     * onNewIntent leaves one handler per view.
     */
    private void initListener() {
        tvSellerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (antiShake.check()) {
                    return;
                }
                // Opens the shop page for the seller of the loaded order.
                ShopDetailsActivity.goToPage(OrderDetailActivity.this, orderDetail.getSellId());
            }
        });
        tvOneMoreOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (antiShake.check()) {
                    return;
                }
                ((OrderDetailPresenter) presenter).againUserCart(orderId);
            }
        });
        tvCallSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (antiShake.check()) {
                    return;
                }
                // With no second seller number, the seller phone is dialled directly; otherwise a
                // popup offers both numbers.
                if (orderDetail.getSellCall().isEmpty()) {
                    callPhone(orderDetail.getSellPhone());
                } else {
                    showPopWindow();
                }
            }
        });
        tvCallRider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (antiShake.check()) {
                    return;
                }
                if (orderDetail != null && !TextUtils.isEmpty(orderDetail.getRiderPhone())) {
                    callPhone(orderDetail.getRiderPhone());
                }
            }
        });
        ctvOrderid.setRightViewIsClickable(true);
        ctvOrderid.setOnCommonTextViewClickListener(new CommonTextView.OnCommonTextViewClickListener() {
            @Override
            public void onRightViewClick() {
                super.onRightViewClick();
                // The result of check is not used here, so every tap copies the id and shows the
                // toast.
                antiShake.check();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                //创建剪贴板数据
                ClipData clipData = ClipData.newPlainText("Label", ctvOrderid.getCenterTextString());
                //将ClipData内容放到系统剪贴板里。
                clipboard.setPrimaryClip(clipData);
                ToastUtil.showToast(OrderDetailActivity.this, "订单号复制成功");
            }
        });
        tvreply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the feedback page with the seller id, rider id and order id; no anti-shake
                // check is made here.
                SubmitSuggestionActivity.gotoPage(OrderDetailActivity.this, orderDetail.getSellId(), orderDetail.getRiderId(), orderId);
            }
        });
        tvCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A comma-separated list longer than 11 characters, such as
                // "400-1234-567,400-7654-321", opens a picker with one row per number; any other
                // value, including a single number, goes straight to the call confirmation.
                if (servicePhone != null && servicePhone.length() > 11) {
                    if (servicePhone.contains(",")) {
                        showPopWindow(servicePhone);
                    } else {
                        callShopHoster(servicePhone);
                    }
                } else {
                    callShopHoster(servicePhone);
                }
            }
        });
    }

    /**
     * Row 0 dials sellCall and row 1 dials sellPhone, matching the order passed to setItemText;
     * any other position is ignored and the popup stays open.
     */
    public void showPopWindow() {
        BottomPopupOption popup = new BottomPopupOption(this);
        popup.setItemText(orderDetail.getSellCall(), orderDetail.getSellPhone());
        popup.showPopupWindow();
        popup.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        callPhone(orderDetail.getSellCall());
                        popup.dismiss();
                        break;
                    case 1:
                        callPhone(orderDetail.getSellPhone());
                        popup.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The adapter and layout manager are set up only once; a later call just notifies the existing
     * adapter and then requests the data again.
     */
    private void initData() {
        if (mFoodsAdapter == null) {
            mFoodsAdapter = new FoodsAdapter(R.layout.item_order_detail_dish, dishes);
            rvDishes.setLayoutManager(new LinearLayoutManager(this));
            rvDishes.setAdapter(mFoodsAdapter);
        } else {
            mFoodsAdapter.notifyDataSetChanged();
        }
        ((OrderDetailPresenter) presenter).getOrderDetail(orderId);
        ((OrderDetailPresenter) presenter).getUserInfo();
    }

    private void initView() {
        // Reads the three extras that the other methods depend on; a missing showVoucherDialog
        // extra counts as false.
        orderId = getIntent().getStringExtra("orderId");
        dishType = getIntent().getStringExtra("dishType");
        showVoucherDialog = getIntent().getBooleanExtra("showVoucherDialog", false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity instance is reused, so the fields are replaced from the new intent before
        // the order is loaded again.
        orderId = intent.getStringExtra("orderId");
        dishType = intent.getStringExtra("dishType");
        showVoucherDialog = intent.getBooleanExtra("showVoucherDialog", false);
        initData();
        initListener();
    }

    @Override
    protected boolean shouldShowLineTop() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Factory that createPresenter calls; the object it returns is cast to OrderDetailPresenter
     * everywhere.
     */
    protected OrderDetailPresenter newPresenter() {
        return new OrderDetailPresenter();
    }

    /**
     * 获取订单详情成功
     */
    @Override
    public void getOrderDetailSuccess(OrderDetailResp orderDetail) throws ParseException {
        // Runs on each detail response and resets every section, so a repeated call, for example
        // after updateOrderState, redraws the whole screen from the new data.
        this.orderDetail = orderDetail;
        orderState = orderDetail.getOrderState();
        // DateUtils.stringToLong can throw ParseException, which this method declares and passes
        // on to its caller.
        createTime = DateUtils.stringToLong(orderDetail.getCreateTime());
        dishes.clear();
        dishes.addAll(orderDetail.getShopDishList());
        mFoodsAdapter.notifyDataSetChanged();
        sellName = orderDetail.getSellName();
        tvSellerName.setText(sellName);
        // A discount row shows only for a positive amount; zero or negative hides the whole row
        // with GONE.
        if (orderDetail.getNewMoneyOff() > 0) {
            rlNewCustomer.setVisibility(View.VISIBLE);
            String s1 = BigDecimalUtils.showNoZeroTwoFloorStr(orderDetail.getNewMoneyOff());
            String s = "- " + StrUtils.getMoney() + "\b" + s1;
            SpannableString spannableString = new SpannableString(s);
            // The 0.6 size span covers the first three characters, so with a one-character
            // currency string the minus, the space and the symbol are drawn smaller and the number
            // keeps its full size.
            spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//金钱角标
            tvNewCustomerPrice.setText(spannableString);
        } else {
            rlNewCustomer.setVisibility(View.GONE);
        }
        if (orderDetail.getReduceMoneyOff() > 0) {
            rlFullReduction.setVisibility(View.VISIBLE);
            String s1 = BigDecimalUtils.showNoZeroTwoFloorStr(orderDetail.getReduceMoneyOff());
            String s = "- " + StrUtils.getMoney() + "\b" + s1;
            SpannableString spannableString = new SpannableString(s);
            spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//金钱角标
            tvFullReductionPrice.setText(spannableString);
        } else {
            rlFullReduction.setVisibility(View.GONE);
        }
        //合计
        String s = BigDecimalUtils.showNoZeroTwoFloorStr(orderDetail.getActualPrice());
        tvActualPrice.setText(s);
        // Marketing orders hide both the order-type row and its divider.
        ctvOrderType.setVisibility(orderDetail.isMarketingOrderType() ? View.GONE : View.VISIBLE);
        viewOrderType.setVisibility(orderDetail.isMarketingOrderType() ? View.GONE : View.VISIBLE);

        // Dish type "0" is the dine-in case: the delivery block is hidden and the box and delivery
        // fees are shown as a fixed zero.
        if ("0".equals(orderDetail.getDishType())) {//堂食 没有配送 和 打包费
            llDistribution.setVisibility(View.GONE);
            //打包费
            String format = StrUtils.getMoney() + " 0";
            SpannableString spannableString = new SpannableString(format);
            // Here the span covers only index 0, so only the currency character is shrunk.
            spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//金钱角标
            tvBoxPrice.setText(spannableString);
            systemTime = DateUtils.stringToLong(orderDetail.getSystemTime());
            //配送费
            String format1 = StrUtils.getMoney() + " 0";
            SpannableString spannableString1 = new SpannableString(format1);
            spannableString1.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//金钱角标
            tvSendPrice.setText(spannableString1);
        } else {
            //配送费
            s = BigDecimalUtils.showNoZeroTwoFloorStr(orderDetail.getSendPrice());
            String format = StrUtils.getMoney() + "\b" + s;
            SpannableString spannableString = new SpannableString(format);
            spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//金钱角标
            tvSendOriginalPrice.setText("");
            tvSendPrice.setText(spannableString);
            llDistribution.setVisibility(View.VISIBLE);
            //打包费
            s = BigDecimalUtils.showNoZeroTwoFloorStr(orderDetail.getCostOfPackage());
            format = StrUtils.getMoney() + " " + s;
            spannableString = new SpannableString(format);
            spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//金钱角标
            tvBoxPrice.setText(spannableString);
            //配送信息
            expectedTime = DateUtils.stringToLong(orderDetail.getExpectedDeliveryTime());
            systemTime = DateUtils.stringToLong(orderDetail.getSystemTime());
            ctvExpectedTime.setRightTextString(orderDetail.getExpectedDeliveryTime());
            tvAddress.setText(orderDetail.getSendAddress());
            tvUserNamePhone.setText(orderDetail.getSendName() + "\b" + orderDetail.getSendPhone());
            ctvSendWay.setVisibility(View.VISIBLE);
            //是否平台配送(0不是, 1是)
            if ("0".equals(orderDetail.getDistributionMethod())) {
                tvSendName.setText("商家配送");
                ctvSendWay.setRightTextString("商家配送");
            } else {
                tvSendName.setText("生活Plus专送");//生活Plus专送
                ctvSendWay.setRightTextString("平台配送");
            }
        }

        //代金券
        if (orderDetail.getVoucherPrice() > 0) {
            rlVouchers.setVisibility(View.VISIBLE);
            String format2 = "- " + StrUtils.getMoney() + "\b" + BigDecimalUtils.showNoZeroTwoFloorStr(orderDetail.getVoucherPrice());
            SpannableString spannableString2 = new SpannableString(format2);
            spannableString2.setSpan(new RelativeSizeSpan(0.6f), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//金钱角标
            tvVouchersPrice.setText(spannableString2);
        } else {
            rlVouchers.setVisibility(View.GONE);
        }
        ctvOrderid.setCenterTextString(orderDetail.getOrderId());
        String payType = orderDetail.getPayType();
        // Pay type "0" and "1" map to two specific wallet labels, anything else to a generic
        // online label; an order in state "0" then gets the unpaid label in place of any of these.
        if ("0".equals(payType)) {
            ctvPayWay.setRightTextString("微信支付");
        } else if ("1".equals(payType)) {
            ctvPayWay.setRightTextString("支付宝支付");
        } else {
            ctvPayWay.setRightTextString("在线支付");
        }
        if (orderDetail.getOrderState().equals("0")) {
            ctvPayWay.setRightTextString("待支付");
        }

        ctvCreateOrderTime.setRightTextString(orderDetail.getCreateTime());
        // INVISIBLE, not GONE, so the layout keeps its space when there is no discount; this text
        // uses a literal ¥ instead of StrUtils.getMoney.
        if (orderDetail.getMoneyOff() == 0) {
            tvDiscountAlready.setVisibility(View.INVISIBLE);
            tvMoneyOff.setVisibility(View.INVISIBLE);
        } else {
            tvDiscountAlready.setVisibility(View.VISIBLE);
            tvMoneyOff.setVisibility(View.VISIBLE);
            tvMoneyOff.setText("¥" + BigDecimalUtils.showNoZeroTwoFloorStr(orderDetail.getMoneyOff()));
        }
        // The rider divider and the call row appear only once the order has a rider phone.
        if (TextUtils.isEmpty(orderDetail.getRiderPhone())) {
            riderView.setVisibility(View.GONE);
            rlCallRider.setVisibility(View.GONE);
        } else {
            riderView.setVisibility(View.VISIBLE);
            rlCallRider.setVisibility(View.VISIBLE);
            tvRiderName.setText(orderDetail.getRiderName());
        }
        if (!TextUtils.isEmpty(orderState)) {
            // Integer.parseInt throws NumberFormatException for a non-numeric state; states 0 to 5
            // hide the reorder button with INVISIBLE, and 6 or higher show it.
            if (Integer.parseInt(orderState) < 6) {
                tvOneMoreOrder.setVisibility(View.INVISIBLE);
            } else {
                tvOneMoreOrder.setVisibility(View.VISIBLE);
            }
        }
        //设置head
        initHeadView(orderDetail);
    }


    /**
     * 根据不同的订单加载不同的head
     */
    @SuppressLint("NewApi")
    private void initHeadView(OrderDetailResp response) {
        // Each branch replaces whatever fragment is in layout_order_head; states "1" and "2" give
        // a dine-in order the QR header and any other order the common header.
        switch (orderState) {
            case "0":
                /**
                 * 待支付
                 */
                getSupportFragmentManager().beginTransaction().replace(R.id.layout_order_head, OrderDetailCommonHeadFragment.newInstance(orderId, sellName, orderState, response.getDistributionMethod(), expectedTime, systemTime, response.getCommentGrade(), response.getActualPrice(), createTime,dishType,response.getVoucherPayType(),response.getVoucherPrice())).commit();
                break;
            case "1":
            case "2":
                if ("0".equals(dishType)) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.layout_order_head, OrderDetailQrcodeHeadFragment.newInstance(orderId, response.getSellId() + "")).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().replace(R.id.layout_order_head, OrderDetailCommonHeadFragment.newInstance(orderId, sellName, orderState, response.getDistributionMethod(), expectedTime, systemTime, response.getCommentGrade(), response.getActualPrice(), createTime,dishType,response.getVoucherPayType(),response.getVoucherPrice())).commit();
                }
                break;
            // States "3" and "4" get the tracking header, which receives the rider phone and the
            // two times.
            case "3":
            case "4":
                /**
                 * 配送中 取餐中
                 */
                getSupportFragmentManager().beginTransaction().replace(R.id.layout_order_head, OrderDetailTraceHeadFragment.newInstance(orderId, response.getRiderPhone(), expectedTime, systemTime, response.getMarketingOrderType())).commit();
                break;
            case "5":
                // For state "5" the header is replaced only for dine-in orders; a delivery order
                // keeps the header it already had.
                if ("0".equals(dishType)) {//是堂食
                    getSupportFragmentManager().beginTransaction().replace(R.id.layout_order_head, new OrderDetailVerificationHeadFragment()).commit();
                }
                break;
            default:
                getSupportFragmentManager().beginTransaction().replace(R.id.layout_order_head, OrderDetailCommonHeadFragment.newInstance(orderId, sellName, orderState, response.getDistributionMethod(), expectedTime, systemTime, response.getCommentGrade(), response.getActualPrice(), createTime,dishType,response.getVoucherPayType(),response.getVoucherPrice())).commit();
                break;
        }
        // Called after the header switch on every path, ending the loading state for this
        // response.
        hideLoading();
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void againUserCartSuccess(Boolean mSuccess) {
        if (mSuccess) {
            showAgainOrderIdDialog();
        } else {
            ShopDetailsActivity.goToPage(OrderDetailActivity.this, orderDetail.getSellId());
        }
    }

    @Override
    public void getUserServicePhone(String phone) {
        // Stays null until this callback runs, and the customer-service handler reads whatever
        // value is stored at tap time.
        servicePhone = phone;
    }

    public void showPopWindow(String phone) {
        BottomPopupOption popup = new BottomPopupOption(this);
        // The click position indexes this same array, so each row dials the number shown at that
        // position.
        String[] serviceTel = phone.split(",");
        for (int i = 0; i < serviceTel.length; i++) {
            popup.addItemText(serviceTel[i]);
        }
        popup.showPopupWindow();
        popup.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                callShopHoster(serviceTel[position]);
                popup.dismiss();
            }
        });
    }

    /**
     * 拨打客服
     */
    private void callShopHoster(String phone) {
        // An empty number shows a toast; otherwise a confirmation dialog shows the number and
        // dials it only when the user confirms.
        if (EmptyUtils.isEmpty(phone)) {
            ToastUtil.showToast(getString(R.string.shop_info_phonenum_empty));
        } else {
            // The cancel handler has an empty body, and the confirm handler opens the dialer with
            // the number.
            new AlertDialogMe(activity)
                    .builder()
                    .setMsg(phone)
                    .setNegativeButtonColor(getResources().getColor(R.color.color_4069f8))
                    .setPositiveButtonColor(getResources().getColor(R.color.color_4069f8))
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).setPositiveButton("呼叫", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
            }).show();
        }
    }

    public void showAgainOrderIdDialog() {
        // The dialog cannot be dismissed by the back key or by touching outside, so the go-back
        // text is the way out, and it also opens the shop page.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.UpVersionDialog);
        View view = getLayoutInflater().inflate(R.layout.view_dialog_again_order_tips, null);
        builder.setView(view);
        TextView tv_tips_go_back = (TextView) view.findViewById(R.id.tv_tips_go_back);
        if (tv_tips_go_back != null) {
            tv_tips_go_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    ShopDetailsActivity.goToPage(OrderDetailActivity.this, orderDetail.getSellId());
                }
            });
        }

        // On a later call the dialog built the first time is shown again with its first inflated
        // view, and the view inflated on this call is not attached to it.
        if (dialog == null) {
            dialog = builder.create();
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void updateOrderState(String orderState) {
        // Stores the new state and requests the detail again; the response then overwrites
        // orderState with the server's value and rebuilds the header.
        this.orderState = orderState;
        ((OrderDetailPresenter) presenter).getOrderDetail(orderId);
    }
    /**
     * Shows a full-height dialog centred on screen that only the sure button closes.
     */
    void showVoucherConfirmDialog(){
        final Dialog dialog = new Dialog(this,R.style.dialog_style);
        final Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.height= ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity= Gravity.CENTER;
        mWindow.setAttributes(lp);
        dialog.setContentView(R.layout.dialog_confim_order_voucher);
        TextView tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}

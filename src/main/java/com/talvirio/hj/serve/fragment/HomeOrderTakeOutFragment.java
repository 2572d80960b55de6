/*
 * Shows the signed-in user's takeout orders in five status tabs, pages each tab's list from an
 * OrderPresenter, and turns each order's left and right buttons into the action its state code
 * allows. Each tab keeps its own cached list and page counter, keyed by tab index, and only the
 * current tab's list is handed to the adapter. Loads usually start with
 * cancelTimeoutOrderByUserId, and the list itself is requested in cancelAllTimeoutOrderSuccess.
 * Presenter results come back through the OrderView callbacks below. The order chosen in the last
 * tap is held in clickedOrder, which dialogs and later callbacks read. EventBus events keep other
 * screens, red-point badges and this list in step.
 */
package com.talvirio.hj.serve.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvilia.library.base.BaseLazyFragment;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.AntiShake;
import com.alvilia.library.utils.DateUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.SPUtil;
import com.alvilia.library.utils.ToastUtil;
import com.alvilia.library.utils.ViewUtils;
import com.alvilia.library.widgets.CusRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.badge.data.bean.ShopOrderBean;
import com.talvirio.hj.badge.data.resp.RedPointResp;
import com.talvirio.hj.badge.event.RedPointEvent;
import com.talvirio.hj.constant.AppContact;
import com.talvirio.hj.dialog.AlertDialogMe;
import com.talvirio.hj.event.ConfirmReceiptEvent;
import com.talvirio.hj.pay.activity.PayActivity;
import com.talvirio.hj.pay.event.PayOrderEvent;
import com.talvirio.hj.serve.activity.EvaluateActivity;
import com.talvirio.hj.serve.activity.OrderDetailActivity;
import com.talvirio.hj.serve.adapter.HomeOrderTabAdapter;
import com.talvirio.hj.serve.adapter.OrderAdapter;
import com.talvirio.hj.serve.data.bean.OrderTabBean;
import com.talvirio.hj.serve.data.resp.OrderResp;
import com.talvirio.hj.serve.event.RefreshOrderEvent;
import com.talvirio.hj.serve.presenter.OrderPresenter;
import com.talvirio.hj.serve.view.OrderView;
import com.talvirio.hj.shop.activity.ShopDetailsActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 外卖订单
 */
public class HomeOrderTakeOutFragment extends BaseLazyFragment implements OnRefreshListener, OrderAdapter.OrderCancelListener, OrderView {
    @BindView(R.id.order_takeout_smart)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.order_takeout_tab_rc)
    RecyclerView mTabRecyclerView;
    @BindView(R.id.order_takeout_rc)
    RecyclerView orderTakeout;
    /**
     * Backing list the adapter is built with; getOrderListSuccess later swaps the adapter onto the
     * current tab's own list from allOrderData.
     */
    List<OrderResp> orderList = new ArrayList<>();
    OrderAdapter orderAdapter = new OrderAdapter(R.layout.item_order, orderList);
    private HomeOrderTabAdapter mOrderTabAdapter;
    private int currentTabPos = 0;
    /**
     * Cached orders per tab, keyed 0 to 4 to match tabArr positions; initOrderModle fills every
     * key so get(currentTabPos) never returns null.
     */
    private Map<Integer, List<OrderResp>> allOrderData = new HashMap<>();
    /**
     * 1-based page number last requested for each tab; load more raises it and every full reload
     * resets it to 1.
     */
    private Map<Integer, Integer> allPageNowData = new HashMap<>();
    /**
     * A tab's index here is also its key in both maps, the tab number sent to getOrderList, and
     * the red-point type it matches as a string ("0" to "4").
     */
    private String[] tabArr = new String[]{"全部", "待付款", "未完成", "已完成/待评价", "退款/取消"};
    /**
     * Set to false when sureOrderState finds the order's state has changed on the server; the next
     * successful list load shows a notice and sets it back to true.
     */
    private boolean isLatestStatus = true;//当前列表的状态是否是最新的
    /**
     * 15 × 60 × 1000 = 900000 ms; getSystemTimeSuccess adds this to the order's creation time to
     * decide whether payment is still allowed.
     */
    private long remainingTime = 900000L;//支付剩余时间 15分钟 毫秒
    private LinearLayoutManager mLinearLayoutManager;
    private AntiShake mAntiShake = new AntiShake();
    /**
     * Dialled from the left button when an order is in state "13", in place of the seller's
     * number.
     */
    private final String CUSTOMER_SERVICE_PHONE = "13800000000";
    /**
     * Set by each button tap and long press, then read later by dialog callbacks, sureOrderState,
     * againUserCartSuccess and the again-order dialog, so it must still point at the tapped order
     * when those run.
     */
    private OrderResp clickedOrder;
    private int mFirstItemPosition;
    /**
     * Page number to put back after a delete-triggered reload of page 1; 0 means nothing is
     * pending.
     */
    private int mRestorePageNum;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_takeout;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createOrderPresenter();
    }


    protected OrderPresenter createOrderPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // The maps must be filled before the tabs and the first load, because the listeners and
        // callbacks index them with currentTabPos without null checks.
        initOrderModle();
        initTabData();
        initOrderData();
        initListener();

    }

    /**
     * Left empty; loading is started from initOrderData, tab clicks, pull-to-refresh and
     * setUserVisibleHint.
     */
    @Override
    protected void fetchData() {

    }

    private void initOrderModle() {
        // Creates an empty list and page 1 for each of the five tabs, one entry per tabArr
        // element.
        allOrderData.put(0, new ArrayList<OrderResp>());
        allOrderData.put(1, new ArrayList<OrderResp>());
        allOrderData.put(2, new ArrayList<OrderResp>());
        allOrderData.put(3, new ArrayList<OrderResp>());
        allOrderData.put(4, new ArrayList<OrderResp>());
        allPageNowData.put(0, 1);
        allPageNowData.put(1, 1);
        allPageNowData.put(2, 1);
        allPageNowData.put(3, 1);
        allPageNowData.put(4, 1);
    }

    private void initListener() {
        // The fragment is its own refresh listener; pull-to-refresh goes to onRefresh.
        mSmartRefreshLayout.setOnRefreshListener(this);

        CusRefreshHeader mCusRefreshHeader = new CusRefreshHeader(context);
        mCusRefreshHeader.setAnimDelayTime(500);
        mCusRefreshHeader.setDelayTime(0);
        mSmartRefreshLayout.setRefreshHeader(mCusRefreshHeader);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (LifePlusApplication.getInstance().user != null) {
                    // Raises the tab's page first so the request asks for the next page; if the
                    // request fails, showError lowers it again while the layout is still loading.
                    // With no user signed in, nothing is requested.
                    allPageNowData.put(currentTabPos, allPageNowData.get(currentTabPos) + 1);
                    ((OrderPresenter) presenter).getOrderList(allPageNowData.get(currentTabPos), currentTabPos);
                }
            }
        });


        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mAntiShake.check();
                // Reads from the current tab's cached list, which is the list the adapter shows,
                // so the position maps to the same order.
                clickedOrder = allOrderData.get(currentTabPos).get(position);
                if (ViewUtils.isFastDoubleClick()) {
                    return;
                }
                // The left and right buttons change meaning by order state (a string code) and for
                // some states by dish type and delivery method; the status code passed to
                // sureOrderState picks cancel (0) or refund (2).
                switch (view.getId()) {
                    //左侧按钮，按订单状态处理
                    case R.id.leftClickTv:
                        switch (clickedOrder.getOrderState()) {
                            // Unpaid order: after confirmation, asks the presenter to check the
                            // state with status code 0; the cancel only happens if sureOrderState
                            // sees the state unchanged.
                            case "0":
                                new AlertDialogMe(context).builder()
                                        .setTitle("取消订单")
                                        .setMsg("您确定要取消订单？")
                                        .setPositiveButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ((OrderPresenter) presenter).sureOrderState(clickedOrder.getOrderId(),
                                                        0, clickedOrder.getMarketingOrderType());
                                            }
                                        }).setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                                break;
                            // Same confirm-then-check path as state "0", but with status code 2 so
                            // a matching state leads to a refund request.
                            case "1":
                                new AlertDialogMe(context)
                                        .builder()
                                        .setTitle("申请退款")
                                        .setMsg("您确定要申请退款？")
                                        .setPositiveButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ((OrderPresenter) presenter).sureOrderState(clickedOrder.getOrderId(), 2, clickedOrder.getMarketingOrderType());
                                            }
                                        }).setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                        .show();
                                break;
                            case "2":
                                // With dish type "1", delivery method "0" calls the seller and "1"
                                // offers a refund; the right button has these two swapped. Other
                                // dish types always call the seller.
                                if ("1".equals(clickedOrder.getDishType())) {
                                    if ("0".equals(clickedOrder.getDistributionMethod())) {
                                        callPhone(clickedOrder.getSellPhone());
                                    } else if ("1".equals(clickedOrder.getDistributionMethod())) {
                                        new AlertDialogMe(context)
                                                .builder()
                                                .setTitle("申请退款")
                                                .setMsg("您确定要申请退款？")
                                                .setPositiveButton("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        ((OrderPresenter) presenter).sureOrderState(clickedOrder.getOrderId(), 2, clickedOrder.getMarketingOrderType());
                                                    }
                                                }).setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        })
                                                .show();
                                    }
                                } else {
                                    callPhone(clickedOrder.getSellPhone());
                                }
                                break;
                            case "3":
                            case "4":
                                try {
                                    // When isTime1BiggerTime2 returns true for (expected delivery
                                    // time, server time) the seller is called, otherwise a refund
                                    // is offered. If either time can't be parsed, the exception is
                                    // printed and nothing happens.
                                    boolean beforeExpectedTime = DateUtils.isTime1BiggerTime2(clickedOrder.getExpectedDeliveryTime(), clickedOrder.getSystemTime());
                                    if (beforeExpectedTime) {
                                        callPhone(clickedOrder.getSellPhone());
                                    } else {
                                        new AlertDialogMe(context)
                                                .builder()
                                                .setTitle("申请退款")
                                                .setMsg("您确定要申请退款？")
                                                .setPositiveButton("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        ((OrderPresenter) presenter).sureOrderState(clickedOrder.getOrderId(), 2, clickedOrder.getMarketingOrderType());
                                                    }
                                                }).setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }).show();
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Confirming receipt goes to confirmReceipt directly, with no
                            // sureOrderState check; confirmReceiptSuccess reloads the list.
                            case "5":
                                new AlertDialogMe(context)
                                        .builder()
                                        .setTitle("确认收货")
                                        .setMsg("您是否确认收货？")
                                        .setPositiveButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ((OrderPresenter) presenter).confirmReceipt(clickedOrder.getOrderId());
                                            }
                                        }).setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                        .show();
                                break;
                            // Puts the order back into the user's cart; againUserCartSuccess then
                            // opens the shop, showing a notice first if the presenter reports the
                            // cart was cleared.
                            case "6":
                                //再来一单
                                ((OrderPresenter) presenter).againUserCart(clickedOrder.getOrderId());
                                break;
                            case "10":
                                callPhone(clickedOrder.getSellPhone());
                                break;
                            // State "13" calls the fixed service number here, while the right
                            // button calls the seller.
                            case "13":
                                callPhone(CUSTOMER_SERVICE_PHONE);
                                break;
                            case "14":
                                //再来一单
                                ((OrderPresenter) presenter).againUserCart(clickedOrder.getOrderId());
                                break;
                        }
                        break;
                    //右侧按钮和支付按钮，按订单状态处理
                    case R.id.rightClickTv:
                    case R.id.item_takeout_allpay:
                        switch (clickedOrder.getOrderState()) {
                            // Payment first gets the server time; getSystemTimeSuccess either
                            // opens the pay screen or sends the order to the timeout path.
                            case "0":
                                ((OrderPresenter) presenter).getSystemTime(clickedOrder);
                                break;
                            case "1":
                                // For dish type "0" this opens the order detail; any other dish
                                // type calls the seller.
                                if ("0".equals(clickedOrder.getDishType())) {
                                    Intent intent = new Intent(context, OrderDetailActivity.class);
                                    intent.putExtra("orderId", clickedOrder.getOrderId());
                                    intent.putExtra("dishType", clickedOrder.getDishType());
                                    startActivity(intent);
                                } else {
                                    callPhone(clickedOrder.getSellPhone());
                                }
                                break;
                            case "2":
                                if ("1".equals(clickedOrder.getDishType())) {
                                    if ("1".equals(clickedOrder.getDistributionMethod())) {
                                        callPhone(clickedOrder.getSellPhone());
                                    } else if ("0".equals(clickedOrder.getDistributionMethod())) {
                                        new AlertDialogMe(context)
                                                .builder()
                                                .setTitle("确认收货")
                                                .setMsg("您是否确认收货？")
                                                .setPositiveButton("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        ((OrderPresenter) presenter).confirmReceipt(clickedOrder.getOrderId());
                                                    }
                                                }).setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        })
                                                .show();
                                    }
                                } else {
                                    Intent intent = new Intent(context, OrderDetailActivity.class);
                                    intent.putExtra("orderId", clickedOrder.getOrderId());
                                    intent.putExtra("dishType", clickedOrder.getDishType());
                                    startActivity(intent);
                                }
                                break;
                            case "3":
                            case "4":
                                try {
                                    // Same time comparison as the left button, but here the case
                                    // before the expected time calls the rider and the other case
                                    // calls the seller.
                                    boolean beforeExpectedTime = DateUtils.isTime1BiggerTime2(clickedOrder.getExpectedDeliveryTime(), clickedOrder.getSystemTime());
                                    if (beforeExpectedTime) {
                                        callPhone(clickedOrder.getRiderPhone());
                                    } else {
                                        callPhone(clickedOrder.getSellPhone());
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "5":
                                callPhone(clickedOrder.getSellPhone());
                                break;
                            case "6":
                                // The evaluate screen is started for result with the same request
                                // code as the detail screen.
                                Intent intent = new Intent(context, EvaluateActivity.class);
                                intent.putExtra("orderId", clickedOrder.getOrderId());
                                startActivityForResult(intent, 9527);
                                break;
                            // States "7" to "10" and "12" all reorder through againUserCart.
                            case "7":
                            case "8":
                            case "9":
                            case "10":
                                //再来一单
                                ((OrderPresenter) presenter).againUserCart(clickedOrder.getOrderId());
                                break;
                            case "11":
                                callPhone(clickedOrder.getSellPhone());
                                break;
                            case "12":
                                //再来一单
                                ((OrderPresenter) presenter).againUserCart(clickedOrder.getOrderId());
                                break;
                            case "13":
                                callPhone(clickedOrder.getSellPhone());
                                break;
                            case "14":
                                callPhone(clickedOrder.getSellPhone());
                                break;
                        }
                        break;
                }
            }
        });

        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAntiShake.check();
                // Returns early when the current tab holds no orders; otherwise opens the detail
                // for the tapped order by id and dish type.
                List<OrderResp> data = allOrderData.get(currentTabPos);
                if (data.size() <= 0) {
                    return;
                }
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("orderId", data.get(position).getOrderId());
                intent.putExtra("dishType", data.get(position).getDishType());
                startActivityForResult(intent, 9527);
            }
        });

        orderAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    clickedOrder = allOrderData.get(currentTabPos).get(position);
                    // Only finished or closed states offer deletion, and only when the order id is
                    // not empty. Any exception, such as a stale position, is swallowed and the
                    // method returns true.
                    switch (clickedOrder.getOrderState()) {
                        //这些状态的订单可以删除
                        case "6":
                        case "7":
                        case "8":
                        case "9":
                        case "10":
                        case "12":
                        case "14":
                            String orderId = clickedOrder.getOrderId();
                            if (!EmptyUtils.isEmpty(orderId)) {
                                showDeleteOrderDialog(orderId);
                            }
                            break;
                        case "0":
                        case "1":
                        case "2":
                        case "3":
                        case "4":
                        case "5":
                        case "11":
                        case "13":
                            // Returning false leaves the long press unconsumed for active orders;
                            // state codes not listed here reach the return true below.
                            return false;
                    }
                } catch (Exception e) {
                }
                return true;
            }
        });
    }

    public void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed; an empty or null number shows a toast.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        } else {
            ToastUtil.showToast(context, "号码为空");
        }
    }

    void showDeleteOrderDialog(String orderId) {
        // Sizes the window to its content and centres it before the content view is set; cancel
        // only dismisses it.
        final Dialog deleteDialog = new Dialog(context, R.style.dialog_style);
        Window window = deleteDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        deleteDialog.setContentView(R.layout.view_dialog_order_delete);
        TextView tv_cancel = deleteDialog.findViewById(R.id.tv_cancel);
        TextView tv_sure = deleteDialog.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OrderPresenter) presenter).deleteSendOrder(orderId);
                // Deletion is requested and the dialog closed at once; deleteSendOrderSuccess
                // reloads the list.
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A fresh adapter on the same orderList replaces the one bound to the destroyed
        // RecyclerView, so the next initViews binds it to the new view and sets its listeners
        // again.
        orderAdapter = new OrderAdapter(R.layout.item_order, orderList);
    }

    private void initOrderData() {
        mLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        orderTakeout.setLayoutManager(mLinearLayoutManager);
        // bindToRecyclerView attaches the adapter to the view, which setEmptyView needs so the
        // empty layout can show when the tab has no orders.
        orderAdapter.bindToRecyclerView(orderTakeout);
        orderAdapter.setEmptyView(R.layout.item_empty_layout_dine);

        // The first load goes through the timeout cancel, then on to cancelAllTimeoutOrderSuccess,
        // which requests page 1 of tab 0.
        if (LifePlusApplication.getInstance().user != null) {
            ((OrderPresenter) presenter).cancelTimeoutOrderByUserId();
        }
    }

    private void initTabData() {
        mTabRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // mList is emptied first so building the tabs again does not append a second set of five.
        mList.clear();
        RedPointResp redPointResp = AppContact.redPointResp;
        if (!EmptyUtils.isEmpty(redPointResp)) {
            List<ShopOrderBean> shopOrder = redPointResp.getShopOrder();
            if (!EmptyUtils.isEmpty(shopOrder) && shopOrder.size() > 0) {
                for (int i = 0; i < tabArr.length; i++) {
                    OrderTabBean tabData = new OrderTabBean(tabArr[i]);
                    tabData.setShowRed(false);
                    // A tab gets a red point when any shopOrder entry has a type equal to its
                    // index as text. For example, types "1" and "3" mark tabs 1 and 3 and leave 0,
                    // 2 and 4 unmarked.
                    for (int j = 0; j < shopOrder.size(); j++) {
                        if (shopOrder.get(j).getType().equals("" + i)) {
                            tabData.setShowRed(true);
                        }
                    }
                    mList.add(tabData);
                }
            } else {
                for (String titles : tabArr) {
                    OrderTabBean tabData = new OrderTabBean(titles);
                    mList.add(tabData);
                }
            }
        } else {
            for (String titles : tabArr) {
                OrderTabBean tabData = new OrderTabBean(titles);
                mList.add(tabData);
            }
        }
        mOrderTabAdapter = new HomeOrderTabAdapter(R.layout.item_homeorder_tab, mList);
        mTabRecyclerView.setAdapter(mOrderTabAdapter);

        mOrderTabAdapter.setOnViewClickListener(new HomeOrderTabAdapter.OnViewClickListener() {
            @Override
            public void clickCallBack(int pos) {
                // Switching tabs always starts from page 1. The red point is cleared on the server
                // and removed from the shared cached red-point data, and then the list is reloaded
                // through the timeout cancel.
                currentTabPos = pos;
                allPageNowData.put(currentTabPos, 1);
                if (LifePlusApplication.getInstance().user != null) {
                    ((OrderPresenter) presenter).hiddenRedPointByUser("shopOrder", currentTabPos);
                    //shopOrder里面type = pos 就移除该type
                    RedPointResp redPointResp = AppContact.redPointResp;
                    if (!EmptyUtils.isEmpty(redPointResp)) {
                        List<ShopOrderBean> shopOrder = redPointResp.getShopOrder();
                        if (!EmptyUtils.isEmpty(shopOrder) && shopOrder.size() > 0) {
                            // After a removal, i-- keeps the loop on the element that moved into
                            // slot i, so back-to-back matches are all removed. For example, types
                            // ["2","2","0"] with tab 2 leave ["0"].
                            for (int i = 0; i < shopOrder.size(); i++) {
                                if (shopOrder.get(i).getType().equals("" + currentTabPos)) {
                                    shopOrder.remove(i);
                                    i--;
                                }
                            }
                            redPointResp.setShopOrder(shopOrder);
                            // Other subscribers, and this fragment's onRefreshMsgViewEvent,
                            // rebuild their red points from the changed shared data.
                            EventBus.getDefault().post(new RedPointEvent());
                        }
                    }
                    ((OrderPresenter) presenter).cancelTimeoutOrderByUserId();
                }
            }
        });
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        // A failed load-more gives back the page raised in onLoadMore so it is requested again.
        if (mSmartRefreshLayout.isLoading()) {
            allPageNowData.put(currentTabPos, allPageNowData.get(currentTabPos) - 1);
        }
        // Both the refresh and load-more indicators are finished whichever one was running;
        // clearing mRestorePageNum stops a failed delete reload from restoring its page on a later
        // load.
        mSmartRefreshLayout.finishRefresh(1);
        mSmartRefreshLayout.finishLoadMore();
        mRestorePageNum = 0;
    }

    @Override
    public void getOrderListSuccess(List<OrderResp> orderResps) {
        // The callback carries no tab index, so results are stored under currentTabPos as it is
        // when they arrive.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(1);
        }

        Integer pageNum = allPageNowData.get(currentTabPos);
        // An empty result past page 1 means there is no more data, so load more is turned off
        // until a page-1 load turns it back on. An empty page 1 only shows the empty view.
        if (orderResps.size() == 0 && pageNum != 1) {
            mSmartRefreshLayout.setEnableLoadMore(false);
            ToastUtil.showToast(context, "生活Plus:已经到底了");
        }

        // Page 1 replaces the tab's cache, and later pages append to it.
        if (pageNum == 1) {
            mSmartRefreshLayout.setEnableLoadMore(true);
            if (allOrderData.get(currentTabPos) != null) {
                allOrderData.get(currentTabPos).clear();
            }
        }

        allOrderData.get(currentTabPos).addAll(orderResps);
        // After a delete reload, which was sent as page 1 with a larger size, the counter goes
        // back to the page reached before. Because it is still 1 at the check above, the cache was
        // cleared rather than appended to.
        if (mRestorePageNum > 0) {
            allPageNowData.put(currentTabPos, mRestorePageNum);
            mRestorePageNum = 0;
        }
        // The adapter is pointed at the tab's own list, so later changes to that list affect the
        // rows shown.
        orderAdapter.setNewData(allOrderData.get(currentTabPos));
        // Shown once, after sureOrderState found the order's state had changed and reloaded the
        // list.
        if (!isLatestStatus) {
            ToastUtil.showToast("该订单状态已经改变,已帮您更新最新订单列表");
            isLatestStatus = true;
        }
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void orderCancelOrRefundSuccess(int statusCode) {
        // 0 is a user cancel, 1 is a cancel for a timed-out payment (from getSystemTimeSuccess),
        // and 2 is a refund request; any other code shows nothing but still refreshes.
        switch (statusCode) {
            case 0:
                ToastUtil.showToast(context, "订单取消成功");
                break;
            case 1:
                ToastUtil.showToast(context, "超时订单,已取消");
                break;
            case 2:
                ToastUtil.showToast(context, "已申请退款");
                break;
        }
        // refreshView in this fragment, and any other subscriber, reloads page 1.
        EventBus.getDefault().post(new RefreshOrderEvent(true));
    }

    @Override
    public void confirmReceiptSuccess() {
        ToastUtil.showToast(context, "确认收货成功");
        EventBus.getDefault().post((new ConfirmReceiptEvent(true)));
        // Reloads the current tab from page 1 directly, without the timeout cancel.
        if (LifePlusApplication.getInstance().user != null) {
            allPageNowData.put(currentTabPos, 1);
            ((OrderPresenter) presenter).getOrderList(allPageNowData.get(currentTabPos), currentTabPos);
        }
    }

    @Override
    public void getSystemTimeSuccess(Long time, OrderResp orderResp) {
        try {
            // Example: an order created 14 minutes 59 seconds before the server time is 899000 ms
            // old, which is under 900000, so the pay screen opens. At exactly 15 minutes it is not
            // under the limit, and sureOrderState is sent with status code 1. A creation time that
            // can't be parsed only prints the exception.
            long orderTimeStamp = DateUtils.stringToLong(orderResp.getOrderCreateTime());
            if (time < orderTimeStamp + remainingTime) {
                Intent intent = new Intent(context, PayActivity.class);
                intent.putExtra("orderId", orderResp.getOrderId());
                intent.putExtra("settlePrice", orderResp.getTotalPrice());
                intent.putExtra("sellName", orderResp.getSellInfoName());
                intent.putExtra("createTime", orderTimeStamp);
                intent.putExtra("dishType", orderResp.getDishType());
                intent.putExtra("voucherPayType", orderResp.getVoucherPayType());
                intent.putExtra("voucherPrice", orderResp.getVoucherPrice());
                startActivity(intent);
            } else {
                ((OrderPresenter) presenter).sureOrderState(orderResp.getOrderId(), 1, orderResp.getMarketingOrderType());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sureOrderState(String orderStatus, String orderId, int statusCode, int marketingOrderType) {
        // The presenter reports the order's current server state. If it still matches the state
        // the user acted on, the cancel or refund goes ahead. If not, the action is dropped and
        // the list reloaded from page 1. A null orderStatus would throw here.
        if (orderStatus.equals(clickedOrder.getOrderState())) {
            ((OrderPresenter) presenter).cancelOrderOrRefund(orderId, statusCode, marketingOrderType);
        } else {
            if (LifePlusApplication.getInstance().user != null) {
                allPageNowData.put(currentTabPos, 1);
                ((OrderPresenter) presenter).getOrderList(allPageNowData.get(currentTabPos), currentTabPos);
                isLatestStatus = false;
            }
        }
    }

    @Override
    public void cancelAllTimeoutOrderSuccess() {
        // Clears the cached red-spot flag and then requests the current tab at its current page,
        // which each caller has set to 1 before cancelTimeoutOrderByUserId.
        SPUtil.getInstance().setCache("isShowRedSpot", 0);
        // The adapter's cancel callback is set here, so it only reaches onOrderCancel after a
        // timeout cancel has completed.
        orderAdapter.setOrderCancelListener(this);
        ((OrderPresenter) presenter).getOrderList(allPageNowData.get(currentTabPos), currentTabPos);
    }

    /**
     * 弹出信息对话框
     */
    public AlertDialog dialog = null;

    public void showAgainOrderIdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.UpVersionDialog);
        View view = getLayoutInflater().inflate(R.layout.view_dialog_again_order_tips, null);
        builder.setView(view);

        TextView tv_tips_go_back = view.findViewById(R.id.tv_tips_go_back);

        if (tv_tips_go_back != null) {
            tv_tips_go_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    ShopDetailsActivity.goToPage(context, clickedOrder.getSellId());
                }
            });
        }
        // The dialog is built only on the first call and shown again on later ones; the go-back
        // button reads clickedOrder when tapped, so it opens the shop of the most recently tapped
        // order.
        if (dialog == null) {
            dialog = builder.create();
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void againUserCartSuccess(Boolean isClear) {
        // true shows the notice, whose button opens the shop; false opens the shop at once.
        if (isClear) {
            showAgainOrderIdDialog();
        } else {
            ShopDetailsActivity.goToPage(context, clickedOrder.getSellId());
        }
    }

    @Override
    public void deleteSendOrderSuccess() {
        if (LifePlusApplication.getInstance().user != null) {
            if (mLinearLayoutManager != null) {
                mFirstItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
            }
            // Reload enough rows to cover every page loaded so far in one request, so the list
            // keeps its length after a delete. For example, on page 3 the request asks for page 1
            // with a size of 30 (3 × 10). The tab's page counter is set to 1 for this request and
            // restored once the result arrives.
            int size = allPageNowData.get(currentTabPos) * 10;
            mRestorePageNum = allPageNowData.get(currentTabPos);
            allPageNowData.put(currentTabPos, 1);
            ((OrderPresenter) presenter).getOrderList(allPageNowData.get(currentTabPos), size, currentTabPos);
        }
    }

    /**
     * Cancels from the adapter go straight to cancelOrderOrRefund with status code 0, without the
     * sureOrderState check used by the buttons.
     */
    @Override
    public void onOrderCancel(String orderId, int statusCode) {
        ((OrderPresenter) presenter).cancelOrderOrRefund(orderId, 0, statusCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(RefreshOrderEvent refreshOrderEvent) {
        // Events with false are ignored; true reloads page 1 of the current tab directly, without
        // the timeout cancel.
        if (refreshOrderEvent.isRefreshOrder()) {
            if (LifePlusApplication.getInstance().user != null) {
                allPageNowData.put(currentTabPos, 1);
                ((OrderPresenter) presenter).getOrderList(1, currentTabPos);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayOrderEvent(PayOrderEvent payOrderEvent) {
        // After a payment, the list reloads from page 1 through the timeout cancel.
        if (LifePlusApplication.getInstance().user != null) {
            allPageNowData.put(currentTabPos, 1);
            ((OrderPresenter) presenter).cancelTimeoutOrderByUserId();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads from page 1 through the timeout cancel and also clears the
        // current tab's red point on the server; the refresh indicator is finished in
        // getOrderListSuccess or showError.
        if (LifePlusApplication.getInstance().user != null) {
            allPageNowData.put(currentTabPos, 1);
            ((OrderPresenter) presenter).cancelTimeoutOrderByUserId();
            ((OrderPresenter) presenter).hiddenRedPointByUser("shopOrder", currentTabPos);
        } else {
            // With no user signed in there is nothing to load, so the indicator is stopped here.
            mSmartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // This can be called before initViews, when the bound views are still null, so loading
            // only starts once the layout exists and a user is signed in.
            if (mSmartRefreshLayout != null && LifePlusApplication.getInstance().user != null) {
                allPageNowData.put(currentTabPos, 1);
                ((OrderPresenter) presenter).cancelTimeoutOrderByUserId();
                ((OrderPresenter) presenter).hiddenRedPointByUser("shopOrder", currentTabPos);
            }
        }
    }

    /**
     * Tab models shared by initTabData and initRedPoint; initRedPoint replaces it with a new list
     * on every red-point event.
     */
    private ArrayList<OrderTabBean> mList = new ArrayList<>();

    /**
     * Rebuilds all five tabs unmarked, then marks each tab whose index equals a shopOrder type
     * parsed as an int. A type that isn't numeric or is outside 0 to 4 throws, and the exception
     * is swallowed, so entries after it are not marked. Does nothing before initTabData has
     * created the adapter.
     */
    private void initRedPoint() {
        if (mOrderTabAdapter != null) {
            RedPointResp redPointResp = AppContact.redPointResp;
            mList = new ArrayList<OrderTabBean>();
            for (String titles : tabArr) {
                OrderTabBean tabData = new OrderTabBean(titles);
                mList.add(tabData);
            }
            mOrderTabAdapter.replaceData(mList);

            if (redPointResp != null) {
                List<ShopOrderBean> shopOrder = redPointResp.getShopOrder();
                try {

                    if (!EmptyUtils.isEmpty(shopOrder) && shopOrder.size() > 0) {
                        for (ShopOrderBean shopOrderBean : shopOrder) {
                            int pos = Integer.parseInt(shopOrderBean.getType());
                            OrderTabBean adapterData = mOrderTabAdapter.getData().get(pos);
                            adapterData.setShowRed(true);
                            mOrderTabAdapter.setData(pos, adapterData);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMsgViewEvent(RedPointEvent redPointEvent) {
        // Called on the main thread for each RedPointEvent, including the one this fragment posts
        // on a tab click.
        initRedPoint();
    }
}

/*
 * Shows the signed-in user's takeaway orders as a paged list with pull-to-refresh, load-more and
 * one or two action buttons per row whose meaning depends on the order-state string. Data comes
 * from OrderPresenter and returns through the OrderView callbacks. Opening, refreshing and paying
 * all first call cancelTimeoutOrderByUserId, and cancelAllTimeoutOrderSuccess then loads the list
 * into getOrderListSuccess. pageNum, orderList, clickedOrder, isLatestStatus and
 * mFirstItemPosition are shared across these callbacks. A row click must set clickedOrder before
 * the presenter replies to sureOrderState or againUserCartSuccess, because both read it.
 */
package com.talvirio.hj.serve.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.AntiShake;
import com.alvilia.library.utils.DateUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.SPUtil;
import com.alvilia.library.utils.ToastUtil;
import com.alvilia.library.widgets.CusRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.dialog.AlertDialogMe;
import com.talvirio.hj.pay.activity.PayActivity;
import com.talvirio.hj.pay.event.PayOrderEvent;
import com.talvirio.hj.serve.adapter.OrderAdapter;
import com.talvirio.hj.serve.data.resp.OrderResp;
import com.talvirio.hj.serve.event.RefreshOrderEvent;
import com.talvirio.hj.serve.presenter.OrderPresenter;
import com.talvirio.hj.serve.view.OrderView;
import com.talvirio.hj.shop.activity.ShopDetailsActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the refresh listener for the pull-down layout, as the adapter's cancel listener and as
 * the view the presenter reports results to.
 */
public class OrderActivity extends BaseActivity implements OnRefreshListener, OrderAdapter.OrderCancelListener,OrderView {
    @BindView(R.id.srl_order_list)
    SmartRefreshLayout srlOrderList;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    /**
     * Built into the adapter and indexed by position in every click handler; getOrderListSuccess
     * clears or appends it and then calls notifyDataSetChanged.
     */
    List<OrderResp> orderList = new ArrayList<>();
    OrderAdapter orderAdapter = new OrderAdapter(R.layout.item_order, orderList);
    /**
     * One-based page counter: load-more increments it before requesting, showError undoes that on
     * failure, and every full reload resets it to 1.
     */
    int pageNum = 1;
    /**
     * Dialed only by the left button of state 13.
     */
    private final String CUSTOMER_SERVICE_PHONE = "18800000000";
    /**
     * When check() returns true, child clicks and item clicks return early; long presses are not
     * filtered.
     */
    AntiShake antiShake = new AntiShake();
    /**
     * 15 minutes is 900000 ms, the payment window getSystemTimeSuccess adds to the order creation
     * time.
     */
    private long remainingTime = 15 * 60 * 1000;//15分钟
    /**
     * Set to false when sureOrderState finds the server state differs from the row's state, so the
     * next list load shows a one-time toast.
     */
    private boolean isLatestStatus = true;

    @Override
    protected BasePresenter createPresenter() {
        // The rest of the class casts presenter to OrderPresenter, so this must keep returning
        // that type.
        return newPresenter();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initData2() {
        // Runs view setup, then the first data request, then the listeners.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        srlOrderList.setOnRefreshListener(this);
        srlOrderList.setRefreshHeader(new CusRefreshHeader(this));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Handles the two buttons in a row. It stores the row in clickedOrder first, and the
        // dialog confirm callbacks read that field when tapped rather than a copy taken at click
        // time.
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (antiShake.check()) return;
                clickedOrder = orderList.get(position);
                switch (view.getId()) {
                    // States with no case here (7, 8, 9, 11, 12) make the left button do nothing.
                    case R.id.leftClickTv:
                        //订单状态 （0：待支付；1：取消订单；2：申请退款；3：等待发货；4：待收货(配送中)；5：确认收货；6：待评价；7：退款中；8：退款成功；9：退款失败；10：订单已完成；11：线下支付；12：订单已关闭；13：订单未完成；14：优惠券订单(支付后该状态))
                        switch (clickedOrder.getOrderState()) {
                            // Cancel: the confirm calls sureOrderState with type 0, and the
                            // presenter's reply to sureOrderState below checks the state before
                            // cancelling.
                            case "0":
                                new AlertDialogMe(OrderActivity.this).builder().setTitle("取消订单").setMsg("您确定要取消订单？").setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ((OrderPresenter) presenter).sureOrderState(clickedOrder.getOrderId(),0,clickedOrder.getMarketingOrderType());
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                                break;
                            // Refund request, type 2, after the same state check.
                            case "1":
                                //申请退款
                                new AlertDialogMe(OrderActivity.this).builder().setTitle("申请退款").setMsg("您确定要申请退款？").setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ((OrderPresenter) presenter).sureOrderState(clickedOrder.getOrderId(),2,clickedOrder.getMarketingOrderType());
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                                break;
                            case "2":
                                // With dishType "1", distribution "0" dials the seller and "1"
                                // asks for a refund, while any other distribution value does
                                // nothing. Any other dishType dials the seller.
                                if ("1".equals(clickedOrder.getDishType())) {
                                    if ("0".equals(clickedOrder.getDistributionMethod())) {
                                        //拨打电话
                                        callPhone(clickedOrder.getSellPhone());
                                    } else if ("1".equals(clickedOrder.getDistributionMethod())) {
                                        //申请退款
                                        new AlertDialogMe(OrderActivity.this).builder().setTitle("申请退款").setMsg("您确定要申请退款？").setPositiveButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ((OrderPresenter) presenter).sureOrderState(clickedOrder.getOrderId(),2,clickedOrder.getMarketingOrderType());
                                            }
                                        }).setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        }).show();
                                    }
                                } else {
                                    callPhone(clickedOrder.getSellPhone());
                                }
                                break;
                            case "3":
                            case "4":
                                // For states 3 and 4, an expected delivery later than the server
                                // time means contact the seller; otherwise offer a refund. An
                                // unparsable time is only printed, so the tap has no visible
                                // effect.
                                try {
                                    //预计送达时间晚于系统时间则联系商家，否则申请退款
                                    if (DateUtils.isTime1BiggerTime2(clickedOrder.getExpectedDeliveryTime(), clickedOrder.getSystemTime())) {
                                        callPhone(clickedOrder.getSellPhone());
                                    } else {
                                        new AlertDialogMe(OrderActivity.this).builder().setTitle("申请退款").setMsg("您确定要申请退款？").setPositiveButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ((OrderPresenter) presenter).sureOrderState(clickedOrder.getOrderId(),2,clickedOrder.getMarketingOrderType());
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
                            // Confirm receipt goes straight to confirmReceipt without the state
                            // check.
                            case "5":
                                //确认收货
                                new AlertDialogMe(OrderActivity.this).builder().setTitle("确认收货").setMsg("您是否确认收货？").setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ((OrderPresenter) presenter).confirmReceipt(clickedOrder.getOrderId());
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                                break;
                            // Reorder: the presenter's answer arrives in againUserCartSuccess,
                            // which reads clickedOrder.sellId.
                            case "6":
                                //再来一单
                                ((OrderPresenter) presenter).againUserCart(clickedOrder.getOrderId());
                                break;
                            case "10"://拨打电话
                                callPhone(clickedOrder.getSellPhone());
                                break;
                            case "13"://联系客服
                                callPhone(CUSTOMER_SERVICE_PHONE);
                                break;
                            case "14"://再来一单
                                ((OrderPresenter) presenter).againUserCart(clickedOrder.getOrderId());
                                break;
                        }
                        break;
                    // Right button; every state from 0 to 14 has a case here.
                    case R.id.rightClickTv:
                        switch (clickedOrder.getOrderState()) {
                            // Payment needs the server time first; getSystemTimeSuccess then
                            // either opens payment or cancels the order as timed out.
                            case "0":
                                //首先判断。该订单系统时间是否超时，15分钟
                                ((OrderPresenter) presenter).getSystemTime(clickedOrder);
                                break;

                            case "1":
                                // Only dishType "0" opens the detail screen; other dish types dial
                                // the seller.
                                if ("0".equals(clickedOrder.getDishType())) {
                                    Intent intent = new Intent(OrderActivity.this, OrderDetailActivity.class);
                                    intent.putExtra("orderId",clickedOrder.getOrderId());
                                    intent.putExtra("dishType",clickedOrder.getDishType());
                                    startActivity(intent);
                                } else {//拨打电话
                                    callPhone(clickedOrder.getSellPhone());
                                }
                                break;

                            case "2":
                                // Mirror of the left button for state 2: with dishType "1",
                                // distribution "1" dials and "0" confirms receipt. Other dish
                                // types open details.
                                if ("1".equals(clickedOrder.getDishType())) {
                                    if ("1".equals(clickedOrder.getDistributionMethod())) {
                                        //拨打电话
                                        callPhone(clickedOrder.getSellPhone());
                                    } else if ("0".equals(clickedOrder.getDistributionMethod())) {
                                        //确认收货
                                        new AlertDialogMe(OrderActivity.this).builder().setTitle("确认收货").setMsg("您是否确认收货？").setPositiveButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ((OrderPresenter) presenter).confirmReceipt(clickedOrder.getOrderId());
                                            }
                                        }).setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        }).show();
                                    }
                                } else {    //查看详情
                                    Intent intent = new Intent(OrderActivity.this, OrderDetailActivity.class);
                                    intent.putExtra("orderId",clickedOrder.getOrderId());
                                    intent.putExtra("dishType",clickedOrder.getDishType());
                                    startActivity(intent);
                                }
                                break;

                            case "3":
                            case "4":
                                // Same time comparison as the left button, but a later expected
                                // delivery dials the rider and an earlier one dials the seller.
                                try {
                                    //预计送达时间晚于系统时间则联系骑手，否则联系商家
                                    if (DateUtils.isTime1BiggerTime2(clickedOrder.getExpectedDeliveryTime(), clickedOrder.getSystemTime())) {
                                        callPhone(clickedOrder.getRiderPhone());
                                    } else {
                                        callPhone(clickedOrder.getSellPhone());
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case "5":
                                //拨打电话
                                callPhone(clickedOrder.getSellPhone());
                                break;

                            case "6":
                                //评价
                                Intent intent = new Intent(OrderActivity.this, EvaluateActivity.class);
                                intent.putExtra("orderId", clickedOrder.getOrderId());
                                startActivityForResult(intent, 9527);
                                break;

                            // Finished, refund and closed states all offer reorder.
                            case "7":
                            case "8":
                            case "9":
                            case "10":
                                // 再来一单
                                ((OrderPresenter) presenter).againUserCart(clickedOrder.getOrderId());
                                break;

                            case "11":
                                // 拨打电话
                                callPhone(clickedOrder.getSellPhone());
                                break;

                            case "12":
                                //再来一单
                                ((OrderPresenter) presenter).againUserCart(clickedOrder.getOrderId());
                                break;
                            case "13":
                                // 拨打电话
                                callPhone(clickedOrder.getSellPhone());
                                break;

                            case "14":
                                // 拨打电话
                                callPhone(clickedOrder.getSellPhone());
                                break;
                        }
                        break;
                }
            }
        });

        // Tapping a row body opens its details for result 9527. It does not set clickedOrder.
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (antiShake.check()) return;

                Intent intent = new Intent(OrderActivity.this, OrderDetailActivity.class);
                intent.putExtra("orderId",orderList.get(position).getOrderId());
                intent.putExtra("dishType",orderList.get(position).getDishType());
                startActivityForResult(intent, 9527);
            }
        });

        // Offers deletion only for finished, evaluated, refund-related or closed orders, and only
        // when the order id is not empty.
        orderAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                clickedOrder = orderList.get(position);
                switch (clickedOrder.getOrderState()) {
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
                        return false;
                }
                // Returning true consumes the long press so onItemClick does not fire. States 0-5,
                // 11 and 13 return false and let the normal click through; any state not listed
                // here is consumed like the deletable ones.
                return true;//不调用onitemclick
            }
        });
        // The page counter only advances when a user is signed in. If no user is signed in, no
        // request is sent.
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(LifePlusApplication.getInstance().user != null){
                    pageNum++;
                    ((OrderPresenter) presenter).getOrderList(pageNum, 0);
                }
            }
        }, rvOrder);
    }

    private void initView() {
        tvTitle.setText("外卖");
    }

    /**
     * The layout manager is kept in a field because deleteSendOrderSuccess reads the first visible
     * row from it. The first request cancels timed-out orders, and the list itself is loaded only
     * from cancelAllTimeoutOrderSuccess.
     */
    private void initData() {
        mLinearLayoutManager = new LinearLayoutManager(this);
        rvOrder.setLayoutManager(mLinearLayoutManager);
        orderAdapter.bindToRecyclerView(rvOrder);
        orderAdapter.setEmptyView(R.layout.item_empty_layout_dine);
        if(LifePlusApplication.getInstance().user != null){
            ((OrderPresenter) presenter).cancelTimeoutOrderByUserId();
        }
    }

    private LinearLayoutManager mLinearLayoutManager;

    protected OrderPresenter newPresenter() {
        return new OrderPresenter();
    }

    /**
     * Only a failed load-more rolls back the counter. For example, page 3 failing returns pageNum
     * to 2, so the next load-more asks for page 3 again.
     */
    @Override
    public void showError(String msg) {
        super.showError(msg);
        if (orderAdapter.isLoading()) {
            pageNum--;
            orderAdapter.loadMoreFail();
        }
    }

    /**
     * An empty reply beyond page 1 disables load-more and keeps the list. For example, pageNum 4
     * returning 0 rows leaves pageNum at 4. Page 1 re-enables load-more and replaces the list
     * before appending.
     */
    @Override
    public void getOrderListSuccess(List<OrderResp> data) {
        hideLoading();
        if (data.size() == 0 && pageNum != 1) {
            orderAdapter.setEnableLoadMore(false);
            ToastUtil.showToast(this, "生活Plus:已经到底了");
        }
        if (pageNum == 1) {
            orderAdapter.setEnableLoadMore(true);
            orderList.clear();
        }
        orderList.addAll(data);
        orderAdapter.notifyDataSetChanged();
        // Shows the stale-state notice after the reload that sureOrderState triggered, then clears
        // the flag so later loads stay quiet.
        if(!isLatestStatus){
            if (!isLatestStatus) {
                ToastUtil.showToast("该订单状态已经改变,已帮您更新最新订单列表");
                isLatestStatus = true;
            }
        }
        // Ends whichever indicator started this load: the pull-down spinner or the load-more
        // footer.
        if (srlOrderList.isRefreshing()) {
            srlOrderList.finishRefresh();
        }
        if (orderAdapter.isLoading()) {
            orderAdapter.loadMoreComplete();
        }
        //pagesize 10count 10
        // pagesize*pagenum
        int size = data.size();
        // A reload that returns more than 10 rows jumps back to the row saved before the reload
        // and moves the page counter to the last page just fetched. For example, pageNum 1 with 30
        // rows gives pageCount 3 and pageNum 3. A reply of exactly 10 rows or fewer leaves pageNum
        // unchanged.
        if (size > 10 && null != mLinearLayoutManager) {
            rvOrder.scrollToPosition(mFirstItemPosition);
            // Ceiling division by the page size of 10. For example, 25 rows gives 34 / 10 = 3 and
            // 11 rows gives 2.
            int pageCount = (size + 9) / 10;
            pageNum = pageNum + pageCount - 1;
        }
    }

    @Override
    public void orderCancelOrRefundSuccess(int type) {
        // The type values match those passed to sureOrderState: 0 is a user cancel, 1 is a timeout
        // cancel from getSystemTimeSuccess and 2 is a refund.
        switch (type) {
            case 0:
                ToastUtil.showToast(this, "订单取消成功");
                break;
            case 1:
                ToastUtil.showToast(this, "超时订单,已取消");
                break;
            case 2:
                ToastUtil.showToast(this, "已申请退款");
                break;
        }
        // The list reload comes from RefreshOrderEvent subscribers such as refreshView, not from a
        // direct request here.
        EventBus.getDefault().post(new RefreshOrderEvent(true));
    }

    @Override
    public void confirmReceiptSuccess() {
        hideLoading();
        ToastUtil.showToast(this, "确认收货成功");
        if(LifePlusApplication.getInstance().user != null){
            // Resets the counter but sends no request itself.
            pageNum = 1;
        }
    }


    @Override
    public void getSystemTimeSuccess(Long systemTime, OrderResp order) {
        // Example: an order created at time T stays payable while the server time is below T +
        // 900000. At exactly T + 900000 it is cancelled with type 1.
        try {
            long orderCreateTime = DateUtils.stringToLong(order.getOrderCreateTime());
            if (systemTime < (orderCreateTime + remainingTime)) {
                //跳转到支付页面
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("orderId",order.getOrderId());
                intent.putExtra("settlePrice",order.getTotalPrice());
                intent.putExtra("sellName",order.getSellInfoName());
                // Passes the creation time as milliseconds parsed from the order's string, not the
                // original string.
                intent.putExtra("createTime",orderCreateTime);
                intent.putExtra("dishType",order.getDishType());
                intent.putExtra("voucherPayType",order.getVoucherPayType());
                intent.putExtra("voucherPrice",order.getVoucherPrice());
                startActivity(intent);
            } else {
                //系统时间超过了订单时间的15分钟,取消订单
                ((OrderPresenter) presenter).sureOrderState(order.getOrderId(),1,order.getMarketingOrderType());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The presenter reports the order's current state. A match with the tapped row's local state
     * continues with the cancel or refund of the same type, while a mismatch reloads page 1 and
     * marks the list as stale.
     */
    @Override
    public void sureOrderState(String orderStatus, String orderId,int type,int marketingOrderType) {
        if(orderStatus.equals(clickedOrder.getOrderState())){
            showLoading();
            ((OrderPresenter) presenter).cancelOrderOrRefund(orderId, type,marketingOrderType);
        }else{
            if(LifePlusApplication.getInstance().user != null){
                pageNum = 1;
                isLatestStatus = false;
                ((OrderPresenter) presenter).getOrderList(pageNum, 0);
            }
        }
    }

    /**
     * Clears the cached red-spot flag, attaches the cancel listener and loads the current page.
     * Callers reset pageNum to 1 beforehand, and on first open it is already 1.
     */
    @Override
    public void cancelAllTimeoutOrderSuccess() {
        SPUtil.getInstance().setCache("isShowRedSpot", 0);
        orderAdapter.setOrderCancelListener(this);
        showLoading();
        ((OrderPresenter) presenter).getOrderList(pageNum, 0);
    }

    @Override
    public void againUserCartSuccess(Boolean isShowTips) {
        // isShowTips true shows a notice that leads to the seller on tap; false opens the seller
        // page directly.
        if (isShowTips) {
            //弹出Tips
            showAgainOrderIdDialog();
        } else {
            //直接跳转到商家
            ShopDetailsActivity.goToPage(this, clickedOrder.getSellId());
        }
    }

    /**
     * Created on the first call and reused afterwards, so later calls build and discard a new
     * layout. The first dialog's button still reads clickedOrder when tapped and so opens the
     * current seller.
     */
    public AlertDialog dialog = null;
    /**
     * 再来一单提示弹窗，点击后跳转到商家
     * */
    public void showAgainOrderIdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderActivity.this, R.style.UpVersionDialog);
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View dialogLayout = layoutInflater.inflate(R.layout.view_dialog_again_order_tips, null);
        builder.setView(dialogLayout);
        TextView tvGoBack = dialogLayout.findViewById(R.id.tv_tips_go_back);
        if (tvGoBack!= null) {
            tvGoBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != dialog){
                        dialog.dismiss();
                    }
                    ShopDetailsActivity.goToPage(OrderActivity.this, clickedOrder.getSellId());
                }
            });
        }
        if (dialog == null) {
            dialog = builder.create();
        }
        // Back and outside touches are ignored, so the tips button is the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Reloads the rows already shown in one request. For example, pageNum 3 gives shownRowCount
     * 30, and page 1 is requested with that count. getOrderListSuccess then scrolls back to the
     * saved row and sets pageNum back to 3.
     */
    @Override
    public void deleteSendOrderSuccess() {
        if(LifePlusApplication.getInstance().user != null) {
            //pagesize 10count 10
            // pagesize*pagenum
            if (null != mLinearLayoutManager) {
                mFirstItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
            }
            int shownRowCount = pageNum * 10;
            pageNum = 1;
            ((OrderPresenter) presenter).getOrderList(pageNum, shownRowCount, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(RefreshOrderEvent event) {
        if (event.isRefreshOrder()) {
            if(LifePlusApplication.getInstance().user != null){
                pageNum = 1;
                ((OrderPresenter) presenter).getOrderList(pageNum, 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayOrderEvent(PayOrderEvent event) {
        if(LifePlusApplication.getInstance().user != null){
            pageNum = 1;
            ((OrderPresenter) presenter).cancelTimeoutOrderByUserId();
        }
    }

    /**
     * Saved first visible row before a delete-triggered reload, restored when that reload returns
     * more than 10 rows. It defaults to 0.
     */
    private int mFirstItemPosition;
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if(LifePlusApplication.getInstance().user != null){
            pageNum = 1;
            ((OrderPresenter) presenter).cancelTimeoutOrderByUserId();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 9527: the request code from the detail or evaluation screen, and the
        // result code those screens set.
        if (requestCode == 9527 && resultCode == 9527) {
            if(LifePlusApplication.getInstance().user != null){
                pageNum = 1;
                ((OrderPresenter) presenter).getOrderList(pageNum, 0);
            }
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is used.
     * A null or empty number shows a toast instead.
     */
    public void callPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        } else {
            ToastUtil.showToast(this, "号码为空");
        }
    }

    /**
     * Cancels directly with type 0, without the state check sureOrderState performs. The adapter's
     * int goes in as the marketing order type argument.
     */
    @Override
    public void onOrderCancel(String orderId, int type) {
        ((OrderPresenter) presenter).cancelOrderOrRefund(orderId, 0,type);
    }

    /**
     * Set by child clicks and long presses, and read later by dialog callbacks and presenter
     * replies.
     */
    private OrderResp clickedOrder;
    /**
     * Builds a new centered, wrap-content dialog each time. Confirming asks the presenter to
     * delete, and deleteSendOrderSuccess then reloads the visible rows.
     */
    void showDeleteOrderDialog(String orderId){
        Dialog dialog = new Dialog(this, R.style.dialog_style);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes=window.getAttributes();
        attributes.height=WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        dialog.setContentView(R.layout.view_dialog_order_delete);

        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OrderPresenter) presenter).deleteSendOrder(orderId);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}

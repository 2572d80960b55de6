/*
 * Shows the signed-in user's dine orders in a pull-to-refresh list that loads more pages, filtered
 * by five tabs, each tab with its own cached rows and page counter keyed by tab index. Most
 * reloads first call cancelTimeoutOrderByUserId; its success callback resets the current tab to
 * page 0 and asks the presenter for orders, and onFindDineOrderList then replaces or appends rows
 * depending on that counter. Row buttons start payment after a server-time check against a
 * 15-minute window, open a review, or cancel, and a long press can delete, after which enough rows
 * are reloaded to cover the pages already shown. Tab red dots are rebuilt from
 * AppContact.redPointResp whenever a RedPointEvent arrives.
 */
package com.talvirio.hj.serve.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvilia.library.base.BaseLazyFragment;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.AntiShake;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.SPUtil;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ToastUtil;
import com.alvilia.library.utils.math.FloatUtils;
import com.alvilia.library.widgets.CusRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.badge.data.bean.UnderLineBean;
import com.talvirio.hj.badge.data.resp.RedPointResp;
import com.talvirio.hj.badge.event.RedPointEvent;
import com.talvirio.hj.constant.AppContact;
import com.talvirio.hj.dialog.AlertDialogMe;
import com.talvirio.hj.dining.activity.DiningCouponOrderPayActivity;
import com.talvirio.hj.dining.activity.DiningWriteWeiboActivity;
import com.talvirio.hj.pay.event.PayDineOrderEvent;
import com.talvirio.hj.serve.activity.GroupBuyDetailActivity;
import com.talvirio.hj.serve.adapter.HomeOrderTabAdapter;
import com.talvirio.hj.serve.adapter.ServiceDineListAdapter;
import com.talvirio.hj.serve.data.bean.OrderTabBean;
import com.talvirio.hj.serve.data.resp.DineOrderListResp;
import com.talvirio.hj.serve.event.RefreshOrderEvent;
import com.talvirio.hj.serve.presenter.DineOrderListPresenter;
import com.talvirio.hj.serve.view.IDineOrderListsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页-订单view
 */
public class HomeOrderGroupFragment extends BaseLazyFragment implements OnRefreshListener,
        ServiceDineListAdapter.DineOrderCancelListener, IDineOrderListsView{

    /**
     * The three bound views are assigned by HomeOrderGroupFragment_ViewBinding from the layout
     * given by getLayoutId and set back to null by its unbind.
     */
    @BindView(R.id.order_group_rc)
    RecyclerView orderGroup;
    @BindView(R.id.order_group_smart)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.order_group_tab_rc)
    RecyclerView mTabRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private ServiceDineListAdapter mDineAdapter;
    /**
     * Last order touched by a tap, button or long press; the cancel dialog's confirm handler reads
     * this field when pressed rather than keeping its own copy.
     */
    private DineOrderListResp clickedDineOrder;

    private HomeOrderTabAdapter mAdapter;
    private ArrayList<OrderTabBean> mList;
    /**
     * First visible row, saved in deleteDineOrderSuccess and scrolled back to when the enlarged
     * reload arrives in onFindDineOrderList.
     */
    private int mFirstItemPosition;
    /**
     * 15 * 60 * 1000 = 900000 ms, computed as long because of the cast, and added to an order's
     * createTime to decide whether it can still be paid.
     */
    private long remainingTime = (long) 15 * 60 * 1000;

    /**
     * Index into tabArr, also the key for both maps and the tab value sent to the presenter;
     * callbacks use whatever tab is current when they run.
     */
    private int currentTabPos = 0;
    private Map<Integer, List<DineOrderListResp>> allOrderData = new HashMap<Integer, List<DineOrderListResp>>();
    /**
     * Page index per tab, 0 meaning the first page; every key 0 to 4 must be present because get()
     * results are unboxed to int.
     */
    private Map<Integer, Integer> allPageNowData = new HashMap<Integer, Integer>();
    /**
     * Array position is the tab index, used as map key, presenter argument and red point type.
     */
    private String[] tabArr = {"全部", "待付款", "未使用", "已使用/待评价", "退款/取消"};

    /**
     * onItemChildClick returns without acting whenever check() returns true.
     */
    private AntiShake mAntiShake = new AntiShake();

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to a protected factory so a subclass can supply its own
        // DineOrderListPresenter; every presenter call below casts to that type.
        return createDineOrderListPresenter();
    }

    protected DineOrderListPresenter createDineOrderListPresenter() {
        return new DineOrderListPresenter();
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Order matters: the maps must exist before initData and the tab click read them, and the
        // adapter must exist before any list response arrives.
        initOrderModle();
        initTabData();
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is dropped with the view, so the null check in initView builds a new one the
        // next time the view is created.
        mDineAdapter = null;
    }

    private void initView() {
        mSmartRefreshLayout.setOnRefreshListener(this);
        final CusRefreshHeader cusRefreshHeader = new CusRefreshHeader(context);
        cusRefreshHeader.setAnimDelayTime(500);
        cusRefreshHeader.setDelayTime(0);
        mSmartRefreshLayout.setRefreshHeader(cusRefreshHeader);
        mLinearLayoutManager = new LinearLayoutManager(context);
        orderGroup.setLayoutManager(mLinearLayoutManager);
        // Reuses an existing adapter only if onDestroyView has not cleared it.
        if (mDineAdapter == null) {
            mDineAdapter = new ServiceDineListAdapter(new ArrayList<DineOrderListResp>());
        }
        mDineAdapter.setOrderCancelListener(this);
        orderGroup.setAdapter(mDineAdapter);
        // Binding first is needed because setEmptyView with a layout id inflates against the
        // adapter's RecyclerView.
        mDineAdapter.bindToRecyclerView(orderGroup);
        mDineAdapter.setEmptyView(R.layout.item_empty_layout_dine);
        mDineAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (LifePlusApplication.getInstance().user != null){

                    // Advances the page before requesting it; showError steps it back if the load
                    // fails, and onFindDineOrderList appends because the page is above 0.
                    allPageNowData.put(currentTabPos, allPageNowData.get(currentTabPos) + 1);
                    ((DineOrderListPresenter) presenter).findDineOrderByUserId(allPageNowData.get(currentTabPos), currentTabPos);
                }
            }
        }, orderGroup);
        mDineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                //多单item点击事件跳转详情
                DineOrderListResp entity = (DineOrderListResp) adapter.getData().get(position);
                // The order id is passed to the detail page as a string.
                GroupBuyDetailActivity.goToPage(context, entity.getId() + "");
            }
        });
        mDineAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                clickedDineOrder = (DineOrderListResp) adapter.getData().get(position);
                // Statuses 2, 3 and 5 offer deletion only for a positive id and consume the press;
                // 0, 1 and 4 return false, and any other status returns true with no dialog.
                switch (clickedDineOrder.getOrderStatus()) {
                    case 2:
                    case 3:
                    case 5:
                        int id = clickedDineOrder.getId();
                        if (id > 0) {
                            showDeleteDialog(id + "");
                        }
                        break;
                    case 0:
                    case 1:
                    case 4:
                        return false;
                }
                return true;
            }
        });
        //多单中的按钮点击事件
        initDine();
    }

    /**
     * 多单-点击事件
     */
    private void initDine() {
        mDineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAntiShake.check()) {
                    return;
                }
                clickedDineOrder = (DineOrderListResp) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_group_allpay:
                    case R.id.rightClickTv:
                        //付款操作
                        switch (clickedDineOrder.getOrderStatus()) {
                            // An unpaid order first fetches server time; getSystemTimeSuccess then
                            // decides whether payment can still start.
                            case 0:
                                ((DineOrderListPresenter) presenter).getSystemTime(clickedDineOrder);
                                break;
                            case 2:
                                //评价
                                if (clickedDineOrder.getIsComment() == 0) {
                                    DiningWriteWeiboActivity.Companion.goToPage(context, clickedDineOrder.getSellId(), clickedDineOrder.getSellName(), clickedDineOrder.getId());
                                }
                                break;
                            case 1:
                                break;
                            case 3:
                                break;
                            case 4:
                                break;
                            case 5:
                                break;
                        }
                        break;
                    case R.id.leftClickTv:
                        // Cancelling is offered only for status 0 orders.
                        if (clickedDineOrder.getOrderStatus() != 0) {
                            return;
                        }
                        new AlertDialogMe(getContext()).builder().setTitle("取消订单").setMsg("您确定要取消订单？")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Marketing type 3 is cancelled by order number through
                                        // cancelGroupBuyOrder, every other type by id; success
                                        // reaches onCancelDineOrder.
                                        if(clickedDineOrder.getMarketingOrderType()==3){

                                            ((DineOrderListPresenter) presenter).cancelGroupBuyOrder(clickedDineOrder.getOrderNo());
                                        }else{
                                            ((DineOrderListPresenter) presenter).cancelDineOrder(clickedDineOrder.getId() + "");
                                        }
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                        break;
                }
            }
        });
    }

    /**
     * Centred dialog whose height wraps its content; confirming asks the presenter to delete the
     * order, and success lands in deleteDineOrderSuccess.
     */
    void showDeleteDialog(final String id) {
        final Dialog dialog = new Dialog(context, R.style.dialog_style);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = (FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        dialog.setContentView(R.layout.view_dialog_order_delete);
        TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        final TextView sure = (TextView) dialog.findViewById(R.id.tv_sure);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DineOrderListPresenter) presenter).deleteDineOrder(id);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void initData() {
        if (LifePlusApplication.getInstance().user != null){
            // With a user, the current tab restarts at page 0 and timed-out orders are cancelled
            // first, whose success loads the list; without one, login opens instead.
            allPageNowData.put(currentTabPos, 0);
            ((DineOrderListPresenter) presenter).cancelTimeoutOrderByUserId();
        }else{
            RouterManager.startLoginActivity(context);
        }
    }

    private void initOrderModle() {

        // One empty row list and page 0 for each of the five tabs, matching the tabArr indices.
        allOrderData.put(0, new ArrayList<DineOrderListResp>());
        allOrderData.put(1, new ArrayList<DineOrderListResp>());
        allOrderData.put(2, new ArrayList<DineOrderListResp>());
        allOrderData.put(3, new ArrayList<DineOrderListResp>());
        allOrderData.put(4, new ArrayList<DineOrderListResp>());

        allPageNowData.put(0, 0);
        allPageNowData.put(1, 0);
        allPageNowData.put(2, 0);
        allPageNowData.put(3, 0);
        allPageNowData.put(4, 0);
    }

    private void initTabData() {
        mTabRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mList = new ArrayList<>();
        for (String title : tabArr) {
            OrderTabBean tabEntity = new OrderTabBean(title);
            mList.add(tabEntity);
        }
        mAdapter = new HomeOrderTabAdapter(R.layout.item_homeorder_tab, mList);
        mTabRecyclerView.setAdapter(mAdapter);
        // A tab tap changes currentTabPos even with no user, but hiding the red point and
        // reloading happen only when a user exists.
        mAdapter.setOnViewClickListener(new HomeOrderTabAdapter.OnViewClickListener() {
            @Override
            public void clickCallBack(int pos) {
                currentTabPos = pos;
                if (LifePlusApplication.getInstance().user != null){
                    ((DineOrderListPresenter) presenter).hiddenRedPointByUser("underLine", currentTabPos);

                    RedPointResp redPointResp = AppContact.redPointResp;
                    if(!EmptyUtils.isEmpty(redPointResp)){
                        List<UnderLineBean> underLineBeans = redPointResp.getUnderLine();
                        if (!EmptyUtils.isEmpty(underLineBeans)) {
                            if (underLineBeans.size() > 0) {
                                // Walks backwards so removing an entry does not shift the ones
                                // still to be checked.
                                for(int i = underLineBeans.size() - 1;i >= 0;i--){
                                    UnderLineBean underLineBean = underLineBeans.get(i);
                                    // Types are compared as strings against the tab index, so tab
                                    // 2 removes entries whose type is "2".
                                    if(underLineBean.getType().equals(currentTabPos+"")){
                                        underLineBeans.remove(i);
                                    }
                                }
                                redPointResp.setUnderLine(underLineBeans);
                                // Posting the event makes initRedPoint redraw the tab dots from
                                // the trimmed list.
                                EventBus.getDefault().post(new RedPointEvent());
                            }
                        }
                    }
                    //查询订单
                    ((DineOrderListPresenter) presenter).cancelTimeoutOrderByUserId();
                }
            }
        });
    }

    @Override
    public void showError(String e) {
        super.showError(e);
        mSmartRefreshLayout.finishLoadMore();
        // A failed load more steps the page back, so from page 2 the counter returns to 1 and the
        // next load more asks for page 2 again.
        if (mDineAdapter != null && mDineAdapter.isLoading()) {
            allPageNowData.put(currentTabPos, allPageNowData.get(currentTabPos) - 1);
            mDineAdapter.loadMoreFail();
        }
        mSmartRefreshLayout.finishRefresh(1);
    }

    @Override
    public void onFindDineOrderList(List<DineOrderListResp> data) {
        // Page 0 or below replaces the tab's cached rows; a higher page appends to them, and the
        // adapter always receives the whole cached list.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(1);
        }
        int page = allPageNowData.get(currentTabPos);
        if (page <= 0) {
            allOrderData.get(currentTabPos).clear();
            allOrderData.get(currentTabPos).addAll(data);
            mDineAdapter.replaceData(allOrderData.get(currentTabPos));
        } else {
            allOrderData.get(currentTabPos).addAll(data);
            mDineAdapter.replaceData(allOrderData.get(currentTabPos));
        }
        // An empty result on any page other than 0 turns load more off, and the next page-0 result
        // turns it back on.
        if (data.size() == 0 && page != 0) {
            mDineAdapter.setEnableLoadMore(false);
            //加载数据完成
            ToastUtil.showToast(context,"生活Plus:已经到底了");
        }
        if (page == 0){
            mDineAdapter.setEnableLoadMore(true);
        }
        if (mDineAdapter.isLoading()) {
            mDineAdapter.loadMoreComplete();
        }
        int size = data.size();
        // Only the enlarged reload after a delete returns more than 10 items. It scrolls back to
        // the remembered position and moves the page counter to the last page covered. Example: 30
        // items gives (30 + 9) / 10 = 3, so the page is 0 + 3 - 1 = 2, and 29 items give 3 as well.
        if (size > 10) {
            if (mLinearLayoutManager != null) {
                orderGroup.scrollToPosition(mFirstItemPosition);
                int pageCount = (size + 9) / 10;
                page = page + pageCount - 1;
                allPageNowData.put(currentTabPos, page);
            }
        }
    }

    @Override
    public void getSystemTimeSuccess(Long systemTime, DineOrderListResp orderListResp) {
        long createTime = orderListResp.getCreateTime();
        // Payable only while systemTime is below createTime + 900000; created at T, a server time
        // of T + 899999 is payable and T + 900000 is not.
        if (systemTime < createTime + remainingTime) {//15分钟未过可以支付

            // 有优惠券 value+支付类型
            String voucherPrice = orderListResp.getVoucherPrice();
            double totalPrice = orderListResp.getTotalPrice();
            if (!StrUtils.isEmpty(voucherPrice)) {
                // Double.valueOf throws NumberFormatException if voucherPrice is not numeric, so
                // the voucher is subtracted only from a parseable string.
                totalPrice = FloatUtils.sub(totalPrice, Double.valueOf(voucherPrice));
            }
            // Types 1, 2 and 3 pass "groupBuy", "spike" and "assemble"; type 1 sends sellName, the
            // others sellSetName, only type 3 adds the order number, and any other type starts no
            // payment.
            if (orderListResp.getMarketingOrderType() == 1) {//团购
                DiningCouponOrderPayActivity.Companion.goToPage(context, orderListResp.getId(), String.valueOf(totalPrice), orderListResp.getVoucherPayType(), "groupBuy", orderListResp.getTotalPrice(), orderListResp.getSellName(), createTime);
            }else if(orderListResp.getMarketingOrderType()==2){//秒杀
                DiningCouponOrderPayActivity.Companion.goToPage(context, orderListResp.getId(), String.valueOf(totalPrice), orderListResp.getVoucherPayType(), "spike", orderListResp.getTotalPrice(), orderListResp.getSellSetName(), createTime);
            }else if(orderListResp.getMarketingOrderType()==3){//拼团
                DiningCouponOrderPayActivity.Companion.goToPage(context, orderListResp.getId(), String.valueOf(totalPrice), orderListResp.getVoucherPayType(), "assemble", orderListResp.getTotalPrice(), orderListResp.getSellSetName(), createTime,orderListResp.getOrderNo());
            }
        } else {
            ToastUtil.showToast(context, "订单支付超时");
            // An expired order reloads page 0 directly, without the timeout cancellation step.
            allPageNowData.put(currentTabPos, 0);
            ((DineOrderListPresenter) presenter).findDineOrderByUserId(0, currentTabPos);
        }
    }

    //取消超时订单成功
    @Override
    public void cancelAllTimeoutOrderSuccess() {
        // Clears the cached "isShowRedSpot" flag, then loads page 0 of the current tab; most
        // reload paths end here.
        SPUtil.getInstance().setCache("isShowRedSpot", 0);
        allPageNowData.put(currentTabPos, 0);
        ((DineOrderListPresenter) presenter).findDineOrderByUserId(0, currentTabPos);
    }

    @Override
    public void onCancelDineOrder() {
        ToastUtil.showToast(context, "订单取消成功");
        // This fragment receives the event in refreshView, which reloads the current tab.
        EventBus.getDefault().post(new RefreshOrderEvent(true));
    }

    @Override
    public void onRequestRefound() {

    }

    @Override
    public void deleteDineOrderSuccess() {
        //需要删除的是第几页的数据
        if (LifePlusApplication.getInstance().user != null){
            if (mLinearLayoutManager != null) {
                // Remembered so the list can scroll back after the reload replaces every row.
                mFirstItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
            }
            // Reloads everything shown so far in one request of 10 rows per page: page counter 2
            // gives (2 + 1) * 10 = 30 rows from page 0.
            int presetPageSize = (allPageNowData.get(currentTabPos) + 1) * 10;
            // Resetting to 0 makes onFindDineOrderList replace rather than append the enlarged
            // result.
            allPageNowData.put(currentTabPos, 0);
            ((DineOrderListPresenter) presenter).findDineOrderByUserId(0, presetPageSize, currentTabPos);
        }
    }

    /**
     * 多单 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (LifePlusApplication.getInstance().user != null){
            // Pull-to-refresh reloads page 0 directly and hides the tab's red point; with no user
            // the refresh indicator is simply closed.
            allPageNowData.put(currentTabPos, 0);
            ((DineOrderListPresenter) presenter).findDineOrderByUserId(0, currentTabPos);
            ((DineOrderListPresenter) presenter).hiddenRedPointByUser("underLine", currentTabPos);
        } else {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    /**
     * 多单 取消订单
     *
     * @param oderId
     */
    @Override
    public void onDineOrderCancel(String oderId) {
        ((DineOrderListPresenter) presenter).cancelDineOrder(oderId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_group;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // The three @Subscribe methods below rely on this returning true.
        return true;
    }

    /**
     * Loading is started from initViews and setUserVisibleHint instead.
     */
    @Override
    protected void fetchData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(RefreshOrderEvent refreshOrderEvent) {
        // Only an event whose flag is true triggers the timeout cancellation and reload.
        if (refreshOrderEvent.isRefreshOrder()) {
            if (LifePlusApplication.getInstance().user != null){
                allPageNowData.put(currentTabPos, 0);
                ((DineOrderListPresenter) presenter).cancelTimeoutOrderByUserId();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayDineOrderEvent(PayDineOrderEvent payDineOrderEvent) {
        if (LifePlusApplication.getInstance().user != null){
            // After a payment, the current tab restarts at page 0 through the timeout cancellation
            // path.
            allPageNowData.put(currentTabPos, 0);
            ((DineOrderListPresenter) presenter).cancelTimeoutOrderByUserId();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This hint can arrive before the views are bound; a null refresh layout means nothing
            // is loaded yet.
            if (mSmartRefreshLayout == null){
                return;
            }
            if (LifePlusApplication.getInstance().user != null){
                allPageNowData.put(currentTabPos, 0);
                ((DineOrderListPresenter) presenter).findDineOrderByUserId(0, currentTabPos);
                ((DineOrderListPresenter) presenter).hiddenRedPointByUser("underLine",currentTabPos);
            }
        }
    }

    /**
     * Rebuilds every tab bean fresh so earlier dots are cleared, then sets showRed for each red
     * point type parsed as a tab index.
     */
    private void initRedPoint(){
        if (mAdapter != null) {
            RedPointResp redPointResp = AppContact.redPointResp;
            mList = new ArrayList<>();
            for (String title : tabArr) {
                OrderTabBean tabEntity = new OrderTabBean(title);
                mList.add(tabEntity);
            }
            mAdapter.replaceData(mList);
            if(redPointResp != null){
                List<UnderLineBean> list = redPointResp.getUnderLine();
                try {
                    if (!EmptyUtils.isEmpty(list)) {
                        if (list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                UnderLineBean underLineBean = list.get(i);
                                // A type that is not an integer or not 0 to 4 throws, and the
                                // empty catch below then skips that entry and every entry after
                                // it.
                                int pos = Integer.parseInt(underLineBean.getType());
                                OrderTabBean orderTabBean = mAdapter.getData().get(pos);
                                orderTabBean.setShowRed(true);
                                mAdapter.setData(pos,orderTabBean);
                            }
                        }
                    }
                }catch (Exception e){}
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMsgViewEvent(RedPointEvent redPointEvent) {
        // Also runs after this fragment's own tab tap posts the event.
        initRedPoint();
    }
}

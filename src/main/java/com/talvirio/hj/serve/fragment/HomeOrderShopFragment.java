/*
 * Lists the user's shop orders under six status tabs, with pull-to-refresh and paging for each
 * tab. Each tab index has its own cached order list and current page number, and `currentTabPos`
 * picks which ones are in use. Refresh, load-more, tab clicks and visibility changes ask the
 * presenter for a page. The presenter answers through `orderListCallBack` or `showError`, and the
 * `isRefresh` flag decides whether the result replaces or extends the cached list. Red-point
 * markers on the tabs come from the shared `AppContact.redPointResp`. Tab clicks prune that data
 * and post `RedPointEvent`, which redraws the markers through `initRedPoint`.
 */
package com.talvirio.hj.serve.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alvilia.library.base.BaseLazyFragment;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.widgets.CusRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.badge.data.bean.MallShopOrderBean;
import com.talvirio.hj.badge.data.resp.RedPointResp;
import com.talvirio.hj.badge.event.PayUnreadEvent;
import com.talvirio.hj.badge.event.RedPointEvent;
import com.talvirio.hj.constant.AppContact;
import com.talvirio.hj.dialog.ShopOrderListDialog;
import com.talvirio.hj.dialog.ShopOrderNumberDialog;
import com.talvirio.hj.ecommerce.activity.EshopActivity;
import com.talvirio.hj.pay.activity.SuperPayActivity;
import com.talvirio.hj.serve.activity.ShopCommentActivity;
import com.talvirio.hj.serve.adapter.HomeOrderShopAdapter;
import com.talvirio.hj.serve.adapter.HomeOrderTabAdapter;
import com.talvirio.hj.serve.data.bean.OrderTabBean;
import com.talvirio.hj.serve.data.resp.ShopOrderListResp;
import com.talvirio.hj.serve.event.RefreshShopOrder;
import com.talvirio.hj.serve.presenter.HomeOrderShopPresenter;
import com.talvirio.hj.serve.view.IHomeOrderShopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeOrderShopFragment extends BaseLazyFragment implements IHomeOrderShopView {
    @BindView(R.id.order_shop_tab_rc)
    RecyclerView order_shop_tab_rc;
    @BindView(R.id.order_shop_smart)
    SmartRefreshLayout order_shop_smart;
    @BindView(R.id.order_shop_rc)
    RecyclerView order_shop_rc;
    /**
     * A tab's position in this array is also the order type sent to the presenter, as a string:
     * position 2 requests type "2". The six entries match the keys 0..5 seeded in
     * `initOrderModle`.
     */
    public String[] tabArr = new String[]{"全部", "待付款", "待发货", "待收货", "已取消", "评价/完成"};

    private ArrayList<OrderTabBean> mList;
    private HomeOrderTabAdapter mAdapter;
    /**
     * The key into both maps. Callbacks read it when they arrive, so results are stored under
     * whichever tab is selected at that moment.
     */
    private int currentTabPos = 0;
    /**
     * When true, the next list result replaces the tab's list. Only `onLoadMore` sets it to false,
     * and an append or an error sets it back to true.
     */
    private boolean isRefresh = true;
    /**
     * Cached orders for each tab index: replaced on refresh, appended to on load-more.
     */
    private Map<Integer, List<ShopOrderListResp>> allOrderData = new HashMap<>();
    /**
     * Current page number for each tab index, starting at 1.
     */
    private Map<Integer, Integer> allPageNowData = new HashMap<>();
    private HomeOrderShopAdapter mHomeOrderShopAdapter ;

    /**
     * The adapter is created here so it exists before `initView` binds it to the list.
     */
    public HomeOrderShopFragment() {
        mHomeOrderShopAdapter = new HomeOrderShopAdapter(new ArrayList<>());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(RefreshShopOrder event) {
        // Reloads only for a logged-in user. `autoRefresh` runs the refresh listener set in
        // `initListener`, so page 1 of the current tab is requested.
        if (event.isRefreshOrder() && LifePlusApplication.getInstance().user != null) {
            order_shop_smart.autoRefresh();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_shop;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createShopPresenter();
    }

    protected HomeOrderShopPresenter createShopPresenter() {
        return new HomeOrderShopPresenter();
    }

    /**
     * Left empty: loading starts from `initData`, tab clicks, the refresh listeners and
     * `setUserVisibleHint`.
     */
    @Override
    protected void fetchData() {

    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // `initOrderModle` must run before `initData`, which unboxes
        // `allPageNowData.get(currentTabPos)`; a missing key would throw a NullPointerException
        // there.
        initOrderModle();
        initTabData();
        initView();
        initListener();
        initData();
        
    }

    private void initListener() {
        order_shop_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts the tab at page 1 and clears its red point on the
                // server.
                isRefresh = true;
                allPageNowData.put(currentTabPos, 1);
                ((HomeOrderShopPresenter) presenter).getShopOrderList(1, currentTabPos + "");
                ((HomeOrderShopPresenter) presenter).hiddenRedPointByUser("mallShopOrder", currentTabPos);
            }
        });

        order_shop_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // Moves the tab one page forward before requesting it, for example from page 1 to
                // page 2; `showError` moves it back if the request fails.
                allPageNowData.put(currentTabPos, allPageNowData.get(currentTabPos) + 1);
                ((HomeOrderShopPresenter) presenter).getShopOrderList(allPageNowData.get(currentTabPos), currentTabPos + "");
            }
        });
    }

    /**
     * Runs once at view setup. At that point the current tab is 0 and its page is the seeded 1,
     * and `isRefresh` is true, so the result replaces the list.
     */
    private void initData() {
        ((HomeOrderShopPresenter) presenter).getShopOrderList(allPageNowData.get(currentTabPos), currentTabPos + "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Swaps in a new empty adapter so that a later `initView` binds a fresh adapter to the
        // re-created list.
        mHomeOrderShopAdapter = new HomeOrderShopAdapter(new ArrayList<>());
    }

    private void initView() {
        CusRefreshHeader mHeader = new CusRefreshHeader(context);
        mHeader.setAnimDelayTime(500);
        mHeader.setDelayTime(0);
        order_shop_smart.setRefreshHeader(mHeader);

        order_shop_rc.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
        mHomeOrderShopAdapter.bindToRecyclerView(order_shop_rc);
        mHomeOrderShopAdapter.setEmptyView(R.layout.item_empty_layout_order);
    }

    private void initOrderModle() {

        // Seeds one entry for each tab index 0..5. A tab index outside this range would get null
        // from both maps.
        allOrderData.put(0, new ArrayList<>());
        allOrderData.put(1, new ArrayList<>());
        allOrderData.put(2, new ArrayList<>());
        allOrderData.put(3, new ArrayList<>());
        allOrderData.put(4, new ArrayList<>());
        allOrderData.put(5, new ArrayList<>());
        allPageNowData.put(0, 1);
        allPageNowData.put(1, 1);
        allPageNowData.put(2, 1);
        allPageNowData.put(3, 1);
        allPageNowData.put(4, 1);
        allPageNowData.put(5, 1);
    }

    private void initTabData() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false);
        order_shop_tab_rc.setLayoutManager(layoutManager);
        mList = new ArrayList<>();
        for (String tab : tabArr) {
            OrderTabBean bean = new OrderTabBean(tab);
            mList.add(bean);
        }
        mAdapter = new HomeOrderTabAdapter(R.layout.item_homeorder_tab, mList);
        order_shop_tab_rc.setAdapter(mAdapter);
        // A click switches tab and scrolls to it. For a logged-in user it also clears that tab's
        // red point on the server and locally, then reloads page 1. Without a user only the
        // selected position changes.
        mAdapter.setOnViewClickListener(new HomeOrderTabAdapter.OnViewClickListener() {
            @Override
            public void clickCallBack(int position) {
                currentTabPos = position;
                layoutManager.scrollToPosition(position);
                if (LifePlusApplication.getInstance().user != null) {
                    ((HomeOrderShopPresenter) presenter).hiddenRedPointByUser("mallShopOrder", currentTabPos);
                    RedPointResp redPointResp = AppContact.redPointResp;
                    if (EmptyUtils.isEmpty(redPointResp)) {

                    } else {
                        List<MallShopOrderBean> mallShopOrderBeans = redPointResp.getMallShopOrder();
                        if (EmptyUtils.isEmpty(mallShopOrderBeans) || mallShopOrderBeans.size() <= 0) {

                        } else {
                            // Removes every entry whose type equals the tab index. The `i--`
                            // re-checks the element that slides into slot `i`: types ["2","2","3"]
                            // on tab 2 leave ["3"].
                            for (int i = 0; i < mallShopOrderBeans.size(); i++) {
                                if (mallShopOrderBeans.get(i).getType().equals(currentTabPos + "")) {
                                    mallShopOrderBeans.remove(i);
                                    i--;
                                }
                            }
                            redPointResp.setMallShopOrder(mallShopOrderBeans);

                            // Posted only when red-point entries existed; `initRedPoint` then
                            // redraws all tab markers. The `autoRefresh` below runs either way.
                            EventBus.getDefault().post(new RedPointEvent());
                        }
                    }
                    order_shop_smart.autoRefresh();
                }
            }
        });
    }


    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        // Both loading indicators are closed because the failed request may have been either a
        // refresh or a load-more.
        order_shop_smart.finishLoadMore();
        order_shop_smart.finishRefresh(1);
        if (!isRefresh) {
            // A failed load-more gives back the page raised in onLoadMore so it is requested again.
            allPageNowData.put(currentTabPos, allPageNowData.get(currentTabPos) - 1);
            isRefresh = true;
        }
    }

    @Override
    public void orderListCallBack(List<ShopOrderListResp> orderListResps) {
        // Closes whichever indicator is running before updating the data.
        order_shop_smart.finishLoadMore();
        order_shop_smart.finishRefresh(1);
        // On refresh, the response becomes the tab's list. On load-more it is appended: 10 cached
        // orders plus 10 new ones show 20.
        if (isRefresh) {
            allOrderData.put(currentTabPos, orderListResps);
            mHomeOrderShopAdapter.setNewData(orderListResps);
        } else {
            allOrderData.get(currentTabPos).addAll(orderListResps);
            mHomeOrderShopAdapter.setNewData(allOrderData.get(currentTabPos));
            isRefresh = true;
        }
        // The item listener is set again on each result. Every action uses the `resp` of the
        // clicked row.
        mHomeOrderShopAdapter.setOnItemViewClickListener(new HomeOrderShopAdapter.OnItemViewClickListener() {
            @Override
            public void ItemPayCallBack(final ShopOrderListResp resp, long remainingPayTime) {
                // The price is passed as a string built by concatenation. remainingPayTime is
                // passed through unchanged.
                SuperPayActivity.Companion.gotoPage(context, resp.getOrderId(), resp.getActualPrice() + "", resp.getSellName(), remainingPayTime);
            }

            @Override
            public void ItemCancelOrderCallBack(final ShopOrderListResp resp) {
                ShopOrderListDialog dialog = new ShopOrderListDialog(context, "您要确认取消订单么？");
                // The presenter's `cancelOrder` runs only if the dialog's confirm listener fires;
                // the reply comes back in `cancelOrderCallBack`.
                dialog.setOnReportClickListener(() -> ((HomeOrderShopPresenter) presenter).cancelOrder(resp.getOrderId()));
                dialog.show();
            }

            @Override
            public void ItemConfirmCallBack(final ShopOrderListResp resp) {
                ShopOrderListDialog dialog = new ShopOrderListDialog(context, "您要确认收货么？");
                // `shopConfirm` runs only after the user confirms in the dialog.
                dialog.setOnReportClickListener(() -> ((HomeOrderShopPresenter) presenter).shopConfirm(resp.getOrderId()));
                dialog.show();
            }

            @Override
            public void ItemFreeNumberCallBack(ShopOrderListResp resp) {
                ShopOrderNumberDialog dialog = new ShopOrderNumberDialog(context, "" + resp.getExpressNumber());
                dialog.show();
            }

            @Override
            public void ItemCommentCallBack(ShopOrderListResp resp) {
                ShopCommentActivity.gotoPage(context, resp.getOrderId(), resp.getSellId(), resp.getSellName(), resp.getGoodsList());
            }

            @Override
            public void ItemShopAgainCallBack(ShopOrderListResp resp) {
                // `Integer.valueOf` throws NumberFormatException if the seller id is not numeric.
                EshopActivity.goToPage(context,Integer.valueOf(resp.getSellId()));
            }

            @Override
            public void ItemCallCallBack(final ShopOrderListResp resp) {
                // Order state "1" shows only the phone number; other states add a message line
                // above it. Both dialogs open the dialer with a `tel:` URI, and ACTION_DIAL does
                // not place the call itself.
                if (resp.getOrderState().equals("1")) {
                    ShopOrderListDialog dialog = new ShopOrderListDialog(context, "" + resp.getSellPhone());
                    dialog.setOnReportClickListener(() -> {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + resp.getSellPhone());
                        intent.setData(data);
                        startActivity(intent);
                    });
                    dialog.show();
                } else {
                    ShopOrderListDialog dialog = new ShopOrderListDialog(context, "请联系商家友好协助处理\n" + resp.getSellPhone());
                    dialog.setOnReportClickListener(() -> {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + resp.getSellPhone());
                        intent.setData(data);
                        startActivity(intent);
                    });
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void cancelOrderCallBack() {
        // For a logged-in user, after a cancel it notifies `PayUnreadEvent` subscribers and
        // reloads the current tab.
        if (LifePlusApplication.getInstance().user != null) {
            EventBus.getDefault().post(new PayUnreadEvent());
            order_shop_smart.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the views are bound, hence the null check. It mirrors the
        // refresh listener but calls the presenter directly, without the refresh header animation.
        if (isVisibleToUser && order_shop_smart != null) {
            if (LifePlusApplication.getInstance().user != null) {
                isRefresh = true;
                allPageNowData.put(currentTabPos, 1);
                ((HomeOrderShopPresenter) presenter).getShopOrderList(1, currentTabPos + "");
                ((HomeOrderShopPresenter) presenter).hiddenRedPointByUser("mallShopOrder", currentTabPos);
            }
        }
    }

    private void initRedPoint(){
        if (mAdapter!=null){
            RedPointResp redPointResp = AppContact.redPointResp;
            // New tab beans are built on each call so every marker starts cleared; only types
            // still present in `redPointResp` are marked again.
            mList = new ArrayList<>();
            for (String tab : tabArr) {
                OrderTabBean bean = new OrderTabBean(tab);
                mList.add(bean);
            }
            mAdapter.replaceData(mList);
            if (redPointResp==null){
                return;
            }
            List<MallShopOrderBean> mallShopOrder = redPointResp.getMallShopOrder();
            try {
                // Each entry's type is parsed as a tab index, so type "3" marks the fourth tab. A
                // non-numeric or out-of-range type throws, and the catch ends marking for the
                // remaining entries.
                if (EmptyUtils.isEmpty(mallShopOrder)||mallShopOrder.size()<=0){

                }else{
                    for (MallShopOrderBean bean : mallShopOrder){
                        int type = Integer.parseInt(bean.getType());
                        OrderTabBean orderTabBean = mAdapter.getData().get(type);
                        orderTabBean.setShowRed(true);
                        mAdapter.setData(type,orderTabBean);
                    }
                }
            }catch (Exception e){

            }
        }
    }

    /**
     * Runs on the main thread for every `RedPointEvent`, including those this fragment posts on
     * tab clicks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMsgViewEvent(RedPointEvent event) {
        initRedPoint();
    }
}

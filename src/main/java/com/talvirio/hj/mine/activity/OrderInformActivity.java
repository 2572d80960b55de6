/*
 * Shows a paged list of order-notification messages with pull-to-refresh and load-more. On start
 * it asks the presenter to mark all messages read. Only when that succeeds does it post an unread
 * event, show loading and attach the refresh listeners, whose auto-refresh fetches page 1. Results
 * come back through the view callbacks: a refresh replaces the adapter data, a load-more appends
 * to it, and pageNow advances only after a non-empty append. loadOnFinishList closes whichever
 * indicator, refresh or load-more, its flag names.
 */
package com.talvirio.hj.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.widgets.AppSimpleListView;
import com.alvilia.library.widgets.CusRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvirio.hj.R;
import com.talvirio.hj.badge.event.PayUnreadEvent;
import com.talvirio.hj.mine.adapter.SystemMessageAdapter;
import com.talvirio.hj.mine.data.resp.SystemMessageResp;
import com.talvirio.hj.mine.presenter.OrderInformPresenter;
import com.talvirio.hj.mine.view.OrderInformView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderInformActivity extends BaseActivity implements OrderInformView {

    @BindView(R.id.asl_order_inform)
    AppSimpleListView aslOrderInform;

    private SmartRefreshLayout mOrderInformRefreshLayout;
    private ArrayList<SystemMessageResp.MessageListBean> systemMessageList = new ArrayList<>();
    /**
     * The adapter is built over systemMessageList; replaceData and addData in the success callback
     * change what it shows.
     */
    private SystemMessageAdapter systemMessageAdapter = new SystemMessageAdapter(R.layout.item_system_message, systemMessageList);

    /**
     * Last page that loaded. A refresh resets it to 1 and load-more asks for pageNow + 1, so it
     * moves only when a non-empty page arrives. Example: after pages 1 and 2 load it is 2, and the
     * next load-more asks for 3.
     */
    private int pageNow = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_inform;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createOrderInformPresenter();
    }

    /**
     * Listeners are not attached here but in setAllMsgReadSuccess, and initListener relies on
     * mOrderInformRefreshLayout, which initRecycler assigns.
     */
    @Override
    protected void initData2() {
        initView();
        initData();
        initRecycler();
    }

    private void initData() {
       ((OrderInformPresenter)presenter).setAllMessageRead();
    }

    private void initView() {
        tvTitle.setText("订单通知");
    }


    private void initRecycler() {
        mOrderInformRefreshLayout = aslOrderInform.getmAppRefreshView().getmSmartRefreshLayout();

        aslOrderInform.getmRv().setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        aslOrderInform.getmRv().setAdapter(systemMessageAdapter);
    }
    /**
     * Must run after initRecycler, because it uses the refresh layout fetched there. autoRefresh
     * at the end fires the refresh listener, so this call is what loads the first page.
     */
    private void initListener (){

        mOrderInformRefreshLayout.setRefreshHeader(new CusRefreshHeader(this));
        mOrderInformRefreshLayout.setEnableAutoLoadMore(true);
        mOrderInformRefreshLayout.setOnRefreshListener(refreshLayout -> {
                pageNow = 1;
                ((OrderInformPresenter) presenter).getOrderInformMessage(pageNow, true, 1);
        });
        mOrderInformRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            ((OrderInformPresenter) presenter).getOrderInformMessage(pageNow + 1, false, 1);
        });
        aslOrderInform.getmTvEmpty().setText("当前没有数据");
        mOrderInformRefreshLayout.autoRefresh();
    }


    protected OrderInformPresenter createOrderInformPresenter() {
        return new OrderInformPresenter();

    }

    /**
     * An empty refresh shows the empty text and disables both refresh and load-more, and nothing
     * in this class enables them again. An empty load-more only marks that there is no more data
     * and leaves pageNow alone. Example: with pageSize 10, a refresh that returns 4 items replaces
     * the list and ends load-more at once.
     */
    @Override
    public void getOrderInformMsgSuccsess(SystemMessageResp systemMessageResp,
                                          boolean isRefresh, int pageSize) {
        List<SystemMessageResp.MessageListBean> messageList = systemMessageResp.getMessageList();
        if (isRefresh) {
            if (messageList.size() == 0) {
                mOrderInformRefreshLayout.finishRefresh();
                mOrderInformRefreshLayout.setEnableRefresh(false);
                mOrderInformRefreshLayout.setEnableLoadMore(false);
                aslOrderInform.getmTvEmpty().setVisibility(View.VISIBLE);
            } else {
                aslOrderInform.getmTvEmpty().setVisibility(View.GONE);
                systemMessageAdapter.replaceData(messageList);
                mOrderInformRefreshLayout.finishRefresh();
                // A page with fewer items than pageSize marks the end of the data. Otherwise the
                // no-more-data state left by an earlier load is cleared.
                if (messageList.size() < pageSize) {
                    mOrderInformRefreshLayout.finishLoadMoreWithNoMoreData();

                } else {
                    mOrderInformRefreshLayout.setNoMoreData(false);
                }
            }
        } else {
            if (messageList.size() == 0) {
                mOrderInformRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                pageNow += 1;
                systemMessageAdapter.addData(messageList);
                mOrderInformRefreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Closes only the indicator that matches the request kind, so a failed load-more does not end
     * a refresh and a failed refresh does not end a load-more.
     */
    @Override
    public void loadOnFinishList(boolean isRefresh) {
        if (isRefresh) {
            mOrderInformRefreshLayout.finishRefresh();
        } else {
            mOrderInformRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Posts PayUnreadEvent on the default EventBus for any subscribers, then starts the first load
     * through initListener's autoRefresh.
     */
    @Override
    public void setAllMsgReadSuccess() {
        EventBus.getDefault().post(new PayUnreadEvent());
        showLoading();
        initListener();
    }
}

/*
 * Shows the signed-in user's system notices as a paged list with pull-to-refresh and load-more. On
 * start it asks the presenter to mark all messages read, and only that success callback fetches
 * the first page, so nothing loads when no user is signed in. Refresh resets pageNow to 1 and
 * load-more advances it. getSystemMsgSuccsess either replaces or extends the shared
 * systemMessageList that the adapter renders. A tap on a row opens a screen chosen from the
 * message's url or redirect type.
 */
package com.talvirio.hj.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.DateUtils;
import com.alvilia.library.utils.ToastUtil;
import com.alvilia.library.widgets.CusRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.assemble.activity.AssembleOrderDetailsActivity;
import com.talvirio.hj.auctionandseckill.activity.AuctionDetailActivity;
import com.talvirio.hj.auctionandseckill.activity.MarketColdPriceActivity;
import com.talvirio.hj.badge.event.PayUnreadEvent;
import com.talvirio.hj.constant.ResultCode;
import com.talvirio.hj.main.activity.MainActivity;
import com.talvirio.hj.mine.adapter.SystemMessageAdapter;
import com.talvirio.hj.mine.data.resp.SystemMessageResp;
import com.talvirio.hj.mine.presenter.SystemMessagePresenter;
import com.talvirio.hj.mine.view.SystemMessageView;
import com.talvirio.hj.serve.activity.GroupBuyDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 系统消息
 */
public class SystemMessageActivity extends BaseActivity implements OnRefreshListener, SystemMessageView {
	@BindView(R.id.rv_system_message)
	RecyclerView rvSystemMessage;
	@BindView(R.id.srl_system_message)
	SmartRefreshLayout srlSystemMessage;
	/**
	 * The adapter is built around this exact list instance, so rows change by mutating it and
	 * calling notifyDataSetChanged. Assigning a new list here would leave the adapter showing the
	 * old one.
	 */
	private ArrayList<SystemMessageResp.MessageListBean> systemMessageList = new ArrayList<>();
	private SystemMessageAdapter systemMessageAdapter = new SystemMessageAdapter(R.layout.item_system_message, systemMessageList);
	/**
	 * 1-based page index. Refresh sets it to 1, load-more increments it before requesting, and
	 * getSystemMsgSuccsess reads it to choose between clearing and appending.
	 */
	private int pageNow = 1;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_system_message;
	}

	@Override
	protected BasePresenter createPresenter() {
		return createSystemMessagePresenter();
	}

	@Override
	protected void initData2() {
		initView();
		initData();
		initListener();
	}

	private void initView() {
		tvTitle.setText("系统通知");
		tvRigth.setVisibility(View.VISIBLE);
		tvRigth.setText("订单通知");
		rvSystemMessage.setLayoutManager(new LinearLayoutManager(SystemMessageActivity.this));
		rvSystemMessage.setAdapter(systemMessageAdapter);
	}

	/**
	 * No page is requested here; the first fetch is chained from setAllMsgReadSuccess, so the list
	 * stays empty without a signed-in user.
	 */
	private void initData() {
		if (LifePlusApplication.getInstance().user != null) {
			((SystemMessagePresenter) presenter).setAllMessageRead();
		}
	}

	private void initListener() {
		srlSystemMessage.setOnRefreshListener(this);
		srlSystemMessage.setRefreshHeader(new CusRefreshHeader(this));
		systemMessageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				if (LifePlusApplication.getInstance().user != null) {
					// The page advances before the request is sent, so the response handler sees
					// the new number; for example 1 becomes 2 on the first load-more.
					pageNow += 1;
					((SystemMessagePresenter) presenter).getSystemMessage(pageNow);
				}

			}
		}, rvSystemMessage);
		tvRigth.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int i = v.getId();
		// The left title-bar view reports SYSTEM_MESSAGE_RESULT_CODE to the caller before closing.
		if (i == R.id.tv_left) {
			setResult(ResultCode.SYSTEM_MESSAGE_RESULT_CODE);
			finish();
		}
	}

	protected SystemMessagePresenter createSystemMessagePresenter() {
		return new SystemMessagePresenter();
	}

	/**
	 * An empty page other than the first turns load-more off and shows an end-of-list toast. Page
	 * 1 turns load-more back on and clears old rows first. For example, a refresh returning 10
	 * items leaves exactly those 10, while a page-3 load-more returning 0 items leaves the list
	 * unchanged and disables load-more.
	 */
	@Override
	public void getSystemMsgSuccsess(SystemMessageResp systemMsg) {
		hideLoading();
		List<SystemMessageResp.MessageListBean> messageList = systemMsg.getMessageList();
		if (messageList.size() == 0 && pageNow != 1) {
			systemMessageAdapter.setEnableLoadMore(false);
			ToastUtil.showToast(SystemMessageActivity.this, "生活Plus:已经到底了");
		}
		if (pageNow == 1) {
			systemMessageAdapter.setEnableLoadMore(true);
			systemMessageList.clear();
		}
		systemMessageList.addAll(messageList);
		systemMessageAdapter.notifyDataSetChanged();
		// Whichever indicator started this request, the refresh header or the load-more footer, is
		// stopped here.
		if (srlSystemMessage.isRefreshing()) {
			srlSystemMessage.finishRefresh();
		}
		if (systemMessageAdapter.isLoading()) {
			systemMessageAdapter.loadMoreComplete();
		}
		// The listener is set again on every successful load. It looks up systemMessageList by
		// position at tap time, so it always reads the current rows.
		systemMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				SystemMessageResp.MessageListBean messageListBean = systemMessageList.get(position);
				// The url check wins over msgRedirectType and opens group-buy details with the
				// message's orderId.
				if ("AppUserSellSet".equals(messageListBean.getUrl())) {
					GroupBuyDetailActivity.goToPage(SystemMessageActivity.this, messageListBean.getOrderId() + "");
				} else if (TextUtils.isEmpty(messageListBean.getMsgRedirectType())) {
					Intent intent = new Intent(SystemMessageActivity.this, SystemMessageDetailActivity.class);
					intent.putExtra("content", messageListBean.getContent());
					intent.putExtra("creattime", DateUtils.getDateToYouWant(messageListBean.getCreateTime(),"yyyy/MM/dd HH:mm:ss"));
					intent.putExtra("title", messageListBean.getTitle());
					startActivity(intent);
				} else {
					// Only types "1" to "6" are handled; any other value makes the tap do nothing.
					switch (messageListBean.getMsgRedirectType()) {
						case "1"://跳转到团购商品详情
							if (!TextUtils.isEmpty(messageListBean.getRedirectParamId())) {
								String id = messageListBean.getRedirectParamId();
								GroupBuyDetailActivity.goToPage(SystemMessageActivity.this, id + "");
							}
							break;
						case "2":
							Intent intent1 = new Intent(SystemMessageActivity.this, MainActivity.class);
							intent1.putExtra("notice", "noticeMsg");
							startActivity(intent1);
							// This screen closes after MainActivity is started with the notice
							// extra.
							finish();
							break;
						case "3":
							if (!TextUtils.isEmpty(messageListBean.getRedirectParamId())) {
								try {
									// A redirect id that is not an integer throws inside the try
									// and is swallowed, so the tap does nothing.
									int id = Integer.valueOf(messageListBean.getRedirectParamId());
									AuctionDetailActivity.goToPage(SystemMessageActivity.this,id);
								}catch (Exception e){}
							}
							break;
						case "4":
							MarketColdPriceActivity.Companion.gotoPage(SystemMessageActivity.this, 2);
							break;
						case "5":
							AssembleOrderDetailsActivity.goToPage(SystemMessageActivity.this,messageListBean.getOrderId()+"");
							break;
						case "6"://跳转到优惠券页面
							startActivity(new Intent(SystemMessageActivity.this,VoucherListActivity.class));
							break;
					}
				}
			}
		});
	}

	@Override
	public void onClickView(View v) {
		super.onClickView(v);
		int i = v.getId();
		// The top-right text opens the order-notice list.
		if (i == R.id.top_right_text) {
			startActivity(new Intent(this, OrderInformActivity.class));
		}
	}

	/**
	 * After all messages are marked read, loading is shown, the current page is fetched and a
	 * PayUnreadEvent is posted on the default EventBus for its subscribers.
	 */
	@Override
	public void setAllMsgReadSuccess() {
		showLoading();
		((SystemMessagePresenter) presenter).getSystemMessage(pageNow);
		EventBus.getDefault().post(new PayUnreadEvent());
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		if (LifePlusApplication.getInstance().user != null) {
			pageNow = 1;
			((SystemMessagePresenter) presenter).getSystemMessage(pageNow);
		}
	}
}

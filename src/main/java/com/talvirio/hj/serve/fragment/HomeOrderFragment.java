/*
 * Builds the order screen as three tabs, each paging a child fragment, and marks tabs with dots
 * when orders of that kind are pending. fetchData runs the setup in order: tab entries, then the
 * pager with its children, then listeners that keep tab and pager on the same index in both
 * directions. Red dots are recomputed from the shared AppContact.redPointResp each time a
 * RedPointEvent arrives. The index order of tabArr ties together the tab entries, the fragments
 * list and the red-point indices 0, 1 and 2.
 */
package com.talvirio.hj.serve.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alvilia.library.base.BaseLazyFragment;
import com.alvilia.library.base.BasePagerAdapter;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.EmptyUtils;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.talvirio.hj.R;
import com.talvirio.hj.badge.data.bean.MallShopOrderBean;
import com.talvirio.hj.badge.data.bean.ShopOrderBean;
import com.talvirio.hj.badge.data.bean.UnderLineBean;
import com.talvirio.hj.badge.data.resp.RedPointResp;
import com.talvirio.hj.badge.event.RedPointEvent;
import com.talvirio.hj.constant.AppContact;
import com.talvirio.hj.home.data.entity.TabEntity;
import com.talvirio.hj.home.widgets.ScrollCommonTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 主页-订单
 */
public class HomeOrderFragment extends BaseLazyFragment {

    @BindView(R.id.order_tab)
    ScrollCommonTabLayout mCommonTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Index 0 is take-out, 1 is group purchase and 2 is the mall. initFragment and initRedPoint
     * rely on this same order, so reordering the titles means reordering both of them too.
     */
    private String[] tabArr = new String[]{"外卖", "团购", "商城"};
    /**
     * Filled only by initFragment and empty before fetchData runs; setUserVisibleHint's size check
     * guards that case.
     */
    private ArrayList<BaseLazyFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homeorder;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
    }

    /**
     * The order matters: the listeners refer to both the tab layout and the pager, so both must be
     * set up first.
     */
    @Override
    protected void fetchData() {
        initTabData();
        initViewPager();
        initListener();
    }

    private void initViewPager() {
        initFragment();
        BasePagerAdapter adapter = new BasePagerAdapter(getChildFragmentManager(), fragments);
        adapter.setTitles(tabArr);
        // With three pages, a limit of 3 keeps every page on either side of the current one, so no
        // child fragment is destroyed when switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
    }

    private void initTabData() {
        for (int i = 0; i < tabArr.length; i++) {
            mTabEntities.add(new TabEntity(tabArr[i], 0, 0));
        }
        mCommonTabLayout.setTabData(mTabEntities);
    }

    private void initListener() {
        // Tapping tab 2 calls setCurrentItem(2), and a swipe to page 2 calls setCurrentTab(2), so
        // the tab bar and the pager always show the same index.
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCommonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initFragment() {
        HomeOrderTakeOutFragment homeOderTakeOutFragment = new HomeOrderTakeOutFragment();
        HomeOrderGroupFragment homeOderGroupFragment = new HomeOrderGroupFragment();
        HomeOrderShopFragment homeOrderShopFragment = new HomeOrderShopFragment();
        fragments.add(homeOderTakeOutFragment);
        fragments.add(homeOderGroupFragment);
        fragments.add(homeOrderShopFragment);
    }

    /**
     * This screen has no presenter and returns null.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Only a visible hint is forwarded, and only to the child at the current tab. With currentTab
     * 1 and three fragments, the group fragment is told it is visible. Before binding, or before
     * fetchData fills the list, the null and size checks skip the call.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mCommonTabLayout != null) {
            int currentTab = mCommonTabLayout.getCurrentTab();
            if (fragments != null && fragments.size() > currentTab) {
                fragments.get(currentTab).setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    /**
     * 红点显示
     */
    public void initRedPoint() {
        // Returns early when views are not bound yet or have been cleared by unbind.
        if (mCommonTabLayout == null) return;

        // Reads shared global state rather than the event's contents, so the dots always reflect
        // the latest stored response.
        RedPointResp redPointResp = AppContact.redPointResp;
        if (!EmptyUtils.isEmpty(redPointResp)) {
            List<ShopOrderBean> shopOrder = redPointResp.getShopOrder(); //外卖
            List<UnderLineBean> underLine = redPointResp.getUnderLine(); //团单
            List<MallShopOrderBean> mallShopOrder = redPointResp.getMallShopOrder(); //商城
            // Each list maps to one tab: shopOrder to 0, underLine to 1 and mallShopOrder to 2. A
            // list with at least one entry shows the dot, while a null or empty list hides it.
            if (!EmptyUtils.isEmpty(shopOrder) && shopOrder.size() > 0) {
                showRedPoint(0);
            } else {
                mCommonTabLayout.hideMsg(0);
            }
            if (!EmptyUtils.isEmpty(underLine) && underLine.size() > 0) {
                showRedPoint(1);
            } else {
                mCommonTabLayout.hideMsg(1);
            }
            if (!EmptyUtils.isEmpty(mallShopOrder) && mallShopOrder.size() > 0) {
                showRedPoint(2);
            } else {
                mCommonTabLayout.hideMsg(2);
            }
        } else {
            // With no response at all, every dot is cleared so none is left over from an earlier
            // state.
            mCommonTabLayout.hideMsg(0);
            mCommonTabLayout.hideMsg(1);
            mCommonTabLayout.hideMsg(2);
        }
    }

    /**
     * 显示小红点
     */
    private void showRedPoint(int index) {
        // The dot is shown first and then styled; if no MsgView exists for the index, it stays
        // with its default look.
        mCommonTabLayout.showDot(index);
        MsgView msgView = mCommonTabLayout.getMsgView(index);
        if (!EmptyUtils.isEmpty(msgView)) {
            msgView.setBackgroundColor(Color.parseColor("#ffba00"));
            msgView.setStrokeColor(Color.WHITE);
            msgView.setStrokeWidth(1);
            // The dot is 8 dp wide, which is 16 px at a density of 2.0.
            UnreadMsgUtils.setSize(msgView, dip2Px(8));
        }
    }

    /**
     * dp转化为px
     */
    private int dip2Px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating. At a
        // density of 1.5, 3 dp is 4.5 + 0.5 = 5.0, giving 5 px, where truncation alone would give
        // 4.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Runs on the main thread, so initRedPoint can touch the tab views directly; the event's own
     * contents are not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMsgViewEvent(RedPointEvent redPointEvent) {
        initRedPoint();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}

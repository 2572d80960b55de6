/*
 * Drives the home screen. It loads the home page sections and a paged list of nearby shops for the
 * current location, and shows both in one SmoothListView: header views sit on top and the shops
 * below. initData reads the cached location and the logged-in user, then checks network and
 * location services. Only when both checks pass does it ask HomePresenter for userHome and
 * getMerchants; the presenter answers through the HomeView callbacks, where userHome rebuilds the
 * headers and getNearbyShopsList fills the adapter. Location can change through address(),
 * onActivityResult or getCancelPosition, and each writes the coordinates into the SPUtil cache
 * before requesting data. Every getMerchants call reads the shared fields sortType, strSellLabel,
 * strTypeDistanceThreeKm and strActiveType, which are set by two filter bars kept in sync and by
 * pull-to-refresh.
 */
package com.talvirio.hj.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alvilia.library.base.BaseLazyFragment;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.AppUtil;
import com.alvilia.library.utils.DensityUtil;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.NetUtils;
import com.alvilia.library.utils.SPUtil;
import com.alvilia.library.utils.StatusBarUtil;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.widgets.CusRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.badge.data.bean.UserMessageBean;
import com.talvirio.hj.badge.data.resp.RedPointResp;
import com.talvirio.hj.badge.event.RedPointEvent;
import com.talvirio.hj.constant.AppContact;
import com.talvirio.hj.constant.RequestCode;
import com.talvirio.hj.constant.ResultCode;
import com.talvirio.hj.dialog.HomeActivityIconDialog;
import com.talvirio.hj.dialog.HomeSignDialog;
import com.talvirio.hj.event.ChangeLocationMessageEvent;
import com.talvirio.hj.event.NetUtilsEvent;
import com.talvirio.hj.event.OpenLocationEvent;
import com.talvirio.hj.event.ReadMessageEvent;
import com.talvirio.hj.event.RefreshTvCuteEvent;
import com.talvirio.hj.event.ScrollIsBackTopEvent;
import com.talvirio.hj.event.ScrollIsScreenEvent;
import com.talvirio.hj.greendao.daohelper.ActivitySubscriptDaoHelper;
import com.talvirio.hj.greendao.entity.ActivitySubscriptEntity;
import com.talvirio.hj.home.activity.SearchOverAllActivity;
import com.talvirio.hj.home.activity.SelectShippingAddressActivity;
import com.talvirio.hj.home.activity.UnopenedCityActivity;
import com.talvirio.hj.home.adapter.NearbyShopsAdapter;
import com.talvirio.hj.home.data.DataServer;
import com.talvirio.hj.home.data.entity.BannerEntity;
import com.talvirio.hj.home.data.entity.DaySellObjectEntity;
import com.talvirio.hj.home.data.entity.EatSellEntity;
import com.talvirio.hj.home.data.entity.ExpandableRecommendMultipleItem;
import com.talvirio.hj.home.data.entity.FilterEntity;
import com.talvirio.hj.home.data.entity.GoodCommentEntity;
import com.talvirio.hj.home.data.entity.GoodPriceDishesObjectEntity;
import com.talvirio.hj.home.data.entity.HomeEntity;
import com.talvirio.hj.home.data.entity.HomeSignInfoEntity;
import com.talvirio.hj.home.data.entity.HomeTopEntity;
import com.talvirio.hj.home.data.entity.HotLabelEntity;
import com.talvirio.hj.home.data.entity.HotSortMultipleItem;
import com.talvirio.hj.home.data.entity.LabelEntity;
import com.talvirio.hj.home.data.entity.NearbyShopsTagEntity;
import com.talvirio.hj.home.data.entity.NewSellObjectEntity;
import com.talvirio.hj.home.data.entity.RecommendSellsObjectEntity;
import com.talvirio.hj.home.data.entity.TitleEntity;
import com.talvirio.hj.home.data.entity.TypeLabelEntity;
import com.talvirio.hj.home.data.entity.UnreadMessage;
import com.talvirio.hj.home.presenter.HomePresenter;
import com.talvirio.hj.home.receiver.HomeWatcherReceiver;
import com.talvirio.hj.home.view.HomeView;
import com.talvirio.hj.home.widgets.FilterView;
import com.talvirio.hj.home.widgets.HeaderActivityRecycleView;
import com.talvirio.hj.home.widgets.HeaderBannerView;
import com.talvirio.hj.home.widgets.HeaderFoodieReviewsView;
import com.talvirio.hj.home.widgets.HeaderHotSortRecycleView;
import com.talvirio.hj.home.widgets.HeaderNewRecommendRecycleView;
import com.talvirio.hj.home.widgets.HeaderStoreEatTagFlowLayout;
import com.talvirio.hj.home.widgets.HeaderTagFlowLayoutView;
import com.talvirio.hj.home.widgets.HeaderTopView;
import com.talvirio.hj.home.widgets.SmoothListView.SmoothListView;
import com.talvirio.hj.location.LocationService;
import com.talvirio.hj.location.MyLocationListener;
import com.talvirio.hj.mine.activity.SystemMessageActivity;
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;
import com.talvirio.hj.utils.GpsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for HomePresenter and as the listener for refresh, list scrolling, location
 * results, the location header tap and the cancel-location callback, so many entry points end up
 * changing the same fields.
 */
public class HomeFragment extends BaseLazyFragment implements View.OnClickListener, OnRefreshListener, HomeView
        , HeaderTopView.llLocationlistener, SmoothListView.ISmoothListViewListener, SmoothListView.OnSmoothScrollListener
        , MyLocationListener.AddressLocation, GpsUtil.CancelLocation {

    /*-----背景图片-----*/
    private static final String KEY_HOME_PIC = "key_home_pic";

    /**
     * Each header view's fillView adds itself to this list, and the shop adapter fills the rows
     * below. The header count is what filterViewPosition is derived from.
     */
    @BindView(R.id.listView)
    SmoothListView smoothListView;//列表listview
    private List<BannerEntity> mBannerList = new ArrayList<>();//轮播图片
    private List<String> mBannerUrl = new ArrayList<>();//banner的url
    private ArrayList<TitleEntity> mActivityList = new ArrayList<>();//活动
    private List<HotSortMultipleItem> mHotSortList = new ArrayList<>();//猜你喜欢
    private List<MultiItemEntity> mExpandableList = new ArrayList<>();//为你推荐
    private List<GoodCommentEntity> mGoodCommentList = new ArrayList<>();//美食测评
    private List<ExpandableRecommendMultipleItem> mNewSellList = new ArrayList<>();//新品推荐
    /**
     * Stays null when no user is logged in, and is passed to the presenter as null in that case.
     */
    private Integer userId = null;//用户id
    private String userName;

    private LocationService locationService;
    /**
     * One listener instance is reused across restarts of the location service; it is unregistered
     * before each restart, after a fix and in onStop.
     */
    private MyLocationListener mListener = new MyLocationListener(1);
    /**
     * Set only in initData and read by every getMerchants call. onActivityResult and address()
     * update the application and cache, not these fields, so new values reach them through the
     * next initData.
     */
    private double lat, log;//经纬度
    private String regionId;
    private String address;//位置信息

    @BindView(R.id.srl_home)
    SmartRefreshLayout srlHome;
    @BindView(R.id.ll_cancel_location)
    LinearLayout llCancelLocation;
    @BindView(R.id.srl_home_default)
    SmartRefreshLayout srlHomeDefault;

    @BindView(R.id.fl_search)
    LinearLayout flSearch;//搜素ll
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_home_search)
    TextView tvHomeSeach;

    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;

    /**
     * Written only by openLocationEvent. onResume re-requests the home data only while this is
     * true.
     */
    private boolean flag;//是否打开定位

    @BindView(R.id.real_filterView)
    FilterView realFilterView;

    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;//布局
    @BindView(R.id.ll_location)
    LinearLayout llLocation;//地址布局
    /**
     * Holds one of the codes below and is sent with every getMerchants call. Sort-menu positions 0
     * to 4 map to 0, 5, 11, 8 and 9; the count, distance and discount buttons map to 4, 3 and 2.
     */
    private int sortType;//排序类型
    private static final int INTEGRATED_SORT = 0;//综合排序
    private static final int PRAISE_PREFERRED = 5;//好评优先
    private static final int START_PRICE_FROM_LOG_HIGH = 11;//起送价由高到底
    private static final int PER_CAPITA_HIGH_TO_LOW = 8;//人均高到低
    private static final int PRE_CAPITA_LOW_TO_HIGH = 9;//人均低到高
    private static final int SALES_HIGHEST = 4;//销量最高
    private static final int SHORTEST_DISTANCE = 3;//距离最近
    private static final int BIGGEST_DISCOUNT = 2;//优惠最大
    private NearbyShopsAdapter nearbyShopsAdapter;
    private FilterEntity filterEntity;

    /*-----变量-----*/
    private List<NearbyShopsTagEntity> newList = new ArrayList<>();//标签集合
    /**
     * These three start empty and are overwritten by each userHome response.
     */
    private String hello = "";//问候语
    private String homePic = "";//背景图片
    private String recommendationKeyword = "";//推荐关键字
    /**
     * The backing list for NearbyShopsAdapter. It is only cleared or appended to, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<ShopSearchItemBean> listBean = new ArrayList<>();
    private List<ShopSearchItemBean> results = new ArrayList<>();
    private HomePresenter mHomePresenter;
    private GpsUtil gpsUtil = new GpsUtil();//开关定位
    /**
     * Kept so that a HeaderTopView recreated in userHome can be given the count again.
     */
    private int unreadMassageCount = 0;

    /**
     * getActivityIcon shows its first dialog case only while this is true.
     */
    private boolean isVisibleToUser;
    private int lastVisibleItem;

    /**
     * onScroll returns early while this is true, so the search bar and filter bar change only
     * during active scrolling.
     */
    private boolean isScrollIdle = true;

    /**
     * Notified at the start of every userHome response.
     */
    private OnRefreshHomeListener mOnRefreshHomeListener;


    /**
     * The picture is stored under KEY_HOME_PIC and read back by initArgument during initViews;
     * userHome later replaces it with the server's value.
     */
    public static HomeFragment newInstance(String homePic) {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_HOME_PIC, homePic);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Delegates so that the base class's presenter and mHomePresenter are the same HomePresenter
     * object. Calls below use either reference interchangeably.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createHomePresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can run before createPresenter, hence the null check on mHomePresenter. Each time
        // the fragment becomes visible with a logged-in user, the activity icon (when a region is
        // cached) and the sign-in reminder are requested again, so their dialogs can reappear.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

        if (isVisibleToUser) { //当当前Fragment可见时
            if (mHomePresenter != null) {
                if (LifePlusApplication.getInstance().user != null) {
                    if (!StrUtils.isEmpty(UserInfoUtils.regionId())) {
                        mHomePresenter.getActivityIcon(UserInfoUtils.regionId());
                    }
                    mHomePresenter.getUserSignRemindInfo();
                }
            }
        }
    }

    /**
     * fragment 懒加载
     */
    @Override
    protected void fetchData() {
        // Runs on the base fragment's lazy-load trigger and again after address() and
        // onActivityResult change the location. initData does not read the tag.
        initData("");
    }

    /**
     * The no-argument refresh does nothing. Pull-to-refresh is handled by
     * onRefresh(RefreshLayout), which is registered on srlHome.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * 作为监听手机Home键改变
     */
    @Override
    public void onResume() {
        // isFirstPage is "1" only until the first resume flips it to "2". Later resumes reload the
        // activity subscript rows from the database into map and hand them to the activity header,
        // and re-request home data when location was enabled and a region is known; this happens
        // only when the table has rows.
        super.onResume();
        //不是第一次加载时，重新读取活动角标数据
        if (!isFirstPage.equals("1")) {
            List<ActivitySubscriptEntity> list = ActivitySubscriptDaoHelper.getInstance().selectData();
            if (list != null && list.size() > 0) {
                map.clear();
                for (int i = 0; i < list.size(); i++) {
                    map.put(list.get(i).getSubscriptId(), list.get(i));
                }
                if (headerActivityRecycleView != null) {
                    headerActivityRecycleView.setMap(map);
                }

                if (flag && !StrUtils.isEmpty(regionId)) {
                    //主动刷新页面
                    ((HomePresenter) presenter).userHome(userId, userName, lat, log, regionId);
                }

            }
        } else {
            isFirstPage = "2";
        }

        // Registers the home-key receiver only when none is registered for
        // ACTION_CLOSE_SYSTEM_DIALOGS, so repeated resumes do not stack receivers.
        if (!HomeWatcherReceiver.isRegister(LocalBroadcastManager.getInstance(context), Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            HomeWatcherReceiver.getInstance().registerHomeKeyReceiver(getActivity());

        // The default is the current time, so when no hiddenTime is cached the elapsed time is
        // about 0 and nothing happens. Example: with a cached 1,000,000 and a current 1,700,000,
        // the elapsed 700,000 ms is over 600,000, so location is redone.
        long hiddenTime = SPUtil.getInstance().getCache("hiddenTime", System.currentTimeMillis());
        long nowTime = System.currentTimeMillis();
        long elapsedTime = nowTime - hiddenTime;
        //超过10分钟重新定位
        if (elapsedTime > 600000L) {
            // Clearing the application address comes before initLocation; the key is removed
            // afterwards so the next resume does not repeat the relocation.
            LifePlusApplication.getInstance().address = "";
            initLocation(1);
            if (LifePlusApplication.getInstance().user != null) {
                userId = LifePlusApplication.getInstance().user.getId();
                userName = LifePlusApplication.getInstance().user.getUserName();
            } else {
                userId = null;
                userName = null;
            }
            SPUtil.getInstance().remove("hiddenTime");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cached timestamp is dropped so that a later instance does not compare against it.
        SPUtil.getInstance().remove("hiddenTime");
        HomeWatcherReceiver.getInstance().unregisterHomeKeyReceiver(getActivity());
    }

    private void initLocation(int times) {
        // times counts down the recursion. With 1 the service starts once, then the call with 0
        // returns at once.
        if (times <= 0) {
            return;
        }
        address = UserInfoUtils.address();
        // A real cached address skips relocation. An empty address, or the fixed address that
        // getCancelPosition caches, starts the location service.
        if (!StrUtils.isEmpty(address) && !StrUtils.isEquals("兴义市政府", address)) {

        } else {
            LogUtil.d("initLocation  " + times);
            // Unregisters and stops any earlier service first, so that mListener is not left
            // registered from a previous start.
            if (locationService != null) {
                locationService.unregisterListener(mListener);
                if (locationService.isStart()) {
                    locationService.stop();
                }
            }
            // The service comes from the Application. Its result arrives in address() through
            // setAddressLocation.
            locationService = ((LifePlusApplication) getActivity().getApplication()).locationService;

            locationService.registerListener(mListener);
            mListener.setAddressLocation(this);
            locationService.start();
            initLocation(times - 1);
        }
    }

    /**
     * Keeps a typed reference so that view callbacks can call HomePresenter methods without
     * casting.
     */
    protected HomePresenter createHomePresenter() {
        mHomePresenter = new HomePresenter();
        return mHomePresenter;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Arguments are read before views and listeners are set up.
        smoothListView.setHeaderDividersEnabled(false);
        initArgument();
        initView();
        initListener();
    }

    public int changeAlpha(int color, float fraction) {
        // Scales the color's alpha and always returns white with that alpha. Example: alpha 255
        // with fraction 0.5 gives (int) 127.5 = 127, so argb(127, 255, 255, 255).
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, 255, 255, 255);
    }

    private void initArgument() {
        Bundle params = getArguments();
        // Without arguments, homePic keeps its initial empty string.
        if (!EmptyUtils.isEmpty(params)) {
            homePic = EmptyUtils.checkStringNull(params.getString(KEY_HOME_PIC));//背景图片
        }
    }

    /**
     * 初始化数据
     */
    public void initData(String tag) {
        // Refreshes location and user fields before any request, so every later call uses the
        // cached values.
        regionId = UserInfoUtils.regionId();
        address = UserInfoUtils.address();
        lat = UserInfoUtils.getLat();
        log = UserInfoUtils.getLng();
        // Requests the activity icon, the sign-in reminder and the unread count only for a
        // logged-in user.
        if (LifePlusApplication.getInstance().user != null) {
            userId = LifePlusApplication.getInstance().user.getId();//用户id
            userName = LifePlusApplication.getInstance().user.getUserName();//用户名

            if (!StrUtils.isEmpty(UserInfoUtils.regionId())) {
                mHomePresenter.getActivityIcon(UserInfoUtils.regionId());
            }
            mHomePresenter.getUserSignRemindInfo();
            mHomePresenter.getUnreadMessage();
        } else {
            userId = null;//用户id
            userName = null;//用户名
        }

        // Only the final branch loads data. With no network it only opens settings; when either
        // location check fails it shows the cancel-location panel, hides the list and prompts to
        // enable GPS.
        if (!NetUtils.isConnected(getContext())) {
            NetUtils.openSetting(getActivity());//需要网络
        } else if (!gpsUtil.isOPen(getContext())) {//定位没有打开
            llCancelLocation.setVisibility(View.VISIBLE);
            srlHome.setVisibility(View.GONE);

            gpsUtil.openGPS(getContext());
        } else if (!gpsUtil.isLocation(getContext())) {//定位没有打开
            llCancelLocation.setVisibility(View.VISIBLE);
            srlHome.setVisibility(View.GONE);

            gpsUtil.openGPS(getContext());
        } else {
            llCancelLocation.setVisibility(View.GONE);
            srlHome.setVisibility(View.VISIBLE);

            // Clears the application's cancelLocation mark set by getCancelPosition, since a real
            // location is now used.
            LifePlusApplication.getInstance().cancelLocation = false;
            mHomePresenter.userHome(userId, userName, lat, log, regionId);
            // Before the first pull-down refresh the sort resets to integrated; afterwards the
            // chosen sortType is kept. Both branches make the same request, and the fourth
            // argument is true here as in every call except onLoadMore.
            if (!isPullDown) {
                sortType = INTEGRATED_SORT;
                ((HomePresenter) presenter).getMerchants(lat, log, userId, true, sortType, regionId, strSellLabel, strTypeDistanceThreeKm, false, strActiveType);
            } else {
                ((HomePresenter) presenter).getMerchants(lat, log, userId, true, sortType, regionId, strSellLabel, strTypeDistanceThreeKm, false, strActiveType);
            }
        }
    }

    private void initView() {
        //将状态栏文字改为深色
        StatusBarUtil.setAndroidNativeLightStatusBar(getActivity(), false);
    }

    private void initListener() {
        // Wires the sticky filter bar. Each of its callbacks mirrors the change onto the header
        // copy, so both bars show the same state.
        smoothListView.setOnScrollListener(this);
        mListener.setAddressLocation(this);
        gpsUtil.setCancelLocation(this);
        smoothListView.setSmoothListViewListener(this);
        llSearch.setOnClickListener(this);
        srlHome.setOnRefreshListener(this);
        srlHome.setRefreshHeader(new CusRefreshHeader(context));

        //真筛选栏监听
        realFilterView.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                filterPosition = position;
                realFilterView.show(position, 0);
                itemHeaderFilterView.fakeUpdateView(position);
                // Scrolls so the filter header sits below the title bar. The offset is
                // titleViewHeight in dp converted to px; for example, 50 dp at density 3 is 150
                // px.
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(titleViewHeight, getContext()));
            }

            @Override
            public void onSecFilterClick(int secType, String sellLabel, String typeDistanceThreeKm, String activeType) {
                strSellLabel = sellLabel;
                strTypeDistanceThreeKm = typeDistanceThreeKm;
                strActiveType = activeType;
                // The ninth argument is true for filter and sort changes and false for load,
                // refresh and load-more.
                mHomePresenter.getMerchants(lat, log, userId, true, sortType, regionId, strSellLabel, strTypeDistanceThreeKm, true, activeType);
                // onScroll clears isSmooth once the list is in the sticky state.
                isSmooth = true;
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(titleViewHeight, getContext()));
                itemHeaderFilterView.secFilterView(secType);
            }
        });

        realFilterView.setOnItemSortClickListener(new FilterView.OnItemSortClickListener() {
            @Override
            public void onItemSortClick(int currentPos, String currentName) {
                // Positions outside 0 to 4 leave sortType unchanged, but the list still scrolls
                // and the request is still sent.
                switch (currentPos) {
                    case 0:
                        sortType = INTEGRATED_SORT;//综合排序
                        break;
                    case 1:
                        sortType = PRAISE_PREFERRED;//好评优先
                        break;
                    case 2:
                        sortType = START_PRICE_FROM_LOG_HIGH;//起送价由高到低
                        break;
                    case 3:
                        sortType = PER_CAPITA_HIGH_TO_LOW;//人均高到低
                        break;
                    case 4:
                        sortType = PRE_CAPITA_LOW_TO_HIGH;//人均低到高
                        break;
                }
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(titleViewHeight, getContext()));
                mHomePresenter.getMerchants(lat, log, userId, true, sortType, regionId, strSellLabel, strTypeDistanceThreeKm, true, strActiveType);
                itemHeaderFilterView.setName(currentName, currentPos);
            }
        });

        // Unlike the sort menu, these buttons neither scroll the list nor update the header bar.
        realFilterView.setOnClickListener(new FilterView.OnClickListener() {
            @Override
            public void onSortCountClickListener() {
                sortType = SALES_HIGHEST;//销量由高到低
                ((HomePresenter) presenter).getMerchants(lat, log, userId, true, sortType, regionId, strSellLabel, strTypeDistanceThreeKm, true, strActiveType);
            }

            @Override
            public void onSortDistanceClickListener() {
                sortType = SHORTEST_DISTANCE;//距离最近
                ((HomePresenter) presenter).getMerchants(lat, log, userId, true, sortType, regionId, strSellLabel, strTypeDistanceThreeKm, true, strActiveType);
            }

            @Override
            public void onSortDiscountClickListener() {
                sortType = BIGGEST_DISCOUNT;//优惠最大
                ((HomePresenter) presenter).getMerchants(lat, log, userId, true, sortType, regionId, strSellLabel, strTypeDistanceThreeKm, true, strActiveType);
            }
        });
    }

    /**
     * 地址选址
     *
     * @param data
     * @param latitude
     * @param longitude
     */
    @Override
    public void address(String data, double latitude, double longitude, String regionId) {
        // Runs when the locator reports a fix. Stopping the service here means one start yields
        // one reported address; the cache is written before fetchData so that initData picks up
        // the new values.
        LogUtil.e("homeFragment===" + data);
        if (locationService != null) {
            locationService.unregisterListener(mListener);

            locationService.stop();
        }
        SPUtil.getInstance().setCache("regionId", EmptyUtils.checkStringNull(regionId));
        SPUtil.getInstance().setCache("lat", String.valueOf(latitude));
        SPUtil.getInstance().setCache("log", String.valueOf(longitude));
        SPUtil.getInstance().setCache("key_address", data);
        fetchData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        // The new Handler posts to the looper of the calling thread, and all the work runs one
        // second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtil.setAndroidNativeLightStatusBar(getActivity(), false);
                //刷新完成
                isPullDown = true;
                if (srlHome.isRefreshing()) {
                    srlHome.finishRefresh();
                }

                // Empties the shop list at once, so old rows do not remain while the new request
                // is pending.
                if (listBean != null && listBean.size() > 0) {
                    listBean.clear();
                    if (nearbyShopsAdapter != null) {
                        nearbyShopsAdapter.notifyDataSetChanged();
                    }
                }
                // The header copy of the filter bar is reset when it exists, otherwise the sticky
                // one. The filter strings are cleared in either case so that the next request
                // carries no filters.
                if (itemHeaderFilterView != null) {
                    itemHeaderFilterView.defaultSetting();
                    strSellLabel = "";
                    strTypeDistanceThreeKm = "";
                    strActiveType = "";
                } else {
                    if (realFilterView != null) {
                        realFilterView.defaultSetting();
                        strSellLabel = "";
                        strTypeDistanceThreeKm = "";
                        strActiveType = "";
                    }
                }
                initData("onRefresh");
            }
        }, 1000);


    }


    /**
     * Never set back to false.
     */
    private boolean isPullDown = false;


    @Override
    public void onLoadMore() {
        // After a one-second delay, stops the footer's loading state and requests the next page;
        // the fourth argument is false only here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isLoadFlag = true;
                smoothListView.stopLoadMore();
                ((HomePresenter) presenter).getMerchants(lat, log, userId, false, sortType, regionId, strSellLabel, strTypeDistanceThreeKm, false, strActiveType);
            }
        }, 1000);
    }

    @Override
    public void onSmoothScrolling(View view) {

    }

    /*-----头部variable-----*/
    private HeaderBannerView headerBannerView = null;//轮播图
    private HeaderTopView headerTopView = null;//定位信息、天气信息
    private HeaderActivityRecycleView headerActivityRecycleView = null;//活动资讯
    private HeaderTagFlowLayoutView headerTagFlowLayoutView = null;//猜你喜欢的views
    private HeaderStoreEatTagFlowLayout headerStoreEatTagFlowLayout = null;//猫耳朵
    private HeaderHotSortRecycleView headerHotSortRecycleView = null;//热门
    private HeaderNewRecommendRecycleView headerNewRecommendRecycleView = null;//新品推荐
    private HeaderFoodieReviewsView headerFoodieReviewsView = null;


    /*-----头部variable-----*/
    private boolean isLoadFlag = false;
    /**
     * Both are in dp and computed in onScroll. filterViewTopMargin is passed to the header bar's
     * show() when it is positive.
     */
    private int searchViewHeight;//(伪布局顶部）
    private int filterViewTopMargin;//(伪布局顶部）
    /**
     * Java runs field initializers in declaration order, and hello, homePic and
     * recommendationKeyword are declared earlier, so all three are empty strings here rather than
     * null.
     */
    private HomeTopEntity homeTopEntity = new HomeTopEntity(hello, homePic, recommendationKeyword);
    private int scrollCurrentIndex = 0;
    /**
     * The filter bar inside headerTagFlowLayoutView. It is replaced on every userHome and stays
     * null before the first one, which onRefresh checks for.
     */
    private FilterView itemHeaderFilterView;
    private int filterPosition = -1;
    private boolean isSmooth = false;
    private boolean isFlagPosition = true;
    private boolean scrollFlag;
    /**
     * "1" until the first onResume, then "2".
     */
    private String isFirstPage = "1";

    /**
     * Starts null, unlike the other two filter strings, until a filter click or onRefresh sets it.
     */
    private String strSellLabel;//商家标签
    private String strTypeDistanceThreeKm = "";//是否显示3km
    private String strActiveType = "";

    /**
     * 活动TYPE集合
     */
    private Map<Integer, ActivitySubscriptEntity> map = new HashMap<>();
    /**
     * Set by the annualBill event. While it equals "annualBill", getActivityIcon shows its dialog
     * even when the other conditions fail.
     */
    private String annualBillType = "";


    @Override
    public void userHome(HomeEntity homeEntity) {

        if (mOnRefreshHomeListener != null) {
            mOnRefreshHomeListener.onRreshHome();
        }

        // Each section below follows one pattern: when data is present, remove the old header and
        // build a new one bound to smoothListView; when it is absent, only remove the old one. The
        // order of these fillView calls therefore sets the order of the headers.
        hello = homeEntity.getHello();//问候语
        homePic = homeEntity.getHomePic();//主页图件
        recommendationKeyword = homeEntity.getRecommendationKeyword();//推荐关键字
        String notOpenedCityMsg = homeEntity.getNotOpenedCityMsg();
        //跳转到城市没开通的页面
        if (!StrUtils.isEmpty(notOpenedCityMsg)) {
            Intent intent = new Intent(getActivity(), UnopenedCityActivity.class);
            startActivityForResult(intent, 1);
        }

        homeTopEntity = new HomeTopEntity(hello, homePic, recommendationKeyword);

        if (headerTopView == null) {
            headerTopView = new HeaderTopView(getActivity(), homeTopEntity);
            headerTopView.fillView(homeTopEntity, smoothListView);
            // Reapplies the count cached by getUnreadMessage, since the new HeaderTopView starts
            // without it.
            if (unreadMassageCount > 0) {
                headerTopView.setUnreadMessageCount(unreadMassageCount);
            }
        } else {
            headerTopView.removeView();

            headerTopView = new HeaderTopView(getActivity(), homeTopEntity);
            headerTopView.fillView(homeTopEntity, smoothListView);

            if (unreadMassageCount > 0) {
                headerTopView.setUnreadMessageCount(unreadMassageCount);
            }
        }


        headerTopView.setLlLocationlistener(this);

        //轮播
        List<BannerEntity> pictures = homeEntity.getPictures();
        if (pictures != null && pictures.size() > 0) {
            mBannerList.clear();
            mBannerList = DataServer.getBannerUrl(pictures);
            if (headerBannerView == null) {
                headerBannerView = new HeaderBannerView(getActivity());
                headerBannerView.fillView(mBannerList, smoothListView);
            } else {
                headerBannerView.removeView();

                headerBannerView = new HeaderBannerView(getActivity());
                headerBannerView.fillView(mBannerList, smoothListView);
            }
        } else {
            if (headerBannerView != null) {
                headerBannerView.removeView();
            }
        }


        //活动
        List<TitleEntity> titles = homeEntity.getTitles();
        if (titles != null && titles.size() > 0) {
            mActivityList = DataServer.getActivityUrl(titles);
            if (headerActivityRecycleView == null) {
                headerActivityRecycleView = new HeaderActivityRecycleView(getActivity());
                // The picture is set before fillView.
                headerActivityRecycleView.setHomePic(homePic);
                headerActivityRecycleView.fillView(mActivityList, smoothListView);
            } else {
                headerActivityRecycleView.removeView();

                headerActivityRecycleView = new HeaderActivityRecycleView(getActivity());
                headerActivityRecycleView.setHomePic(homePic);
                headerActivityRecycleView.fillView(mActivityList, smoothListView);
            }
        } else {
            if (headerActivityRecycleView != null) {
                headerActivityRecycleView.removeView();
            }
        }

        //猫耳朵（标签）
        TypeLabelEntity whatEatlabels = homeEntity.getWhatEatlabels();//吃什么
        TypeLabelEntity whoEatlabels = homeEntity.getWhoEatlabels();//和谁吃
        if (whatEatlabels == null && whoEatlabels == null) {
            if (headerStoreEatTagFlowLayout != null) {
                headerStoreEatTagFlowLayout.removeView();
            }
        } else {
            // Either value may be null. The header is shown when at least one of the two label
            // lists is non-empty.
            HashMap<String, TypeLabelEntity> hashMap = new HashMap<>();
            hashMap.put("whatEatLabelsEntity", whatEatlabels);
            hashMap.put("whoEatLabelsEntity", whoEatlabels);
            List<LabelEntity> whatEatlabelEntityList = whatEatlabels != null ? whatEatlabels.getLabels() : null;
            List<LabelEntity> whoEatlabelEntityLis = whoEatlabels != null ? whoEatlabels.getLabels() : null;
            if ((whatEatlabelEntityList != null && whatEatlabelEntityList.size() > 0)
                    || (whoEatlabelEntityLis != null && whoEatlabelEntityLis.size() > 0)) {

                if (headerStoreEatTagFlowLayout == null) {
                    headerStoreEatTagFlowLayout = new HeaderStoreEatTagFlowLayout(getActivity());
                    headerStoreEatTagFlowLayout.fillView(hashMap, smoothListView);
                } else {
                    headerStoreEatTagFlowLayout.removeView();

                    headerStoreEatTagFlowLayout = new HeaderStoreEatTagFlowLayout(getActivity());
                    headerStoreEatTagFlowLayout.fillView(hashMap, smoothListView);
                }
            } else {
                if (headerStoreEatTagFlowLayout != null) {
                    headerStoreEatTagFlowLayout.removeView();
                }
            }
        }

        //美食测评（创新）
        List<GoodCommentEntity> goodComments = homeEntity.getGoodComments();
        if (goodComments != null && goodComments.size() > 0) {
            mGoodCommentList = DataServer.getGoodCommentList(goodComments);
            if (headerFoodieReviewsView == null) {
                headerFoodieReviewsView = new HeaderFoodieReviewsView(getActivity());
                headerFoodieReviewsView.fillView(mGoodCommentList, smoothListView);
            } else {
                headerFoodieReviewsView.removeView();

                headerFoodieReviewsView = new HeaderFoodieReviewsView(getActivity());
                headerFoodieReviewsView.fillView(mGoodCommentList, smoothListView);
            }
        } else {
            if (headerFoodieReviewsView != null) {
                headerFoodieReviewsView.removeView();
            }
        }

        //新品推荐
        String dayHello = homeEntity.getDayHello();//每日问候语
        String dayPic = homeEntity.getDayPic();//每日图片
        NewSellObjectEntity newSells = homeEntity.getNewSells();//新上
        DaySellObjectEntity daySells = homeEntity.getDaySells();//时令
        GoodPriceDishesObjectEntity goodPriceDishes = homeEntity.getGoodPriceDishes();//物美价廉
        RecommendSellsObjectEntity recommendSells = homeEntity.getRecommendSells();//热门推荐
        List<EatSellEntity> eatedSells = homeEntity.getEatedSells();//你常吃
        // All the recommendation groups and the daily greeting and picture are merged into one
        // list for a single header.
        mNewSellList = DataServer.getNewSellList(newSells, daySells, goodPriceDishes, recommendSells, homeEntity.getBrandSells(), eatedSells, homeEntity.getHotSells(), dayHello, dayPic);

        if (mNewSellList.size() > 0 && mNewSellList != null) {
            if (headerNewRecommendRecycleView == null) {
                headerNewRecommendRecycleView = new HeaderNewRecommendRecycleView(getActivity());
                headerNewRecommendRecycleView.fillView(mNewSellList, smoothListView);
            } else {
                headerNewRecommendRecycleView.removeView();

                headerNewRecommendRecycleView = new HeaderNewRecommendRecycleView(getActivity());
                headerNewRecommendRecycleView.fillView(mNewSellList, smoothListView);
            }
        } else {
            if (headerNewRecommendRecycleView != null) {
                headerNewRecommendRecycleView.removeView();
            }
        }

        //热门
        List<HotLabelEntity> hotLabels = homeEntity.getHotLabels();//热门推荐
        if (hotLabels != null && hotLabels.size() > 0) {
            mHotSortList = DataServer.getHotSortList(hotLabels);
            if (headerHotSortRecycleView == null) {
                headerHotSortRecycleView = new HeaderHotSortRecycleView(getActivity());
                headerHotSortRecycleView.fillView(mHotSortList, smoothListView);
            } else {
                headerHotSortRecycleView.removeView();

                headerHotSortRecycleView = new HeaderHotSortRecycleView(getActivity());
                headerHotSortRecycleView.fillView(mHotSortList, smoothListView);
            }
        } else {
            if (headerHotSortRecycleView != null) {
                headerHotSortRecycleView.removeView();
            }
        }

        //猜你喜欢(搜索框的插入)
        if (LifePlusApplication.getInstance().user != null) {
            if (headerTagFlowLayoutView == null) {
                headerTagFlowLayoutView = new HeaderTagFlowLayoutView(getActivity());
                headerTagFlowLayoutView.fillView(new Object(), smoothListView);
            } else {
                headerTagFlowLayoutView.removeHeaderTagFlowView();

                headerTagFlowLayoutView = new HeaderTagFlowLayoutView(getActivity());
                headerTagFlowLayoutView.fillView(new Object(), smoothListView);
            }
        } else {
            if (headerTagFlowLayoutView == null) {
                headerTagFlowLayoutView = new HeaderTagFlowLayoutView(getActivity());
                headerTagFlowLayoutView.fillView(new Object(), smoothListView);
            } else {
                headerTagFlowLayoutView.removeHeaderTagFlowView();

                headerTagFlowLayoutView = new HeaderTagFlowLayoutView(getActivity());
                headerTagFlowLayoutView.fillView(new Object(), smoothListView);
            }
        }

        //头部添加伪筛选栏
        itemHeaderFilterView = headerTagFlowLayoutView.getFakeFilterView();
        itemHeaderFilterView.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                filterPosition = position;
                isSmooth = true;
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(titleViewHeight, getContext()));
                // filterViewTopMargin comes from the last onScroll; until it is positive the panel
                // opens at offset 0.
                if (filterViewTopMargin > 0) {
                    itemHeaderFilterView.show(position, filterViewTopMargin);
                } else {
                    itemHeaderFilterView.show(position, 0);
                }
                realFilterView.fakeUpdateView(position);
            }


            /**
             * 二级滑动监听
             * @param secType
             */
            @Override
            public void onSecFilterClick(int secType, String sellLabel, String typeDistanceThreeKm, String activeType) {
                strSellLabel = sellLabel;
                strActiveType = activeType;
                strTypeDistanceThreeKm = typeDistanceThreeKm;
                mHomePresenter.getMerchants(lat, log, userId, true, sortType, regionId, strSellLabel, strTypeDistanceThreeKm, true, activeType);
                isSmooth = true;
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(titleViewHeight, getContext()));
                realFilterView.secFilterView(secType);
            }


        });

        itemHeaderFilterView.setOnItemSortClickListener(new FilterView.OnItemSortClickListener() {
            @Override
            public void onItemSortClick(int currentPos, String currentName) {
                switch (currentPos) {
                    case 0:
                        sortType = INTEGRATED_SORT;//综合排序
                        break;
                    case 1:
                        sortType = PRAISE_PREFERRED;//好评优先
                        break;
                    case 2:
                        sortType = START_PRICE_FROM_LOG_HIGH;//起送价由高到低
                        break;
                    case 3:
                        sortType = PER_CAPITA_HIGH_TO_LOW;//人均高到低
                        break;
                    case 4:
                        sortType = PRE_CAPITA_LOW_TO_HIGH;//人均低到高
                        break;
                }
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(titleViewHeight, getContext()));
                mHomePresenter.getMerchants(lat, log, userId, true, sortType, regionId, strSellLabel, strTypeDistanceThreeKm, true, strActiveType);
                realFilterView.setName(currentName, currentPos);

            }
        });


        //伪筛选监听
        itemHeaderFilterView.setOnClickListener(new FilterView.OnClickListener() {
            @Override
            public void onSortCountClickListener() {
                sortType = SALES_HIGHEST;//销量由高到低
                ((HomePresenter) presenter).getMerchants(lat, log, userId, true, sortType, regionId, strSellLabel, strTypeDistanceThreeKm, true, strActiveType);
            }

            @Override
            public void onSortDistanceClickListener() {
                sortType = SHORTEST_DISTANCE;//距离最近
                ((HomePresenter) presenter).getMerchants(lat, log, userId, true, sortType, regionId, strSellLabel, strTypeDistanceThreeKm, true, strActiveType);
            }

            @Override
            public void onSortDiscountClickListener() {
                sortType = BIGGEST_DISCOUNT;//优惠最大
                ((HomePresenter) presenter).getMerchants(lat, log, userId, true, sortType, regionId, strSellLabel, strTypeDistanceThreeKm, true, strActiveType);
            }
        });

        // Both bars get their filter data, and the sticky bar stays hidden until scrolling reaches
        // filterViewPosition.
        itemHeaderFilterView.setFilterData(getActivity());
        realFilterView.setFilterData(getActivity());
        realFilterView.setVisibility(View.GONE);
        // The tag-flow header holding the filter bar is filled last, so its index is the last
        // header's. With 8 headers this gives 7, the field's default.
        filterViewPosition = smoothListView.getHeaderViewsCount() - 1;

    }

    @Override
    public void getActivityIcon(List<BannerEntity> activityList) {
        // Only the first entry is used.
        if (activityList != null && activityList.size() > 0) {
            BannerEntity bannerEntity = null;
            if (activityList.size() > 0) {
                bannerEntity = activityList.get(0);
            }
            String pictureUrl = StrUtils.filterEmpty(bannerEntity.getPictureUrl());//图片
            String turnToUrl = StrUtils.filterEmpty(bannerEntity.getTurnToUrl());//跳转地址

            String homeAdvert = SPUtil.getInstance().getHomeAdvert();

            if (LifePlusApplication.getInstance().user != null) {
                userId = LifePlusApplication.getInstance().user.getId();
                // Shows the dialog when the picture is non-empty, differs from the stored home
                // advert and the fragment is visible, or when annualBillType is "annualBill". The
                // userId is appended to the jump string; for example "abc" with 42 gives "abc42".
                if (pictureUrl != null && !StrUtils.isEmpty(pictureUrl) && !homeAdvert.equals(pictureUrl) && isVisibleToUser) {
                    HomeActivityIconDialog.showHomeActivityIconDialog(getActivity(), pictureUrl, turnToUrl + userId);
                } else if (StrUtils.isEquals("annualBill", annualBillType)) {
                    HomeActivityIconDialog.showHomeActivityIconDialog(getActivity(), pictureUrl, turnToUrl + userId);
                }
            }

        }
    }


    /**
     * 附近商家列表
     *
     * @param shopSearchItemBeans
     * @param isRefresh
     */
    @Override
    public void getNearbyShopsList(List<ShopSearchItemBean> shopSearchItemBeans, boolean isRefresh, int sort) {
        // On refresh the old rows are cleared and load-more is reset from this page. On load-more,
        // an empty page disables further loading and a non-empty one is appended.
        if (isRefresh) {
            if (!EmptyUtils.isEmpty(listBean)) {
                listBean.clear();
            }
            if (EmptyUtils.isEmpty(shopSearchItemBeans)) {
                smoothListView.setLoadMoreEnable(false, "noPullType");
            } else {

                listBean.addAll(shopSearchItemBeans);
                // A short first page disables load-more only for sort codes of 4 or more. Example:
                // 7 shops with sort 5 disables it, while 7 shops with sort 3 keeps it enabled.
                if (shopSearchItemBeans.size() < 10 && sort >= 4) {
                    smoothListView.setLoadMoreEnable(false, "noMorePullType");
                } else {
                    smoothListView.setLoadMoreEnable(true, "pullType");
                }
            }

        } else {
            if (EmptyUtils.isEmpty(shopSearchItemBeans)) {
                smoothListView.setLoadMoreEnable(false, "noMorePullType");
            } else {
                listBean.addAll(shopSearchItemBeans);
            }
        }

        // The adapter is created on the first response and then only notified, since listBean is
        // changed in place.
        if (nearbyShopsAdapter == null) {
            nearbyShopsAdapter = new NearbyShopsAdapter(getContext(), listBean);
            smoothListView.setAdapter(nearbyShopsAdapter);
        } else {
            nearbyShopsAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void getUserSignRemindInfo(HomeSignInfoEntity entity) {
        // Shows the dialog only when getNeedRemind() returns 1.
        if (entity.getNeedRemind() == 1) {
            HomeSignDialog signDialog = new HomeSignDialog();
            signDialog.setData(entity.getUpperMessage(), entity.getLowerMessage());
            signDialog.show(getActivity().getSupportFragmentManager(), "HomeSignDialog");
        }

    }


    /*---------------下面是标题的一些事件-------------*/

    @Override
    public void getUnreadMessage(UnreadMessage entity) {
        //获取新消息
        unreadMassageCount = entity.getUnreadMassageCount();
        // Pushes the count to the current top header, then syncs the shared
        // AppContact.redPointResp.
        if (headerTopView != null) {
            headerTopView.setUnreadMessageCount(unreadMassageCount);
        }

        // An existing shared object gets its user message set or cleared. When none exists, one is
        // created only for a positive count, so a zero count with no object leaves it absent.
        if (!EmptyUtils.isEmpty(AppContact.redPointResp)) {
            RedPointResp result = AppContact.redPointResp;
            if (unreadMassageCount > 0) {
                UserMessageBean userMessageBean = new UserMessageBean();
                userMessageBean.setCount(unreadMassageCount);
                result.setUserMessage(userMessageBean);
                AppContact.redPointResp = result;
            } else {
                result.setUserMessage(null);
            }
        } else {
            if (unreadMassageCount > 0) {
                RedPointResp result = new RedPointResp();
                UserMessageBean userMessageBean = new UserMessageBean();
                userMessageBean.setCount(unreadMassageCount);
                result.setUserMessage(userMessageBean);
                AppContact.redPointResp = result;
            }
        }

        // Posted in every case. onRefreshMsgViewEvent in this fragment also receives it and
        // redraws the badge from the shared object.
        EventBus.getDefault().post(new RedPointEvent());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode, so the address picker and the unopened-city
        // screen both arrive here when they return one of these four codes with their extras.
        switch (resultCode) {
            case ResultCode.SELECT_SHIPPING_ADDRESS_CODE:
            case ResultCode.SELECT_SHIPPING_LAT_LOG_CODE:
            case ResultCode.SELECT_SHIPPING_AGAIN_POSITION:
            case ResultCode.UNOPEN_CITY:
                address = data.getStringExtra("data");
                double lat = data.getDoubleExtra("latitude", 0);
                double lng = data.getDoubleExtra("longitude", 0);
                String regionId = data.getStringExtra("regionId");
                // The checks run in order and at most one prefix is removed, so the longer
                // prefixes are tried before the shorter ones they contain.
                if (address.contains("贵州省黔西南布依族苗族自治州兴义市")) {
                    address = address.replace("贵州省黔西南布依族苗族自治州兴义市", "");
                } else if (address.contains("贵州省黔西南布依族苗族自治州")) {
                    address = address.replace("贵州省黔西南布依族苗族自治州", "");
                } else if (address.contains("黔西南布依族苗族自治州兴义市")) {
                    address = address.replace("黔西南布依族苗族自治州兴义市", "");
                } else if (address.contains("黔西南布依族苗族自治州")) {
                    address = address.replace("黔西南布依族苗族自治州", "");
                }

                LifePlusApplication.getInstance().lat = lat;
                LifePlusApplication.getInstance().log = lng;
                // adCode is only overwritten by a non-empty region, but the cache below is written
                // in any case.
                if (!EmptyUtils.isEmpty(regionId)) {
                    LifePlusApplication.getInstance().adCode = regionId;
                }
                LifePlusApplication.getInstance().address = address;
                SPUtil.getInstance().setCache("regionId", EmptyUtils.checkStringNull(regionId));
                SPUtil.getInstance().setCache("lat", String.valueOf(lat));
                SPUtil.getInstance().setCache("log", String.valueOf(lng));
                SPUtil.getInstance().setCache("key_address", address);

                // Reloads through initData, and ChangeLocationMessageEvent lets other subscribers
                // react to the new location.
                fetchData();
                EventBus.getDefault().post(new ChangeLocationMessageEvent());

                break;
        }
        // Checked independently of the switch: returning from the message list refreshes the
        // unread count and posts ReadMessageEvent(true).
        if (requestCode == RequestCode.SYSTEM_MESSAGE_REQUEST_CODE) {
            LogUtil.e("首页消息列表的回调");
            mHomePresenter.getUnreadMessage();
            EventBus.getDefault().post(new ReadMessageEvent(true));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops location updates while the fragment is not visible; onResume starts them again
        // after ten minutes.
        if (locationService != null) {
            locationService.unregisterListener(mListener);

            locationService.stop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(RefreshTvCuteEvent event) {
        // Runs only when the event's user name differs from the cached one, such as after a login
        // or account switch. event.getUserName() must not be null.
        if (!event.getUserName().equals(userName)) {
            if (LifePlusApplication.getInstance().user != null) {
                userId = LifePlusApplication.getInstance().user.getId();//用户id
                userName = LifePlusApplication.getInstance().user.getUserName();//用户名

                if (!StrUtils.isEmpty(UserInfoUtils.regionId())) {
                    mHomePresenter.getActivityIcon(UserInfoUtils.regionId());
                }
                mHomePresenter.getUserSignRemindInfo();
                mHomePresenter.getUnreadMessage();
            } else {
                userId = null;//用户id
                userName = null;//用户名
            }

            // Runs the same checks as initData but does not toggle the cancel-location panel or
            // reload the shop list.
            if (!NetUtils.isConnected(getContext())) {
                NetUtils.openSetting(getActivity());//需要网络
            } else if (!gpsUtil.isOPen(getContext())) {//定位没有打开
                gpsUtil.openGPS(getContext());
            } else if (!gpsUtil.isLocation(getContext())) {//定位没有打开
                gpsUtil.openGPS(getContext());
            } else {
                mHomePresenter.userHome(userId, userName, lat, log, regionId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReadMessage(ReadMessageEvent event) {
        // Only a read event refreshes the count.
        if (event.isRead()) {
            mHomePresenter.getUnreadMessage();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void annualBill(String annualBill) {
        // Every posted String reaches both this method and cancelLocationEvent.
        // cancelLocationEvent ignores "annualBill", so this value only triggers the icon request
        // here.
        annualBillType = annualBill;
        if (StrUtils.isEquals("annualBill", annualBill)) {
            if (!StrUtils.isEmpty(UserInfoUtils.regionId())) {
                mHomePresenter.getActivityIcon(UserInfoUtils.regionId());//必须是在首页请求
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backTop(ScrollIsBackTopEvent scrollIsBackTopEvent) {
        // A back-to-top event scrolls to the first row, the top header.
        if (scrollIsBackTopEvent.isBackTop()) {
            smoothListView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the search bar has a case. It opens the search page with argument 0.
        switch (view.getId()) {
            case R.id.ll_search:
                SearchOverAllActivity.gotoPage(context, 0);
                break;
        }
    }

    /**
     * 滑动状态监听
     *
     * @param absListView
     * @param i
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // Uses the first visible index stored by onScroll to show or hide the sticky filter bar
        // when scrolling changes state, including when it stops.
        isScrollIdle = i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
        if (scrollCurrentIndex >= filterViewPosition) {
            isStickyTop = true;
            realFilterView.setVisibility(View.VISIBLE);
        } else {
            isStickyTop = false;
            realFilterView.setVisibility(View.GONE);
        }
        switch (i) {
            case SCROLL_STATE_IDLE:
                scrollFlag = false;//停下
                break;
            case SCROLL_STATE_FLING://滚到指定位置
                scrollFlag = true;
                break;
            case SCROLL_STATE_TOUCH_SCROLL://拖动
                scrollFlag = true;
                break;
        }
        if (scrollFlag) {
            // isFlagPosition is set false here and in onScroll and never set back, so
            // lastVisibleItem is captured once per instance. Example: with 6 rows visible at first
            // it is 5, and ScrollIsScreenEvent(true) is posted once the first visible index
            // reaches 5.
            if (isFlagPosition) {
                lastVisibleItem = smoothListView.getLastVisiblePosition();
                isFlagPosition = false;
            }
            if (scrollCurrentIndex >= lastVisibleItem) {
                EventBus.getDefault().post(new ScrollIsScreenEvent(true));
            } else {
                EventBus.getDefault().post(new ScrollIsScreenEvent(false));
            }
        }
    }


    /**
     * In dp. It is converted to px for scroll offsets and added twice to searchViewHeight.
     */
    private int titleViewHeight = 50;
    private int tvSearchTopMargin;//(真布局顶部）
    private int filterViewHeight;//(伪布局顶部）
    private boolean isStickyTop = false;
    private int tvSearchPosition = 0;
    /**
     * Replaced by the real last-header index in each userHome.
     */
    private int filterViewPosition = 7;
    private int fillterViewheight = 0;

    @Override
    public void onScroll(AbsListView absListView, int currentIndex, int visibleItemCount, int totalItemCount) {
        // Stored before the idle check, so onScrollStateChanged always has the latest index.
        this.scrollCurrentIndex = currentIndex;

        if (isScrollIdle) {
            return;
        }

        // Past the first row, the search bar appears with the recommended keyword and the
        // status-bar text style flips. searchViewHeight is the bar's top in dp plus 100; for
        // example, a top of 0 px gives 100 dp.
        if (currentIndex >= 1) {
            isStickyTop = true;
            llSearch.setVisibility(View.VISIBLE);
            tvHomeSeach.setText(recommendationKeyword);
            searchViewHeight = DensityUtil.px2dip(llSearch.getTop(), getContext()) + titleViewHeight + titleViewHeight;
            StatusBarUtil.setAndroidNativeLightStatusBar(getActivity(), true);
            // The height is measured once each time the bar is shown, and is reset to 0 when it
            // hides.
            if (fillterViewheight <= 0) {
                fillterViewheight = DensityUtil.px2dip(llSearch.getHeight(), context);
            }
        } else {
            isStickyTop = false;
            llSearch.setVisibility(View.GONE);
            StatusBarUtil.setAndroidNativeLightStatusBar(getActivity(), false);
            fillterViewheight = 0;
        }

        if (headerTagFlowLayoutView != null) {
            if (itemHeaderFilterView.getVisibility() == View.VISIBLE) {
                // Example: a header bar top of 300 dp minus a searchViewHeight of 100 gives a
                // margin of 200.
                filterViewTopMargin = DensityUtil.px2dip(itemHeaderFilterView.getTop(), getContext()) - searchViewHeight;
            }
        }

        // At index 0 the sticky bar's visibility is left as set earlier.
        if (currentIndex > 0) {
            if (currentIndex >= filterViewPosition) {
                isStickyTop = true;
                realFilterView.setVisibility(View.VISIBLE);
            } else {
                isStickyTop = false;
                realFilterView.setVisibility(View.GONE);
            }
        }
        if (isSmooth) {
            if (isStickyTop) {
                isSmooth = false;
            }
        }
        if (scrollFlag) {
            if (isFlagPosition) {
                lastVisibleItem = smoothListView.getLastVisiblePosition();
                isFlagPosition = false;
            }
            if (currentIndex >= lastVisibleItem) {
                EventBus.getDefault().post(new ScrollIsScreenEvent(true));
            } else {
                EventBus.getDefault().post(new ScrollIsScreenEvent(false));
            }
        }
    }

    @Override
    public void onLocationListener(String location) {
        // Triggered from HeaderTopView's location area. The picker's result is matched by
        // resultCode in onActivityResult.
        Intent intent = new Intent(getActivity(), SelectShippingAddressActivity.class);
        intent.putExtra("name", location);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onJumpMessage() {
        // Does nothing when UserInfoUtils reports no user. Otherwise it opens the message list for
        // a result, or the login page when getUser() is null.
        if (UserInfoUtils.userIsNull() == false) {//携带登录信息
            if (UserInfoUtils.getUser() != null) {
                Intent intent = new Intent(context, SystemMessageActivity.class);
                startActivityForResult(intent, RequestCode.SYSTEM_MESSAGE_REQUEST_CODE);
            } else {
                RouterManager.startLoginActivity(context);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void openLocationEvent(OpenLocationEvent openLocationEvent) {
        // The sticky event is removed so that it is not delivered again on the next registration.
        EventBus.getDefault().removeStickyEvent(openLocationEvent);
        flag = openLocationEvent.isFlag();
        if (flag) {

            llCancelLocation.setVisibility(View.GONE);
            srlHome.setVisibility(View.VISIBLE);

            // Relocates only in the UI process, then clears the application's cancelLocation mark.
            if (AppUtil.isUIProcess(getActivity())) {
                LogUtil.e("再次获取定位信息！！！！");
                initLocation(1);
            }
            LifePlusApplication.getInstance().cancelLocation = false;
        } else {
            // When location is refused, the list stays hidden and the user is prompted to enable
            // GPS again.
            llCancelLocation.setVisibility(View.VISIBLE);
            srlHome.setVisibility(View.GONE);
            gpsUtil.openGPS(context);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netUtilsEvent(NetUtilsEvent netUtilsEvent) {
        // Only a failed-network event opens the settings.
        if (!netUtilsEvent.isFlag()) {
            NetUtils.openSetting(getActivity());//需要网络
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelLocationEvent(String isCancel) {
        // Any other String posted on EventBus switches to the fixed location.
        if (StrUtils.isEquals("annualBill", isCancel) || StrUtils.isEquals("提交成功", isCancel)) {
            return;
        }

        getCancelPosition();

    }


    @Override
    public void getCancelLocation() {
        // GpsUtil calls this through the CancelLocation listener set in initListener.
        getCancelPosition();
    }

    public void getCancelPosition() {
        // Shows the list and requests data with fixed coordinates and region code, then stores
        // those values and a fixed address in the application and the cache. initLocation
        // recognises that address later and relocates.
        llCancelLocation.setVisibility(View.GONE);
        srlHome.setVisibility(View.VISIBLE);

        mHomePresenter.userHome(userId, userName, 25.0980325213, 104.9019927123, "522301");
        // Both branches send the same request; sortType resets only before the first pull-down
        // refresh.
        if (!isPullDown) {
            sortType = INTEGRATED_SORT;
            ((HomePresenter) presenter).getMerchants(25.0980325213, 104.9019927123, userId, true, sortType, "522301", strSellLabel, strTypeDistanceThreeKm, false, strActiveType);
        } else {
            ((HomePresenter) presenter).getMerchants(25.0980325213, 104.9019927123, userId, true, sortType, "522301", strSellLabel, strTypeDistanceThreeKm, false, strActiveType);
        }
        LifePlusApplication.getInstance().cancelLocation = true;
        LifePlusApplication.getInstance().lat = 25.0980325213;
        LifePlusApplication.getInstance().log = 104.9019927123;
        LifePlusApplication.getInstance().adCode = "522301";
        LifePlusApplication.getInstance().address = "兴义市政府";
        SPUtil.getInstance().setCache("regionId", EmptyUtils.checkStringNull("522301"));
        SPUtil.getInstance().setCache("lat", String.valueOf(25.0980325213));
        SPUtil.getInstance().setCache("log", String.valueOf(104.9019927123));
        SPUtil.getInstance().setCache("key_address", "兴义市政府");
    }


    /**
     * Called at the start of each userHome response.
     */
    public interface OnRefreshHomeListener {
        void onRreshHome();
    }

    public void setOnRefreshHomeListener(OnRefreshHomeListener onRefreshHomeListener) {
        this.mOnRefreshHomeListener = onRefreshHomeListener;
    }

    @Override
    public void onDestroyView() {
        // Only calls the superclass.
        super.onDestroyView();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returns true; the @Subscribe methods here depend on the fragment being registered with
        // EventBus.
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMsgViewEvent(RedPointEvent event) {
        // Does nothing until the top header exists. Any missing piece of the shared red-point data
        // shows 0, and a positive count is shown as is.
        if (!EmptyUtils.isEmpty(headerTopView)) {
            if (!EmptyUtils.isEmpty(AppContact.redPointResp)) {
                RedPointResp result = AppContact.redPointResp;
                UserMessageBean userMessageBean = result.getUserMessage();
                if (!EmptyUtils.isEmpty(userMessageBean)) {
                    if (userMessageBean.getCount() > 0) {
                        headerTopView.setUnreadMessageCount(userMessageBean.getCount());
                    } else {
                        headerTopView.setUnreadMessageCount(0);
                    }
                } else {
                    headerTopView.setUnreadMessageCount(0);
                }
            } else {
                headerTopView.setUnreadMessageCount(0);
            }
        }
    }

}

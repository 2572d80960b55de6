/*
 * Hosts the five-tab main screen and routes incoming deep links to detail pages. Start-up runs
 * through initData2, which builds the tab pager first. It then dispatches any intent URI by its
 * type query parameter, or runs a version check when there is none, requests picture-count
 * settings and, when a user id exists, badge counts. A reused instance gets later links through
 * onNewIntent, which repeats the same dispatch against the new intent. The presenter answers
 * through the VersionView callbacks, while EventBus events carry version prompts, red-point
 * refreshes and the home list's scroll state; the scroll state and the tab-check callback together
 * drive the first tab's back-to-top label.
 */
package com.talvirio.hj.main.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvilia.library.base.AppState;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.ActivityUtils;
import com.alvilia.library.utils.DESBase64Utils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.EncodingUtil;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.SPUtil;
import com.alvilia.library.utils.StatusBarUtil;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ToastUtil;
import com.alvilia.library.widgets.AppMainView;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.assemble.activity.AssembleActivity;
import com.talvirio.hj.assemble.activity.AssembleDetailActivity;
import com.talvirio.hj.auctionandseckill.activity.AuctionDetailActivity;
import com.talvirio.hj.auctionandseckill.activity.SeckillGoodDetailActivity;
import com.talvirio.hj.auctionandseckill.fragment.MarketFragment;
import com.talvirio.hj.badge.data.bean.MallShopOrderBean;
import com.talvirio.hj.badge.data.bean.RecommendFeedBackBean;
import com.talvirio.hj.badge.data.bean.ShopOrderBean;
import com.talvirio.hj.badge.data.bean.UnderLineBean;
import com.talvirio.hj.badge.data.bean.UserMessageBean;
import com.talvirio.hj.badge.data.bean.VoucherBean;
import com.talvirio.hj.badge.data.resp.RedPointResp;
import com.talvirio.hj.badge.event.PayUnreadEvent;
import com.talvirio.hj.badge.event.RedPointEvent;
import com.talvirio.hj.constant.AppContact;
import com.talvirio.hj.dialog.DialogUtil;
import com.talvirio.hj.dining.activity.DiningCouponInfoActivity;
import com.talvirio.hj.dining.activity.DiningShopInfoActivity;
import com.talvirio.hj.dining.activity.DiningTagRankActivity;
import com.talvirio.hj.ecommerce.activity.EshopActivity;
import com.talvirio.hj.event.OpenLocationEvent;
import com.talvirio.hj.event.RefreshTvCuteEvent;
import com.talvirio.hj.event.ScrollIsBackTopEvent;
import com.talvirio.hj.event.ScrollIsScreenEvent;
import com.talvirio.hj.found.activity.PostDetailsActivity;
import com.talvirio.hj.found.fragment.FindCircleFragment;
import com.talvirio.hj.home.activity.TicketsActivity;
import com.talvirio.hj.home.fragment.HomeFragment;
import com.talvirio.hj.integral.activity.IntegralMallDetailActivity;
import com.talvirio.hj.main.data.resp.PublicPicConfig;
import com.talvirio.hj.main.data.resp.VersionResp;
import com.talvirio.hj.main.presenter.VersionPresenter;
import com.talvirio.hj.main.view.VersionView;
import com.talvirio.hj.mine.activity.VoucherListActivity;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.mine.fragment.PersonalFragment;
import com.talvirio.hj.serve.fragment.HomeOrderFragment;
import com.talvirio.hj.shop.activity.ShopDetailsActivity;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;
import com.talvirio.hj.utils.GpsUtil;
import com.talvirio.hj.utils.WebUtils;
import com.talvirio.hj.welfare.activity.PublicWelfareActivity;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Acts both as the AppMainView tab listener and as the presenter's VersionView, so presenter
 * results and tab changes arrive on the same instance.
 */
public class MainActivity extends BaseActivity implements AppMainView.OnCheckedChangeListener, VersionView {
    /**
     * Intent extra read in onResume; the value "dingingOrderList" switches to tab 3, and the extra
     * is then removed so it takes effect only once.
     */
    public static final String KEY_TAG = "KEY_TAG";
    /**
     * SPUtil cache key; a cached value of 0, which is also the default when nothing is stored,
     * makes initView show the user agreement dialog.
     */
    public static final String AGREEMENT_KEY = "agreement";
    /**
     * Extra written by setHomePic and read in initView, where it is passed to
     * HomeFragment.newInstance.
     */
    private static final String KEY_HOME_PIC = "key_home_pic";
    /**
     * Query parameter carrying the seller id for shopDetails links only; the other link types read
     * their seller id from KEY_SELLID.
     */
    private static final String EKY_SELLID = "EKY_SELLID";
    private static final String KEY_PRE_SELECT_GOODSID = "key_pre_select_goodsid";
    private static final String KEY_PUBLICGOODID = "publicGoodId";
    private static final String KEY_ACTIVITY_ID = "activityId";
    private static final String KEY_GOODS_ID = "goodsId";
    private static final String KEY_SELLID = "sellId";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_ID = "id";
    private static final String KEY_AREAID = "areaId";
    private static final String KEY_CATEGORYID = "categoryId";
    private static final String TYPE = "type";
    private static final String KEY_GET_LOCATION = "key_get_location";
    private static final String KEY_URL = "url";
    private static final String KEY_GOODSID = "goodsId";
    private AppMainView mMainView;
    private HomeFragment mHomeFragment;
    private FindCircleFragment mFindCircleFragment;
    private MarketFragment mMarketFragment;
    private PersonalFragment mMineFragment;
    private HomeOrderFragment mHomeOrderFragment;

    /**
     * Filled in initView in the order home, find circle, market, home order, personal, so tab
     * index 2 means the market tab and index 3 the home order tab wherever setCurrentItem is
     * called.
     */
    private List<Fragment> mFragmentList;
    // time of the last back press, for the press-twice-to-exit check
    private long firstTime = 0;
    /**
     * Version-update dialog currently shown, if any; showDialog dismisses the previous one before
     * replacing it, so at most one is open.
     */
    public AlertDialog dialog = null;
    private GpsUtil gpsUtil = new GpsUtil();
    private RadioButton mRbFirst;
    /**
     * Last value passed to onCheckedChanged, that is whether the home tab is checked.
     */
    private boolean isChecked;

    /**
     * Seller id parsed from the last shopDetails, mallSellDetail or goodsDetail link.
     */
    private int sellId;
    /**
     * Goods id to preselect on the shop page; it starts at -1 and is overwritten only when a link
     * carries a non-empty goods id.
     */
    private int preSelectGoodsId = -1;

    /**
     * Puts the home picture extra on the given intent, passing the value through
     * EmptyUtils.checkStringNull first, and returns the same intent so calls can be chained.
     */
    public static Intent setHomePic(Intent intent, String homePic) {
        intent.putExtra(KEY_HOME_PIC, EmptyUtils.checkStringNull(homePic));
        return intent;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Every cast of presenter to VersionPresenter below relies on createVersionPresenter
        // returning that type.
        return createVersionPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initData2() {
        initView();
        initData();
        initShow();
        initListener();
        initBadgeView();
        LifePlusApplication.getInstance().requestAppPermissions(this);
    }

    private void initBadgeView() {
        // Badge counts are requested only when a user id exists; the result comes back through
        // onFindRedPointSuccess.
        if (!UserInfoUtils.userIdIsNull()) {
            ((VersionPresenter) presenter).getBadgeViewNum();
        }
    }

    private void initListener() {
        mMainView.setmOnCheckedChangeListener(this);
        // Starting from false, the first tap only sets isHomeBackTop to true. A later tap made
        // while isPastFirstScreen posts ScrollIsBackTopEvent and clears the flag, and the second
        // if sets it back to true at once, so each further tap past the first screen posts again.
        mRbFirst.setOnClickListener(v -> {
            LogUtil.e("isHomeBackTop==" + isHomeBackTop);
            if (isHomeBackTop && isPastFirstScreen) {
                EventBus.getDefault().post(new ScrollIsBackTopEvent(true));
                isHomeBackTop = false;
            }
            if (!isHomeBackTop) {
                isHomeBackTop = true;
            }
        });
    }

    private void initShow() {
        StatusBarUtil.setAndroidNativeLightStatusBar(activity, false);
    }

    protected VersionPresenter createVersionPresenter() {
        return new VersionPresenter();
    }

    private void initData() {
        // a deep link opens the page named by its "type" query parameter
        Uri uri = getIntent().getData();
        if (uri != null) {
            String type = uri.getQueryParameter(TYPE);
            LogUtil.e("type========" + type);
            // The stored user is reloaded from Paper before dispatch; when none is stored, every
            // link type goes to the login page instead.
            LifePlusApplication.getInstance().user = (User) Paper.book().read("user_info");
            if (LifePlusApplication.getInstance().user != null) {
                // The try covers every branch: Integer.parseInt and Integer.valueOf throw
                // NumberFormatException, a subclass of IllegalArgumentException, on a missing or
                // non-numeric parameter, so a bad link is only logged.
                try {
                if (StrUtils.isEquals("shopDetails", type)) {
                    String sellId = uri.getQueryParameter(EKY_SELLID);
                    this.sellId = Integer.parseInt(sellId);
                    String goodsId = uri.getQueryParameter(KEY_PRE_SELECT_GOODSID);
                    if (!TextUtils.isEmpty(goodsId)) {
                        preSelectGoodsId = Integer.parseInt(goodsId);
                    }
                    ShopDetailsActivity.goToPage(this, this.sellId, preSelectGoodsId);
                    // Clears the link from the activity's intent after dispatch, so later reads of
                    // getIntent().getData() return null.
                    getIntent().setData(null);
                } else if (StrUtils.isEquals("voucherList", type)) {
                    Intent intentVoucherList = new Intent(this, VoucherListActivity.class);
                    startActivity(intentVoucherList);
                } else if (StrUtils.isEquals("annualBill", type)) {
                    // the annual bill link opens nothing
                } else if (StrUtils.isEquals("badge", type)) {
                    // Opens a web page whose path ends in the stored user's id.
                    WebUtils.startWebByUrl(this, "https://app.example/lifeplus_active/#/badgenew/" + LifePlusApplication.getInstance().user.getId(), "", null, null, false);
                } else if (StrUtils.isEquals("rankList", type)) {
                    String areaId = uri.getQueryParameter(KEY_AREAID);
                    String categoryId = uri.getQueryParameter(KEY_CATEGORYID);
                    Log.e("scheme\u6570\u636e", areaId + "--" + categoryId);
                    // Both parameters are required; a missing one makes valueOf throw, and the
                    // catch below logs it.
                    DiningTagRankActivity.Companion.goToPage(this, Integer.valueOf(areaId), Integer.valueOf(categoryId));
                } else if (StrUtils.isEquals("restaurantDetail", type)) {
                    String sellId = uri.getQueryParameter(KEY_SELLID);
                    // A missing or empty seller id falls back to 0 instead of throwing.
                    DiningShopInfoActivity.Companion.goToPage(this, !TextUtils.isEmpty(sellId) ? Integer.valueOf(sellId) : 0);
                } else if (StrUtils.isEquals("sellSet", type)) {
                    String sellId = uri.getQueryParameter(KEY_SELLID);
                    String goodId = uri.getQueryParameter(KEY_ID);
                    // The goods id is passed before the seller id.
                    DiningCouponInfoActivity.Companion.goToPage(this, Integer.valueOf(goodId), Integer.valueOf(sellId));
                } else if (StrUtils.isEquals("commentDetail", type)) {
                    String id = uri.getQueryParameter(KEY_ID);
                    Intent intent = new Intent(this, PostDetailsActivity.class);
                    // A missing or empty id is sent as comment id 0.
                    intent.putExtra("COMMENT_ID", Integer.valueOf(StrUtils.isEmpty(id) ? "0" : id));
                    startActivity(intent);

                } else if (StrUtils.isEquals("loveList", type)) {
                    String id = uri.getQueryParameter(KEY_PUBLICGOODID);
                    Log.e("love", "publicGoodId=" + id);
                    // Only the publicGoodId value varies in the address; the title argument is a
                    // fixed string.
                    WebUtils.startWebByUrl(this, "https://app.example/lifeplus_active/#/loveList?publicGoodId=" + id, "\u7231\u5fc3\u652f\u6301", false);
                } else if (StrUtils.isEquals("charity", type)) {
                    PublicWelfareActivity.goToPage(this);
                } else if (StrUtils.isEquals("creditsGoodsDetail", type)) {
                    String id = uri.getQueryParameter(KEY_GOODS_ID);
                    Log.e("goodIds", "goodIds=" + id);
                    IntegralMallDetailActivity.Companion.goToPage(this,Integer.parseInt(id));
                }else if (StrUtils.isEquals("mallSellDetail", type)) {
                    this.sellId = Integer.parseInt(uri.getQueryParameter(KEY_SELLID));
                    Log.e("ESHOP_DETAILS", "ESHOP_DETAILSsellId=" + this.sellId);
                    EshopActivity.goToPage(this, this.sellId);
                    getIntent().setData(null);
                } else if (StrUtils.isEquals("goodsDetail", type)) {
                    String sellId = uri.getQueryParameter(KEY_SELLID);
                    this.sellId = Integer.parseInt(sellId);
                    Log.e("ESHOP_GOOD_DETAILS", "ESHOP_GOOD_DETAILSsellId=" + this.sellId);
                    String goodId = uri.getQueryParameter(KEY_GOODS_ID);
                    if (!TextUtils.isEmpty(goodId)) {
                        preSelectGoodsId = Integer.parseInt(goodId);
                    }
                    // Unlike shopDetails, this branch takes its seller id from sellId and its
                    // goods id from goodsId.
                    EshopActivity.goToPage(this, this.sellId, preSelectGoodsId);
                    getIntent().setData(null);
                } else if (StrUtils.isEquals("auction", type)) {
                    String activityId = uri.getQueryParameter(KEY_ACTIVITY_ID);
                    AuctionDetailActivity.goToPage(this, Integer.parseInt(activityId));
                } else if (StrUtils.isEquals("spike", type)) {
                    String activityId = uri.getQueryParameter(KEY_ACTIVITY_ID);
                    SeckillGoodDetailActivity.goToPage(this, Integer.parseInt(activityId));
                } else if (StrUtils.isEquals("marketingList", type)) {
                    // Works here because initView has already built mMainView; index 2 is the
                    // market tab.
                    setCurrentItem(2);
                }else if(StrUtils.isEquals("openWebview",type)){
                    String webUrl = uri.getQueryParameter(KEY_URL);
                    // The url parameter is appended to a fixed base address.
                    TicketsActivity.gotoPage(activity,"https://app.example/"+webUrl);
                }else if(StrUtils.isEquals("groupBuyList",type)){
                    AssembleActivity.goToPage(this);
                }else if(StrUtils.isEquals("groupBuyDetail",type)){
                    int activityId = Integer.parseInt(uri.getQueryParameter(KEY_ACTIVITY_ID));
                    String userId = uri.getQueryParameter(KEY_USER_ID);
                    LogUtil.e("userId=="+userId);
                    // the referrer's user id arrives DES/Base64-encoded and URI-encoded
                    String unDecodeInfo = DESBase64Utils.decodeInfo(userId);
                    LogUtil.e("referId=="+unDecodeInfo);
                    String decode = EncodingUtil.decodeURIComponent(unDecodeInfo);
                    LogUtil.e("decodeURIComponent=="+decode);
                    // The decoded referrer id must be numeric; otherwise parseInt throws and the
                    // catch below logs it.
                    AssembleDetailActivity.goToPage(activity,activityId,Integer.parseInt(decode));
                }
                } catch (IllegalArgumentException e) {
                    LogUtil.e("deep link parameter is not valid: " + e.getMessage());
                }
            } else {
                // With no stored user, the link is not handled and the login page opens.
                RouterManager.startLoginActivity(this);
            }
        } else {
            ((VersionPresenter) presenter).isUpVersion();
        }
        ((VersionPresenter) presenter).getPublicPicConfig();
    }

    private void initView() {
        mMainView = findViewById(R.id.main_view);
        mFragmentList = new ArrayList<>();
        mHomeFragment = HomeFragment.newInstance(getIntent().getStringExtra(KEY_HOME_PIC));
        mFindCircleFragment = new FindCircleFragment();
        mMineFragment = new PersonalFragment();
        mHomeOrderFragment = new HomeOrderFragment();
        mMarketFragment = new MarketFragment();
        mFragmentList.add(mHomeFragment);
        mFragmentList.add(mFindCircleFragment);
        mFragmentList.add(mMarketFragment);
        mFragmentList.add(mHomeOrderFragment);
        mFragmentList.add(mMineFragment);
        // The pager uses the fragments in list order, so the list order fixes the tab indexes.
        mMainView.initViewPager(mFragmentList, getSupportFragmentManager());
        // Home tab button, used for the back-to-top label and for the tap handling set up in
        // initListener.
        mRbFirst = mMainView.getmRbFirst();
        if (SPUtil.getInstance().getCache(AGREEMENT_KEY, 0) == 0) {
            // user agreement not yet accepted
            DialogUtil.showUserAgreementAlertDialog(MainActivity.this);
        }
    }
    @Override
    protected void onResume() {
        // Checked before super.onResume. The extra is removed after the switch, so coming back to
        // this activity later does not jump to tab 3 again.
        Intent mIntent = getIntent();
        if ("dingingOrderList".equals(mIntent.getStringExtra(KEY_TAG))) {
            // Index 3 is the home order tab.
            mMainView.setCurrentItem(3);
            mMainView.setChecked(3);
            mIntent .removeExtra(KEY_TAG);
        }
        super.onResume();
        // location on and allowed (at start, after the permission request or the settings): the
        // home page locates
        if (gpsUtil.isOPen(this) && gpsUtil.isLocation(this)) {
            // Posted sticky so a subscriber that registers later still receives the latest value.
            EventBus.getDefault().postSticky(new OpenLocationEvent(true));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("tag","onNewINtent\u6267\u884c\u4e86");
        setIntent(intent);
        Uri uri = getIntent().getData();
        // A non-empty notice extra opens the market tab and posts a refresh event tagged "market".
        if (!StrUtils.isEmpty(getIntent().getStringExtra("notice"))) {
            setCurrentItem(2);
            EventBus.getDefault().post(new RefreshTvCuteEvent("market"));
        }
        // Same dispatch as in initData, but with no version check when there is no link; a change
        // to one branch needs the same change in the other.
        if (uri != null) {
            String type = uri.getQueryParameter(TYPE);
            LogUtil.e("type========" + type);
            LifePlusApplication.getInstance().user = (User) Paper.book().read("user_info");
            if (LifePlusApplication.getInstance().user != null) {
                try {
                if (StrUtils.isEquals("shopDetails", type)) {
                    String sellId = uri.getQueryParameter(EKY_SELLID);
                    this.sellId = Integer.parseInt(sellId);
                    String goodsId = uri.getQueryParameter(KEY_PRE_SELECT_GOODSID);
                    if (!TextUtils.isEmpty(goodsId)) {
                        preSelectGoodsId = Integer.parseInt(goodsId);
                    }
                    ShopDetailsActivity.goToPage(this, this.sellId, preSelectGoodsId);
                    getIntent().setData(null);
                } else if (StrUtils.isEquals("voucherList", type)) {
                    Intent intentVoucherList = new Intent(this, VoucherListActivity.class);
                    startActivity(intentVoucherList);
                } else if (StrUtils.isEquals("annualBill", type)) {
                    // the annual bill link opens nothing
                } else if (StrUtils.isEquals("badge", type)) {
                    WebUtils.startWebByUrl(this, "https://app.example/lifeplus_active/#/badgenew/" + LifePlusApplication.getInstance().user.getId(), "", null, null, false);
                } else if (StrUtils.isEquals("rankList", type)) {
                    String areaId = uri.getQueryParameter(KEY_AREAID);
                    String categoryId = uri.getQueryParameter(KEY_CATEGORYID);
                    Log.e("scheme\u6570\u636e", areaId + "--" + categoryId);
                    DiningTagRankActivity.Companion.goToPage(this, Integer.valueOf(areaId), Integer.valueOf(categoryId));
                } else if (StrUtils.isEquals("restaurantDetail", type)) {
                    String sellId = uri.getQueryParameter(KEY_SELLID);
                    DiningShopInfoActivity.Companion.goToPage(this, !TextUtils.isEmpty(sellId) ? Integer.valueOf(sellId) : 0);
                } else if (StrUtils.isEquals("sellSet", type)) {
                    String sellId = uri.getQueryParameter(KEY_SELLID);
                    String goodId = uri.getQueryParameter(KEY_ID);
                    DiningCouponInfoActivity.Companion.goToPage(this, Integer.valueOf(goodId), Integer.valueOf(sellId));
                } else if (StrUtils.isEquals("commentDetail", type)) {
                    String id = uri.getQueryParameter(KEY_ID);
                    Intent intent2 = new Intent(this, PostDetailsActivity.class);
                    intent2.putExtra("COMMENT_ID", Integer.valueOf(StrUtils.isEmpty(id) ? "0" : id));
                    startActivity(intent2);
                } else if (StrUtils.isEquals("loveList", type)) {
                    String id = uri.getQueryParameter(KEY_PUBLICGOODID);
                    Log.e("love", "publicGoodId=" + id);
                    WebUtils.startWebByUrl(this, "https://app.example/lifeplus_active/#/loveList?publicGoodId=" + id, "\u7231\u5fc3\u652f\u6301", false);
                } else if (StrUtils.isEquals("charity", type)) {
                    PublicWelfareActivity.goToPage(this);
                } else if (StrUtils.isEquals("creditsGoodsDetail", type)) {

                    String id = uri.getQueryParameter(KEY_GOODS_ID);
                    Log.e("goodIds", "goodIds=" + id);
                    IntegralMallDetailActivity.Companion.goToPage(this,Integer.parseInt(id));
                }else if (StrUtils.isEquals("mallSellDetail", type)) {
                    sellId = Integer.parseInt(uri.getQueryParameter(KEY_SELLID));
                    Log.e("ESHOP_DETAILS", "ESHOP_DETAILSsellId=" + sellId);
                    EshopActivity.goToPage(this, sellId);
                    getIntent().setData(null);
                } else if (StrUtils.isEquals("goodsDetail", type)) {
                    sellId = Integer.parseInt(uri.getQueryParameter(KEY_SELLID));
                    Log.e("ESHOP_GOOD_DETAILS", "ESHOP_GOOD_DETAILSsellId=" + sellId);
                    String goodId = uri.getQueryParameter(KEY_GOODS_ID);
                    if (!TextUtils.isEmpty(goodId)) {
                        preSelectGoodsId = Integer.parseInt(goodId);
                    }
                    EshopActivity.goToPage(this, sellId, preSelectGoodsId);
                    getIntent().setData(null);
                } else if (StrUtils.isEquals("auction", type)) {
                    String activityId = uri.getQueryParameter(KEY_ACTIVITY_ID);
                    AuctionDetailActivity.goToPage(this, Integer.parseInt(activityId));
                } else if (StrUtils.isEquals("spike", type)) {
                    String activityId = uri.getQueryParameter(KEY_ACTIVITY_ID);
                    SeckillGoodDetailActivity.goToPage(this, Integer.parseInt(activityId));
                } else if (StrUtils.isEquals("marketingList", type)) {
                    setCurrentItem(2);
                }else if(StrUtils.isEquals("openWebview",type)){
                    String webUrl = uri.getQueryParameter(KEY_URL);
                    TicketsActivity.gotoPage(activity,"https://app.example/"+webUrl);
                }else if(StrUtils.isEquals("groupBuyList",type)){
                    AssembleActivity.goToPage(this);
                }else if(StrUtils.isEquals("groupBuyDetail",type)){
                    int activityId = Integer.parseInt(uri.getQueryParameter(KEY_ACTIVITY_ID));
                    String userId = uri.getQueryParameter(KEY_USER_ID);
                    LogUtil.e("userId=="+userId);
                    String unDecodeInfo = DESBase64Utils.decodeInfo(userId);
                    LogUtil.e("referId=="+unDecodeInfo);
                    String decode = EncodingUtil.decodeURIComponent(unDecodeInfo);
                    LogUtil.e("decodeURIComponent=="+decode);
                    AssembleDetailActivity.goToPage(activity,activityId,Integer.parseInt(decode));
                }
                } catch (IllegalArgumentException e) {
                    LogUtil.e("deep link parameter is not valid: " + e.getMessage());
                }
            } else {
                RouterManager.startLoginActivity(this);
            }
        }
    }

    /**
     * Switches the main view to the given tab and checks it.
     *
     * @param curItem tab index
     */
    public void setCurrentItem(int curItem) {
        // Does nothing before initView has created mMainView.
        if (mMainView != null) {
            mMainView.setCurrentItem(curItem);
            mMainView.setChecked(curItem);
        }
    }


    @Override
    public void onKeyBack(boolean isKeyBackEnable) {
        // The first press, or any press more than 2000 ms after the last recorded one, only shows
        // a toast and records the time; a press within 2000 ms exits. Example: presses at 10000
        // and 11500 ms differ by 1500, so the second exits; presses at 10000 and 12500 ms differ
        // by 2500, so the toast shows again.
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {
            ToastUtil.showToast(this, "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f");
            firstTime = secondTime;
        } else {
            // The user is kept only if there is a non-empty phone and a non-empty token; otherwise
            // any stored user_info and the cached user id are removed before all activities
            // finish.
            if (LifePlusApplication.getInstance().user != null && !TextUtils.isEmpty(LifePlusApplication.getInstance().user.getUserPhone()) && !TextUtils.isEmpty(AppState.getInstance().getToken())) {
                // keep the logged-in user for the next start
                Paper.book().write("user_info", LifePlusApplication.getInstance().user);
            } else {
                if (Paper.book().exist("user_info")) {
                    Paper.book().delete("user_info");
                    SPUtil.getInstance().removeUserId();
                }
            }
            ActivityUtils.finishAll();
        }
    }

    @Override
    public void testAppVersion(VersionResp versionResp) {
        // Prompts only when isNew is 1; isUpdate then decides in showDialog whether the prompt can
        // be dismissed.
        if (versionResp != null && versionResp.getIsNew() == 1) {
            showDialog(versionResp.getUrl(), versionResp.getIsUpdate());
        }
    }

    @Override
    public void setPublicPicConfig(PublicPicConfig resp) {
        // A null count in the response falls back to 2 for applyPicCount and to 20 for
        // provePicCount; resp itself must not be null.
        LifePlusApplication.getInstance().applyPicCount = resp.getApplyPicCount() == null ? 2 : resp.getApplyPicCount();
        LifePlusApplication.getInstance().provePicCount = resp.getProvePicCount() == null ? 20 : resp.getProvePicCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chechVersionEvent(VersionResp messageEvent) {
        LogUtil.e("chechVersionEvent");
        showDialog(messageEvent.getUrl(), messageEvent.getIsUpdate());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isScreenEvent(ScrollIsScreenEvent messageEvent) {
        // The label and icon change only while the home tab is checked; otherwise only the flag is
        // stored for onCheckedChanged and the tap handler.
        isPastFirstScreen = messageEvent.isFlag();
        if (isPastFirstScreen) {
            if (mRbFirst.isChecked()) {
                mRbFirst.setText(ResUtils.getString(activity, R.string.back_to_top));
                Drawable topDrawable = ResUtils.getDrawable(activity, R.drawable.icon_tab_scroll_home);
                // setCompoundDrawables draws nothing without bounds, so bounds are set from the
                // drawable's minimum size.
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                mRbFirst.setCompoundDrawables(null, topDrawable, null, null);
            }
        } else {
            if (mRbFirst.isChecked()) {
                mRbFirst.setText(ResUtils.getString(activity, R.string.str_home));
                Drawable topDrawable = ResUtils.getDrawable(activity, R.drawable.icon_tab_home);
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                mRbFirst.setCompoundDrawables(null, topDrawable, null, null);
            }
        }
    }

    private void showDialog(String url, String isUpdate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.UpVersionDialog);
        View view = getLayoutInflater().inflate(R.layout.up_version_dialog, null);
        builder.setView(view);
        TextView mTvUpdateImmediately = view.findViewById(R.id.tv_update_immediately);
        // Opens the update address with ACTION_VIEW; the dialog stays open.
        mTvUpdateImmediately.setOnClickListener(v -> {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });
        TextView mTvUpdateLater = view.findViewById(R.id.tv_update_later);
        mTvUpdateLater.setOnClickListener(v -> dismissUpVersionDialog());

        // Dismisses any earlier dialog before the new one replaces the reference.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = builder.create();
        // isUpdate "1" forces the update and "0" makes it optional; any other value leaves the
        // dialog's default cancel settings and the later button as inflated.
        if ("1".equals(isUpdate)) {
            // forced update: the dialog cannot be dismissed
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            mTvUpdateLater.setVisibility(View.GONE);
        } else if ("0".equals(isUpdate)) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            mTvUpdateLater.setVisibility(View.VISIBLE);
        }

        dialog.show();
    }

    public void dismissUpVersionDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Set by isScreenEvent; true while the home list is scrolled past its first screen.
     */
    private boolean isPastFirstScreen = false;
    /**
     * Starts true and becomes false once another tab is checked while past the first screen;
     * nothing in this class sets it back.
     */
    private boolean isBackTop = true;
    /**
     * When true, the next home tab tap past the first screen posts the back-to-top event.
     */
    private boolean isHomeBackTop = false;
    @Override
    public void onCheckedChanged(boolean isHomeChecked) {
        this.isChecked = isHomeChecked;
        if (isPastFirstScreen) {
            if (isChecked) {
                if (!isBackTop) {
                    isHomeBackTop = false;
                } else {
                    isHomeBackTop = true;
                }
                mRbFirst.setText(ResUtils.getString(activity, R.string.back_to_top));
            } else {
                isBackTop = false;
                mRbFirst.setText(ResUtils.getString(activity, R.string.str_home));
            }
        }
    }

    @Override
    public void onUnOpenGps() {
        if (!gpsUtil.isOPen(this)) {
            gpsUtil.openGPS(this);
            return;
        }

        if (!gpsUtil.isLocation(this)) {
            gpsUtil.openGPS(this);
            return;
        }
    }

    @Override
    public void setClickAuctionand() {
        // Records an auction or seckill click on the application instance.
        LifePlusApplication.getInstance().isAuctionandSeckill = true;
    }

    @Override
    public void onFindRedPointSuccess(@NotNull RedPointResp resp) {

        // Stored globally first, so initRedPoint and any other RedPointEvent subscriber read the
        // same response.
        AppContact.redPointResp = resp;
        EventBus.getDefault().post(new RedPointEvent());
    }

    // shows or hides the tab badges from the last red point response
    private void initRedPoint() {
        // Indexes 0 to 3 are the badges of tabs two to five.
        ArrayList<ImageView> badgeView = mMainView.getBadgeView();
        ImageView ivTwoBadge = badgeView.get(0);
        ImageView ivThreeBadge = badgeView.get(1);
        ImageView ivFourBadge = badgeView.get(2);
        ImageView ivFiveBadge = badgeView.get(3);

        RedPointResp resp = AppContact.redPointResp;
        // With no response, all four badges are hidden.
        if (EmptyUtils.isEmpty(resp)) {
            ivTwoBadge.setVisibility(View.INVISIBLE);
            ivThreeBadge.setVisibility(View.INVISIBLE);
            ivFourBadge.setVisibility(View.INVISIBLE);
            ivFiveBadge.setVisibility(View.INVISIBLE);
        } else {
            List<ShopOrderBean> shopOrder = resp.getShopOrder();
            List<UnderLineBean> underLine = resp.getUnderLine();
            VoucherBean voucher = resp.getVoucher();
            List<MallShopOrderBean> mallShopOrder = resp.getMallShopOrder();
            UserMessageBean userMessage = resp.getUserMessage();
            RecommendFeedBackBean adviceReply = resp.getAdviceReply();

            if (!EmptyUtils.isEmpty(ivTwoBadge)) {
                // Tab two shows its badge only for a user message count above zero.
                if (!EmptyUtils.isEmpty(userMessage) && userMessage.getCount() > 0) {

                    ivTwoBadge.setVisibility(View.VISIBLE);
                } else {
                    ivTwoBadge.setVisibility(View.GONE);
                }
            }

            if (!EmptyUtils.isEmpty(ivThreeBadge)) {
                // the third badge is left unchanged here
            }

            if (!EmptyUtils.isEmpty(ivFourBadge)) {
                // Tab four shows its badge if any of the shop, offline or mall order lists is
                // non-empty.
                if (!EmptyUtils.isEmpty(shopOrder) && shopOrder.size() > 0) {
                    ivFourBadge.setVisibility(View.VISIBLE);
                } else if (!EmptyUtils.isEmpty(underLine) && underLine.size() > 0) {
                    ivFourBadge.setVisibility(View.VISIBLE);
                } else if (!EmptyUtils.isEmpty(mallShopOrder) && mallShopOrder.size() > 0) {
                    ivFourBadge.setVisibility(View.VISIBLE);
                } else {
                    ivFourBadge.setVisibility(View.INVISIBLE);
                }
            }

            if (!EmptyUtils.isEmpty(ivFiveBadge)) {
                // Tab five checks in turn the voucher, user message and advice reply counts, and
                // only then the offline entries.
                if (!EmptyUtils.isEmpty(voucher) && voucher.getCount() > 0) {
                    ivFiveBadge.setVisibility(View.VISIBLE);
                } else if (!EmptyUtils.isEmpty(userMessage) && userMessage.getCount() > 0) {
                    ivFiveBadge.setVisibility(View.VISIBLE);
                } else if (!EmptyUtils.isEmpty(adviceReply) && adviceReply.getCount() > 0) {
                    ivFiveBadge.setVisibility(View.VISIBLE);
                } else if (!EmptyUtils.isEmpty(underLine) && underLine.size() > 0) {
                    // Items that do not match hide the badge, and the first item of type "2" with
                    // a positive count shows it and ends the method. Example: types "1" then "2"
                    // with count 3 hide it, then show it and return.
                    for (UnderLineBean underLineBean : underLine) {
                        if (underLineBean.getType().equals("2") && underLineBean.getCount() > 0) {
                            ivFiveBadge.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            ivFiveBadge.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    ivFiveBadge.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMsgViewEvent(RedPointEvent messageEvent) {
        // Redraws the badges from the response that onFindRedPointSuccess stored.
        initRedPoint();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPayUnreadEvent(PayUnreadEvent messageEvent) {
        // Fetches the badge counts again after a payment event, but only when a user id exists.
        if (!UserInfoUtils.userIdIsNull()) {
            ((VersionPresenter) presenter).getBadgeViewNum();
        }
    }

}

/*
 * Shows the takeout category screen: a tab strip over a ViewPager with one fragment per label, a
 * list with banner and entry headers, and a floating cart button that slides aside during
 * scrolling. initData2 reads the intent, asks the presenter for labels and measures the cart. The
 * presenter answers through onGetLabelsSuccess, onGetSecondarySuccess and setGlobalShoppingNum.
 * Each onResume requests the secondary data again, and the cart count too when a user is logged
 * in. Touch dispatch, a Timer and the two animations share isShowFloatImage, upTime and
 * moveDistance to hide the cart on a drag and bring it back 1.5 s after release.
 */
package com.talvirio.hj.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BaseLazyFragment;
import com.alvilia.library.base.BasePagerAdapter;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.math.MathUtils;
import com.alvilia.library.widgets.BadgeCountView;
import com.flyco.tablayout.SlidingTabLayout;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.constant.RequestCode;
import com.talvirio.hj.constant.ResultCode;
import com.talvirio.hj.dining.data.resp.DiningLabelsResp;
import com.talvirio.hj.home.activity.SearchOverAllActivity;
import com.talvirio.hj.home.data.DataServer;
import com.talvirio.hj.home.data.entity.BannerEntity;
import com.talvirio.hj.home.data.entity.HomeEntity;
import com.talvirio.hj.home.data.entity.TitleEntity;
import com.talvirio.hj.home.widgets.HeaderActivityRecycleView;
import com.talvirio.hj.home.widgets.HeaderBannerView;
import com.talvirio.hj.home.widgets.SmoothListView.SmoothListView;
import com.talvirio.hj.mine.activity.SystemMessageActivity;
import com.talvirio.hj.shop.adapter.SendCategoryShowAdapter;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;
import com.talvirio.hj.shop.fragment.SendCategoryItemFragment;
import com.talvirio.hj.shop.presenter.SendCategoryPresenter;
import com.talvirio.hj.shop.view.ISendCategoryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 外卖分类页面
 */
public class SendCategoryActivity extends BaseActivity implements ISendCategoryView {

    @BindView(R.id.top_center_title_child)
    TextView topCenterTitleChild;
    @BindView(R.id.iv_cart)
    FrameLayout ivCart;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.badge_count)
    BadgeCountView badgeCount;
    // 未读消息数
    @BindView(R.id.tv_unread_message_count)
    TextView tvUnreadMessageCount;
    @BindView(R.id.ll_background)
    View ll_background;
    /**
     * Intent extra keys: goToPage writes them and initIntent reads them back.
     */
    private static final String POSITION_LABEL_CURRENT_KEY = "LabelCurrentPosition";
    private static final String TYPE_LABEL_KEY = "labelType";
    private ArrayList<BaseLazyFragment> fragments = new ArrayList<>();
    /** TabLayout指示器 */
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout mTabLayout;
    /** ViewPager */
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    /**
     * Label type sent to the presenter; initIntent replaces a missing extra (-1) with 4.
     */
    private int mLabelType;


    /**
     * Background image URL from the intent; when it is null or empty, the built-in drawable is
     * used instead.
     */
    private String homePic;
    private int titleId;
    /**
     * startY holds the Y of the previous touch event, and moveDistance holds the cart's hide
     * offset in pixels, set once after layout. upTime is the time of the last release that
     * scheduled a reshow, and timer is the Timer that runs it.
     */
    private float startY;
    private int moveDistance;
    private long upTime;
    private Timer timer;
    @BindView(R.id.listview_second)
    SmoothListView smoothListView;
    /** 从首页外卖入口进来分类名称 */
    private String mDishName;
    //广告轮播
    private List<BannerEntity> mBannerList = new ArrayList<>();
    //并列入口或活动
    private ArrayList<TitleEntity> mActivityList = new ArrayList<>();

    //需要刷新的分类tab位置
    public Map<Integer, Boolean> isRefreshMap = new HashMap<>();


    private HeaderBannerView headerBannerView;
    private HeaderActivityRecycleView headerActivityRecycleView;
    List<String> categoryNames = new ArrayList<>();
    /**
     * Full list height in pixels, written by setListViewHeightBasedOnChildren after each secondary
     * data load; it stays 0 until then.
     */
    public int headHeight = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_category_new;
    }

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    /**
     * Delegates to createCategoryPresenter, which a subclass can override; the casts of presenter
     * elsewhere rely on it being a SendCategoryPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createCategoryPresenter();
    }

    /**
     * Without a labelType extra, initIntent falls back to type 4.
     */
    public static void goToPage(Context context) {
        Intent intent = new Intent(context, SendCategoryActivity.class);
        context.startActivity(intent);
    }

    public static void goToPage(Context context, int labelType) {
        Intent intent = new Intent(context, SendCategoryActivity.class);
        intent.putExtra(TYPE_LABEL_KEY, labelType);
        context.startActivity(intent);
    }

    /**
     * positionLabelCurrent is a tab title, not an index: initAdapter selects the tab whose label
     * name equals it.
     */
    public static void goToPage(Context context, int labelType, String positionLabelCurrent) {
        Intent intent = new Intent(context, SendCategoryActivity.class);
        intent.putExtra(TYPE_LABEL_KEY, labelType);
        intent.putExtra(POSITION_LABEL_CURRENT_KEY, positionLabelCurrent);
        context.startActivity(intent);
    }

    protected SendCategoryPresenter createCategoryPresenter() {
        return new SendCategoryPresenter();
    }

    /**
     * Order matters: the intent must be read before initData, because getLabels sends mLabelType.
     * initShow only registers a layout listener, so moveDistance stays 0 until the first layout
     * pass.
     */
    @Override
    protected void initData2() {
        initTitleBar();
        initIntent();
        initData();
        initShow();
        initListener();
    }
    /**
     * Returns whether any part of the view is visible: getLocalVisibleRect overwrites rect with
     * the visible area and returns false when none of the view is on screen.
     */
    public  boolean isShowOnWindow(View view) {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        int screenWidth = point.x;
        int screenHeight = point.y;
        Rect rect = new Rect(0, 0, screenWidth, screenHeight);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        if (view.getLocalVisibleRect(rect))
            return true;
        else
            return false;
    }


    private void initShow() {
        // Widths are 0 before layout, so the offset is taken on the first global layout; the
        // listener then removes itself so it runs once.
        ivCart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.d("Tag", "控件宽度" + ivCart.getWidth());
                int with = getDisplayMetrics(SendCategoryActivity.this)[0];
                // Offset that puts the cart's centre on the right screen edge. Example: a screen
                // 1080 wide, cart right edge at 1040 and cart width 120 give 1080 - 1040 + 60 =
                // 100, moving the centre from 980 to 1080 so half the cart is hidden.
                moveDistance = with - ivCart.getRight() + ivCart.getWidth() / 2;
                ivCart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initTitleBar() {
        topCenterTitleChild.setText("外卖");
    }

    /**
     * 接收页面跳转传入的参数
     */
    private void initIntent() {
        Intent intent = getIntent();
        mLabelType = intent.getIntExtra(TYPE_LABEL_KEY, -1);
        homePic = intent.getStringExtra("homePic");
        titleId = intent.getIntExtra("titleId", -1);
        mDishName = intent.getStringExtra(POSITION_LABEL_CURRENT_KEY);
        if (mLabelType == -1){
            mLabelType = 4;
        }

        if (!EmptyUtils.isEmpty(homePic)) {
            // The image loads asynchronously into a SimpleTarget and becomes the header background
            // when ready; until then the background stays as laid out.
            Glide.with(activity).load(homePic).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    ll_background.setBackground(resource);
                }
            });
        } else {
            ll_background.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_takeout_title));
        }


    }

    private void initData() {
        ((SendCategoryPresenter) presenter).getLabels(mLabelType);
    }

    //标签请求数据成功
    @Override
    public void onGetLabelsSuccess(List<DiningLabelsResp> dataList) {
        // A null or empty list leaves the pager without an adapter, but the unread badge text is
        // set either way.
        if (dataList != null && dataList.size() > 0) {
            initFragments(dataList);
            initAdapter(dataList);
        }
        tvUnreadMessageCount.setText(MathUtils.strRedDot(5));
    }

    @Override
    public void setGlobalShoppingNum(Integer count) {
        // A null or non-positive count hides the badge with INVISIBLE, so it keeps its layout
        // space. Above 99 the badge shows "99+": 150 shows 99+, while 42 shows 42.
        if (count != null && count > 0) {
            badgeCount.setVisibility(View.VISIBLE);
            if (count > 99) {
                badgeCount.setBadgeCount("99+");
            } else {
                badgeCount.setBadgeCount(count);
            }
        } else {
            badgeCount.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onGetSecondarySuccess(HomeEntity homeInfo) {
        // Each response rebuilds both headers: an existing header is removed and a new one is
        // filled into smoothListView, and an empty section only removes the old one. Because
        // onResume requests this on every resume, later responses replace the headers rather than
        // adding more.
        List<BannerEntity> banners = homeInfo.getBanners();
        // 广告轮播
        if (banners == null || banners.size() <= 0) {
            if (headerBannerView != null) {
                headerBannerView.removeView();
            }
        } else {
            mBannerList.clear();
            mBannerList = DataServer.getBannerUrl(banners);
            if (headerBannerView == null) {
                headerBannerView = new HeaderBannerView(activity);
                headerBannerView.fillView(mBannerList, smoothListView);
            } else {
                headerBannerView.removeView();
                headerBannerView = new HeaderBannerView(activity);
                headerBannerView.fillView(mBannerList, smoothListView);
            }
        }
        // 并列入口或者活动
        List<TitleEntity> titles = homeInfo.getTitles();
        if (titles == null || titles.size() <= 0) {
            if (headerActivityRecycleView != null) {
                headerActivityRecycleView.removeView();
            }
        } else {
            mActivityList.clear();
            mActivityList = DataServer.getActivityUrl(titles);
            if (headerActivityRecycleView == null) {
                headerActivityRecycleView = new HeaderActivityRecycleView(activity);
                headerActivityRecycleView.fillView(mActivityList, smoothListView);
            } else {
                headerActivityRecycleView.removeView();
                headerActivityRecycleView = new HeaderActivityRecycleView(activity);
                headerActivityRecycleView.fillView(mActivityList, smoothListView);
            }

        }
        // Cleared before refilling, because this runs on every response.
        categoryNames.clear();
        categoryNames.add("222");
        categoryNames.add("222");

        smoothListView.setLoadMoreEnable(false, "noMoreInvisible");
        smoothListView.setHeaderDividersEnabled(false);
        smoothListView.setAdapter(new SendCategoryShowAdapter(this, categoryNames));
        // Must follow setAdapter, because the height is measured from the adapter's item views.
        setListViewHeightBasedOnChildren(smoothListView);
    }


    /**
     * Sizes a ListView to show all rows without scrolling: each item view is built and measured
     * unconstrained, the heights are summed, and one divider is added per gap. Example: 2 rows of
     * 150 px with 2 px dividers give 150 + 150 + 2 × 1 = 302. The result is also kept in
     * headHeight.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Passing null as convertView builds a fresh view for each row, and measure(0, 0) uses
            // UNSPECIFIED specs, so each row takes its natural height.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
        headHeight = params.height;

    }

    /**
     * Runs before initAdapter, which wraps this same list. Each fragment gets its label name as
     * dishName and its index as pos, and isRefreshMap gets false for that index.
     */
    private void initFragments(List<DiningLabelsResp> dataList) {
        fragments.clear();
        for (int i = 0; i < dataList.size(); i++) {
            SendCategoryItemFragment dishItemFragment = new SendCategoryItemFragment();

            Bundle bundle = new Bundle();
            bundle.putString("dishName", dataList.get(i).getName());
            bundle.putInt("pos", i);
            dishItemFragment.setArguments(bundle);

            fragments.add(dishItemFragment);
            isRefreshMap.put(i, false);
        }
    }

    private void initAdapter(List<DiningLabelsResp> dataList) {
        String[] mTitles = new String[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            mTitles[i] = dataList.get(i).getName();
        }
        BasePagerAdapter adapter = new BasePagerAdapter(getSupportFragmentManager(), fragments);
        adapter.setTitles(mTitles);
        // Keeps up to 50 pages on each side of the current one alive instead of destroying them on
        // swipe.
        mViewPager.setOffscreenPageLimit(50);// pager缓存个数
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);

        // Selects the tab whose title equals the passed label name. The loop doesn't stop, so with
        // duplicate titles the last match wins, and no match leaves tab 0 selected.
        if (!EmptyUtils.isEmpty(mDishName)) {
            for (int i = 0; i < mTitles.length; i++) {
                if (mDishName.equals(mTitles[i])) {
                    mViewPager.setCurrentItem(i);
                    mTabLayout.setCurrentTab(i);
                }
            }
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * The cart and message entries need a logged-in user and otherwise open login. Back returns
     * SEND_CATEGORY_RESULT_CODE to the caller before finishing.
     */
    @OnClick({R.id.top_back_child, R.id.ll_search, R.id.iv_cart, R.id.rl_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back_child:
                setResult(ResultCode.SEND_CATEGORY_RESULT_CODE);
                finish();
                break;
            case R.id.ll_search:
                SearchOverAllActivity.gotoPage(this, 0);
                break;
            case R.id.iv_cart:// 全局购物车
                if (UserInfoUtils.getUser() != null) {
                    GlobalShoppingActivity.goToPage(this);
                } else {
                    RouterManager.startLoginActivity(this);
                }
                break;
            case R.id.rl_message://消息页
                if (UserInfoUtils.getUser() != null) {
                    startActivityForResult(new Intent(activity, SystemMessageActivity.class), RequestCode.SYSTEM_MESSAGE_REQUEST_CODE);
                } else {
                    RouterManager.startLoginActivity(activity);
                }
                break;
            default:
        }
    }

    /**
     * Sees every touch before child views do and always passes it on, so scrolling still works: a
     * drag hides the cart and a release schedules its return.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch within 1.5 s of the last release cancels the pending reshow, so the
                // cart stays hidden while the user keeps scrolling.
                if (System.currentTimeMillis() - upTime < 1500) {
                    timer.cancel();
                }
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float endY = ev.getY();
                // startY is reset on each move, so the 10 px threshold applies between consecutive
                // move events, not to the whole drag.
                float distanceY = startY - endY;
                if (Math.abs(distanceY) > 10) {
                    // The flag check keeps repeated moves from restarting the hide animation.
                    if (isShowFloatImage) {
                        hideFloatImage(moveDistance);
                    }
                }
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A cancelled Timer cannot schedule again, so each release creates a new one; its
                // task shows the cart after 1500 ms.
                if (!isShowFloatImage) {
                    upTime = System.currentTimeMillis();
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    FloatTask floatTask = new FloatTask();
                    timer.schedule(floatTask, 1500);
                }
                break;
             default:
            }
        return super.dispatchTouchEvent(ev);
    }
        /**
         * Runs on the Timer's background thread, so it posts the animation to the UI thread.
         */
        class FloatTask extends TimerTask {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        showFloatImage(moveDistance);
                    }
                });
            }
        }

    /**
     * True while the cart is at its normal place; it starts true because the cart is laid out
     * visible.
     */
    private boolean isShowFloatImage = true;

    /**
     * Slides the cart from moveDistance back to 0 while fading from 0.5 to 1 over 300 ms.
     * fillAfter keeps the end state, which is also what holds the hidden position between the two
     * animations.
     */
    private void showFloatImage(int moveDistance) {
        Log.e("Tag","显示动画执行");
        isShowFloatImage = true;
        TranslateAnimation translateAnimation = new TranslateAnimation(moveDistance, 0, 0, 0);
        translateAnimation.setDuration(300);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        if (ivCart != null){
            ivCart.startAnimation(animationSet);
        }
    }
        /**
         * Mirror of showFloatImage: slides right by moveDistance and fades to half opacity, and
         * fillAfter leaves the cart there until showFloatImage runs.
         */
        private void hideFloatImage(int moveDistance) {
            Log.e("Tag","隐藏动画执行");
        isShowFloatImage = false;
        TranslateAnimation translateAnimation = new TranslateAnimation(0f,
                moveDistance, 0, 0);
        translateAnimation.setDuration(300);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        alphaAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        ivCart.startAnimation(animationSet);
    }

    /**
     * Returns {width, height} of the default display in pixels; context must be an Activity
     * because of the cast.
     */
    private int[] getDisplayMetrics(Context context) {
        int w;
        int h;
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        w = metrics.widthPixels;
        h = metrics.heightPixels;
        return new int[] {w, h};
    }

    /**
     * Runs on every return to the screen, so the cart badge and the secondary headers refresh
     * after a login or after leaving the cart.
     */
    @Override protected void onResume() {
        super.onResume();
        if (LifePlusApplication.getInstance().user != null) {    //登录后获取全局购物车商品数量
            ((SendCategoryPresenter) presenter).getGlobalShoppingNum();
        }
        ((SendCategoryPresenter) presenter).getSecondary("外卖");
    }

    /**
     * Cancels the timer so no pending reshow posts an animation after the activity is gone.
     */
    @Override protected void onDestroy() {
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    private void initListener() {

    }
}

/*
 * Shows a category screen: a looping menu of sub-categories laid out along a curve, a vertical
 * list of shops below it, a collapsing app bar, and a floating cart button. initData2 reads the
 * intent extras, builds the views and adapters, and only then asks ClassificationPresenter for the
 * category types. The presenter answers through shopTypesSuccess or shopTypesSuccessV2, which fill
 * the curved menu and the dropdown adapter and then scroll to the chosen sub-category. Shop pages
 * come back through fetchShopList or fetchClosedShopList. childTypeName is shared state, written
 * by the intent, by menu selection and by the type callbacks. The cart button slides out when the
 * screen is dragged and slides back 1.5 s after the finger lifts, through a Timer that posts to
 * the UI thread.
 */
package com.talvirio.hj.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Path;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.DensityUtil;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.RxUtil;
import com.alvilia.library.utils.StatusBarUtil;
import com.alvilia.library.widgets.BadgeCountView;
import com.alvilia.library.widgets.flowlayout.TagFlowLayout;
import com.wuyr.pathlayoutmanager.PathLayoutManager;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.shop.adapter.CategoryListAdapter;
import com.talvirio.hj.shop.adapter.ScrollChildMenuAdapter;
import com.talvirio.hj.shop.adapter.ShopChildTypeAdapter;
import com.talvirio.hj.shop.data.bean.ShopMenuBean;
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean;
import com.talvirio.hj.shop.data.bean.ShopSecondMenuBean;
import com.talvirio.hj.shop.data.constant.PageSize;
import com.talvirio.hj.shop.data.entity.SortTypeEnum;
import com.talvirio.hj.shop.presenter.ClassificationPresenter;
import com.talvirio.hj.shop.view.ClassificationView;
import com.talvirio.hj.shop.widget.ShopEvaluateDividerItemDecoration;
import com.talvirio.hj.shop.widget.ShopListPopupwindowDividerItemDecoration;
import com.talvirio.hj.utils.EmptyViewUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 文件说明:分类
 */
@Deprecated
public class ClassificationActivity extends BaseActivity implements ClassificationView {
    /**
     * ButterKnife fills these fields from the ids in R.layout.activity_classification, so they
     * hold no views until that binding has run.
     */
    @BindView(R.id.fl_back_container)
    FrameLayout flBackContainer;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rv_scroll_menu)
    RecyclerView rvScrollMenu;
    @BindView(R.id.tfl_top_flow)
    TagFlowLayout tflTopFlow;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.category_recycler_view)
    RecyclerView categoryRecyclerView;
    @BindView(R.id.toolbaretail)
    Toolbar toolbaretail;
    @BindView(R.id.badge_count)
    BadgeCountView badgeCount;
    /**
     * The cart container is both the click target for the cart screen and the view that
     * hideFloatImage and showFloatImage slide sideways.
     */
    @BindView(R.id.iv_cart)
    FrameLayout ivCart;
    @BindView(R.id.view_shadow_f7f8ff)
    View viewShadowF7F8Ff;
    @BindView(R.id.iv_white_back)
    ImageView ivWhiteBack;
    @BindView(R.id.tv_discount_title)
    TextView tvDiscountTitle;
    @BindView(R.id.toolbar_icon)
    ImageView toolbarIcon;
    //条目宽度
    private int sortTypeWidth;
    //条目间距
    private int sortTypeMargin;
    //RecyclerView布局
    private LinearLayoutManager linearLayoutManager;
    /**
     * Lays out scrollChildMenuAdapter's items along the quadratic curve built in initRecycler;
     * item clicks and scrollToTopChildType both move it through smoothScrollToPosition.
     */
    private PathLayoutManager pathLayoutManager;
    //传递过来的一级分类名称
    private String parentTypeName = "";
    //选中的二级分类名称
    private String childTypeName = "";
    //当前排序方式
    private SortTypeEnum sortTypeEnum;
    //是否为早餐
    private boolean isBreakfast = false;
    //店铺列表
    private CategoryListAdapter categoryListAdapter;
    /**
     * Holds the curved menu's entries, which can include repeated copies of a short type list.
     */
    private ScrollChildMenuAdapter scrollChildMenuAdapter;
    /**
     * Collects every non-empty type list the callbacks receive and is never cleared, so its first
     * entry stays the default sub-category after several loads.
     */
    private List<ShopSecondMenuBean> typeList;
    /**
     * Built on first use in showPopupWindow and then reused, so its header view and item
     * decoration are added only once.
     */
    private PopupWindow mPopupWindow;
    /**
     * Backs the dropdown list and gets the type list without the copies that are added to the
     * curved menu.
     */
    private ShopChildTypeAdapter shopChildTypeAdapter;

    /**
     * The Y of the last DOWN or MOVE event, so each MOVE is compared with the step before it and
     * not with the first touch.
     */
    private float startY;
    /**
     * Computed once in initShow after the cart is laid out; it stays 0 until then, and animations
     * before that point do not move the cart.
     */
    private int moveDistance;  //移动的距离
    /**
     * Replaced on each ACTION_UP while the cart is hidden; it runs at most one pending FloatTask.
     */
    private Timer timer;
    /**
     * The wall-clock time of the last ACTION_UP that scheduled a restore, used to decide whether a
     * new touch should cancel that restore.
     */
    private long upTime;
    /**
     * Starts true and guards both animations, so each hide or show runs once per state change and
     * not on every touch event.
     */
    private boolean isShowFloatImage = true;


    /**
     * Intent extra keys shared by the goToPage overloads and initData.
     */
    private static final String KEY_PARENT_NAME = "key_parent_name";
    private static final String KEY_CHILD_NAME = "key_child_name";
    private static final String KEY_IS_BREAKFAST = "key_is_breakfast";



    /**
     * With no extras, initData gets null strings, passes them through checkStringNull, and reads
     * isBreakfast as false.
     */
    public static void goToPage(Context context) {
        Intent intent = new Intent(context, ClassificationActivity.class);
        context.startActivity(intent);
    }

    /**
     * In breakfast mode initData copies parentTypeName into childTypeName, and the presenter is
     * asked for types with only the argument 1.
     */
    public static void goToPage(Context context, String parentTypeName, boolean isBreakfast) {
        Intent intent = new Intent(context, ClassificationActivity.class);
        intent.putExtra(KEY_PARENT_NAME, parentTypeName);
        intent.putExtra(KEY_IS_BREAKFAST, isBreakfast);
        context.startActivity(intent);
    }

    /**
     * Preselects a sub-category by name; scrollToTopChildType matches that name against the loaded
     * types without regard to case.
     */
    public static void goToPage(Context context, String parentTypeName, String childTypeName) {
        Intent intent = new Intent(context, ClassificationActivity.class);
        intent.putExtra(KEY_PARENT_NAME, parentTypeName);
        intent.putExtra(KEY_IS_BREAKFAST, false);
        intent.putExtra(KEY_CHILD_NAME, childTypeName);
        context.startActivity(intent);
    }

    /**
     * The order matters: the type request is sent last, so its callbacks find typeList, both
     * adapters and pathLayoutManager already created.
     */
    @Override
    protected void initData2() {
        initData();
        initView();
        initRecycler();
        initListener();
        initShow();

        // The two branches call different presenter overloads; the non-breakfast call also sends
        // parentTypeName.
        if (isBreakfast) {
            ((ClassificationPresenter) presenter).shopEsTypes(1);
        } else {
            ((ClassificationPresenter) presenter).shopEsTypes(3, parentTypeName);
        }
    }

    /**
     * The listener waits for the first layout pass, because the cart's width and right edge read
     * as 0 before that. It removes itself so moveDistance is computed only once.
     */
    private void initShow() {
        toolbarTitle.setSelected(false);
        //这里获取控件到右界的距离,算上控件的一半宽度
        ivCart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.d("Tag", "控件宽度" + ivCart.getWidth());
                //获取屏幕宽度-控件的右顶点距离左边距离,就得到了图片的到右界距离
                moveDistance = getDisplayMetrics(ClassificationActivity.this)[0] - ivCart.getRight() + ivCart.getWidth() / 2;
                ivCart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initData() {
        typeList = new ArrayList<>();
        Intent intent = getIntent();
        parentTypeName = EmptyUtils.checkStringNull(intent.getStringExtra(KEY_PARENT_NAME));
        childTypeName = EmptyUtils.checkStringNull(intent.getStringExtra(KEY_CHILD_NAME));
        isBreakfast = intent.getBooleanExtra(KEY_IS_BREAKFAST, false);
        // Breakfast types are not nested under a parent, so the parent name itself becomes the
        // entry to select.
        if (isBreakfast) childTypeName = parentTypeName;
        int widthPx = DensityUtil.getWidthPixels(activity);
        sortTypeMargin = (int) getResources().getDimension(R.dimen.dp_4);
        // The cast applies to the float difference, and the division by 4 is then done on
        // integers. For example, 1080 px minus 36 and 96 px gives 948, and 948 / 4 = 237.
        sortTypeWidth = (int) (widthPx - getResources().getDimension(R.dimen.dp_12) - getResources().getDimension(R.dimen.dp_32)) / 4;
    }

    /**
     * Each app bar offset change is wrapped in an Observable and passed through
     * RxUtil.applySchedulers, and the onNext handler repaints the toolbar from the collapse ratio.
     */
    private void initView() {
        //toolbar控件显示
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //根据滑动偏移量调整toolbar显示
                Observable.just(Math.abs(verticalOffset))
                        .compose(RxUtil.<Integer>applySchedulers())
                        .subscribe(new HttpResultObserver<Integer>(ClassificationActivity.this) {
                            @Override
                            public void onNext(Integer integer) {
                                int appbarMaxHeight = appBarLayout.getTotalScrollRange();
                                // rate runs from 0 when the bar is fully expanded to 1 when it is
                                // fully collapsed. For example, with a scroll range of 300 and an
                                // offset of -150, rate is 0.5: the toolbar becomes white at alpha
                                // 127, the discount text turns grey (127, 127, 127), and the white
                                // back icon shows at alpha 0.5.
                                float rate = integer * 1.0f / appbarMaxHeight;
                                toolbaretail.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white), rate));
                                toolbarTitle.setAlpha(rate);
                                // Below 0.1 the title is GONE, so it cannot be tapped to open the
                                // dropdown while the bar is nearly expanded.
                                toolbarTitle.setVisibility(rate < 0.1f ? View.GONE : View.VISIBLE);
                                tvDiscountTitle.setTextColor(changeDiscountTextColor(rate));

                                ivWhiteBack.setAlpha(1f - rate);
                                // The status bar mode flips as rate crosses 0.5, and the shadow
                                // appears only after 0.9.
                                StatusBarUtil.setAndroidNativeLightStatusBar(activity,rate>0.5f);
                                viewShadowF7F8Ff.setVisibility(rate > .9f ? View.VISIBLE : View.INVISIBLE);
                            }
                        });
            }
        });
    }


    private void initRecycler() {
        //店铺列表
        linearLayoutManager = new LinearLayoutManager(this);
        categoryRecyclerView.setLayoutManager(linearLayoutManager);
        categoryRecyclerView.addItemDecoration(new ShopEvaluateDividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        categoryListAdapter = new CategoryListAdapter(new ArrayList<ShopSearchItemBean>(), this);
        categoryListAdapter.bindToRecyclerView(categoryRecyclerView);
        categoryListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening a shop requires a logged-in user; otherwise the login screen opens. The
                // shop id string must parse as an integer, because Integer.valueOf throws on any
                // other text.
                if (LifePlusApplication.getInstance().user != null) {
                    String shopId = categoryListAdapter.getItem(position).getId();
                    ShopDetailsActivity.goToPage(activity, Integer.valueOf(shopId));
                } else {
                    RouterManager.startLoginActivity(activity);
                }
            }
        });
        categoryListAdapter.setEmptyView(EmptyViewUtils.getCommonEmptyView(activity));
        categoryListAdapter.setEnableLoadMore(true);
        categoryListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, categoryRecyclerView);
        //二级分类菜单,沿曲线排列
        scrollChildMenuAdapter = new ScrollChildMenuAdapter(new ArrayList<ShopSecondMenuBean>());
        // This local startY shadows the touch-tracking field of the same name and is used only to
        // build the curve.
        int startY = (int) getResources().getDimension(R.dimen.dp_100);
        int controlVal = (int) getResources().getDimension(R.dimen.dp_90);
        int width = DensityUtil.getWidthPixels(activity);
        Path path = new Path();
        path.moveTo(0, startY);
        // The curve is a quadratic Bezier from (0, startY) to (width, startY) with its control
        // point below the middle. Its lowest point is at startY + controlVal / 2, halfway to the
        // control point. The second constructor argument is 35% of the width, for example 378 px
        // on a 1080 px screen.
        path.quadTo(width / 2, startY + controlVal, width, startY);
        pathLayoutManager = new PathLayoutManager(path, (int) (width * 0.35f));
        // In loop mode the menu wraps around. The type callbacks add a list shorter than five
        // entries three times, so 3 types become 9 menu items.
        pathLayoutManager.setScrollMode(PathLayoutManager.SCROLL_MODE_LOOP);
        pathLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        pathLayoutManager.setItemDirectionFixed(true);
        pathLayoutManager.setItemScaleRatio(1.5f, 0.5f);
        rvScrollMenu.setLayoutManager(pathLayoutManager);
        // The selection callback keeps childTypeName and the toolbar title in step with the entry
        // that reaches the selected spot on the curve.
        pathLayoutManager.setOnItemSelectedListener(new PathLayoutManager.OnItemSelectedListener() {
            @Override
            public void onSelected(int pos) {
                ShopSecondMenuBean item = scrollChildMenuAdapter.getItem(pos);
                // An entry with a null or empty name leaves childTypeName unchanged, but it still
                // sets the title to the checked, empty text.
                if (!EmptyUtils.isEmpty(EmptyUtils.checkStringNull(item.getName()))) {
                    ClassificationActivity.this.childTypeName = item.getName();
                }
                String name = EmptyUtils.checkStringNull(item.getName());
                toolbarTitle.setText(name);
            }
        });
        rvScrollMenu.setAdapter(scrollChildMenuAdapter);
        scrollChildMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap only scrolls the tapped item into the selected spot; the selection itself
                // is reported through onSelected.
                pathLayoutManager.smoothScrollToPosition(position);
            }
        });
        // Ten blank beans fill the curve before any types arrive. shopTypesSuccess keeps them when
        // it finds no matching types, because it starts from the adapter's current data.
        List<ShopSecondMenuBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(new ShopSecondMenuBean());
        }
        scrollChildMenuAdapter.addData(list);
        //自动选中Item
        pathLayoutManager.setAutoSelect(true);


        //下拉框
        shopChildTypeAdapter = new ShopChildTypeAdapter(new ArrayList<ShopSecondMenuBean>());
        // Choosing a dropdown entry closes the popup, moves the curved menu to that name, and then
        // expands the app bar and jumps the shop list to its top.
        shopChildTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!EmptyUtils.isEmpty(mPopupWindow)) {
                    mPopupWindow.dismiss();
                }
                ShopSecondMenuBean item = shopChildTypeAdapter.getItem(position);
                scrollToTopChildType(EmptyUtils.checkStringNull(item.getName()));
                fastScrollTop();
            }
        });
    }

    private void initListener() {
        toolbarTitle.setOnClickListener(this);
        flBackContainer.setOnClickListener(this);
        ivCart.setOnClickListener(this);
    }

    /**
     * fastScrollTop calls this right after scrollToPosition(0), so that a fling still running does
     * not carry the list away from the top.
     */
    public void forceStopRecyclerViewScroll(RecyclerView recyclerView) {
        //此处模拟用户触碰此列表，强制取消列表的滚动动作
        long now = SystemClock.uptimeMillis();
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        recyclerView.dispatchTouchEvent(cancel);
    }

    /**
     * Only the alpha of the given colour is used and its RGB is discarded, so the result is always
     * white. For example, white with a fraction of 0.4 gives alpha 102.
     */
    public int changeAlpha(int color, float fraction) {
        int alpha = (int) (Color.alpha(color) * fraction);
        int red = 255;
        int green = 255;
        int blue = 255;
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * The colour is inverted against the collapse ratio: 0 gives white and 1 gives black. For
     * example, 0.2 becomes 0.8, which gives 204 for each channel.
     */
    public int changeDiscountTextColor(float fraction) {
        fraction = 1f - fraction;
        int alpha = 255;
        int red = (int) (255 * fraction);
        int green = (int) (255 * fraction);
        int blue = (int) (255 * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    //=================================================================================================回调方法=============================================================================================
    @Override
    public void fetchShopList(List<ShopSearchItemBean> bean, boolean refresh) {

        // A refresh replaces the list and a later page is appended. Unlike fetchClosedShopList,
        // this path never calls loadMoreEnd.
        if (refresh) {
            categoryListAdapter.setNewData(bean);
            if (EmptyUtils.isEmpty(bean)) {

            }
        } else {
            categoryListAdapter.addData(bean);
        }
        categoryListAdapter.loadMoreComplete();
        hideLoading();
    }

    /**
     * Load-more stops when a page is empty or shorter than PageSize.COMMON_PAGESIZE. For example,
     * if that size were 10, a page of 7 would be the last one.
     */
    @Override
    public void fetchClosedShopList(List<ShopSearchItemBean> bean, boolean refresh) {
        if (refresh) {
            categoryListAdapter.setNewData(bean);
        } else {
            categoryListAdapter.addData(bean);
        }
        categoryListAdapter.loadMoreComplete();
        if (EmptyUtils.isEmpty(bean) || bean.size() < PageSize.COMMON_PAGESIZE) {
            categoryListAdapter.loadMoreEnd();
        }
        hideLoading();
    }

    /**
     * In breakfast mode every top-level menu is wrapped as a second-level entry. Otherwise the
     * code takes the details of the menu whose name matches parentTypeName.
     */
    @Override
    public void shopTypesSuccess(List<ShopMenuBean> data) {
        List<ShopSecondMenuBean> result = new ArrayList<>();
        if (isBreakfast) {
            for (ShopMenuBean shopMenuBean : data) {
                result.add(new ShopSecondMenuBean(shopMenuBean));
            }
        } else {
            // The loop does not break, so if several menus share the name, the last match wins.
            for (ShopMenuBean shopMenuBean : data) {
                if (shopMenuBean.getName().equalsIgnoreCase(parentTypeName)) {
                    result = shopMenuBean.getDetails();
                }
            }
        }
        // An empty result falls back to the adapter's current data, which on the first load means
        // the ten blank placeholders.
        List<ShopSecondMenuBean> dataList = scrollChildMenuAdapter.getData();
        if (!EmptyUtils.isEmpty(result)) {
            dataList = result;
        }
        scrollChildMenuAdapter.replaceData(dataList);
        if (!EmptyUtils.isEmpty(dataList) && dataList.size() < 5) {
            scrollChildMenuAdapter.addData(dataList);
            scrollChildMenuAdapter.addData(dataList);
        }
        // Appends to typeList and does not replace it, so the default chosen below comes from the
        // first list ever received.
        if (!EmptyUtils.isEmpty(dataList)) {
            typeList.addAll(dataList);
        }
        shopChildTypeAdapter.setNewData(dataList);
        // When no sub-category came from the intent or from a selection, the first loaded type's
        // name becomes the selection.
        if (EmptyUtils.isEmpty(childTypeName) && !EmptyUtils.isEmpty(typeList)) {
            childTypeName = typeList.get(0).getName();
        }

        scrollToTopChildType(EmptyUtils.checkStringNull(childTypeName));

    }

    /**
     * Takes the second-level list directly, with no parent matching. Unlike shopTypesSuccess, an
     * empty list empties the curved menu and does not keep the placeholders.
     */
    @Override
    public void shopTypesSuccessV2(List<ShopSecondMenuBean> data) {
        scrollChildMenuAdapter.replaceData(data);
        if (!EmptyUtils.isEmpty(data) && data.size() < 5) {
            scrollChildMenuAdapter.addData(data);
            scrollChildMenuAdapter.addData(data);
        }
        if (!EmptyUtils.isEmpty(data)) {
            typeList.addAll(data);
        }
        shopChildTypeAdapter.setNewData(data);
        if (EmptyUtils.isEmpty(childTypeName) && !EmptyUtils.isEmpty(typeList)) {
            childTypeName = typeList.get(0).getName();
        }

        scrollToTopChildType(EmptyUtils.checkStringNull(childTypeName));

    }

    /**
     * A null count or a count of 0 or less hides the badge but keeps its space. For example, 42 is
     * shown as is and 100 is shown as "99+".
     */
    @Override
    public void setGlobalShoppingNum(Integer data) {
        if (data != null && data > 0) {
            badgeCount.setVisibility(View.VISIBLE);
            if (data > 99) {
                badgeCount.setBadgeCount("99+");
            } else {
                badgeCount.setBadgeCount(data);
            }
        } else {
            badgeCount.setVisibility(View.INVISIBLE);
        }

    }


    //=================================================================================================基础方法=============================================================================================
    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, so a subclass can supply another ClassificationPresenter. The
        // casts to ClassificationPresenter elsewhere depend on that type.
        return newPresenter();
    }

    protected ClassificationPresenter newPresenter() {
        return new ClassificationPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classification;
    }

    /**
     * The back button finishes the screen, the cart requires a login, and the title toggles the
     * dropdown of sub-categories.
     */
    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        switch (v.getId()) {
            case R.id.fl_back_container:
                finish();
                break;
            case R.id.iv_cart:
                if (LifePlusApplication.getInstance().user != null) {
                    GlobalShoppingActivity.goToPage(this);
                } else {
                    RouterManager.startLoginActivity(this);
                }
                break;
            case R.id.toolbar_title:
                clickTitle();
                break;
        }
    }

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    private void clickTitle() {
        showPopupWindow();
    }

    /**
     * An offset of 0 on AppBarLayout.Behavior is the fully expanded position. The bar is reset
     * only when the layout actually uses that behavior.
     */
    private void fastScrollTop() {
        //获取通过给AppBarLayout设置LayoutParams获取到其Behavior
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        //获取Behavior
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }

        //先展开头部控件,再将列表滚动到顶部
        linearLayoutManager.scrollToPosition(0);
        forceStopRecyclerViewScroll(categoryRecyclerView);
    }

    /**
     * The first tap builds the popup around shopChildTypeAdapter and anchors it below the toolbar;
     * later taps toggle it. The dismiss listener clears the title's selected state however the
     * popup is closed.
     */
    private void showPopupWindow() {
        if (mPopupWindow == null) {
            View popupWindow_view = LayoutInflater.from(activity).inflate(R.layout.popup_layout_shop_parent_type_select, null, false);
            RecyclerView rvPopupParentType = popupWindow_view.findViewById(R.id.rv_popup_parent_type);
            mPopupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setContentView(popupWindow_view);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toolbarTitle.setSelected(false);
                }
            });
            rvPopupParentType.setLayoutManager(new LinearLayoutManager(activity));
            rvPopupParentType.setAdapter(shopChildTypeAdapter);
            rvPopupParentType.addItemDecoration(new ShopListPopupwindowDividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
            View view = new View(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            view.setLayoutParams(layoutParams);
            // A 1 px header view is added to the shared adapter; the null check above keeps it
            // from being added again.
            shopChildTypeAdapter.addHeaderView(view);
        }
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAsDropDown(toolbaretail);
            toolbarTitle.setSelected(true);
        }
    }

    /**
     * The method returns early when the name or the menu data is empty, and otherwise scrolls to
     * the first entry whose name matches without regard to case.
     */
    private void scrollToTopChildType(String childTypeName) {
        if (EmptyUtils.isEmpty(childTypeName)) return;
        if (EmptyUtils.isEmpty(scrollChildMenuAdapter) || EmptyUtils.isEmpty(scrollChildMenuAdapter.getData()))
            return;
        //RecyclerView中的子数据集合
        List<ShopSecondMenuBean> dataList = scrollChildMenuAdapter.getData();
        if (EmptyUtils.isEmpty(dataList)) {
            dataList = new ArrayList<>();
        }
        //默认等于0,指向第一个Item,如果查找成功,则会指向对应位置的Item
        int index = 0;
        // The scan stops at the first entry without a name and falls back to index 0 when nothing
        // matches. For example, in [A, B, C, A, B, C, A, B, C], "b" gives index 1, the first copy.
        for (int i = 0; i < dataList.size(); i++) {
            //遇到没有名称的条目即停止查找
            if (EmptyUtils.isEmpty(dataList.get(i).getName())) break;
            if (dataList.get(i).getName().equalsIgnoreCase(childTypeName)) {
                index = i;
                break;
            }
        }
        // RecyclerView切换指定数据
        pathLayoutManager.smoothScrollToPosition(index);
    }

    /**
     * Every touch on the screen passes through here before any child view sees it and is always
     * forwarded to super. The method only watches touches to drive the cart animation.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch within 1.5 s of the last qualifying lift cancels the pending
                // restore. For example, a lift at t and a touch at t + 1.0 s keep the cart hidden
                // until the next lift schedules it again.
                if (System.currentTimeMillis() - upTime < 1500) {
                    timer.cancel();
                }
                startY = ev.getY();
                break;
            // A restore is scheduled only while the cart is hidden, and any earlier timer is
            // cancelled first, so one FloatTask at most is pending.
            case MotionEvent.ACTION_UP:
                if (!isShowFloatImage) {
                    upTime = System.currentTimeMillis();
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    timer.schedule(new FloatTask(), 1500);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The 10 px threshold applies between consecutive move events, because startY is
                // updated on every move. Slow drags below 10 px per event therefore never hide the
                // cart.
                if (Math.abs(startY - ev.getY()) > 10) {
                    if (isShowFloatImage) {
                        hideFloatImage(moveDistance);
                    }
                }
                startY = ev.getY();
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Slides the cart from moveDistance back to 0 and fades it from 0.5 to 1 over 300 ms.
     */
    private void showFloatImage(int moveDistance) {
        Log.e("Tag", "显示动画执行");
        isShowFloatImage = true;
        TranslateAnimation translateAnimation = new TranslateAnimation(moveDistance, 0, 0, 0);
        translateAnimation.setDuration(300);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1);
        alphaAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        // fillAfter keeps the end frame. A view animation does not move the cart's real layout
        // bounds, so taps still land on its original position.
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        ivCart.startAnimation(animationSet);
    }

    /**
     * The reverse of showFloatImage: the cart slides out by moveDistance and stays half
     * transparent and half past the edge until FloatTask brings it back.
     */
    private void hideFloatImage(int moveDistance) {
        Log.e("Tag", "隐藏动画执行");
        isShowFloatImage = false;
        TranslateAnimation translateAnimation = new TranslateAnimation(0, moveDistance, 0, 0);
        translateAnimation.setDuration(300);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.5f);
        alphaAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        ivCart.startAnimation(animationSet);
    }

    /**
     * A Timer runs its tasks on its own background thread, so the animation is posted to the UI
     * thread before it touches the view.
     */
    class FloatTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showFloatImage(moveDistance);
                }
            });
        }
    }

    /**
     * The context must be an Activity because of the cast. The method returns the display width
     * and height in pixels, and initShow reads only the width.
     */
    private int[] getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int returnMetrics[] = {dm.widthPixels, dm.heightPixels};
        return returnMetrics;
    }

    /**
     * The cart count is refreshed each time the screen returns, and only for a logged-in user;
     * otherwise the badge keeps its last state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (LifePlusApplication.getInstance().user != null) {
            ((ClassificationPresenter) presenter).getGlobalShoppingNum();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps a pending FloatTask from posting an animation after the
        // screen is destroyed.
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
        super.onDestroy();
    }
}

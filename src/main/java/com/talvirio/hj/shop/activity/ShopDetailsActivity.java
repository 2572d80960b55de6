/*
 * Runs one shop's menu screen: a header with shop info, a category list beside a food list with a
 * floating category header, and a bottom-sheet cart. On start it reads the seller id and options
 * from the launch Intent, builds views and adapters, then asks the presenter for the shop detail
 * and the user's cart. The presenter answers through the view callbacks, mainly
 * fetchFoodListSuccess, which fills the shared state and reveals the page. Cart contents live in
 * the ShoppingCartManager singleton, keyed by sellId, and EventBus events make the screen re-read
 * that store to refresh food counts, category badges and cart totals. Shop open and delivery state
 * and the dish-type rules sit in the ShopOpenContext and ShopDishTypeContext singletons, which
 * route the add, subtract, clear and checkout actions.
 */
package com.talvirio.hj.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.data.SerializableMap;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.NetUtils;
import com.alvilia.library.utils.RxUtil;
import com.alvilia.library.utils.SPUtil;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ToastUtil;
import com.alvilia.library.widgets.flowlayout.FlowLayout;
import com.alvilia.library.widgets.flowlayout.TagAdapter;
import com.alvilia.library.widgets.flowlayout.TagFlowLayout;
import com.talvirio.hj.R;
import com.talvirio.hj.constant.RequestCode;
import com.talvirio.hj.dialog.ShareDialog;
import com.talvirio.hj.glide.GlideOptionsUtil;
import com.talvirio.hj.janalytics.countevent.JCountEventFactory;
import com.talvirio.hj.main.activity.MainActivity;
import com.talvirio.hj.shop.adapter.ShopFoodAdapter;
import com.talvirio.hj.shop.adapter.ShopFoodTypeAdapter;
import com.talvirio.hj.shop.adapter.ShopShoppingCartAdapter;
import com.talvirio.hj.shop.callback.OnButtonClickCallback;
import com.talvirio.hj.shop.callback.OnConfirmOrderListener;
import com.talvirio.hj.shop.custom.AddSubWidget;
import com.talvirio.hj.shop.custom.ExpandableLayout;
import com.talvirio.hj.shop.custom.MaxHeightRecyclerView;
import com.talvirio.hj.shop.custom.ShopCarView;
import com.talvirio.hj.shop.custom.SimpleDividerDecoration;
import com.talvirio.hj.shop.data.ShoppingCartManager;
import com.talvirio.hj.shop.data.bean.CommentDetailBean;
import com.talvirio.hj.shop.data.bean.DistanceInfoBean;
import com.talvirio.hj.shop.data.bean.FoodCategoryBean;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.bean.GoodsSpecItem;
import com.talvirio.hj.shop.data.bean.ShopActivityBean;
import com.talvirio.hj.shop.data.bean.ShopDetailBean;
import com.talvirio.hj.shop.data.constant.UpdateType;
import com.talvirio.hj.shop.data.entity.ShopCarNeedVar;
import com.talvirio.hj.shop.data.entity.ShopCityFestivalEntity;
import com.talvirio.hj.shop.data.entity.ShopSearchPageNeedVar;
import com.talvirio.hj.shop.data.event.ShoppingCartChangedEvent;
import com.talvirio.hj.shop.data.event.ShoppingNetSyncEvent;
import com.talvirio.hj.shop.data.event.ShoppingTrolleyClearEvent;
import com.talvirio.hj.shop.data.event.ShoppingTrolleySycEvent;
import com.talvirio.hj.shop.data.resp.ShopDetailResp;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.data.resp.shoppingcart.UserShoppingCartResp;
import com.talvirio.hj.shop.data.utils.GoodsPriceUtils;
import com.talvirio.hj.shop.data.utils.StringAppendUtils;
import com.talvirio.hj.shop.presenter.IShopTrolleyUpdate;
import com.talvirio.hj.shop.presenter.ShopDetailsActivityPresenter;
import com.talvirio.hj.shop.statepattern.boxfeecaculate.ShopDishTypeContext;
import com.talvirio.hj.shop.statepattern.boxfeecaculate.ShopStateConstant;
import com.talvirio.hj.shop.statepattern.shopbusiness.ShopOpenContext;
import com.talvirio.hj.shop.utils.DefaultStringUtils;
import com.talvirio.hj.shop.utils.ShopStateCheckUtil;
import com.talvirio.hj.shop.utils.ShopViewUtils;
import com.talvirio.hj.shop.utils.SpannableUtils;
import com.talvirio.hj.shop.view.IShopDetailsView;
import com.talvirio.hj.shop.widget.FoodTopLayoutManager;
import com.talvirio.hj.shop.widget.TrolleyDividerItemDecoration;
import com.talvirio.hj.utils.GpsUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own click handler, as the add/subtract callback for both food and cart rows, as
 * the cart view's order listener and as the presenter's view, so most user actions come back into
 * methods of this class.
 */
public class ShopDetailsActivity extends BaseActivity implements OnButtonClickCallback, OnConfirmOrderListener, IShopDetailsView {
    /**
     * Intent extra keys. When an extra is missing, initData falls back to -1 for the ids and false
     * for the welcome flag.
     */
    private static final String EKY_SELLID = "EKY_SELLID";
    private static final String KEY_PRE_SELECT_GOODSID = "key_pre_select_goodsid";
    private static final String IS_WELCOME_JUMP = "IS_WELCOME_JUMP";
    private static final String KEY_HOME_PIC = "key_home_pic";
    @BindView(R.id.ll_shop_top_container)
    LinearLayout llShopTopContainer;
    @BindView(R.id.rl_shoppingcart_topbar)
    RelativeLayout rlShoppingcartTopbar;
    @BindView(R.id.el_expandable_layout)
    ExpandableLayout elExpandableLayout;
    @BindView(R.id.ll_rvlist_container)
    LinearLayout llRvlistContainer;
    @BindView(R.id.tv_voucher_name)
    TextView tvVoucherName;
    private GpsUtil gpsUtil = new GpsUtil();
    @BindView(R.id.tv_header)
    TextView tvHeader;
    private FoodTopLayoutManager foodLayoutManager;
    private ShopSearchPageNeedVar shopSearchPageNeedVar;
    @BindView(R.id.rv_foods_type)
    RecyclerView rvFoodsType;
    @BindView(R.id.rl_evaluate_container)
    RelativeLayout rlEvaluateContainer;
    @BindView(R.id.rl_shop_title_container)
    RelativeLayout rlShopTitleContainer;
    @BindView(R.id.ablAppBar)
    AppBarLayout ablAppBar;
    @BindView(R.id.civ_shop_avatar)
    ImageView civShopAvatar;
    @BindView(R.id.tv_bulletin)
    TextView tvBulletin;
    @BindView(R.id.tv_bulletin_expand)
    TextView tvBulletinExpand;
    @BindView(R.id.tv_container_search)
    TextView tvContainerSearch;
    @BindView(R.id.iv_btn_search)
    ImageView ivBtnSearch;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    private String collecteStatus;
    @BindView(R.id.rv_foods)
    RecyclerView rvFoods;
    @BindView(R.id.rv_shopping_cart)
    MaxHeightRecyclerView rvShoppingCart;
    @BindView(R.id.shop_details_linear)
    CoordinatorLayout shopDetailsLinear;
    @BindView(R.id.iv_no_bar_back)
    ImageView ivNoBarBack;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_score)
    TextView tvShopScore;
    @BindView(R.id.tv_shop_score_expand)
    TextView tvShopScoreExpand;
    @BindView(R.id.tv_user_score_content)
    TextView tvUserScoreContent;
    @BindView(R.id.toolbaretail)
    Toolbar toolbaretail;
    @BindView(R.id.view_black)
    View blackView;
    @BindView(R.id.clear_shop_list)
    TextView clearShopList;
    /**
     * Result of the delivery-range check, stored here and pushed into ShopOpenContext when the
     * shop is outside its delivery area.
     */
    private boolean shopIsDeliveryArea;
    private boolean shopIsOpen;
    /**
     * Food-list position picked by the last category click. moveToPosition and the scroll listener
     * both read it.
     */
    private int index;
    /**
     * Set when the target row was below the last visible item. The next onScrolled call then
     * clears it and finishes aligning that row to the top.
     */
    private boolean move;
    @BindView(R.id.scv_shopcar_view)
    ShopCarView shopCarView;
    /**
     * Bottom sheet that holds the cart list. It is handed to shopCarView together with the dimming
     * view.
     */
    public BottomSheetBehavior behavior;
    /**
     * Dish id to bean lookup, filled in dealFoodTrolley so cart entries can be matched to menu
     * items. A later bean with the same id replaces the earlier one.
     */
    private HashMap<Integer, FoodDetailBean> detailBeanHashMap;
    /**
     * Minimum order price and box fee, copied from sellInfo in dealShopDataInit. Both stay 0 until
     * the first detail fetch succeeds.
     */
    private double sellSendPrice;
    private double packageCost;
    /**
     * Holder of the shop's activities, dish type, freight and start price. It is filled in
     * fetchFoodListSuccess and passed to both the cart view and the search page.
     */
    private ShopCarNeedVar shopCarNeedVar = null;
    /**
     * Stays false until fetchFoodListSuccess completes, so toSearchPage only shows a wait toast
     * before the holders are filled.
     */
    private boolean enableGoToSearch = false;
    /**
     * Seller id from the launch Intent, -1 when absent. It keys every cart-store lookup and every
     * presenter request.
     */
    private int sellId;

    @BindView(R.id.rl_toolbar_without_back)
    RelativeLayout rlToolbarWithoutBack;
    @BindView(R.id.iv_arrow_expand)
    ImageView ivArrowExpand;
    @BindView(R.id.checkbox_collect)
    CheckBox checkCollect;
    @BindView(R.id.fl_header_container)
    FrameLayout flHeaderContainer;
    /**
     * Replaced on each successful detail fetch, or set to an empty bean when the response carries
     * no seller info.
     */
    private ShopDetailBean sellInfo;

    private ShopFoodAdapter mShopFoodAdapter;
    private ShopFoodTypeAdapter mShopFoodTypeAdapter;
    private ShopShoppingCartAdapter shopShoppingCartAdapter;
    @BindView(R.id.tfl_activities)
    TagFlowLayout tflActivities;

    /**
     * Delegates to the overridable newPresenter. Other code casts presenter to
     * ShopDetailsActivityPresenter and IShopTrolleyUpdate, so any override must return a type that
     * satisfies both casts.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Plain launch with only the seller id. The pre-selected goods id and the welcome flag take
     * their defaults in initData.
     */
    public static void goToPage(Context context, int sellId) {
        Intent intent = new Intent(context, ShopDetailsActivity.class);
        intent.putExtra(EKY_SELLID, sellId);
        context.startActivity(intent);
    }

    /**
     * Same launch, but started for a result under SHOP_DETAILS_REQUEST_CODE. The back actions set
     * result code 1 before finishing.
     */
    public static void goToPageStartActivityForResult(Activity activity, int sellId) {
        Intent intent = new Intent(activity, ShopDetailsActivity.class);
        intent.putExtra(EKY_SELLID, sellId);
        activity.startActivityForResult(intent, RequestCode.SHOP_DETAILS_REQUEST_CODE);
    }

    /**
     * Launch from the welcome flow. With isWelcomeJump true, back opens MainActivity with homeVal
     * instead of finishing, and homeVal is only read when the flag is set.
     */
    public static void goToPage(Context context, int sellId, boolean isWelcomeJump, String homeVal) {
        Intent intent = new Intent(context, ShopDetailsActivity.class);
        intent.putExtra(EKY_SELLID, sellId);
        intent.putExtra(IS_WELCOME_JUMP, isWelcomeJump);
        intent.putExtra(KEY_HOME_PIC, homeVal);
        context.startActivity(intent);
    }

    /**
     * Launch that asks the menu to scroll to one goods id. dealPreSelectGoods acts on it only when
     * it is greater than 0.
     */
    public static void goToPage(Context context, int sellId, int preSelectGoodsId) {
        Intent intent = new Intent(context, ShopDetailsActivity.class);
        intent.putExtra(EKY_SELLID, sellId);
        intent.putExtra(KEY_PRE_SELECT_GOODSID, preSelectGoodsId);
        context.startActivity(intent);
    }

    public static void goToPageStartActivityForResult(Activity activity, int sellId, int preSelectGoodsId) {
        Intent intent = new Intent(activity, ShopDetailsActivity.class);
        intent.putExtra(EKY_SELLID, sellId);
        intent.putExtra(KEY_PRE_SELECT_GOODSID, preSelectGoodsId);
        activity.startActivityForResult(intent, RequestCode.SHOP_DETAILS_REQUEST_CODE);
    }

    /**
     * The order matters here. initData sets sellId and preSelectGoodsId before initRecycler hands
     * them to the food adapter. The adapters must exist before initShow starts the fetches whose
     * callbacks fill them.
     */
    @Override
    protected void initData2() {
        initData();
        initView();
        initRecycler();
        initListener();
        initShow();
    }

    /**
     * A single cart change refreshes the totals first, then that dish's count and the category
     * badges.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealShoppingCartChangedEvent(ShoppingCartChangedEvent changedEvent) {
        refreshShoppingTrolley();
        refreshUI(changedEvent);
    }

    /**
     * Totals are refreshed for any seller, but counts and badges are cleared only when the event's
     * seller matches this one. isClear is set either way, so the next updateShoppingCartSuccess
     * reloads the cart list from the store.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealShopTrolleyClear(ShoppingTrolleyClearEvent shoppingTrolleyClearEvent) {
        refreshShoppingTrolley();
        if (shoppingTrolleyClearEvent.getSellId() == sellId) {
            clearShopTrolley();
        }
        isClear=true;
    }

    /**
     * A full sync rebuilds every food count and badge from the store instead of patching a single
     * dish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealShoppingTrolleySycEvent(ShoppingTrolleySycEvent shoppingTrolleySycEvent) {
        refreshShoppingTrolley();
        updateShoppingTrolleyStatus(ShoppingCartManager.getInstance().getShoppingCartList(sellId));
        resumeBadge();
    }

    /**
     * Reads sellId from the Intent again, then requests the server cart. The answer arrives in
     * fetchShopShoppingCartSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNewShopCarData(ShoppingNetSyncEvent shoppingNetSyncEvent) {
        sellId = getIntent().getIntExtra(EKY_SELLID, -1);
        ((ShopDetailsActivityPresenter) presenter).fetchShopShoppingCart(sellId);
    }

    /**
     * Passes the box-fee text view, the cart view and the cart adapter to the ShopDishTypeContext
     * singleton. Its state is set from the shop's dish type in fetchFoodListSuccess.
     */
    private void refreshShoppingTrolley() {
        ShopDishTypeContext.getInstance().refreshShopTrolleyView(sellId, packageCost,
                tvFoodBoxFeePrice, activity, shopCarView, shopShoppingCartAdapter);
    }

    /**
     * Re-marks food counts from the store for this seller and replaces the category badges with an
     * empty map.
     */
    private void clearShopTrolley() {
        updateShoppingTrolleyStatus(ShoppingCartManager.getInstance().getShoppingCartList(sellId));
        mShopFoodTypeAdapter.updateBadge(new HashMap<>());
    }

    private void refreshUI(ShoppingCartChangedEvent changedEvent) {
        updateSingleGoodChanged(changedEvent.getShopFoodBean());
        resumeBadge();
    }

    /**
     * 刷新食物类别角标
     */
    private void resumeBadge() {
        // Badges are counted from every cart entry of this seller and grouped by the entry's dish
        // category.
        List<DishInfoBean> shoppingCartList = ShoppingCartManager.getInstance().getShoppingCartList(sellId);
        HashMap<String, Long> badges = mShopFoodTypeAdapter.getBadges();
        // Reuses the adapter's own map, cleared, when it has one. Otherwise it starts a new map,
        // so no stale category keeps an old count.
        if (EmptyUtils.isEmpty(badges)) {
            badges = new HashMap<>();
        } else {
            badges.clear();
        }
        // Entries of the same category add up. Two entries in one category with numbers 2 and 3
        // give that category a badge of 5.
        for (DishInfoBean dishInfoBean : shoppingCartList) {
            String dishCategory = dishInfoBean.getDishCategory();
            Long counts = badges.get(dishCategory);
            if (EmptyUtils.isEmpty(counts)) {
                counts = 0L;
            }
            counts += dishInfoBean.getDishNumber();
            badges.put(dishCategory, counts);
        }
        mShopFoodTypeAdapter.updateBadge(badges);
    }

    /**
     * Every dish is reset to 0 first, so dishes no longer in the cart lose their count. A dish's
     * count is the sum of all cart entries with its id.
     */
    public void updateShoppingTrolleyStatus(List<DishInfoBean> dishInfoBeans) {
        List<FoodDetailBean> data = mShopFoodAdapter.getData();
        for (FoodDetailBean foodDetailBean : data) {
            foodDetailBean.setSelectCount(0);
            for (DishInfoBean dishInfoBean : dishInfoBeans) {
                // Example: two cart entries for dish 7, with different specs and numbers 1 and 2,
                // give that food row a count of 3.
                if (dishInfoBean.getDishId() == foodDetailBean.getId()) {
                    int selectCount = foodDetailBean.getSelectCount();
                    foodDetailBean.setSelectCount(selectCount + dishInfoBean.getDishNumber());
                }
            }
        }
        // Rebinds the whole list, because any row may have been reset or summed above.
        mShopFoodAdapter.notifyDataSetChanged();
    }

    private void initData() {
        sellId = getIntent().getIntExtra(EKY_SELLID, -1);
        // -1 means no goods to pre-select. Only values above 0 trigger the scroll in
        // dealPreSelectGoods.
        preSelectGoodsId = getIntent().getIntExtra(KEY_PRE_SELECT_GOODSID, -1);
        isWelcomeJump = getIntent().getBooleanExtra(IS_WELCOME_JUMP, false);
        if (isWelcomeJump) {
            homePic = getIntent().getStringExtra(KEY_HOME_PIC);
        }
        // Resets the shared ShopOpenContext state before this shop's status arrives from the
        // detail fetch.
        ShopOpenContext.getInstance().setShopEmpty();
        shopCarNeedVar = new ShopCarNeedVar();
        shopCityFestivalEntity = new ShopCityFestivalEntity();
        shopSearchPageNeedVar = new ShopSearchPageNeedVar();
        shopSearchPageNeedVar.setSellId(sellId);
        // New holders for this screen. They are filled in fetchFoodListSuccess and passed on to
        // the cart view and the search page.
        detailBeanHashMap = new HashMap<>();
    }

    /**
     * Box-fee row inflated in initView. dealPackageFeeShow places it at the top of the cart list's
     * footers.
     */
    private TextView tvFoodBoxFeePrice;
    private View lunchBoxFee;
    private TextView tvGoodsName;
    /**
     * Home picture passed back to MainActivity. It is only read when the launch came from the
     * welcome flow.
     */
    private String homePic = "";
    private int preSelectGoodsId = -1;
    private boolean isWelcomeJump = false;
    private ShopCityFestivalEntity shopCityFestivalEntity;
    /**
     * Set by any clear event and consumed by the next updateShoppingCartSuccess, which then
     * replaces the cart list data from the store.
     */
    private boolean isClear = false;
    /**
     * Holds the normal page while the error page is shown, so a later success can put it back.
     */
    private View contentView;

    private void initView() {
        behavior = BottomSheetBehavior.from(findViewById(R.id.fl_bottom));
        shopCarView.setBehavior(behavior, blackView);
        // Inflated with a null parent so the row stays detached. dealPackageFeeShow uses
        // getParent() == null to add it only once.
        lunchBoxFee = LayoutInflater.from(activity).inflate(R.layout.item_check_car_food_box_layout, null);
        tvGoodsName = lunchBoxFee.findViewById(R.id.tv_goods_name);
        tvFoodBoxFeePrice = lunchBoxFee.findViewById(R.id.tv_food_box_fee_price);
        // The arrow starts unselected, matching a collapsed score and bulletin area.
        ivArrowExpand.setSelected(false);
    }

    private void initRecycler() {
        // Cart rows report plus and minus presses back to this activity as OnButtonClickCallback.
        rvShoppingCart.setLayoutManager(new LinearLayoutManager(this));
        shopShoppingCartAdapter = new ShopShoppingCartAdapter(new ArrayList<>());
        shopShoppingCartAdapter.bindToRecyclerView(rvShoppingCart);
        rvShoppingCart.addItemDecoration(new TrolleyDividerItemDecoration(activity, LinearLayoutManager.VERTICAL));

        View view = new View(activity);
        // Empty footer of dp_28 height appended after the cart rows. The box-fee row is later
        // inserted before it at index 0.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension( R.dimen.dp_28 )));
        shopShoppingCartAdapter.addFooterView(view);
        shopShoppingCartAdapter.setOnButtonClickListener(this);
        initTypeRecycler();
        initFoodRecycler();
        // The floating header starts as a blank string until dealFoodHeader fills it with the top
        // category.
        tvHeader.setText(getResources().getString(R.string.multi_space));
    }

    private void initListener() {
        // These views route their clicks to onClickView through this activity's click handling.
        clearShopList.setOnClickListener(this);
        rlShoppingcartTopbar.setOnClickListener(this);
        tvShopName.setOnClickListener(this);
        rlEvaluateContainer.setOnClickListener(this);
        ivNoBarBack.setOnClickListener(this);
        tvContainerSearch.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivBtnSearch.setOnClickListener(this);
        shopCarView.setOnConfirmOrderListener(this);
        //小箭头响应点击
        ivArrowExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow's selected state mirrors whether the layout is expanding or
                // collapsing.
                if (elExpandableLayout.isExpanded()) {
                    ivArrowExpand.setSelected(false);
                    elExpandableLayout.collapse();
                } else {
                    ivArrowExpand.setSelected(true);
                    elExpandableLayout.expand();
                }
            }
        });
        //评分文本更新动画
        elExpandableLayout.setAnimatorUpdateListener(new ExpandableLayout.AnimatorProgressListener() {
            @Override
            public void onAnimationUpdate(float animatedValue, float noAnimValue) {
                // Cross-fades the two texts by progress. At 0.25, the expanded score shows at
                // alpha 0.25 and the bulletin at 0.75.
                float fraction = animatedValue / noAnimValue;
                tvShopScoreExpand.setAlpha(fraction);
                tvBulletin.setAlpha(1f - fraction);
            }
        });
        //收藏状态改变
        checkCollect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((ShopDetailsActivityPresenter) presenter).updateCollectStatus(sellId);
            }
        });
        //商品搜索按钮以及搜索图标的移动动画，利用toolbar的渐变过程进行
        ablAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, int verticalOffset) {
                // Skips the update when any of these views is gone.
                if (EmptyUtils.isEmpty(ivBtnSearch) || EmptyUtils.isEmpty(tvContainerSearch) || EmptyUtils.isEmpty(toolbaretail) || EmptyUtils.isEmpty(appBarLayout)) {
                    return;
                }
                // Horizontal distance between the search icon and the search box, measured each
                // time the offset changes.
                final float leftGap = ivBtnSearch.getLeft() - tvContainerSearch.getLeft();
                Observable.just(Math.abs(verticalOffset)).compose(RxUtil.<Integer>applySchedulers()).subscribe(new HttpResultObserver<Integer>(ShopDetailsActivity.this) {
                    @Override
                    public void onNext(Integer integer) {
                        float totalScrollRange = appBarLayout.getTotalScrollRange();
                        // Example: an offset of -150 over a range of 300 gives 0.5. The toolbar is
                        // then white at half alpha, the icon moves half the gap left at alpha 0.5,
                        // and the box sits half the gap right of its layout spot. At 1 the box is
                        // in place and the icon is gone.
                        float fraction = integer * 1.0f / totalScrollRange;
                        toolbaretail.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white), fraction));

                        float shift = leftGap * fraction;
                        ivBtnSearch.setTranslationX(-shift);
                        tvContainerSearch.setTranslationX(leftGap - shift);
                        ivBtnSearch.setAlpha(1 - fraction);
                        tvContainerSearch.setAlpha(fraction);
                    }
                });
            }
        });
    }

    private void initShow() {
        // Hides the page until the detail arrives. The detail and the cart are requested
        // separately, and each has its own success callback.
        switchPageVisiable(false);
        shopCarView.setSellId(sellId);
        ((ShopDetailsActivityPresenter) presenter).fetchShopDetail(sellId);
        ((ShopDetailsActivityPresenter) presenter).fetchShopShoppingCart(sellId);
    }

    /**
     * 当页面数据未拉取下来的时候，所有页面元素都先不可见；当页面数据拉取下来并已经处理完后，底部的购物车View（ShopCarView）可见
     */
    private void switchPageVisiable(boolean visiable) {
        // One flag drives all four containers together.
        llRvlistContainer.setVisibility(visiable ? View.VISIBLE : View.GONE);
        llShopTopContainer.setVisibility(visiable ? View.VISIBLE : View.GONE);
        rlToolbarWithoutBack.setVisibility(visiable ? View.VISIBLE : View.GONE);
        shopCarView.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    private void initTypeRecycler() {
        mShopFoodTypeAdapter = new ShopFoodTypeAdapter(new ArrayList<>());
        rvFoodsType.setLayoutManager(new LinearLayoutManager(activity));
        rvFoodsType.addItemDecoration(new SimpleDividerDecoration(activity));
        View view = new View(activity);
        // Two empty footers, of dp_65 and dp_30 height, are added before binding so they are
        // already there when the list first lays out.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension( R.dimen.dp_65 )));
        View view2 = new View(activity);
        view2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension( R.dimen.dp_30 )));
        mShopFoodTypeAdapter.addFooterView(view);
        mShopFoodTypeAdapter.addFooterView(view2);
        mShopFoodTypeAdapter.bindToRecyclerView(rvFoodsType);
        rvFoodsType.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Category clicks are ignored while the food list is still scrolling.
                if (rvFoods.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    // fromClick is set here and cleared on any touch of the food list in its
                    // onTouch listener.
                    mShopFoodTypeAdapter.fromClick = true;
                    mShopFoodTypeAdapter.setChecked(position);
                    // The clicked row's tag is compared with each food's dishCategory. The first
                    // match sets index and scrolls; when nothing matches, the list does not move.
                    String tag = view.getTag().toString();
                    for (int i = 0; i < mShopFoodAdapter.getData().size(); i++) {
                        FoodDetailBean foodDetailBean = mShopFoodAdapter.getData().get(i);
                        if (foodDetailBean.getDishCategory().equals(tag)) {
                            index = i;
                            moveToPosition(index);
                            return;
                        }
                    }
                }
            }
        });
    }

    private void initFoodRecycler() {
        mShopFoodAdapter = new ShopFoodAdapter(new ArrayList<>());
        foodLayoutManager = new FoodTopLayoutManager(activity);
        rvFoods.setLayoutManager(foodLayoutManager);
        // Item change animations run with zero duration, so the notifyItemChanged calls after a
        // count change update the row without a visible change animation.
        rvFoods.getItemAnimator().setChangeDuration(0);
        mShopFoodAdapter.bindToRecyclerView(rvFoods);
        View view = new View(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension( R.dimen.dp_65 )));
        View view2 = new View(activity);
        view2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension( R.dimen.dp_30 )));
        mShopFoodAdapter.addFooterView(view);
        mShopFoodAdapter.addFooterView(view2);

        // sellId and preSelectGoodsId are already set by initData at this point, because initData2
        // runs it first.
        mShopFoodAdapter.setSellId(sellId);
        mShopFoodAdapter.setPreSelectGoods(preSelectGoodsId);
        mShopFoodAdapter.setOnAddClick(this);
        mShopFoodAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FoodDetailBean foodDetailBean = mShopFoodAdapter.getItem(position);
                switch (view.getId()) {
                    // Opens the food detail with the shop's minimum order price.
                    case R.id.food_main:
                        if (EmptyUtils.isEmpty(foodDetailBean)) {
                            ToastUtil.showToast("菜品选择出现问题,请重试!");
                            return;
                        }
                        ShopOpenContext.getInstance().turnFoodDetail(activity, foodDetailBean, sellSendPrice);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        break;
                    // Asks the presenter for this dish's spec options. The answer comes back in
                    // getDishSpecSuccess.
                    case R.id.rl_select_spec_container:
                        ((ShopDetailsActivityPresenter) presenter).searchDishSpec(foodDetailBean.getId(), foodDetailBean);
                        break;
                    default:
                        break;
                }
            }
        });
        rvFoods.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mShopFoodTypeAdapter.fromClick = false;
                // Returns false so the touch still reaches the list and scrolls it.
                return false;
            }
        });
        rvFoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (EmptyUtils.isEmpty(foodLayoutManager)) return;
                if (move) {
                    move = false;
                    // Finishes a jump started by moveToPosition. With index 40 and first visible
                    // 35, n is 5, and the list scrolls so child 5's top reaches the top. move is
                    // cleared first, so this runs once.
                    int n = index - foodLayoutManager.findFirstVisibleItemPosition();
                    if (n >= 0 && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.smoothScrollBy(0, top);
                    }
                } else {
                    dealFoodHeader(recyclerView);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recomputes the floating header once scrolling stops, so it ends on the right
                // category.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dealFoodHeader(recyclerView);
                }
            }
        });
    }

    //设置吸顶效果
    private void dealFoodHeader(RecyclerView recyclerView) {
        // Probes the list at a fixed x of dp_180. The first probe at y 5 finds the row under the
        // top edge, and the second sits just below the header's dp_50 height.
        float headerHeihgt = getResources().getDimension( R.dimen.dp_50 );
        float podX = getResources().getDimension( R.dimen.dp_180 );
        if (tvHeader == null || mShopFoodTypeAdapter == null || flHeaderContainer == null) {
            return;
        }
        View topItemView = recyclerView.findChildViewUnder(podX, 5);
        if (topItemView != null && topItemView.getContentDescription() != null) {
            // A row's content description holds its category name. It is shown in the header and
            // selected in the category list.
            tvHeader.setText(EmptyUtils.checkStringNull(String.valueOf(topItemView.getContentDescription())));
            mShopFoodTypeAdapter.setType(EmptyUtils.checkStringNull(String.valueOf(topItemView.getContentDescription())));
        }
        View tagView = recyclerView.findChildViewUnder(podX, headerHeihgt + 1);
        if (tagView != null && tagView.getTag() != null) {
            // Any view found here with a non-null tag must carry an Integer, or this cast throws.
            int tag = (int) tagView.getTag();
            // Items tagged 2 push the floating header up by the gap between their top and the
            // header's bottom. For example, with a header 50 px high and an item top at 30, the
            // header moves by -20. Any other tag, or a top at or below zero, resets the header to
            // 0.
            int headerOffset = (int) (tagView.getTop() - headerHeihgt);
            if (tag == ShopFoodAdapter.HAS_STICKY_VIEW) {
                if (tagView.getTop() > 0) {
                    flHeaderContainer.setTranslationY(headerOffset);
                } else {
                    flHeaderContainer.setTranslationY(0);
                }
            } else {
                flHeaderContainer.setTranslationY(0);
            }
        }
    }

    @Override
    public void onClickView(View v) {
        // Called for the views registered in initListener. A click on the cart top bar is caught
        // and does nothing.
        super.onClickView(v);
        switch (v.getId()) {
            case R.id.clear_shop_list:
                clearShopList();
                break;
            case R.id.rl_shoppingcart_topbar:
                break;
            case R.id.tv_shop_name://点击店铺信息
                clickShopDetail();
                break;
            case R.id.rl_evaluate_container:
                turnShopEvaluatePage();
                break;
            case R.id.iv_no_bar_back:
                // After a welcome-flow launch, back opens the main screen with the home picture
                // and does not finish this page. Otherwise it returns result code 1 and finishes.
                if (isWelcomeJump) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent = MainActivity.setHomePic(intent, homePic);
                    startActivity(intent);
                } else {
                    setResult(1);
                    finish();
                }
                break;
            case R.id.tv_container_search:
                toSearchPage();
                break;
            case R.id.iv_share:
                // Builds the share link from sellId and takes the shop name, first image and id
                // from sellInfo.
                new ShareDialog().newInstance(0, "https://share.example/active/#/shop/" + sellId, sellInfo.getSellName(), "优惠力十足，与你共同分享", sellInfo.getSellImgUrlOne(), 1, sellInfo.getId())
                        .show(getSupportFragmentManager(), "12345");
                break;
            case R.id.iv_btn_search:
                toSearchPage();
                break;
            default:
                break;
        }
    }

    private void toSearchPage() {
        // Passes the three holders filled by fetchFoodListSuccess. Before that it only shows a
        // wait toast.
        if (enableGoToSearch) {
            ShopFoodSearchActivity.goToPage(activity, shopSearchPageNeedVar, shopCarNeedVar, shopCityFestivalEntity);
        } else {
            ToastUtil.showToast("请稍等，正在获取店铺数据中...");
        }
    }

    private void turnShopEvaluatePage() {
        ShopEvaluateActivity.goToPage(activity, sellId);
    }

    private void clickShopDetail() {
        // Does nothing until a detail fetch has set sellInfo.
        if (EmptyUtils.isEmpty(sellInfo)) return;
        ShopInfoDetailActivity.goToPage(activity, sellId, sellInfo);
    }

    private void clearShopList() {
        // Asks for confirmation first. The clear goes through ShopOpenContext with the presenter,
        // and success ends in clearCarSuccess.
        ShopViewUtils.showClearCar(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearCar();
            }
        });
    }

    private void clearCar() {
        ShopOpenContext.getInstance().clearCar((IShopTrolleyUpdate) presenter, sellId);
    }

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isFastClickFilterEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_details_refactor;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Creates the presenter that createPresenter returns. An override must still satisfy the
     * ShopDetailsActivityPresenter and IShopTrolleyUpdate casts used in this class.
     */
    protected ShopDetailsActivityPresenter newPresenter() {
        return new ShopDetailsActivityPresenter();
    }

    private void dealPackageFeeShow() {
        // The fee text is updated on every call, even when the row is not shown.
        GoodsPriceUtils.setBoxFee(packageCost, tvFoodBoxFeePrice, activity);
        // The row is added only when it is not already attached and the shop's dish type is not
        // SHOP_ONLY_DIDING. Index 0 puts it ahead of the spacer footer.
        if (lunchBoxFee.getParent() == null && !ShopStateConstant.SHOP_ONLY_DIDING.equalsIgnoreCase(EmptyUtils.checkStringNull(sellInfo.getDishType()))) {//餐盒费展示
            shopShoppingCartAdapter.addFooterView(lunchBoxFee, 0);
        }
    }

    private void dealShopInfoShow() {
        // Name and avatar come from sellInfo. The bulletin goes through DefaultStringUtils, and
        // each text is hidden when empty.
        String shopName = EmptyUtils.checkStringNull(sellInfo.getSellName());
        String shopAvatar = EmptyUtils.checkStringNull(sellInfo.getSellImgUrlOne());
        String shopBulletin = DefaultStringUtils.checkDefaultBulletin(sellInfo.getSellInTroduction());
        tvShopName.setText(shopName);
        tvShopName.setVisibility(EmptyUtils.isEmpty(shopName) ? View.GONE : View.VISIBLE);

        Glide.with(activity).load(shopAvatar).into(civShopAvatar);

        // The short bulletin uses a format string. The expanded view shows the raw bulletin and
        // fades in as the layout expands.
        String bulletin = String.format(getString(R.string.shop_detail_bulletin_format), shopBulletin);
        tvBulletin.setText(bulletin);
        tvBulletin.setVisibility(EmptyUtils.isEmpty(shopBulletin) ? View.GONE : View.VISIBLE);
        tvBulletinExpand.setText(shopBulletin);
        tvBulletinExpand.setVisibility(EmptyUtils.isEmpty(shopBulletin) ? View.GONE : View.VISIBLE);
    }

    @BindView(R.id.civ_user_avatar)
    ImageView civUserAvatar;

    /**
     * With no comment, the content is empty and the default avatar is loaded. The avatar view is
     * still made invisible because userAvatar stays empty.
     */
    private void dealShopCommentShow(CommentDetailBean commentDetailBean) {
        String userCommentContent = "";
        String userAvatar = "";
        boolean anonymous = true;
        if (!EmptyUtils.isEmpty(commentDetailBean)) {
            userCommentContent = EmptyUtils.checkStringNull(commentDetailBean.getCommentContent());//评论内容
            userAvatar = EmptyUtils.checkStringNull(commentDetailBean.getUserHead());
            // A comment counts as anonymous unless its flag equals "0", ignoring case.
            anonymous = !EmptyUtils.checkStringNull(commentDetailBean.getIsAnonymous()).equalsIgnoreCase("0");
        }
        if (anonymous) {//是否匿名
            Glide.with(activity).load(GlideOptionsUtil.getDefaultAvatarResource()).apply(GlideOptionsUtil.getAvatarOptions())
                    .into(civUserAvatar);
        } else {
            Glide.with(activity).load(userAvatar).apply(GlideOptionsUtil.getAvatarOptions()).into(civUserAvatar);
        }

        tvUserScoreContent.setText(userCommentContent);
        civUserAvatar.setVisibility(EmptyUtils.isEmpty(userAvatar) ? View.INVISIBLE : View.VISIBLE);
        double shopScore = sellInfo.getSellGrade();
        String score = String.format(getString(R.string.shop_evaluate_format), BigDecimalUtils.showOneFloorStr(shopScore));
        // A score of exactly 0 shows the empty-score text at size 16. Any other score is shown at
        // size 32 and formatted by BigDecimalUtils.showOneFloorStr.
        if (shopScore == 0) {//评分为0时显示暂无评分
            tvShopScoreExpand.setText(R.string.shop_score_empty_str);
            tvShopScore.setText(R.string.shop_score_empty_str);
            tvShopScore.setTextSize(16);
        } else {
            tvShopScore.setTextSize(32);
            tvShopScoreExpand.setText(String.format(getString(R.string.shop_score_num_format), BigDecimalUtils.showOneFloorStr(shopScore)));
            tvShopScore.setText(SpannableUtils.formatEvaluate(score));
        }
    }

    private void dealShopDataInit(ShopDetailResp shopDetailResp) {
        // Copies the minimum order price and box fee into fields and into the search holder, so
        // both screens use the same values.
        sellSendPrice = sellInfo.getSellSendPrice();
        packageCost = sellInfo.getPackageCost();
        shopSearchPageNeedVar.setPackageCost(packageCost);
        shopSearchPageNeedVar.setSellSendPrice(sellSendPrice);
    }

    private void dealShopBusinessStatus(String sellStatus) {
        // Stores whether the shop is open and hands it to ShopOpenContext, which uses it in
        // showShopState.
        shopIsOpen = ShopStateCheckUtil.isShopOpen(sellStatus);
        ShopOpenContext.getInstance().setShopState(shopIsOpen);
    }

    private void beyondScopeOfDeliveryStatus(String isSend) {
        shopIsDeliveryArea = ShopStateCheckUtil.isScopeOfDelivery(isSend);
        ShopOpenContext.getInstance().setShopDeliveryState(shopIsDeliveryArea);
    }

    /**
     * Only "1", ignoring case, marks the shop as collected. setSelected changes the look without
     * firing the OnCheckedChangeListener, so no toggle request is sent.
     */
    private void dealCollectionStatus(ShopDetailResp shopDetailResp) {
        collecteStatus = shopDetailResp.getCollecteStatus();
        if ("1".equalsIgnoreCase(collecteStatus)) {
            checkCollect.setSelected(true);
        } else {
            checkCollect.setSelected(false);
        }
    }

    @Override
    public void clearCarSuccess() {
        // Empties this seller's entries in the local store once the server clear succeeds.
        ShoppingCartManager.getInstance().clearTrolley(sellId);
    }

    @Override
    public void updateCollectSuccess() {
        // Flips by the last known status. "0" becomes "1"; anything else, including "1" or null,
        // becomes "0".
        if ("0".equals(collecteStatus)) {
            collecteStatus = "1";
            checkCollect.setSelected(true);
            ToastUtil.showToast(getString(R.string.shop_star_shop_success));
        } else {
            collecteStatus = "0";
            checkCollect.setSelected(false);
            ToastUtil.showToast(getString(R.string.shop_cancel_star_shop_success));
        }
    }

    @Override
    public void getDishSpecSuccess(Map<String, List<GoodsSpecItem>> map, FoodDetailBean foodDetailBean) {
        // Wraps the spec map in SerializableMap. It is passed with the cart location to
        // ShopOpenContext.selectSpec.
        SerializableMap serializableMap = new SerializableMap<List<GoodsSpecItem>>(map);
        ShopOpenContext.getInstance().selectSpec(activity, foodDetailBean, shopCarView.getCarLoc(), serializableMap);
    }

    @Override
    public void updateShoppingCartSuccess(DishInfoBean dishInfoBean, AddSubWidget addSubWidget, UpdateType updateType, int position) {
        switch (updateType) {
            case ADD:
                // Records an analytics count, adds to the store, animates from the row's add/sub
                // widget to the cart, then steps the widget up. position is used only here, to
                // find that row's widget.
                JCountEventFactory.Companion.onEvent(activity, "sy005");
                ShoppingCartManager.getInstance().addFood(sellId, dishInfoBean);
                View currentIv = mShopFoodAdapter.getViewByPosition(position, R.id.asb_add_sub);
                if (!EmptyUtils.isEmpty(currentIv))
                    ShopViewUtils.addTvAnim(currentIv, shopCarView.getCarLoc(), activity, shopDetailsLinear);
                if (!EmptyUtils.isEmpty(addSubWidget))
                    addSubWidget.doAddAction();
                break;
            case UPDATE:
                // Shows a toast with the changed number, then replaces the stored entry.
                ToastUtil.showToast(String.format(getString(R.string.shop_goods_limit_change_format), dishInfoBean.getDishNumber()));
                ShoppingCartManager.getInstance().updateFood(sellId, dishInfoBean);
                break;
            case SUBTRACT:
                ShoppingCartManager.getInstance().subtractFood(sellId, dishInfoBean);
                if (!EmptyUtils.isEmpty(addSubWidget))
                    addSubWidget.doSubAction();
                break;
        }
        LogUtil.e("shopShoppingCartAdapter:"+shopShoppingCartAdapter.getData().size());
        // After a clear, the cart list is reloaded from the store once. isClear is reset, so later
        // updates only call notifyDataSetChanged.
        if(isClear)
        {
            isClear=false;
            shopShoppingCartAdapter.replaceData(ShoppingCartManager.getInstance().getShoppingCartList(sellId));
        }
        shopShoppingCartAdapter.notifyDataSetChanged();
    }

    @Override
    public void fetchShopShoppingCartSuccess(UserShoppingCartResp data, int sellId) {
        // Syncs the store first, then gives the cart list the store's list. The sellId parameter
        // hides the field here.
        ShoppingCartManager.getInstance().sycShoppingCart(sellId,data);
        shopShoppingCartAdapter.setNewData(ShoppingCartManager.getInstance().getShoppingCartList(sellId));
    }

    @Override
    public void fetchFoodListSuccess(ShopDetailResp shopDetailResp) {
        // Puts the normal page back if the error page from fetchFoodListFail is showing.
        if (contentView != null) {
            setContentView(contentView);
            contentView = null;
        }
        DistanceInfoBean distanceInfoBean = shopDetailResp.getDistanceInfo();
        sellInfo = shopDetailResp.getSellInfo();
        // A missing seller info becomes an empty bean, so the reads below do not need null checks
        // on sellInfo.
        if (EmptyUtils.isEmpty(sellInfo)) sellInfo = new ShopDetailBean();
        // Caches the shop name under the key shareSellName.
        SPUtil.getInstance().setCache("shareSellName",  EmptyUtils.checkStringNull(sellInfo.getSellName()));
        dealShopDataInit(shopDetailResp);
        // Missing distance info gives an empty isSend for the delivery check.
        String isSend = EmptyUtils.isEmpty(distanceInfoBean) ? "" : StrUtils.filterEmpty(distanceInfoBean.getIsSend());
        // When the shop is out of delivery range, only that state is stored and shown. Otherwise
        // the open or closed status is stored and shown.
        if (ShopStateCheckUtil.isOutOfDelivery(isSend)) {
            beyondScopeOfDeliveryStatus(distanceInfoBean.getIsSend());
            ShopOpenContext.getInstance().showShopState();//显示超出配送范围状态
        } else {
            dealShopBusinessStatus(sellInfo.getSellStatus());
            ShopOpenContext.getInstance().showShopState();//进行购物车外面状态显示
        }
        // Sets the dish-type state before refreshShoppingTrolley reads it near the end of this
        // method.
        ShopDishTypeContext.getInstance().initState(EmptyUtils.checkStringNull(sellInfo.getDishType()));
        dealCollectionStatus(shopDetailResp);
        dealPackageFeeShow();
        // Freight falls back to 0 when distance info is missing.
        double sendFreight = EmptyUtils.isEmpty(distanceInfoBean) ? 0 : distanceInfoBean.getFreight();
        List<ShopActivityBean> activeInfo = shopDetailResp.getActiveInfo();
        shopCarNeedVar.setActivities(activeInfo);
        shopCarNeedVar.setDishType(sellInfo.getDishType());
        shopCarNeedVar.setIsNewComer(shopDetailResp.getIsNewComer());
        shopCarNeedVar.setSendFreight(sendFreight);
        shopCarNeedVar.setSendStartPrice(sellSendPrice);
        shopCarView.setShopCarNeedVariable(shopCarNeedVar);
        shopCityFestivalEntity.setActiveProportion(sellInfo.getActiveProportion());
        shopCityFestivalEntity.setActiveTime(shopDetailResp.getActiveTime());
        shopCityFestivalEntity.setJoinActive(sellInfo.getJoinActive());
        dealShopCommentShow(shopDetailResp.getComment());
        dealShopInfoShow();
        // The voucher label is hidden only when isVoucher is 0.
        tvVoucherName.setVisibility(shopDetailResp.getIsVoucher() == 0 ? View.GONE : View.VISIBLE);
        tflActivities.setVisibility(EmptyUtils.isEmpty(activeInfo) ? View.GONE : View.VISIBLE);
        tflActivities.setAdapter(new TagAdapter<ShopActivityBean>(activeInfo) {
            @Override
            public View getView(FlowLayout parent, int position, ShopActivityBean activityBean) {
                String shopActiveStr = StringAppendUtils.discountAppendUtil(activityBean);
                TextView tv = null;
                // Activities whose formatted text contains a fixed marker phrase use a separate
                // tag layout.
                if (shopActiveStr.contains("新人立减")) {
                    tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_shop_active_new_tab_textview_layout, tflActivities, false);
                } else {
                    tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_shop_active_tab_textview_layout, tflActivities, false);
                }
                tv.setText(shopActiveStr);
                return tv;
            }
        });
        // The menu is filled first, then search is enabled, cart totals are refreshed and the page
        // is shown.
        updateFoodList(shopDetailResp.getCategoryList(), ablAppBar);
        enableGoToSearch = true;
        refreshShoppingTrolley();
        switchPageVisiable(true);
    }

    @Override
    public void fetchFoodListFail() {
        // Shows at most one prompt, checking network first, then GPS, then location. The error
        // page appears only when all three checks pass.
        if (!NetUtils.isConnected(this)) {//无网络连接提醒开启网络
            NetUtils.openSetting(this);
            return;
        }
        if (!gpsUtil.isOPen(this)) {//没有开GPS提醒开启gps
            gpsUtil.openGPS(this);
            return;
        }
        if (!gpsUtil.isLocation(this)) {//有开GPS但是没有打开定位功能
            gpsUtil.openGPS(this);
            return;
        }
        View errorPage = View.inflate(this, R.layout.shop_detail_empty, null);
        // Saves the normal page only once, so a second failure does not store the error page in
        // its place.
        if (contentView == null) {
            contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        setContentView(errorPage);
        TextView tvRetry = errorPage.findViewById(R.id.tv_retry);
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ShopDetailsActivityPresenter) presenter).fetchShopDetail(sellId);
            }
        });
    }

    public int changeAlpha(int color, float fraction) {
        // Scales the colour's alpha and forces the RGB to white. With white at alpha 255 and a
        // fraction of 0.5, it returns white at alpha 127.
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, 255, 255, 255);
    }

    @Override
    public void confirmOrder() {
        // Does nothing when this seller's cart is empty.
        if (EmptyUtils.isEmpty(ShoppingCartManager.getInstance().getShoppingCartList(Integer.valueOf(sellId)))) {
            return;
        }
        ShopOpenContext.getInstance().confirmOrder(activity, sellId);
    }

    @Override
    public void cantConfirmOrder(String content) {
        // Passes the reason to ShopOpenContext.cantConfirmOrder.
        ShopOpenContext.getInstance().cantConfirmOrder(content);
    }

    public void updateFoodList(List<FoodCategoryBean> foodCategoryBeanList, AppBarLayout appBarLayout) {//更新食物列表信息
        // An empty or null category list leaves both lists as they are.
        if (EmptyUtils.isEmpty(foodCategoryBeanList)) return;
        upAdapter(foodCategoryBeanList);
        updateShoppingTrolleyStatus(ShoppingCartManager.getInstance().getShoppingCartList(sellId));
        resumeBadge();
        dealPreSelectGoods(appBarLayout);
    }

    private void dealPreSelectGoods(AppBarLayout appBarLayout) {
        // Does nothing when no goods id was passed.
        if (preSelectGoodsId <= 0) return;
        int scrolledPosition = 0;
        List<FoodDetailBean> data = mShopFoodAdapter.getData();
        // When the goods id is not on the menu, position 0 is used.
        for (int i = 0, size = data.size(); i < size; i++) {
            FoodDetailBean foodDetailBean = data.get(i);
            if (foodDetailBean.getId() == preSelectGoodsId) {
                scrolledPosition = i;
                break;
            }
        }
        // Collapses the app bar, then scrolls the item to dp_50 below the top, the height of the
        // floating header.
        appBarLayout.setExpanded(false);
        foodLayoutManager.scrollToPositionWithOffset(scrolledPosition, (int) getResources().getDimension( R.dimen.dp_50 ));
    }

    /**
     * Example: with first 10 and last 18 visible, a target of 5 calls scrollToPosition, 14 scrolls
     * by child 4's top, and 30 calls scrollToPosition and sets move.
     */
    private void moveToPosition(int n) {
        int firstItem = foodLayoutManager.findFirstVisibleItemPosition();
        int lastItem = foodLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {//  如果跳转位置在第一个可见项之前,直接调用RecyclerView的scrollToPosition跳转
            rvFoods.scrollToPosition(n);
        } else if (n <= lastItem) {//如果跳转位置在第一个可见项之后，且已经显示在了页面上 ,则计算要滑动的距离 调用recyclerView.scrollBy(dx,dy)
            int top = rvFoods.getChildAt(n - firstItem).getTop();
            rvFoods.scrollBy(0, top);
        } else {//如果要跳转的位置在最后可见项之后,则先调用recyclerView的scrollToPosition跳转到指定项，再设置move为true,
            // 来控制在Recycler的ScrollListener里面是否再次滑动至指定位置
            rvFoods.scrollToPosition(n);
            move = true;
        }
    }

    public void updateSingleGoodChanged(DishInfoBean dishInfoBean) {//更新单个商品改变的状态
        // Sets the count to this one entry's number and stops at the first row with the same id.
        // Unlike updateShoppingTrolleyStatus, it does not add other entries of that dish.
        int dishId = dishInfoBean.getDishId();//找到dishinfobean对应的索引
        List<FoodDetailBean> data = mShopFoodAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (dishId == data.get(i).getId()) {
                data.get(i).setSelectCount(dishInfoBean.getDishNumber());
                mShopFoodAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    public void upAdapter(List<FoodCategoryBean> foodCategoryBeanList) {
        // Flattens the categories, marks cart counts, then appends to both lists. addData appends,
        // so the new items go after any existing ones.
        List<FoodDetailBean> foodDetailBeanList = dealFoodList(foodCategoryBeanList);
        List<FoodDetailBean> addDatas = dealFoodTrolley(foodDetailBeanList);
        mShopFoodAdapter.addData(addDatas);
        mShopFoodTypeAdapter.addData(foodCategoryBeanList);
    }

    private List<FoodDetailBean> dealFoodTrolley(List<FoodDetailBean> foodDetailBeanList) {
        for (FoodDetailBean foodDetailBean : foodDetailBeanList) {
            int id = foodDetailBean.getId();
            // Indexes every menu item by id so cart entries can be matched without rescanning the
            // list.
            detailBeanHashMap.put(id, foodDetailBean);
        }
        List<DishInfoBean> dishInfoBeans = ShoppingCartManager.getInstance().getShoppingCartList(sellId);
        for (DishInfoBean dishInfoBean : dishInfoBeans) {
            int dishId = dishInfoBean.getDishId();
            FoodDetailBean foodDetailBean = detailBeanHashMap.get(dishId);
            // Cart entries whose dish is not on this menu are skipped.
            if (EmptyUtils.isEmpty(foodDetailBean)) continue;
            int selectCounts = dishInfoBean.getDishNumber();
            // Sets rather than adds, so with two entries for one dish the later entry's number
            // wins. Numbers 1 then 2 give 2.
            foodDetailBean.setSelectCount(selectCounts);
        }
        return foodDetailBeanList;
    }

    private List<FoodDetailBean> dealFoodList(List<FoodCategoryBean> foodCategoryBeanList) {
        List<FoodDetailBean> foodDetailBeanList = new ArrayList<>();
        // Keeps the category order, so food positions follow category order. The category click
        // lookup depends on that order.
        for (FoodCategoryBean foodCategoryBean : foodCategoryBeanList) {
            foodDetailBeanList.addAll(foodCategoryBean.getShopDishesMap());
        }
        return foodDetailBeanList;
    }

    @Override
    public void add(AddSubWidget addSubWidget, DishInfoBean dishInfoBean, int position) {
        // Both buttons go through ShopOpenContext, which receives the presenter, sellId and
        // widget. add also passes the row position used by updateShoppingCartSuccess.
        ShopOpenContext.getInstance().onAddClick((IShopTrolleyUpdate) presenter, addSubWidget, dishInfoBean, sellId, position);
    }

    @Override
    public void sub(AddSubWidget addSubWidget, DishInfoBean dishInfoBean) {
        ShopOpenContext.getInstance().onSubClick((IShopTrolleyUpdate) presenter, addSubWidget, dishInfoBean, sellId);
    }

    @Override
    public void onKeyBack(boolean ActionBarBackPressed) {
        // Same exit as the toolbar back button: MainActivity after a welcome-flow launch,
        // otherwise result code 1 and finish.
        if (isWelcomeJump) {
            Intent intent = new Intent(this, MainActivity.class);
            intent = MainActivity.setHomePic(intent, homePic);
            startActivity(intent);
        } else {
            setResult(1);
            finish();
        }
    }

}

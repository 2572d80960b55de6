/*
 * Shows one shop's mall page. On start it reads the sell id from the intent, hides the content,
 * and asks the presenter for the shop detail and the server cart; the success callbacks fill the
 * dish list, category list, header and cart list and then reveal the page. Cart state lives in the
 * shared EShoppingCartManager, keyed by sell id: add and subtract clicks go through
 * EShopOpenContext to the presenter, and updateShoppingCartSuccess writes the results into the
 * manager. EventBus handlers on the main thread then resync per-dish select counts, category
 * badges and the cart bar. The dish and category lists are linked both ways: tapping a category
 * scrolls the dishes through moveToPosition and the move flag, and scrolling the dishes updates
 * the floating header and the checked category through dealFoodHeader.
 */
package com.talvirio.hj.ecommerce.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.alvilia.library.utils.RxUtil;
import com.alvilia.library.utils.SPUtil;
import com.alvilia.library.utils.ToastUtil;
import com.alvilia.library.widgets.flowlayout.TagFlowLayout;
import com.google.gson.JsonObject;
import com.talvirio.hj.R;
import com.talvirio.hj.constant.RequestCode;
import com.talvirio.hj.dialog.ShareDialog;
import com.talvirio.hj.ecommerce.adapter.EShopGoodAdapter;
import com.talvirio.hj.ecommerce.adapter.EShopGoodTypeAdapter;
import com.talvirio.hj.ecommerce.adapter.EShopShoppingCartAdapter;
import com.talvirio.hj.ecommerce.callback.OnButtonClickCallback;
import com.talvirio.hj.ecommerce.callback.OnConfirmOrderListener;
import com.talvirio.hj.ecommerce.data.EShoppingCartManager;
import com.talvirio.hj.ecommerce.data.bean.EGoodsSpecItem;
import com.talvirio.hj.ecommerce.data.bean.GoodsCategoriesBean;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.data.bean.LatelyCommentsBean;
import com.talvirio.hj.ecommerce.data.bean.SellInfoBean;
import com.talvirio.hj.ecommerce.data.event.EShoppingCartChangedEvent;
import com.talvirio.hj.ecommerce.data.event.EShoppingClearCartEvent;
import com.talvirio.hj.ecommerce.data.event.EShoppingFinishEvent;
import com.talvirio.hj.ecommerce.data.event.EShoppingTrolleyClearEvent;
import com.talvirio.hj.ecommerce.data.event.EShoppingTrolleySycEvent;
import com.talvirio.hj.ecommerce.data.resp.EShopDetailResp;
import com.talvirio.hj.ecommerce.data.resp.EcommerceTrolleyResp;
import com.talvirio.hj.ecommerce.presenter.EShopPresenter;
import com.talvirio.hj.ecommerce.presenter.EShopTrolleyUpdate;
import com.talvirio.hj.ecommerce.statepattern.boxfeecaculate.EShopGoodTypeContext;
import com.talvirio.hj.ecommerce.statepattern.shopbusiness.EShopOpenContext;
import com.talvirio.hj.ecommerce.utils.EShopStateCheckUtil;
import com.talvirio.hj.ecommerce.utils.EShopViewUtils;
import com.talvirio.hj.ecommerce.view.EShopView;
import com.talvirio.hj.ecommerce.widgets.AddSubWidget;
import com.talvirio.hj.ecommerce.widgets.EShopCarView;
import com.talvirio.hj.glide.GlideOptionsUtil;
import com.talvirio.hj.main.activity.MainActivity;
import com.talvirio.hj.shop.custom.ExpandableLayout;
import com.talvirio.hj.shop.custom.MaxHeightRecyclerView;
import com.talvirio.hj.shop.custom.SimpleDividerDecoration;
import com.talvirio.hj.shop.data.constant.UpdateType;
import com.talvirio.hj.shop.data.entity.ShopCarNeedVar;
import com.talvirio.hj.shop.data.entity.ShopCityFestivalEntity;
import com.talvirio.hj.shop.data.entity.ShopSearchPageNeedVar;
import com.talvirio.hj.shop.utils.DefaultStringUtils;
import com.talvirio.hj.shop.utils.SpannableUtils;
import com.talvirio.hj.shop.widget.FoodTopLayoutManager;
import com.talvirio.hj.shop.widget.TrolleyDividerItemDecoration;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Desc: 商城的店铺页面
 * <p>
 * 简介：
 * ** 使用了状态模式 + 观察者模式，来控制 店铺 属性变化时，页面UI的展示 **
 * 对店铺的状态（营业中、歇业、休息中），匹配不同的 店铺店铺展示逻辑
 * 对店铺的购物车进行订阅，所有关于购物车的逻辑都由  EshopCarView 对外发出，本页面只进行接收、注册
 */
public class EshopActivity extends BaseActivity implements OnButtonClickCallback,
        OnConfirmOrderListener, EShopView {


    /**
     * Bottom sheet for shop_detail_view, created in initView and handed together with blackView to
     * shopCarView.
     */
    public BottomSheetBehavior behavior;


    // 视图层

    @BindView(R.id.rv_foods)
    RecyclerView rvFoods;
    /**
     * Dimming view passed to shopCarView together with behavior.
     */
    @BindView(R.id.blackview)
    View blackView;
    @BindView(R.id.shop_details_linear)
    CoordinatorLayout shopDetailsLinear;
    /**
     * Bottom cart bar. It gets sellId in initShow and the sell info in fetchFoodListSuccess,
     * supplies the cart location for the fly-in animation and spec selection, and calls back
     * confirmOrder or cantConfirmOrder.
     */
    @BindView(R.id.scv_shopcar_view)
    EShopCarView shopCarView;

    @BindView(R.id.toolbaretail)
    Toolbar toolbaretail;

    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_no_bar_back)
    ImageView ivNoBarBack;

    /**
     * Floating category title over the dish list. It starts as the multi_space string and is then
     * set by dealFoodHeader from the content description of the row under the probe point.
     */
    @BindView(R.id.tv_header)
    TextView tvHeader;


    /**
     * Category list; tapping a row scrolls rvFoods to that category's first dish.
     */
    @BindView(R.id.rv_foods_type)
    RecyclerView rvFoodsType;

    /**
     * Cart contents inside the bottom sheet; its adapter data is replaced from
     * EShoppingCartManager.
     */
    @BindView(R.id.rv_shopping_cart)
    MaxHeightRecyclerView rvShoppingCart;

    @BindView(R.id.clear_shop_list)
    TextView clearShopList;

    @BindView(R.id.ll_shop_top_container)
    LinearLayout llShopTopContainer;

    @BindView(R.id.ll_rvlist_container)
    LinearLayout llRvlistContainer;

    /**
     * Holder of the floating header; dealFoodHeader moves it vertically so the next row pushes it
     * up.
     */
    @BindView(R.id.fl_header_container)
    FrameLayout flHeaderContainer;

    @BindView(R.id.civ_shop_avatar)
    ImageView civShopAvatar;

    @BindView(R.id.tv_bulletin)
    TextView tvBulletin;

    @BindView(R.id.tv_container_search)
    TextView tvContainerSearch;

    @BindView(R.id.tv_shop_detail)
    TextView tvShopDetail;

    @BindView(R.id.rl_evaluate_container)
    RelativeLayout rlEvaluateContainer;

    @BindView(R.id.rl_shoppingcart_topbar)
    RelativeLayout rlShoppingcartTopbar;

    /**
     * Toggled by ivArrowExpand; its animation progress cross-fades tvShopScoreExpand and
     * tvBulletin.
     */
    @BindView(R.id.el_expandable_layout)
    ExpandableLayout elExpandableLayout;

    @BindView(R.id.tv_shop_score_expand)
    TextView tvShopScoreExpand;

    @BindView(R.id.tv_bulletin_expand)
    TextView tvBulletinExpand;

    @BindView(R.id.tfl_activities)
    TagFlowLayout tflActivities;

    @BindView(R.id.iv_arrow_expand)
    ImageView ivArrowExpand;

    @BindView(R.id.iv_btn_search)
    ImageView ivBtnSearch;



    @BindView(R.id.civ_user_avatar)
    ImageView civUserAvatar;

    @BindView(R.id.tv_user_score_content)
    TextView tvUserScoreContent;

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;

    @BindView(R.id.tv_shop_score)
    TextView tvShopScore;

    /**
     * Its scroll offset drives the toolbar fade and the search icon slide; dealPreSelectGoods
     * collapses it.
     */
    @BindView(R.id.abl_app_bar)
    AppBarLayout ablAppBar;

    @BindView(R.id.rl_toolbar_without_back)
    RelativeLayout rlToolbarWithoutBack;


    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;




    // 逻辑层

    private FoodTopLayoutManager foodLayoutManager;

    /**
     * Flat dish list across all categories, in category order; each item's selectCount mirrors the
     * cart for this shop.
     */
    private EShopGoodAdapter mShopFoodAdapter;

    /**
     * Category adapter holding per-category-name badges and the fromClick flag that tells a tap
     * from a list scroll.
     */
    private EShopGoodTypeAdapter mShopFoodTypeAdapter;

    private EShopShoppingCartAdapter shopShoppingCartAdapter;

    /**
     * Adapter position of the first dish of the tapped category; onScrolled reads it when move is
     * set.
     */
    private int index;


    /**
     * Dish to scroll to on first load; -1 when the intent has none, and any value up to 0 skips
     * the scroll.
     */
    private int preSelectGoodsId = -1;

    private ShopCarNeedVar shopCarNeedVar = null;

    private SellInfoBean sellInfo;

    /**
     * Carries sellId from initData, plus package cost and send price once dealShopDataInit runs.
     */
    private ShopSearchPageNeedVar shopSearchPageNeedVar;

    private ShopCityFestivalEntity shopCityFestivalEntity;

    private boolean shopIsDeliveryArea;

    /**
     * Result of EShopStateCheckUtil.isShopOpen on the sell status, forwarded to EShopOpenContext.
     */
    private boolean shopIsOpen;

    /**
     * Stays false until the first fetchFoodListSuccess; toSearchPage needs sellInfo, so it shows a
     * wait toast until then.
     */
    private boolean enableGoToSearch = false;

    /**
     * When true, back starts MainActivity with homePic instead of finishing with a result.
     */
    private boolean isWelcomeJump = false;

    private String homePic = "";

    private String deliveryAddress = "";

    /**
     * Copied from sellInfo in dealShopDataInit and passed to the food detail jump.
     */
    private double sellSendPrice;

    /**
     * Passed to refreshShopTrolleyView and to shopSearchPageNeedVar.
     */
    private double packageCost;

    /** 切换下标，要scroll到分类第一个菜品中 */
    private boolean move;

    /** 商品 id 与商品的映射，用于同步购物车中的选中数量 */
    private HashMap<Integer, GoodsListBean> detailBeanHashMap;


    /**
     * Intent extra for the dish to pre-select; read with default -1.
     */
    private static final String KEY_PRE_SELECT_GOODSID = "key_pre_select_goodsid";

    private static final String KEY_HOME_PIC = "key_home_pic";

    private static final String IS_WELCOME_JUMP = "IS_WELCOME_JUMP";

    /**
     * Intent extra key for the shop id; read with default -1 in initData.
     */
    private static final String EKY_SELLID = "EKY_SELLID";

    /**
     * Shop id for every fetch, cart lookup and event filter on this page.
     */
    private int sellId;

    /**
     * Box fee price view taken from the inflated lunchBoxFee layout and passed to
     * refreshShopTrolleyView on each refresh.
     */
    private TextView tvFoodBoxFeePrice;
    private TextView tvGoodsName;

    /**
     * Inflated with a null parent, so this code does not attach it anywhere.
     */
    private View lunchBoxFee;
    /**
     * Set by dealShopTrolleyClear. The next updateShoppingCartSuccess then replaces the cart
     * adapter data from the manager once and resets it.
     */
    private boolean isClear = false;



    /**
     * Called by the base class. The presenter field is later cast to EShopPresenter and
     * EShopTrolleyUpdate, so the created presenter must be both.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createEShopPresenter();
    }

    /**
     * Plain entry: no pre-selected dish and not a welcome jump.
     */
    public static void goToPage(Context context, int sellId) {
        Intent intent = new Intent(context, EshopActivity.class);
        intent.putExtra(EKY_SELLID, sellId);
        context.startActivity(intent);
    }

    /**
     * Welcome entry: back then returns to MainActivity with homePic.
     */
    public static void goToPage(Context context, int sellId, boolean isWelcomeJump, String homePic) {
        Intent intent = new Intent(context, EshopActivity.class);
        intent.putExtra(EKY_SELLID, sellId);
        intent.putExtra(IS_WELCOME_JUMP, isWelcomeJump);
        intent.putExtra(KEY_HOME_PIC, homePic);
        context.startActivity(intent);
    }

    /** 提供一个定位到某个菜品的跳转方式 */
    public static void goToPage(Context context, int sellId, int goodsId){
        // Entry that scrolls to one dish once the list loads.
        Intent intent = new Intent(context, EshopActivity.class);
        intent.putExtra(EKY_SELLID, sellId);
        intent.putExtra(KEY_PRE_SELECT_GOODSID, goodsId);
        context.startActivity(intent);
    }

    /**
     * For-result entry; the back button and onKeyBack set result 1 before finishing.
     */
    public static void goToPageStartActivityForResult(Activity activity, int sellId, int goodsId){
        Intent intent = new Intent(activity, EshopActivity.class);
        intent.putExtra(EKY_SELLID, sellId);
        intent.putExtra(KEY_PRE_SELECT_GOODSID, goodsId);
        activity.startActivityForResult(intent, RequestCode.ESHOP_REQUEST_CODE);
    }

    /**
     * Order matters. initData sets sellId and preSelectGoodsId before initRecycler hands them to
     * the dish adapter. The adapters must exist before initShow sends the requests whose callbacks
     * fill them.
     */
    @Override
    protected void initData2() {
        initData();
        initView();
        initRecycler();
        initListener();
        initShow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealShoppingCartChangedEvent(EShoppingCartChangedEvent shoppingCartChangedBean) {
        refreshShoppingTrolley();
        refreshUI(shoppingCartChangedBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealShopTrolleyClear(EShoppingTrolleyClearEvent event){
        // The cart bar refreshes for any shop, but counts and badges reset only when the event's
        // sellId is this shop; isClear is set either way.
        refreshShoppingTrolley();
        if (event.getSellId() == sellId){
            clearShopTrolley();
        }
        isClear = true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearShopTrolley(EShoppingClearCartEvent cartEvent){
        // Both lists are emptied before the refetch because upAdapter appends with addData;
        // without this the dishes would appear twice.
        mShopFoodTypeAdapter.setNewData(new ArrayList<>());
        mShopFoodAdapter.setNewData(new ArrayList<>());
        ((EShopPresenter) presenter).fetchShopDetail(cartEvent.getSellId());
        ((EShopPresenter) presenter).fetchShopShoppingCart(cartEvent.getSellId());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishShopActivity(EShoppingFinishEvent event){
        // Another screen can close this page by posting EShoppingFinishEvent.
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealShoppingTrolleySycEvent(EShoppingTrolleySycEvent event){
        // Rebuilds every dish count and every badge from the manager's current list.
        refreshShoppingTrolley();
        updateShoppingTrolleyStatus(EShoppingCartManager.getInstance().getShoppingCartList(sellId));
        resumeBadge();
    }


    private void refreshShoppingTrolley() {
        // Delegates to the EShopGoodTypeContext singleton, which redraws the cart bar and cart
        // list using the current package cost and the box fee text view.
        EShopGoodTypeContext.getInstance().refreshShopTrolleyView(sellId, packageCost, tvFoodBoxFeePrice, activity,
                shopCarView, shopShoppingCartAdapter);
    }

    private void clearShopTrolley(){
        // Re-applying counts from the manager zeroes any dish no longer in the cart; the empty map
        // then clears all badges.
        updateShoppingTrolleyStatus(EShoppingCartManager.getInstance().getShoppingCartList(sellId));
        mShopFoodTypeAdapter.updateBadge(new HashMap<>());
    }


    private void refreshUI(EShoppingCartChangedEvent shoppingCartChangedBean) {
        updateSingleGoodChanged(shoppingCartChangedBean.getShopFoodBean());
        resumeBadge();
    }

    private void resumeBadge() {
        // Sums goodsCount per category name over the cart. For example, two cart entries in
        // "Drinks" with counts 2 and 3 and one in "Noodles" with 1 give {Drinks=5, Noodles=1}.
        List<GoodsListBean> list = EShoppingCartManager.getInstance().getShoppingCartList(sellId);
        HashMap<String, Long> badges = mShopFoodTypeAdapter.getBadges();
        // Reuses the adapter's map when it has entries, clearing it first so categories no longer
        // in the cart lose their badge.
        if (EmptyUtils.isEmpty(badges)) {
            badges = new HashMap<>();
        } else {
            badges.clear();
        }
        for (GoodsListBean bean : list) {
            String category = bean.getGoodsCategoryName();
            Long tempCount = badges.get(category);
            // The first cart item seen for a category starts from 0.
            if (EmptyUtils.isEmpty(tempCount)) {
                tempCount = 0L;
            }
            long finalCount = tempCount + bean.getGoodsCount();
            badges.put(category, finalCount);
        }
        mShopFoodTypeAdapter.updateBadge(badges);
    }


    /** 根据购物车数据，对菜品列表中相应的数据进行 选中计数数量 的更新 */
    public void updateShoppingTrolleyStatus(List<GoodsListBean> shoppingCartList) {
        // Every dish is reset to 0 first, so dishes removed from the cart show no count. Every
        // cart entry with the same goodsId is added.
        List<GoodsListBean> foods = mShopFoodAdapter.getData();
        for (GoodsListBean food : foods) {
            int selectCount = 0;
            food.setSelectCount(selectCount);
            for (GoodsListBean cartItem : shoppingCartList) {
                if (cartItem.getGoodsId() == food.getGoodsId()) {
                    // For example, two cart entries for goodsId 7 with counts 1 and 2 make dish 7
                    // show 3.
                    food.setSelectCount(food.getSelectCount() + cartItem.getGoodsCount());
                }
            }
        }
        // The whole list is notified because any row's count may have changed.
        mShopFoodAdapter.notifyDataSetChanged();
    }


    /**
     * 1、接收外部跳转数据
     * 2、初始化缓存管理
     * 3、初始化所需实体类
     */
    private void initData() {
        Intent intent = getIntent();
        // Defaults to -1 when the extra is absent; all later fetches use this value.
        sellId = intent.getIntExtra(EKY_SELLID, -1);

        preSelectGoodsId = intent.getIntExtra(KEY_PRE_SELECT_GOODSID, -1);
        isWelcomeJump = intent.getBooleanExtra(IS_WELCOME_JUMP, false);
        // homePic is read only for welcome jumps; otherwise it stays "".
        if (isWelcomeJump) {
            homePic = intent.getStringExtra(KEY_HOME_PIC);
        }

        /*** 初始化店铺状态上下文控制*/
        EShopOpenContext.getInstance().setShopEmpty();

        /*** 初始化数据区 */
        shopCarNeedVar = new ShopCarNeedVar();
        shopCityFestivalEntity = new ShopCityFestivalEntity();
        shopSearchPageNeedVar = new ShopSearchPageNeedVar();
        // Costs are filled in later by dealShopDataInit, after the detail arrives.
        shopSearchPageNeedVar.setSellId(sellId);

        /*** 初始化菜品数据 */
        detailBeanHashMap = new HashMap<>();
    }

    /**
     * 1、初始化视图 + 标签
     * 2、暴露数据给 店铺购物车控制
     */
    private void initView() {

        // BottomSheetBehavior.from throws IllegalArgumentException unless the view is a
        // CoordinatorLayout child with a BottomSheetBehavior in the layout.
        behavior = BottomSheetBehavior.from(findViewById(R.id.shop_detail_view));

        // 暴露数据
        shopCarView.setBehavior(behavior, blackView);

        // 加载饭盒费view
        lunchBoxFee = LayoutInflater.from(activity).inflate(R.layout.item_check_car_food_box_layout, null);
        tvGoodsName = lunchBoxFee.findViewById(R.id.tv_goods_name);
        tvFoodBoxFeePrice = lunchBoxFee.findViewById(R.id.tv_food_box_fee_price);

        // Unselected matches the collapsed layout; the arrow listener flips it on each toggle.
        ivArrowExpand.setSelected(false);
    }


    /**
     * 1、初始化列表控件
     * 2、分别暴露数据源 + 适配器
     * 3、绑定点击事件
     * 4、绑定滑动联动事件
     */
    private void initRecycler() {
        // 全局唯一的 购物车列表，作用于主 actiivty

        rvShoppingCart.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; fetchShopShoppingCartSuccess fills it.
        shopShoppingCartAdapter = new EShopShoppingCartAdapter(new ArrayList<>());
        shopShoppingCartAdapter.bindToRecyclerView(rvShoppingCart);
        rvShoppingCart.addItemDecoration(new TrolleyDividerItemDecoration(activity,LinearLayoutManager.VERTICAL));
        // Blank dp_28 footer pads the end of the cart list.
        View footerView = new View(activity);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_28)));
        shopShoppingCartAdapter.addFooterView(footerView);
        // Buttons in cart rows call back into this activity's add and sub, the same as dish rows
        // do.
        shopShoppingCartAdapter.setOnButtonClickListener(this);

        initTypeRecycler();

        initFoodRecycler();

        // Placeholder text until dealFoodHeader finds a category row.
        tvHeader.setText(getResources().getString(R.string.multi_space));
    }


    /**
     * 绑定所有点击事件
     * 1、清空购物车
     * 2、分享
     * 3、返回
     * 4、商铺详情
     * 5、商铺评论
     * 6、搜索店铺
     */
    private void initListener() {
        // These views use this activity as listener; each id is handled in onClickView.
        clearShopList.setOnClickListener(this);
        rlShoppingcartTopbar.setOnClickListener(this);
        tvShopDetail.setOnClickListener(this);
        rlEvaluateContainer.setOnClickListener(this);
        ivNoBarBack.setOnClickListener(this);
        tvContainerSearch.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivBtnSearch.setOnClickListener(this);
        // The cart bar calls confirmOrder or cantConfirmOrder here.
        shopCarView.setOnConfirmOrderListener(this);

        ivArrowExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Arrow state and layout state change together, so a second tap reverses the
                // first.
                if (elExpandableLayout.isExpanded()){
                    ivArrowExpand.setSelected(false);
                    elExpandableLayout.collapse();
                }else{
                    ivArrowExpand.setSelected(true);
                    elExpandableLayout.expand();
                }
            }
        });

        elExpandableLayout.setAnimatorUpdateListener(new ExpandableLayout.AnimatorProgressListener() {
            @Override
            public void onAnimationUpdate(float value, float duration) {
                // Progress is value over duration. For example, 150 of 300 gives 0.5, so the
                // expanded score and the bulletin are each half opaque.
                float percent = value / duration;
                float aplha = 1 - percent;
                tvShopScoreExpand.setAlpha(percent);
                tvBulletin.setAlpha(aplha);
            }
        });

        ablAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Skips the update if any view involved is null.
                if (EmptyUtils.isEmpty(ivBtnSearch) || EmptyUtils .isEmpty(tvContainerSearch)
                        || EmptyUtils.isEmpty(toolbaretail) || EmptyUtils.isEmpty(appBarLayout)){
                    return;
                }

                // Horizontal gap from the search box's left edge to the icon's left edge. At
                // offset 0 the box sits shifted right by this gap onto the icon, invisible; at
                // full collapse the icon has slid left onto the box and faded out.
                float leftViewWidth = ivBtnSearch.getLeft() - tvContainerSearch.getLeft();
                // The absolute offset goes through RxUtil.applySchedulers and a HttpResultObserver
                // bound to this activity before any view is touched.
                Observable.just(Math.abs(verticalOffset))
                        .compose(RxUtil.applySchedulers())
                        .subscribe(new HttpResultObserver<Integer>(EshopActivity.this) {
                            @Override
                            public void onNext(Integer integer) {
                                // 1、herderbar渐变
                                int totalScrollRange = appBarLayout.getTotalScrollRange();
                                // For example, offset -100 with a 400 px scroll range gives 0.25:
                                // the toolbar is white at a quarter alpha, and the icon has moved
                                // a quarter of leftViewWidth.
                                float per = ((float) integer * 1) / (float) totalScrollRange;

                                toolbaretail.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white), per));

                                // 2、动画
                                float transWidth = leftViewWidth * (per);
                                ivBtnSearch.setTranslationX(-transWidth);
                                tvContainerSearch.setTranslationX(leftViewWidth - transWidth);
                                ivBtnSearch.setAlpha(1 - per);
                                tvContainerSearch.setAlpha(per);
                            }
                        });
            }
        });
    }


    private void initShow() {
        // Content stays hidden until fetchFoodListSuccess shows it.
        switchPageVisiable(false);
        // The cart bar needs the shop id before any cart callback arrives.
        shopCarView.setSellId(sellId);
        ((EShopPresenter) presenter).fetchShopDetail(sellId);
        ((EShopPresenter) presenter).fetchShopShoppingCart(sellId);
    }


    private void switchPageVisiable(boolean switchPageVisiable){
        llRvlistContainer.setVisibility(switchPageVisiable ? View.VISIBLE : View.GONE);
        llShopTopContainer.setVisibility(switchPageVisiable ? View.VISIBLE : View.GONE);
        rlToolbarWithoutBack.setVisibility(switchPageVisiable ? View.VISIBLE : View.GONE);
        shopCarView.setVisibility(switchPageVisiable ? View.VISIBLE : View.GONE);
    }


    /**
     * 初始化商品分类列表,并与{@link RecyclerView} 绑定<br>
     * 1、数据源 适配器
     * 2、滚动指向事件
     */
    private void initTypeRecycler() {
        mShopFoodTypeAdapter = new EShopGoodTypeAdapter(new ArrayList<>());
        rvFoodsType.setLayoutManager(new LinearLayoutManager(activity));
        rvFoodsType.addItemDecoration(new SimpleDividerDecoration(activity));

        // Two blank footers, of dp_65 and dp_30, are appended after the last category.
        View topSpace = new View(activity);
        topSpace.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources()
                .getDimension(R.dimen.dp_65)));
        View buttomSpace = new View(activity);
        buttomSpace.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources()
                .getDimension(R.dimen.dp_30)));
        mShopFoodTypeAdapter.addFooterView(topSpace);
        mShopFoodTypeAdapter.addFooterView(buttomSpace);
        mShopFoodTypeAdapter.bindToRecyclerView(rvFoodsType);
        rvFoodsType.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Taps are ignored unless the dish list is idle (state 0), so the two scroll
                // mechanisms do not fight.
                if (rvFoods.getScrollState() != 0) {
                    return;
                }
                // Marks the selection as tap-driven; any touch on the dish list sets it back to
                // false.
                mShopFoodTypeAdapter.fromClick = true;
                mShopFoodTypeAdapter.setChecked(position);
                // The row's tag is its category name. Dishes are stored category by category, so
                // the first match is that category's first dish; with no match nothing scrolls.
                String tag = view.getTag().toString();
                for (int i = 0; i < mShopFoodAdapter.getData().size(); i++) {
                    if (mShopFoodAdapter.getData().get(i).getGoodsCategoryName().equals(tag)) {
                        index = i;
                        moveToPosition(index);
                        return;
                    }
                }
            }
        });
    }


    /**
     * 初始化食品列表,并于{@link RecyclerView}绑定 <br>
     * 1、数据源 + 适配器
     * 2、点击事件
     * 3、头部悬浮 以及 类型 的数据同步
     */
    private void initFoodRecycler() {

        mShopFoodAdapter = new EShopGoodAdapter(new ArrayList<>());
        // 计算 recyclerview 在屏幕上的截距，从而达到 top head 与 menu 头衬联动的效果
        foodLayoutManager = new FoodTopLayoutManager(activity);
        rvFoods.setLayoutManager(foodLayoutManager);
        // Zero change duration stops notifyItemChanged on count updates from cross-fading the row.
        rvFoods.getItemAnimator().setChangeDuration(0);
        mShopFoodAdapter.bindToRecyclerView(rvFoods);

        // 添加菜品列表上下浮标，用于数据与悬浮标题的定位
        View topSpace = new View(activity);
        topSpace.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources()
                .getDimension(R.dimen.dp_65)));
        View buttomSpace = new View(activity);
        buttomSpace.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources()
                .getDimension(R.dimen.dp_30)));
        mShopFoodAdapter.addFooterView(topSpace);
        mShopFoodAdapter.addFooterView(buttomSpace);

        // The adapter gets the shop id and pre-selected dish here, so initData must already have
        // run.
        mShopFoodAdapter.setSellId(sellId);
        mShopFoodAdapter.setPreSelectGoods(preSelectGoodsId);
        mShopFoodAdapter.setOnAddClick(this);
        mShopFoodAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final GoodsListBean bean = mShopFoodAdapter.getItem(position);
                switch (view.getId()) {
                    // Asks for the dish's specs; the result arrives in getDishSpecSuccess.
                    case R.id.rl_select_spec_container:
                        ((EShopPresenter) presenter).searchDishSpec(bean.getGoodsId(), bean);
                        break;
                    case R.id.food_main:
                        // A position outside the data gives a null item, which only shows a toast.
                        if (EmptyUtils.isEmpty(bean)) {
                            ToastUtil.showToast("菜品选择出现问题,请重试!");
                            return;
                        }
                        // Food detail opens through EShopOpenContext with the send price, delivery
                        // address and shop name from the loaded sellInfo.
                        EShopOpenContext.getInstance().turnFoodDetail(activity, bean, sellSendPrice, deliveryAddress, sellInfo.getSellName());
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        break;
                    default:
                        break;
                }
            }
        });

        // recycler touch 事件，决定哪个控件来锁定选中
        rvFoods.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 有按压事件时，说明 动作由 主控件触发
                mShopFoodTypeAdapter.fromClick = false;
                // Returning false leaves the touch to the list's own scrolling.
                return false;
            }
        });

        rvFoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (EmptyUtils.isEmpty(foodLayoutManager)) {
                    return;
                }                // run到这里，如果设置了要move到相应的位置
                // Set by moveToPosition when the target was below the screen. Once
                // scrollToPosition has brought it into view, this first callback smooth-scrolls it
                // to the top. For example, index 40 with first visible 35 gives n=5, and a child
                // top of 600 px scrolls by 600.
                if (move) {
                    move = false;
                    //获取要置顶的项在当前屏幕的位置，index是记录的要置顶项在RecyclerView中的位置
                    int n = index - foodLayoutManager.findFirstVisibleItemPosition();

                    // The target may still be off screen; then no extra scroll happens and move is
                    // already cleared.
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        int top = recyclerView.getChildAt(n).getTop();
                        //最后的移动
                        recyclerView.smoothScrollBy(0, top);
                    }
                } else
                    dealFoodHeader(recyclerView);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A final header update once scrolling stops, so the title matches the resting
                // position.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) dealFoodHeader(recyclerView);
            }
        });
    }

    /** 食物 type 与 头部header的 菜品联动事件 */
    private void dealFoodHeader(RecyclerView recyclerView) {
        // dp_50 is the height of the header band. dp_180 is used as the x coordinate for both
        // probes, so a row is found under that horizontal point.
        float recyclerTopOffset = getResources().getDimension(R.dimen.dp_50);
        float intercept = getResources().getDimension(R.dimen.dp_180);
        if (tvHeader == null || mShopFoodTypeAdapter == null || flHeaderContainer == null)
            return;
        // 监测当前位置 , 非精确定位
        View view = recyclerView.findChildViewUnder(intercept, 5);
        // Each dish row's content description carries its category name; it sets both the header
        // text and the checked category.
        if (view != null && view.getContentDescription() != null) {
            // 显示在顶部 title 的tv
            tvHeader.setText(EmptyUtils.checkStringNull(String.valueOf(view.getContentDescription())));
            mShopFoodTypeAdapter.setType(EmptyUtils.checkStringNull(String.valueOf(view.getContentDescription())));
        }

        // 挤压移动
        View rowUnderHeader = recyclerView.findChildViewUnder(intercept, recyclerTopOffset + 1);
        // rowUnderHeader头部可迭代，且头部不为空

        if (rowUnderHeader == null || rowUnderHeader.getTag() == null)
            return;

        // The row tag holds an int; rows without a tag were already skipped above.
        int baseIndex = (int) rowUnderHeader.getTag();
        // item 顶部进入头部区域时，需要挤压顶部的header
        int offsetPx = (int) (rowUnderHeader.getTop() - recyclerTopOffset);
        // 当base为2的时候，说明此时是普通的item view
        if (baseIndex == 2) {

            // 将tvheader也进行挤压
            if (rowUnderHeader.getTop() > 0) {
                // The row was found at y = dp_50 + 1, so its top is at most dp_50. For example,
                // with dp_50 at 150 px and the row top at 120, the header moves up 30 px.
                flHeaderContainer.setTranslationY(offsetPx);
            } else {
                flHeaderContainer.setTranslationY(0);
            }
        } else {
            flHeaderContainer.setTranslationY(0);
        }
    }


    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        // Each case matches a view registered in initListener.
        switch (v.getId()) {
            case R.id.clear_shop_list: // 清空购物车
                clearShopList();
                break;

            case R.id.iv_btn_search:
            case R.id.tv_container_search:
                // 商品搜索
                toSearchPage();
                break;


            case R.id.iv_no_bar_back:
                // A welcome jump starts MainActivity with homePic and does not finish here;
                // otherwise result 1 is set and the page closes. onKeyBack does the same.
                if (isWelcomeJump){
                    startActivity(MainActivity.setHomePic(new Intent(this, MainActivity.class), homePic));
                }else{
                    setResult(1);
                    finish();
                }
                break;

            case R.id.tv_shop_detail:
                // 点击商铺详情
                clickShopDetail();
                break;

            case R.id.rl_evaluate_container:
                // 点击商铺评价
                turnShopEvaluatePage();
                break;

            case R.id.iv_share:
                // The share parameter is a JSON object holding only sellId, appended as the link's
                // params value; name, image and id come from sellInfo, which fetchFoodListSuccess
                // sets.
                JsonObject json = new JsonObject();
                json.addProperty("sellId",sellId);
                String shareUrl = "https://share.example/lifeplus_active/#/downloaded-guide/mallSellDetail?params="+json.toString();
                ShareDialog checkShareNamesDialog = new ShareDialog().newInstance(0, shareUrl, sellInfo.getSellName(),
                        "优惠力十足，与你共同分享",
                        sellInfo.getSellImgUrlOne(), 11, sellInfo.getId());
                checkShareNamesDialog.show(getSupportFragmentManager(), "12345");

                break;

            default:
                break;
        }
    }

    private void toSearchPage() {

        // Gated so the search page always gets a loaded sellInfo.
        if (enableGoToSearch){
            EShopGoodSearchActivity.goToPage(activity, sellInfo);
        }else{
            ToastUtil.showToast("请稍等，正在获取店铺数据中...");
        }
    }

    private void turnShopEvaluatePage() {
        ShoppingCommentActivity.goToPage(activity, sellId);
    }

    private void clickShopDetail() {
        // Ignored until the shop detail has loaded.
        if (EmptyUtils.isEmpty(sellInfo)) {
            return;
        }
        EShopInfoDetailActivity.goToPage(activity, sellId, sellInfo);
    }


    /**
     * 弹出清空购物车的确认框
     */
    private void clearShopList() {

        // clearCar runs only when the dialog is confirmed.
        EShopViewUtils.showClearCar(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                clearCar();
            }
        });
    }


    private void clearCar() {
        // Goes through EShopOpenContext with the presenter; success comes back as clearCarSuccess.
        EShopOpenContext.getInstance().clearCar((EShopTrolleyUpdate) presenter, sellId);
    }


    /** 创建 presenter */
    protected EShopPresenter createEShopPresenter() {
        // Subclasses can override this to supply a different presenter.
        return new EShopPresenter();
    }

    @Override
    public void fetchFoodListSuccess(EShopDetailResp resp) {
        // A missing sellInfo is replaced by an empty bean, so the calls below can read it without
        // a null check.
        this.sellInfo = resp.getSellInfo();
        if (EmptyUtils.isEmpty(sellInfo)) {
            sellInfo = new SellInfoBean();
        }
        this.deliveryAddress = sellInfo.getDeliveryAddress();

        // Caches the shop name under "shareSellName" through SPUtil.
        SPUtil.getInstance().setCache("shareSellName", EmptyUtils.checkStringNull(sellInfo.getSellName()));
        // 初始化 pagebean
        dealShopDataInit(resp);
        // 处理 店铺状态
        dealShopBusinessStatus(sellInfo.getSellStatus());
        // The open state must be set by dealShopBusinessStatus before showShopState displays it.
        EShopOpenContext.getInstance().showShopState();

        shopCarView.setShopCarNeedVariable(sellInfo);
        // 处理 店铺评价
        dealShopCommentShow(resp.getLatelyComments());
        // 处理 店铺基本信息
        dealShopInfoShow();

        // dish列表初始化
        updateFoodList(resp.getGoodsCategories(), ablAppBar);

        // Search is enabled only after sellInfo and the lists are in place.
        this.enableGoToSearch = true;

        // The cart bar is redrawn, then the content is shown for the first time.
        refreshShoppingTrolley();
        switchPageVisiable(true);

    }

    private void dealShopInfoShow() {
        // Name and bulletin are hidden when empty; the bulletin goes through DefaultStringUtils
        // first.
        String shopName = EmptyUtils.checkStringNull(sellInfo.getSellName());
        String shopPic = EmptyUtils.checkStringNull(sellInfo.getSellImgUrlOne());
        String bulletin = DefaultStringUtils.checkDefaultBulletin(sellInfo.getSellIntroduction());

        tvShopName.setText(shopName);
        tvShopName.setVisibility(EmptyUtils.isEmpty(shopName) ? View.GONE : View.VISIBLE);

        Glide.with(activity).load(shopPic).into(civShopAvatar);

        String bulletinReal = String.format(getString(R.string.shop_detail_bulletin_format), bulletin);
        tvBulletin.setText(bulletinReal);
        tvBulletin.setVisibility(EmptyUtils.isEmpty(bulletin) ? View.GONE : View.VISIBLE);

        tvBulletinExpand.setText(bulletin);
        tvBulletinExpand.setVisibility(EmptyUtils.isEmpty(bulletin) ? View.GONE : View.VISIBLE);
    }

    /**
     * 处理页面头部显示
     *
     * @param responseBean 评论响应体
     */
    private void dealShopCommentShow(LatelyCommentsBean responseBean) {
        // With no comment at all, the content is empty, the default avatar loads and isAnonymous
        // is true.
        String content = "";
        String userHead = "";
        boolean isAnonymous = false;

        if (!EmptyUtils.isEmpty(responseBean)) {
            content = EmptyUtils.checkStringNull(responseBean.getCommentContent());
            userHead = EmptyUtils.checkStringNull(responseBean.getUserHead());
            // 匿名评论显示默认头像
            isAnonymous = !EmptyUtils.checkStringNull(responseBean.getIsAnonymous()).equalsIgnoreCase("0");
        } else {

            // 无评论时按匿名处理
            isAnonymous = true;
        }

        if (isAnonymous) {
            // 绑定默认头像
            Glide.with(activity).load(GlideOptionsUtil.getDefaultAvatarResource()).apply(GlideOptionsUtil.getAvatarOptions()).into(civUserAvatar);

        } else {
            // 绑定用户头像
            Glide.with(activity).load(userHead).apply(GlideOptionsUtil.getAvatarOptions()).into(civUserAvatar);
        }

        tvUserScoreContent.setText(content);
        // INVISIBLE keeps the avatar's space. An empty userHead hides the avatar even when the
        // default image was loaded, as with no comment.
        civUserAvatar.setVisibility(EmptyUtils.isEmpty(userHead) ? View.INVISIBLE : View.VISIBLE);

        // A grade of 0 means no score: the empty-score string at 16sp. Otherwise the grade is
        // shown at 32sp, formatted by BigDecimalUtils.showOneFloorStr.
        double grade = sellInfo.getSellGrade();
        String scoreText = String.format(getString(R.string.shop_evaluate_format), BigDecimalUtils.showOneFloorStr(grade));
        if (grade == 0) {
            tvShopScoreExpand.setText(R.string.shop_score_empty_str);
            tvShopScore.setText(R.string.shop_score_empty_str);
            tvShopScore.setTextSize(16f);
        } else {
            tvShopScore.setTextSize(32f);

            tvShopScoreExpand.setText(
                    String.format(getString(R.string.shop_score_num_format), BigDecimalUtils.showOneFloorStr(grade))
            );
            tvShopScore.setText(SpannableUtils.formatEvaluate(scoreText));
        }
    }


    /**
     * 初始化搜索页所需的店铺数据
     * 1、运送费
     * 2、饭盒费
     */
    private void dealShopDataInit(EShopDetailResp resp) {
        // Copies the send price from sellInfo and pushes both costs into the search page holder.
        this.sellSendPrice = sellInfo.getSellSendPrice();
        shopSearchPageNeedVar.setPackageCost(packageCost);
        shopSearchPageNeedVar.setSellSendPrice(sellSendPrice);
    }


    /** 处理店铺营业状态 */
    private void dealShopBusinessStatus(String targetType) {
        // Maps the status string to a boolean through EShopStateCheckUtil, then forwards it to the
        // state context.
        this.shopIsOpen = EShopStateCheckUtil.isShopOpen(targetType);
        EShopOpenContext.getInstance().setShopState(shopIsOpen);

    }


    /** 更新店铺配送范围状态 */
    private void beyondScopeOfDeliveryStatus(String targetType) {
        // Same pattern as above for the delivery scope.
        this.shopIsDeliveryArea = EShopStateCheckUtil.isScopeOfDelivery(targetType);
        EShopOpenContext.getInstance().setShopDeliveryState(shopIsDeliveryArea);
    }


    @Override
    public void clearCarSuccess() {
        // Empties this shop's list in the manager.
        EShoppingCartManager.getInstance().clearTrolley(sellId);
    }


    @Override
    public void getDishSpecSuccess(Map<String, List<EGoodsSpecItem>> map, GoodsListBean bean) {
        // The spec map is wrapped in SerializableMap for the spec selection jump, which also gets
        // the cart location for its animation.
        SerializableMap serializableMap = new SerializableMap<>(map); // 将map封装到自定义SeriazableMap中

        // 跳转动作
        EShopOpenContext.getInstance().selectSpec(activity, bean, shopCarView.getCarLoc(), serializableMap);
    }

    /** 返回添加、修改、删除购物车时必要的参数 */
    @Override
    public void updateShoppingCartSuccess(GoodsListBean item, AddSubWidget mAsb, UpdateType type, int position) {
        // ADD updates the manager, flies an animation from the dish row's add/sub widget to the
        // cart, then increments the widget. position is a dish adapter position, so when no view
        // is found the animation is skipped.
        switch (type) {
            case ADD:
                EShoppingCartManager.getInstance().addFood(sellId, item);
                View view = mShopFoodAdapter.getViewByPosition(position, R.id.asb_add_sub);
                if (!EmptyUtils.isEmpty(view)) {
                    EShopViewUtils.addTvAnim(view, shopCarView.getCarLoc(), activity, shopDetailsLinear);
                }
                if (!EmptyUtils.isEmpty(mAsb)) {
                    mAsb.doAddAction();
                }

                break;

            case SUBTRACT:
                EShoppingCartManager.getInstance().subtractFood(sellId, item);
                if (!EmptyUtils.isEmpty(mAsb)) {
                    mAsb.doSubAction();
                }
                break;

            case UPDATE:
                // UPDATE reports the new stock limit (goodsNowNumber) in a toast, then stores the
                // changed item.
                ToastUtil.showToast(String.format(getString(R.string.shop_goods_limit_change_format),item.getGoodsNowNumber()));
                EShoppingCartManager.getInstance().updateFood(sellId, item);
                break;

            default:
                break;
        }


        // After a clear event the adapter may hold a stale list, so it is replaced once from the
        // manager.
        if (isClear){
            isClear = false;
            shopShoppingCartAdapter.replaceData(EShoppingCartManager.getInstance().getShoppingCartList(sellId));
        }
        shopShoppingCartAdapter.notifyDataSetChanged();
    }

    @Override
    public void fetchShopShoppingCartSuccess(EcommerceTrolleyResp trolleyBean, int sellId) {
        // The sellId parameter shadows the field; the server cart goes into the manager under that
        // id, then the cart adapter takes the resulting list.
        EShoppingCartManager.getInstance().sycShoppingCart(sellId, trolleyBean);
        shopShoppingCartAdapter.setNewData(EShoppingCartManager.getInstance().getShoppingCartList(sellId));
    }


    public int changeAlpha(int color, float alpha) {
        // Keeps only the input's alpha, scaled, with RGB forced to white. For example, white
        // (alpha 255) at 0.25 gives alpha 63.
        return Color.argb((int) (Color.alpha(color) * alpha), 255, 255, 255);
    }


    @Override
    public void confirmOrder() {
        // Returns with no message when this shop's cart is empty.
        if (EmptyUtils.isEmpty(EShoppingCartManager.getInstance().getShoppingCartList(Integer.valueOf(sellId)))){
            return;
        }
        EShopOpenContext.getInstance().confirmOrder(activity, sellId);
    }

    @Override
    public void cantConfirmOrder(String cantReason) {
        EShopOpenContext.getInstance().cantConfirmOrder(cantReason);
    }


    /**
     * 处理菜单分类列表，并进行分发处理
     */
    public void updateFoodList(List<GoodsCategoriesBean> goodsCategories, AppBarLayout appBarLayout) {
        // A null or empty category list leaves the page unchanged.
        if (!EmptyUtils.isEmpty(goodsCategories)) {

            // 菜品数据刷新
            upAdapter(goodsCategories);
            // 购物车数据同步
            List<GoodsListBean> shoppingCartList = EShoppingCartManager.getInstance().getShoppingCartList(sellId);
            // Counts and badges are re-applied after the append so new rows reflect the cart.
            updateShoppingTrolleyStatus(shoppingCartList);
            resumeBadge();

            // 处理指定 dish
            dealPreSelectGoods(appBarLayout);
        }
    }


    /** 检查是否需要定位指定元素到指定位置 */
    private void dealPreSelectGoods(AppBarLayout appBarLayout) {

        // Runs only when a positive dish id came through the intent.
        if (preSelectGoodsId <= 0){
            return;
        }

        List<GoodsListBean> foodItems = mShopFoodAdapter.getData();

        // 获取目标下标 0，则不变
        int index = 0;
        for (int i = 0; i<foodItems.size(); i++){
            // Matches on getId; if nothing matches, index stays 0 and the list scrolls to its
            // start.
            if (foodItems.get(i).getId() == preSelectGoodsId){
                index = i;
                break;
            }
        }

        // Collapses the app bar, then places the dish dp_50 below the top so the floating header
        // does not cover it.
        appBarLayout.setExpanded(false);

        int offset = (int) getResources().getDimension(R.dimen.dp_50);
        foodLayoutManager.scrollToPositionWithOffset(index, offset);
    }


    /**
     * 将item滚动到指定position的位置
     * 如果目标项在可见区之后，则先滚动到该项，
     * <p>并使得 {@link EshopActivity#move} = true </p>
     * 滚动监听会根据move在下次滚动时将其置顶。
     */
    private void moveToPosition(int index) {
        //获取第一个可见项和最后一个可见项的值
        int firstItem = foodLayoutManager.findFirstVisibleItemPosition();
        // For example, with visible positions 10 to 18: index 5 just scrolls to the position;
        // index 14 gives n=4 and scrolls by that child's top; index 30 scrolls it into view and
        // sets move so onScrolled brings it to the top.
        int lastItem = foodLayoutManager.findLastVisibleItemPosition();

    /*
     *第一种情况： 如果要置顶的项在当前显示的第一个项的前面
     *第二种情况： 如果要置顶的项已经再当前显示的项中
     *第三种情况： 如果要置顶的项在当前显示的最后一项的后面
     */
        if (index <= firstItem) {
            //直接滚动到所需项的位置
            rvFoods.scrollToPosition(index);
        } else if (index <= lastItem) {
            //获取要置顶的项在当前屏幕的位置
            int n = index - firstItem;
            //获取要置顶的项顶部离RecyclerView顶部的距离
            int top = rvFoods.getChildAt(n).getTop();
            //最后的移动
            rvFoods.scrollBy(0, top);
        } else {
            //移动到恰好显示所需项的位置
            rvFoods.scrollToPosition(index);
            //置位标识
            move = true;
        }
    }


    /**
     * 保持两张表的数据同步
     */
    public void updateSingleGoodChanged(GoodsListBean changedItem) {
        // Only the first dish with this goodsId is updated, taking the event item's goodsCount as
        // is, and only that row is notified.
        int goodsId = changedItem.getGoodsId();
        List<GoodsListBean> datas = mShopFoodAdapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            GoodsListBean tempBean = datas.get(i);
            if (goodsId == tempBean.getGoodsId()) {
                tempBean.setSelectCount(changedItem.getGoodsCount());
                mShopFoodAdapter.notifyItemChanged(i);
                break;
            }
        }
    }


    /**
     * 如果网络请求成功，则刷新数据
     */
    public void upAdapter(List<GoodsCategoriesBean> goodsCategories) {
        // Appends rather than replaces, so callers empty the adapters first when reloading.
        List<GoodsListBean> goodsList = dealFoodList(goodsCategories);

        List<GoodsListBean> varList = dealFoodTrolley(goodsList);

        mShopFoodAdapter.addData(varList);

        mShopFoodTypeAdapter.addData(goodsCategories);
    }

    private List<GoodsListBean> dealFoodTrolley(List<GoodsListBean> originList){
        for (GoodsListBean food : originList){
            // Dishes are keyed by getId, and cart entries are looked up by getGoodsId.
            detailBeanHashMap.put(food.getId(), food);
        }
        // 数量绑定
        List<GoodsListBean> trolleyList = EShoppingCartManager.getInstance().getShoppingCartList(sellId);

        for (GoodsListBean cartItem : trolleyList){
            int goodsid = cartItem.getGoodsId();
            GoodsListBean foodBean = detailBeanHashMap.get(goodsid);
            // Cart entries with no matching dish are skipped.
            if (EmptyUtils.isEmpty(foodBean)){
                continue;
            }
            foodBean.setSelectCount(cartItem.getGoodsCount());
        }

        return originList;
    }


    // 数据分装
    private List<GoodsListBean> dealFoodList(List<GoodsCategoriesBean> goodsCategories) {
        // Flattens dishes in category order; the category tap search depends on this order.
        List<GoodsListBean> allFoodList = new ArrayList<>();
        for (GoodsCategoriesBean type : goodsCategories) {
            List<GoodsListBean> foods = type.getGoodsList();
            allFoodList.addAll(foods);
        }
        return allFoodList;
    }


    @Override
    public void add(AddSubWidget asb_add_sub, GoodsListBean bean, int position) {
        // Routed through EShopOpenContext with the presenter; the position is passed through for
        // the ADD animation in updateShoppingCartSuccess.
        EShopOpenContext.getInstance().onAddClick((EShopTrolleyUpdate) presenter, asb_add_sub, bean, sellId, position);
    }

    @Override
    public void sub(AddSubWidget asb_add_sub, GoodsListBean bean) {
        // Same route as add; no position, since subtracting plays no animation.
        EShopOpenContext.getInstance().onSubClick((EShopTrolleyUpdate) presenter, asb_add_sub, bean, sellId);
    }


    @Override
    public void onKeyBack(boolean isDeviceCallBack) {
        // Same branching as the toolbar back button.
        if (isWelcomeJump){
            startActivity(MainActivity.setHomePic(new Intent(this, MainActivity.class), homePic));
        }else{
            setResult(1);
            finish();
        }
    }


    private void dealPackageFeeShow() {}


    @Override
    protected boolean isActionBarEnabled() {
        // The page uses its own toolbar instead of an action bar.
        return false;
    }

    @Override
    protected boolean isFastClickFilterEnabled() {
        // Returns false, so fast-click filtering from the base class is off for this page.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_eshop;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returns true; the @Subscribe handlers in this class rely on EventBus being enabled.
        return true;
    }

}

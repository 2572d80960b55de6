/*
 * Shows one goods item's detail page for a single seller: image carousel, prices, stock, praise
 * ratio, the first reviews, description images, and a bottom-sheet cart for that seller. goToPage
 * packs the goods bean, the seller's send price, the delivery address and the seller name into the
 * intent. initData2 reads them, wires views, lists and the cart in a fixed order, then initShow
 * asks the presenter for comments, praise ratio and detail. Presenter replies return through the
 * EGoodDetailView callbacks. Cart changes arrive as EventBus events on the main thread, and the
 * success callbacks write into EShoppingCartManager, the shared per-seller cart store.
 */
package com.talvirio.hj.ecommerce.activity;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.data.SerializableMap;
import com.alvilia.library.gallery.GalleryActivity;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.RxUtil;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.dialog.ShareDialog;
import com.talvirio.hj.ecommerce.adapter.EShopShoppingCartAdapter;
import com.talvirio.hj.ecommerce.adapter.GoodDetailImageAdapter;
import com.talvirio.hj.ecommerce.adapter.GoodEvaluateAdapter;
import com.talvirio.hj.ecommerce.callback.OnButtonClickCallback;
import com.talvirio.hj.ecommerce.callback.OnButtonClickListener;
import com.talvirio.hj.ecommerce.callback.OnConfirmOrderListener;
import com.talvirio.hj.ecommerce.data.EShoppingCartManager;
import com.talvirio.hj.ecommerce.data.bean.EGoodsSpecItem;
import com.talvirio.hj.ecommerce.data.bean.GoodEvaluateBean;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.data.event.EShoppingCartChangedEvent;
import com.talvirio.hj.ecommerce.data.event.EShoppingClearCartEvent;
import com.talvirio.hj.ecommerce.data.event.EShoppingFinishEvent;
import com.talvirio.hj.ecommerce.data.event.EShoppingTrolleyClearEvent;
import com.talvirio.hj.ecommerce.data.resp.EcommerceTrolleyResp;
import com.talvirio.hj.ecommerce.data.resp.GoodDetailResp;
import com.talvirio.hj.ecommerce.presenter.EGoodDetailPresenter;
import com.talvirio.hj.ecommerce.presenter.EShopTrolleyUpdate;
import com.talvirio.hj.ecommerce.statepattern.boxfeecaculate.EShopGoodTypeContext;
import com.talvirio.hj.ecommerce.statepattern.shopbusiness.EShopOpenContext;
import com.talvirio.hj.ecommerce.utils.EShopViewUtils;
import com.talvirio.hj.ecommerce.view.EGoodDetailView;
import com.talvirio.hj.ecommerce.widgets.AddSubWidget;
import com.talvirio.hj.ecommerce.widgets.EShopCarView;
import com.talvirio.hj.ecommerce.widgets.GoodsHeaderView;
import com.talvirio.hj.shop.data.bean.DishPraiseRatioBean;
import com.talvirio.hj.shop.data.constant.UpdateType;
import com.talvirio.hj.shop.utils.TextViewUtils;
import com.talvirio.hj.shop.widget.ShopEvaluateDividerItemDecoration;
import com.talvirio.hj.shop.widget.TrolleyDividerItemDecoration;
import com.talvirio.hj.utils.EmptyViewUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own add/sub callback, order-confirm listener and presenter view, so counter taps,
 * cart-bar confirmation and network replies all come back into this one instance.
 */
public class EGoodDetailActivity extends BaseActivity implements OnButtonClickCallback, OnConfirmOrderListener, EGoodDetailView {
    @BindView(R.id.amount_container)
    LinearLayout amountContainer;
    @BindView(R.id.tv_tag_activate)
    TextView tvTagActivate;
    /**
     * Intent extra keys are written by goToPage and read back by initData, so the two sides must
     * change together.
     */
    private static final String KEY_FOOD = "key_food";
    private static final String KEY_SELL_SEND_PRICE = "key_sell_send_price";
    private static final String KEY_DELIVERY_ADDRESS = "key_delivery_address";
    private static final String KEY_SELL_NAME = "key_sell_name";

    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.asw_add_sub)
    AddSubWidget aswAddSub;
    @BindView(R.id.good_delivery_address)
    TextView goodDeliveryAddress;
    @BindView(R.id.iv_shop_car)
    ImageView ivShopCar;
    private String deliveryAddress;
    @BindView(R.id.car_badge)
    TextView carBadge;
    @BindView(R.id.car_limit)
    TextView carLimit;
    @BindView(R.id.car_rl)
    RelativeLayout carRl;
    @BindView(R.id.car_container)
    LinearLayout carContainer;
    @BindView(R.id.good_nownumber)
    TextView goodNownumber;
    @BindView(R.id.food_details_praise)
    TextView foodDetailsPraise;
    @BindView(R.id.food_details_sale)
    TextView foodDetailsSale;
    @BindView(R.id.rv_food_evaluate)
    RecyclerView rvFoodEvaluate;
    @BindView(R.id.food_details_price)
    TextView foodDetailsPrice;
    @BindView(R.id.food_details_name)
    TextView foodDetailsName;
    @BindView(R.id.food_details_picture)
    GoodsHeaderView foodDetailsPicture;
    @BindView(R.id.rv_shopping_cart)
    RecyclerView rvShoppingCart;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.car_mainfl)
    EShopCarView shopCarView;
    /**
     * Bottom-sheet behaviour of the cart container, created in initShopCar and handed to
     * shopCarView to open and close the cart list.
     */
    public BottomSheetBehavior behavior;
    @BindView(R.id.rl_shoppingcart_topbar)
    RelativeLayout rlShoppingcartTopbar;
    @BindView(R.id.clearShopList)
    TextView clearShopList;
    @BindView(R.id.black_view)
    View blackView;
    @BindView(R.id.shop_details_linear)
    CoordinatorLayout shopDetailsLinear;
    @BindView(R.id.ll_goods_special_activity)
    LinearLayout llGoodsSpecialActivity;
    @BindView(R.id.tv_sold_out)
    TextView tvSoldOut;
    @BindView(R.id.rl_delivery_content)
    RelativeLayout rlDeliveryContent;
    @BindView(R.id.iv_share_shadow)
    ImageView ivShareShadow;
    @BindView(R.id.rv_good_detail)
    RecyclerView rvGoodDetail;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rl_select_spec_container)
    RelativeLayout rlSelectSpecContainer;
    @BindView(R.id.tv_select_spec)
    TextView tvSelectSpec;
    @BindView(R.id.tv_goods_limit_title)
    TextView tvGoodsLimitTitle;

    @BindView(R.id.abl_app_bar)
    AppBarLayout ablAppBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.toolbaretail)
    Toolbar toolbaretail;
    @BindView(R.id.tv_goods_count_badge)
    TextView tvGoodsCountBadge;
    @BindView(R.id.tv_food_market_price)
    TextView tvFoodMarketPrice;
    @BindView(R.id.tv_shop_food_price_suffix)
    TextView tvShopFoodPriceSuffix;
    @BindView(R.id.tv_goods_limit_count_per)
    TextView tvGoodsLimitCountPer;
    /**
     * Carousel image URLs, rebuilt from the detail response on each refresh; the same list is
     * passed to the gallery when a header image is tapped.
     */
    private ArrayList<String> images = new ArrayList<>();

    /**
     * hasSpec is true only when the bean's spec flag equals 1. hasPriceSpec is copied from it in
     * initData and drives the price suffix and the market-price visibility.
     */
    private boolean hasSpec;
    private boolean hasPriceSpec;
    private int sellId = -1;
    private int goodsId=-1;
    /**
     * Goods bean from the intent. It is replaced by an empty bean when missing, so later getter
     * calls have an object to work on.
     */
    private GoodsListBean foodDetailInfo;
    private double sellSendPrice = 0.00;
    /**
     * Cart entry matching this goods id, or a fresh bean when the goods is not in the cart.
     * clearFoodCount zeroes its count.
     */
    private GoodsListBean dishInfo = null;
    /**
     * Set to this in initListener. The counter's listener checks it for null before forwarding a
     * tap.
     */
    private OnButtonClickCallback onButtonClickCallback;
    private EShopShoppingCartAdapter shopShoppingCartAdapter;
    private View lunchBoxFee;
    private TextView tvFoodBoxFeePrice;
    private TextView tvGoodsName;
    private double packageCost;
    private GoodEvaluateAdapter foodEvaluateAdapter;
    private GoodDetailImageAdapter goodDetailImageAdapter;
    private String sellName;


    /**
     * Static launcher; the caller supplies the goods bean and seller context that initData later
     * reads back.
     */
    public static void goToPage(Context context, GoodsListBean goodsListBean, double sellSendPrice, String deliveryAddress, String sellName) {
        Intent intent = new Intent(context, EGoodDetailActivity.class);
        intent.putExtra(KEY_FOOD, goodsListBean);
        intent.putExtra(KEY_SELL_SEND_PRICE, sellSendPrice);
        intent.putExtra(KEY_DELIVERY_ADDRESS, deliveryAddress);
        intent.putExtra(KEY_SELL_NAME, sellName);
        context.startActivity(intent);
    }

    protected EGoodDetailPresenter newPresenter() {
        return new EGoodDetailPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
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
    protected int getLayoutId() {
        return R.layout.activity_egood_detail;
    }

    /**
     * Order matters: initData fills sellId and goodsId, which the cart and list setup use.
     * initView inflates the box-fee view, and initRecycler creates the cart adapter. Both must
     * exist before initShow calls refreshShoppingTrolley, which hands them on.
     */
    @Override
    protected void initData2() {
        initData();
        initView();
        initListener();
        initRecycler();
        initShopCar();
        initShow();
    }

    private void initData() {
        foodDetailInfo = (GoodsListBean) getIntent().getSerializableExtra(KEY_FOOD);
        // A missing extra yields an empty bean rather than null, so sellId and goodsId come from
        // its default values.
        foodDetailInfo = EmptyUtils.isEmpty(foodDetailInfo) ? new GoodsListBean() : foodDetailInfo;
        sellSendPrice = getIntent().getDoubleExtra(KEY_SELL_SEND_PRICE, 0.00);
        sellName = getIntent().getStringExtra(KEY_SELL_NAME);
        deliveryAddress = EmptyUtils.checkStringNull(getIntent().getStringExtra(KEY_DELIVERY_ADDRESS));
        sellId = foodDetailInfo.getSellId();
        goodsId = foodDetailInfo.getGoodsId();
        // Any spec flag other than 1 is treated as a plain goods item with a direct add/sub
        // counter.
        hasSpec = 1 == foodDetailInfo.getHasSpec();
        goodDeliveryAddress.setText(String.format(getResources().getString(R.string.good_deliveryAddress), deliveryAddress));
        hasPriceSpec = hasSpec ;
    }

    private void initView() {
        // Inflated without a parent and never attached here; only its price text view is passed to
        // refreshShopTrolleyView.
        lunchBoxFee = LayoutInflater.from(activity).inflate(R.layout.item_check_car_food_box_layout, null);
        tvGoodsName = lunchBoxFee.findViewById(R.id.tv_goods_name);
        tvFoodBoxFeePrice = lunchBoxFee.findViewById(R.id.tv_food_box_fee_price);
    }

    private void initShopCar() {
        int goodsId = foodDetailInfo.getGoodsId();
        // The loop does not break, so when several cart entries share this goods id (spec
        // variants), the last one wins. For example, entries with counts 2 then 3 leave the
        // counter at 3.
        List<GoodsListBean> shoppingCartList = EShoppingCartManager.getInstance().getShoppingCartList(sellId);
        for (GoodsListBean bean : shoppingCartList) {
            if (goodsId == bean.getGoodsId()) {
                dishInfo = bean;
            }
        }
        if (EmptyUtils.isEmpty(dishInfo)) {
            dishInfo = new GoodsListBean();
        }
        // Seeds the counter from the cart, or from the fresh bean's count when the item is not in
        // the cart.
        aswAddSub.setCount(dishInfo.getGoodsCount());
        aswAddSub.setOnButtonClickListener(new OnButtonClickListener() {
            @Override
            public void add(AddSubWidget addSubWidget) {
                if (!EmptyUtils.isEmpty(onButtonClickCallback)) {
                    // Counter taps act on the intent bean and pass buyWay 0 into the add callback.
                    onButtonClickCallback.add(addSubWidget, foodDetailInfo, 0);
                }
            }

            @Override
            public void sub(AddSubWidget addSubWidget) {
                if (!EmptyUtils.isEmpty(onButtonClickCallback)) {
                    onButtonClickCallback.sub(addSubWidget, foodDetailInfo);
                }
            }
        });
        // The cart container becomes a bottom sheet. shopCarView receives the behaviour plus
        // blackView and the seller id so it can toggle the sheet and read that seller's cart.
        behavior = BottomSheetBehavior.from(findViewById(R.id.car_container));
        shopCarView.setBehavior(behavior, blackView);
        shopCarView.setSellId(sellId);
    }


    private void initRecycler() {
        // Review list. Nested scrolling is off, so it scrolls with the surrounding page rather
        // than on its own.
        foodEvaluateAdapter = new GoodEvaluateAdapter(new ArrayList<GoodEvaluateBean>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rvFoodEvaluate.setLayoutManager(layoutManager);
        rvFoodEvaluate.setHasFixedSize(true);
        rvFoodEvaluate.setNestedScrollingEnabled(false);
        foodEvaluateAdapter.bindToRecyclerView(rvFoodEvaluate);
        foodEvaluateAdapter.setEmptyView(EmptyViewUtils.getShortEmptyView(activity));
        rvFoodEvaluate.addItemDecoration(new ShopEvaluateDividerItemDecoration(activity,LinearLayoutManager.VERTICAL));


        // Description-image list. A tap opens the gallery at that position, casting the adapter
        // data to ArrayList, so the list given to setNewData must be an ArrayList.
        goodDetailImageAdapter = new GoodDetailImageAdapter(new ArrayList<String>());
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(activity);
        layoutManager1.setSmoothScrollbarEnabled(true);
        layoutManager1.setAutoMeasureEnabled(true);
        rvGoodDetail.setHasFixedSize(true);
        rvGoodDetail.setNestedScrollingEnabled(false);
        rvGoodDetail.setLayoutManager(new LinearLayoutManager(activity));
        goodDetailImageAdapter.bindToRecyclerView(rvGoodDetail);

        goodDetailImageAdapter.setEmptyView(EmptyViewUtils.getShortEmptyView(activity));
        goodDetailImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> data = adapter.getData();
                GalleryActivity.goToPage(EGoodDetailActivity.this,(ArrayList<String>) data,position,true);
            }
        });

        layoutManager1.setSmoothScrollbarEnabled(true);
        layoutManager1.setAutoMeasureEnabled(true);
        rvGoodDetail.setHasFixedSize(true);
        rvGoodDetail.setNestedScrollingEnabled(false);



        rvShoppingCart.setLayoutManager(new LinearLayoutManager(this));
        // The cart adapter starts from the seller's current cart list.
        // fetchShopShoppingCartSuccess later replaces it through setNewData.
        List<GoodsListBean> shoppingCartList = EShoppingCartManager.getInstance().getShoppingCartList(sellId);
        shopShoppingCartAdapter = new EShopShoppingCartAdapter(shoppingCartList);
        shopShoppingCartAdapter.bindToRecyclerView(rvShoppingCart);
        rvShoppingCart.addItemDecoration(new TrolleyDividerItemDecoration(activity, RecyclerView.VERTICAL));
        // A 28dp blank footer spacer is added after the last cart row.
        View view = new View(activity);
        ViewGroup.LayoutParams emptyLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_28));
        view.setLayoutParams(emptyLayoutParams);
        shopShoppingCartAdapter.addFooterView(view);
        // Add/sub buttons in cart rows call this activity's add and sub, the same path the page
        // counter uses.
        shopShoppingCartAdapter.setOnButtonClickListener(this);

        foodDetailsPicture.setOnHeaderViewClickListener(new GoodsHeaderView.HeaderViewClickListener() {
            @Override
            public void HeaderViewClick(int position) {
                GalleryActivity.goToPage(EGoodDetailActivity.this,images,position,true);
            }
        });
        foodDetailsPicture.setDotBackGround(R.drawable.shape_bg_black);
    }

    /**
     * Any cart change redraws the cart, then updates this page's counter only when the changed
     * goods matches goodsId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealShoppingCartChangedEvent(EShoppingCartChangedEvent event) {
        refreshShoppingTrolley();
        syncFoodDetailCount(event.getShopFoodBean());
    }

    /**
     * A trolley clear redraws the cart and zeroes the counter and badge, but only for this seller.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealShopTrolleyCclear(EShoppingTrolleyClearEvent event) {
        refreshShoppingTrolley();
        clearFoodCount(event);
    }

    /**
     * Refetches the server cart for the event's seller and reloads the detail, which recalculates
     * visibility and the spec badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearShopTrolley(EShoppingClearCartEvent event) {
        ((EGoodDetailPresenter) presenter).fetchShopShoppingCart(event.getSellId());
        ((EGoodDetailPresenter) presenter).fetchDishDetail(goodsId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishShopActivity(EShoppingFinishEvent event) {
        finish();
    }

    private void clearFoodCount(EShoppingTrolleyClearEvent event) {
        // Clear events for other sellers are ignored, leaving this page's counter untouched.
        if (event.getSellId() != sellId) {
            return;
        }
        aswAddSub.setCount(0);
        tvGoodsCountBadge.setText(String.valueOf(0));
        tvGoodsCountBadge.setVisibility(View.GONE);
        dishInfo.setGoodsCount(0);
    }

    /**
     * The null check covers a refresh before initRecycler has created the adapter. Totals and the
     * box-fee price are then redrawn through EShopGoodTypeContext.
     */
    private void refreshShoppingTrolley() {
        if (!EmptyUtils.isEmpty(shopShoppingCartAdapter)) {
            shopShoppingCartAdapter.notifyDataSetChanged();
        }
        EShopGoodTypeContext.getInstance().refreshShopTrolleyView(sellId, packageCost, tvFoodBoxFeePrice, activity, shopCarView, shopShoppingCartAdapter);
    }


    /**
     * Events for other goods are ignored. Spec goods also recompute the badge, because the counter
     * alone reflects a single variant.
     */
    private void syncFoodDetailCount(GoodsListBean shopFoodBean) {
        if (shopFoodBean.getGoodsId() != goodsId) {
            return;
        }
        aswAddSub.setCount(shopFoodBean.getGoodsCount());
        if (hasSpec) {
            syncBadge(shopFoodBean.getGoodsId());
        }
    }

    /** Shows the total cart count of all spec variants of the given goods. */
    private void syncBadge(int goodsId) {
        // For example, variants in the cart with counts 2 and 3 show a badge of "5". With no
        // matching entries the count stays 0 and the badge is hidden.
        int count = 0;
        List<GoodsListBean> goodsListBeans = EShoppingCartManager.getInstance().getShoppingCartList(sellId);
        for (GoodsListBean bean : goodsListBeans) {
            if (goodsId != bean.getGoodsId()) {
                continue;
            }
            count += bean.getGoodsCount();
        }
        tvGoodsCountBadge.setText(String.valueOf(count));
        tvGoodsCountBadge.setVisibility(0 == count ? View.GONE : View.VISIBLE);
    }


    private void initListener() {
        onButtonClickCallback = this;
        // Clearing asks for confirmation first. clearCar then asks the presenter, and
        // clearShoppingCartSuccess empties the local cart.
        clearShopList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EShopViewUtils.showClearCar(activity, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearCar();
                    }
                });
            }
        });
        // Fade the toolbar in as the app bar collapses
        ablAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is pushed through an Rx stream with the shared schedulers, and onNext
                // does the view work. With totalScrollRange 300 and offset 150, scale is 0.5:
                // half-transparent white background, toolbar alpha 0.5, visible. An offset of 20
                // gives about 0.067, below 0.1, so the toolbar is hidden.
                Observable.just(Math.abs(verticalOffset))
                        .compose(RxUtil.<Integer>applySchedulers())
                        .subscribe(new HttpResultObserver<Integer>(EGoodDetailActivity.this) {
                            @Override
                            public void onNext(Integer offset) {
                                int totalScrollRange = appBarLayout.getTotalScrollRange();
                                float scale = offset * 1.0f / totalScrollRange;
                                int alpha = changeAlpha(getResources().getColor(R.color.white), scale);
                                toolbaretail.setBackgroundColor(alpha);
                                toolbaretail.setAlpha(scale);
                                toolbaretail.setVisibility(scale < 0.1 ? View.GONE : View.VISIBLE);
                            }
                        });
            }
        });

        // Registers this activity as click listener for the spec selector, back, share, comment
        // count and cart top bar; onClickView switches on the view id.
        rlSelectSpecContainer.setOnClickListener(this);
        flBack.setOnClickListener(this);
        tvCommentCount.setOnClickListener(this);
        shopCarView.setOnConfirmOrderListener(this);
        ivShare.setOnClickListener(this);
        rlShoppingcartTopbar.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivShareShadow.setOnClickListener(this);
    }

    /**
     * Only the source colour's alpha is used; red, green and blue are always 255. For example,
     * opaque white with fraction 0.5 gives alpha 127, because the cast truncates 127.5.
     */
    public int changeAlpha(int color, float fraction) {
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, 255, 255, 255);
    }

    /**
     * Issues three presenter requests by goodsId, whose replies land in fetchCommentListSuccess,
     * fetchPraiseRatioSuccess and fetchDishSuccess. It then redraws the cart from local data.
     */
    private void initShow() {
        ((EGoodDetailPresenter) presenter).fetchDishComments(goodsId);
        ((EGoodDetailPresenter) presenter).fetchPraiseRatio(goodsId);
        ((EGoodDetailPresenter) presenter).fetchDishDetail(goodsId);
        refreshShoppingTrolley();
    }


    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()){
            // Asks the presenter for the spec map; the reply opens spec selection in
            // getDishSpecSuccess.
            case R.id.rl_select_spec_container:
                ((EGoodDetailPresenter) presenter).searchDishSpec(foodDetailInfo.getGoodsId(),foodDetailInfo);
                break;
            case R.id.fl_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
            case R.id.iv_share_shadow:
                // Sharing happens only when a user is logged in; otherwise the tap does nothing.
                if (LifePlusApplication.getInstance().user!=null){
                    new ShareDialog().newInstance(0,"https://share.example/active/#/goodsDetail/"+goodsId+"?sellId="+sellId,sellName,"优惠力十足，与你共同分享"+foodDetailInfo.getGoodsName(),foodDetailInfo.getGoodsImgUrlOne(),12,foodDetailInfo.getGoodsId()).show(getSupportFragmentManager(),"12345");

                }
                break;
            case R.id.tv_comment_count:
                turnCommentList();
                break;
            default:
                break;
        }

    }

    /**
     * Fills every detail field from the server response and decides whether the counter, spec
     * selector or sold-out label is shown.
     */
    private void refreshFoodDetailInfo(GoodDetailResp resp) {
        String goodsName = EmptyUtils.checkStringNull(resp.getGoodsName());
        double goodsSellPrice = resp.getGoodsSellPrice();

        double goodsMarketPrice = resp.getGoodsMarketPrice();

        int monthGoodsAmount = resp.getMonthGoodsAmount();
        String salesStr = String.format(getResources().getString(R.string.shop_month_sales_count_format), String.valueOf(monthGoodsAmount));
        String remains = String.format(getResources().getString(R.string.goods_remains), String.valueOf(resp.getGoodsNowNumber()));
        // The discount is scaled by 10, and a missing discount counts as 1. So 0.8 becomes 8 and
        // counts as discounted, while a missing value becomes 10 and does not.
        Double goodsDiscount = BigDecimalUtils.mul(EmptyUtils.isEmpty(resp.getGoodsDiscount()) ? 1 : resp.getGoodsDiscount(), 10);

        shopCarView.setSendPrice(sellSendPrice);

        String priceSell = String.format(activity.getString(R.string.shop_price_format), BigDecimalUtils.showNoZeroTwoFloorStr(goodsSellPrice));
        String priceMarket = String.format(activity.getString(R.string.shop_price_format), BigDecimalUtils.showNoZeroTwoFloorStr(goodsMarketPrice));
        tvFoodMarketPrice.setVisibility(goodsMarketPrice <= 0 ? View.GONE : View.VISIBLE);
        foodDetailsSale.setText(salesStr);
        foodDetailsName.setText(goodsName);
        // Negative stock hides the remaining-count label, though its text is still set.
        if (resp.getGoodsNowNumber() < 0) {
            goodNownumber.setVisibility(View.GONE);
        }
        goodNownumber.setText(remains);


        String goodsImgUrlOne = EmptyUtils.checkStringNull(resp.getGoodsImgUrlOne());
        String goodsImgUrlTwo = EmptyUtils.checkStringNull(resp.getGoodsImgUrlTwo());
        String goodsImgUrlThree = EmptyUtils.checkStringNull(resp.getGoodsImgUrlThree());
        String goodsImgUrlFour = EmptyUtils.checkStringNull(resp.getGoodsImgUrlFour());
        String goodsImgUrlFive = EmptyUtils.checkStringNull(resp.getGoodsImgUrlFive());
        String[] urls = {goodsImgUrlOne,goodsImgUrlTwo,goodsImgUrlThree,goodsImgUrlFour,goodsImgUrlFive};
        images.clear();
        // Empty URLs are dropped, keeping order. If only images one and three are set, the
        // carousel holds two images at positions 0 and 1.
        for (int i = 0; i < urls.length; i++) {
            if (!urls[i].equals("")){
                images.add(urls[i]);
            }
        }
        foodDetailsPicture.setImgUrlData(images).build();
        foodDetailsPrice.setText(EmptyUtils.checkStringNull(priceSell));
        tvFoodMarketPrice.setText(EmptyUtils.checkStringNull(priceMarket));
        TextViewUtils.addAbadonLine(tvFoodMarketPrice);
        tvFoodMarketPrice.setVisibility(goodsMarketPrice > goodsSellPrice ? View.VISIBLE : View.GONE);
        goodDetailImageAdapter.setNewData(resp.getGoodsDescriptionUrls());
        int max = resp.getGoodsNowNumber();
        boolean discount = goodsDiscount < 10;
        // Only a stock of exactly 0 counts as sold out; a negative stock does not.
        boolean soldOut = 0 == max;
        // Market-price visibility is written three times in this method, and this branch is the
        // last write. Without a price spec it shows only when discounted; with one it is always
        // hidden.
        if (!hasPriceSpec) {
            TextViewUtils.addAbadonLine(tvFoodMarketPrice);
            tvFoodMarketPrice.setVisibility(discount ? View.VISIBLE : View.GONE);
        } else {
            tvFoodMarketPrice.setVisibility(View.GONE);
        }
        tvShopFoodPriceSuffix.setVisibility(hasPriceSpec ? View.VISIBLE : View.GONE);
        int priceCompare = goodsSellPrice < goodsMarketPrice ? -1 : goodsSellPrice == goodsMarketPrice ? 0 : 1;
        tvGoodsLimitTitle.setVisibility(View.GONE);
        // Sold out hides both the counter and the spec selector. Otherwise spec goods show the
        // selector instead of the counter.
        if (soldOut) {
            aswAddSub.setVisibility(View.GONE);
            rlSelectSpecContainer.setVisibility(View.GONE);
            tvSoldOut.setVisibility(View.VISIBLE);
        } else {
            tvSoldOut.setVisibility(View.GONE);
            aswAddSub.setVisibility(hasSpec ? View.GONE : View.VISIBLE);
            rlSelectSpecContainer.setVisibility(hasSpec ? View.VISIBLE : View.GONE);
        }

        // Spec goods show the badge summed over all cart variants of this goods id.
        if (hasSpec) {
            syncBadge(goodsId);
        }
    }

    private void turnCommentList() {
        int goodsId = foodDetailInfo.getGoodsId();
        GoodEvaluateActivity.goToPage(activity, goodsId);
    }

    private void clearCar() {
        ((EGoodDetailPresenter) presenter).clearUserCar(sellId);
    }

    @Override
    public void confirmOrder() {
        // With an empty cart for this seller, the confirm tap does nothing.
        if (EmptyUtils.isEmpty(EShoppingCartManager.getInstance().getShoppingCartList(sellId))) {
            return;
        }

        List<GoodsListBean> shoppingCartList1 = EShoppingCartManager.getInstance().getShoppingCartList(sellId);
        ShopConfirmActivity.Companion.gotoPage(activity,sellId);
    }

    @Override
    public void cantConfirmOrder(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void fetchPraiseRatioSuccess(DishPraiseRatioBean dishPraiseRatioBean) {
        String praiseRatio = EmptyUtils.checkStringNull(dishPraiseRatioBean.getPraiseRatio());
        String praisePer = EmptyUtils.checkStringNull(dishPraiseRatioBean.getPraisePer());
        int dishPraiseAmount = dishPraiseRatioBean.getDishPraiseAmount();
        String praiseratio = String.format(getResources().getString(R.string.shop_praiseratio_format), praisePer);
        String comment_size_str = String.format(getString(R.string.shop_comment_size_format), dishPraiseAmount);
        foodDetailsPraise.setText(praiseratio);
        tvCommentCount.setText(comment_size_str);
        // The comment count is hidden when the praise amount is zero or less.
        tvCommentCount.setVisibility(dishPraiseAmount <= 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void fetchCommentListSuccess(List<GoodEvaluateBean> goodEvaluateBeans) {
        // Shows at most the first two reviews. Five reviews become a two-item subList view, while
        // null or short lists pass through unchanged.
        List<GoodEvaluateBean> goodEvaluateBeanList = !EmptyUtils.isEmpty(goodEvaluateBeans) && goodEvaluateBeans.size() > 2 ? goodEvaluateBeans.subList(0, 2) : goodEvaluateBeans;
        foodEvaluateAdapter.setNewData(goodEvaluateBeanList);
    }

    @Override
    public void fetchDishSuccess(GoodDetailResp resp) {
        // A null response is ignored, leaving the page as it was.
        if (EmptyUtils.isEmpty(resp)) {
            return;
        }
        refreshFoodDetailInfo(resp);
        refreshShoppingTrolley();
    }

    @Override
    public void showError(String s) {
        super.showError(s);
    }

    @Override
    public void add(AddSubWidget addSubWidget, GoodsListBean dishBean, int buyWay) {
        // Delegates to EShopOpenContext with the presenter cast to EShopTrolleyUpdate, so the
        // presenter must implement that type. The update reply arrives in
        // updateShoppingCartSuccess.
        EShopOpenContext.getInstance().onAddClick((EShopTrolleyUpdate) presenter,addSubWidget,dishBean,sellId,buyWay);

    }

    @Override
    public void sub(AddSubWidget addSubWidget, GoodsListBean dishBean) {
        EShopOpenContext.getInstance().onSubClick((EShopTrolleyUpdate) presenter,addSubWidget,dishBean,sellId);
    }

    @Override
    public void updateShoppingCartSuccess(GoodsListBean dishBean, AddSubWidget addSubWidget, UpdateType operateType) {
        // ADD animates the widget toward the cart icon, then adds to the store. SUBTRACT updates
        // the store before the widget. UPDATE changes only the store. A null widget skips the view
        // steps.
        switch (operateType) {
            case ADD:
                if (!EmptyUtils.isEmpty(addSubWidget)) {
                    addSubWidget.doAddAction();
                    EShopViewUtils.addTvAnim(addSubWidget, shopCarView.getCarLoc(), activity, shopDetailsLinear);
                }
                EShoppingCartManager.getInstance().addFood(sellId, dishBean);
                break;
            case SUBTRACT:
                EShoppingCartManager.getInstance().subtractFood(sellId, dishBean);
                if (!EmptyUtils.isEmpty(addSubWidget)) {
                    addSubWidget.doSubAction();
                }
                break;
            case UPDATE:
                EShoppingCartManager.getInstance().updateFood(sellId, dishBean);
                break;
            default:
                break;
        }
        // Redraws the cart rows after every update type, including unknown ones.
        shopShoppingCartAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearShoppingCartSuccess() {
        EShoppingCartManager.getInstance().clearTrolley(sellId);
    }

    @Override
    public void getDishSpecSuccess(Map<String, List<EGoodsSpecItem>> dishSpecMap , GoodsListBean currentFood) {
        // The spec map is wrapped in SerializableMap before being handed to spec selection with
        // the cart icon location.
        SerializableMap serializableMap = new SerializableMap(dishSpecMap);
        EShopOpenContext.getInstance().selectSpec(activity,currentFood,shopCarView.getCarLoc(),serializableMap);

    }

    @Override
    public void fetchShopShoppingCartSuccess(EcommerceTrolleyResp ecommerceTrolleyResp, int sellId) {
        // The store is synced from the server reply first, then its resulting list replaces the
        // adapter's data.
        EShoppingCartManager.getInstance().sycShoppingCart(sellId, ecommerceTrolleyResp);
        List<GoodsListBean> goodsListBeans = EShoppingCartManager.getInstance().getShoppingCartList(sellId);
        shopShoppingCartAdapter.setNewData(goodsListBeans);
    }

    /**
     * Every exit, including one from EShoppingFinishEvent, plays the bottom_out animation with no
     * enter animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,R.anim.bottom_out);
    }

}

/*
 * Shows one dish of a shop: picture, prices, discount and limit tags, praise ratio, up to two
 * comments, and a bottom-sheet cart for the same shop. goToPage passes a FoodDetailBean and a
 * minimum order price in the Intent. initData2 reads them, builds the views and asks
 * FoodDetailPresenter for comments, praise ratio and the full dish detail, whose callbacks fill
 * the screen. Add and subtract clicks from the count widget and the cart rows go through
 * ShopOpenContext with the presenter, and updateShoppingCartSuccess then updates
 * ShoppingCartManager under sellId. EventBus events for cart changes and cart clears keep the
 * count widget, badge and cart list in step.
 */
package com.talvirio.hj.shop.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.data.SerializableMap;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.SPUtil;
import com.alvilia.library.utils.ToastUtil;
import com.lwkandroid.imagepicker.utils.ImagePickerComUtils;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.dialog.ShareDialog;
import com.talvirio.hj.glide.GlideOptionsUtil;
import com.talvirio.hj.janalytics.countevent.JCountEventFactory;
import com.talvirio.hj.shop.adapter.FoodEvaluateAdapter;
import com.talvirio.hj.shop.adapter.ShopShoppingCartAdapter;
import com.talvirio.hj.shop.callback.OnButtonClickCallback;
import com.talvirio.hj.shop.callback.OnButtonClickListener;
import com.talvirio.hj.shop.callback.OnConfirmOrderListener;
import com.talvirio.hj.shop.custom.AddSubWidget;
import com.talvirio.hj.shop.custom.ShopCarView;
import com.talvirio.hj.shop.data.ShoppingCartManager;
import com.talvirio.hj.shop.data.bean.CheckDishes;
import com.talvirio.hj.shop.data.bean.DishPraiseRatioBean;
import com.talvirio.hj.shop.data.bean.DistanceInfoBean;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.bean.GoodsSpecItem;
import com.talvirio.hj.shop.data.bean.ShopActivityBean;
import com.talvirio.hj.shop.data.bean.ShopDetailBean;
import com.talvirio.hj.shop.data.constant.UpdateType;
import com.talvirio.hj.shop.data.entity.FoodEvaluateEntity;
import com.talvirio.hj.shop.data.event.ShoppingCartChangedEvent;
import com.talvirio.hj.shop.data.event.ShoppingTrolleyClearEvent;
import com.talvirio.hj.shop.data.resp.FoodDetailResp;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.data.utils.EntityTranslateUtils;
import com.talvirio.hj.shop.data.utils.GoodsPriceUtils;
import com.talvirio.hj.shop.presenter.FoodDetailPresenter;
import com.talvirio.hj.shop.presenter.IShopTrolleyUpdate;
import com.talvirio.hj.shop.statepattern.boxfeecaculate.ShopDishTypeContext;
import com.talvirio.hj.shop.statepattern.boxfeecaculate.ShopStateConstant;
import com.talvirio.hj.shop.statepattern.shopbusiness.ShopOpenContext;
import com.talvirio.hj.shop.utils.ShopStateCheckUtil;
import com.talvirio.hj.shop.utils.ShopViewUtils;
import com.talvirio.hj.shop.utils.TernaryExpressionUtils;
import com.talvirio.hj.shop.utils.TextViewUtils;
import com.talvirio.hj.shop.view.IFoodDetailView;
import com.talvirio.hj.shop.widget.ShopEvaluateDividerItemDecoration;
import com.talvirio.hj.shop.widget.TrolleyDividerItemDecoration;
import com.talvirio.hj.utils.EmptyViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 菜品详情
 */
public class FoodDetailActivity extends BaseActivity implements
        OnButtonClickCallback, OnConfirmOrderListener, IFoodDetailView {
    /**
     * Intent extra keys. goToPage writes them and initData reads them, so both must use the same
     * constants.
     */
    private static final String KEY_FOOD = "key_food";
    private static final String KEY_SELL_SEND_PRICE = "key_sell_send_price";

    /**
     * Stays -1 until initData reads the bean. It is the key for every ShoppingCartManager list
     * here, and clearFoodCount uses it to ignore clear events from other shops.
     */
    private int sellId = -1;
    private int goodsId = -1;
    /**
     * Minimum order price. It starts from the Intent and fetchDishSuccess replaces it with the
     * shop's value. refreshFoodDetailInfo runs after that and hands it to shopCarView.
     */
    private double sellSendPrice = 0;
    /**
     * Path segment placed between sellId and goodsId when the share link is built.
     */
    private String SHARE_GOODID = "/dish/";

    @BindView(R.id.rl_shoppingcart_topbar)
    RelativeLayout rlShoppingcartTopbar;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.food_details_picture)
    ImageView foodDetailsPicture;

    @BindView(R.id.food_details_sale)
    TextView foodDetailsSale;
    @BindView(R.id.food_details_name)
    TextView foodDetailsName;
    @BindView(R.id.food_details_price)
    TextView foodDetailsPrice;
    @BindView(R.id.food_details_praise)
    TextView foodDetailsPraise;
    @BindView(R.id.tv_food_description)
    TextView tvFoodDescription;
    @BindView(R.id.rv_food_evaluate)
    RecyclerView rvFoodEvaluate;
    @BindView(R.id.asw_add_sub)
    AddSubWidget aswAddSub;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_sold_out)
    TextView tvSoldOut;

    @BindView(R.id.car_rl)
    RelativeLayout carRl;
    @BindView(R.id.car_limit)
    TextView carLimit;
    @BindView(R.id.car_mainfl)
    ShopCarView shopCarView;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;

    @BindView(R.id.tv_full_discount_tag)
    TextView tvFullDiscountTag;

    @BindView(R.id.tv_tag_activate)
    TextView tvTagActivate;

    @BindView(R.id.tv_food_market_price)
    TextView tvFoodMarketPrice;

    @BindView(R.id.tv_shop_food_price_suffix)
    TextView tvShopFoodPriceSuffix;
    @BindView(R.id.tv_goods_limit_title)
    TextView tvGoodsLimitTitle;
    @BindView(R.id.tv_goods_limit_count_per)
    TextView tvGoodsLimitCountPer;

    @BindView(R.id.tv_goods_count_badge)
    TextView tvGoodsCountBadge;
    @BindView(R.id.car_badge)
    TextView carBadge;

    @BindView(R.id.rl_select_spec_container)
    RelativeLayout rlSelectSpecContainer;
    @BindView(R.id.tv_select_spec)
    TextView tvSelectSpec;

    @BindView(R.id.ll_goods_special_activity)
    LinearLayout llGoodsSpecialActivity;

    @BindView(R.id.rl_delivery_content)
    RelativeLayout rlDeliveryContent;

    @BindView(R.id.shop_details_linear)
    CoordinatorLayout shopDetailsLinear;
    @BindView(R.id.car_container)
    LinearLayout carContainer;
    /**
     * Attached to car_container in initShopCar and handed to shopCarView together with blackView.
     */
    public BottomSheetBehavior behavior;

    @BindView(R.id.black_view)
    View blackView;

    @BindView(R.id.iv_shop_car)
    ImageView ivShopCar;

    @BindView(R.id.amount_container)
    LinearLayout amountContainer;
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    @BindView(R.id.rv_shopping_cart)
    RecyclerView rvShoppingCart;

    @BindView(R.id.clear_shop_list)
    TextView clearShopList;
    private ShopShoppingCartAdapter shopShoppingCartAdapter;
    private FoodEvaluateAdapter foodEvaluateAdapter;
    /**
     * Set to this in initListener. The count widget's listener only forwards clicks when it is
     * non-empty, so initListener must run before initShopCar, as initData2 arranges.
     */
    private OnButtonClickCallback onButtonClickCallback;
    /**
     * Cart entry for this dish that add and sub clicks act on. initShopCar takes it from the cart
     * list or builds it from foodDetailInfo. clearFoodCount resets its count.
     */
    private DishInfoBean dishInfo = null;
    /**
     * Box-fee row, inflated in initView. fetchDishSuccess adds it to the cart adapter as a footer
     * at most once.
     */
    private View lunchBoxFee;
    private TextView tvFoodBoxFeePrice;
    private TextView tvGoodsName;

    /**
     * When true, the dish is chosen through the spec selector rather than the count widget. The
     * badge then sums every cart row with this dish id.
     */
    private boolean hasSpec;
    /**
     * Boxed and null until initShopActivityState sets it from the dish response.
     */
    private Boolean isActiveTime;
    private Boolean joinActive;
    /**
     * Shop-wide discount rate on a 0–10 scale, set in initShopActivityState.
     */
    private Double activeProportion;
    /**
     * Box fee, 0 until a response carries sellInfo. If a later response lacks sellInfo, the
     * previous value is kept.
     */
    private double packageCost;
    /**
     * Starts equal to hasSpec. It controls whether the market price line or the price suffix is
     * shown.
     */
    private boolean hasPriceSpec;

    private FoodDetailBean foodDetailInfo;

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_detail;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }


    /**
     * The bean goes in as an extra and is read back with getSerializableExtra. The send price
     * defaults to 0 when missing.
     */
    public static void goToPage(Context context, FoodDetailBean foodDetailBean, double sellSendPrice) {
        Intent intent = new Intent(context, FoodDetailActivity.class);
        intent.putExtra(KEY_FOOD, foodDetailBean);
        intent.putExtra(KEY_SELL_SEND_PRICE, sellSendPrice);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createFoodDetailPresenter();
    }

    /**
     * createPresenter delegates here. The casts in this class to FoodDetailPresenter and
     * IShopTrolleyUpdate rely on the type this returns.
     */
    protected FoodDetailPresenter createFoodDetailPresenter() {
        return new FoodDetailPresenter();
    }

    /**
     * Runs on the main thread because it updates views. The cart list is redrawn first, then the
     * count for this dish is synced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealShoppingCartChangedEvent(ShoppingCartChangedEvent event) {
        refreshShoppingTrolley();
        sycFoodDetailCount(event.getShopFoodBean());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealShopTrolleyCclear(ShoppingTrolleyClearEvent event) {
        refreshShoppingTrolley();
        clearFoodCount(event);
    }

    /**
     * Acts only when the cleared cart belongs to this screen's shop. It resets the widget, hides
     * the badge and zeros dishInfo, so the next add starts from 0.
     */
    private void clearFoodCount(ShoppingTrolleyClearEvent event) {
        int sellId = event.getSellId();
        if (sellId == this.sellId) {
            aswAddSub.setCount(0);
            tvGoodsCountBadge.setText(String.valueOf(0));
            tvGoodsCountBadge.setVisibility(View.GONE);
            dishInfo.setDishNumber(0);
        }
    }

    /**
     * Redraws the cart rows if the adapter exists. ShopDishTypeContext then recomputes the cart
     * view for this shop using packageCost and the box-fee text view.
     */
    private void refreshShoppingTrolley() {
        if (!EmptyUtils.isEmpty(shopShoppingCartAdapter)) {
            shopShoppingCartAdapter.notifyDataSetChanged();
        }
        ShopDishTypeContext.getInstance().refreshShopTrolleyView(sellId,
                packageCost,
                tvFoodBoxFeePrice,
                activity,
                shopCarView,
                shopShoppingCartAdapter);
    }

    /**
     * Events for other dishes are ignored. For a dish with specs, the badge is rebuilt from all
     * cart rows rather than from this one entry.
     */
    private void sycFoodDetailCount(DishInfoBean shopFoodBean) {
        if (shopFoodBean.getDishId() != goodsId) {
            return;
        }
        aswAddSub.setCount(shopFoodBean.getDishNumber());
        if (hasSpec) {
            int foodId = shopFoodBean.getDishId();
            sycBadge(foodId);
        }
    }

    /**
     * A dish with specs can appear as several cart rows with the same dish id, so their quantities
     * are added. For example, rows of 2 and 1 show a badge of 3, and a total of 0 hides the badge.
     */
    private void sycBadge(int foodId) {
        int totalGoodsCount = 0;
        List<DishInfoBean> shoppingCartList = ShoppingCartManager.getInstance().getShoppingCartList(sellId);
        for (DishInfoBean shopFoodBean : shoppingCartList) {
            if (foodId == shopFoodBean.getDishId()) {
                totalGoodsCount += shopFoodBean.getDishNumber();
            }
        }
        tvGoodsCountBadge.setText(String.valueOf(totalGoodsCount));
        tvGoodsCountBadge.setVisibility(totalGoodsCount == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Order matters. initData sets the ids and flags that every later step reads. initView creates
     * the box-fee text view that refreshShoppingTrolley uses. initListener sets the callback
     * before initShopCar wires the widget. initRecycler creates the cart adapter before initShow
     * refreshes it and starts the requests.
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
        foodDetailInfo = (FoodDetailBean) getIntent()
                .getSerializableExtra(KEY_FOOD);
        // Falls back to an empty bean when the extra is missing, so the getters below run on
        // defaults instead of null.
        foodDetailInfo = EmptyUtils.isEmpty(foodDetailInfo) ? new FoodDetailBean(): foodDetailInfo;
        sellSendPrice = getIntent().getDoubleExtra(KEY_SELL_SEND_PRICE,0);
        sellId = foodDetailInfo.getSellId();
        goodsId = foodDetailInfo.getId();
        hasPriceSpec = hasSpec = foodDetailInfo.isHasSpec();
    }

    private void initView() {
        // Inflated without a parent, so fetchDishSuccess can test getParent() to add it as a
        // footer only once.
        lunchBoxFee = LayoutInflater.from(activity).inflate(R.layout.item_check_car_food_box_layout,null);
        tvGoodsName = lunchBoxFee.findViewById(R.id.tv_goods_name);
        tvFoodBoxFeePrice = lunchBoxFee.findViewById(R.id.tv_food_box_fee_price);
    }

    private void initShopCar() {
        // Shadows the field with the same value, taken again from the bean.
        int goodsId = foodDetailInfo.getId();
        List<DishInfoBean> shoppingCartList = ShoppingCartManager.getInstance().getShoppingCartList(sellId);
        // If several rows share the dish id, the last matching row becomes dishInfo.
        for (DishInfoBean shopFoodBean : shoppingCartList) {
            if (goodsId == shopFoodBean.getDishId()) {
                dishInfo = shopFoodBean;
            }
        }
        // The dish is not in the cart yet, so a fresh entry is built from the detail bean.
        if (EmptyUtils.isEmpty(dishInfo)) {
            dishInfo = EntityTranslateUtils.transFoodDetail(foodDetailInfo);
        }
        aswAddSub.setCount(dishInfo.getDishNumber());
        aswAddSub.setOnButtonClickListener(new OnButtonClickListener() {
            @Override
            public void add(AddSubWidget addSubWidget) {
                if (!EmptyUtils.isEmpty(onButtonClickCallback)) {
                    // Position 0 is passed because this widget is not a row in a list.
                    onButtonClickCallback.add(addSubWidget, dishInfo, 0);
                }
            }

            @Override
            public void sub(AddSubWidget addSubWidget) {
                if (!EmptyUtils.isEmpty(onButtonClickCallback)) {
                    onButtonClickCallback.sub(addSubWidget, dishInfo);
                }
            }
        });

        behavior = BottomSheetBehavior.from(findViewById(R.id.car_container));
        shopCarView.setBehavior(behavior, blackView);
        shopCarView.setSellId(sellId);
    }

    /**
     * The comment list starts empty and is filled by fetchCommentListSuccess. The cart adapter is
     * built from the list ShoppingCartManager returns for this shop at this moment.
     */
    private void initRecycler() {
        foodEvaluateAdapter = new FoodEvaluateAdapter(new ArrayList<FoodEvaluateEntity>());
        rvFoodEvaluate.setLayoutManager(new LinearLayoutManager(activity));
        foodEvaluateAdapter.bindToRecyclerView(rvFoodEvaluate);
        foodEvaluateAdapter.setEmptyView(EmptyViewUtils.getShortEmptyView(activity));
        rvFoodEvaluate.addItemDecoration(new ShopEvaluateDividerItemDecoration(activity, LinearLayoutManager.VERTICAL));

        rvShoppingCart.setLayoutManager(new LinearLayoutManager(this));

        List<DishInfoBean> shoppingCartList = ShoppingCartManager.getInstance().getShoppingCartList(sellId);
        shopShoppingCartAdapter = new ShopShoppingCartAdapter(shoppingCartList);
        shopShoppingCartAdapter.bindToRecyclerView(rvShoppingCart);
        rvShoppingCart.addItemDecoration(new TrolleyDividerItemDecoration(activity, LinearLayoutManager.VERTICAL));

        // Blank footer, dp_28 high, that leaves space below the last cart row.
        View view = new View(activity);

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_28)));
        shopShoppingCartAdapter.addFooterView(view);
        // Add and subtract clicks on cart rows reach the add and sub methods of this activity.
        shopShoppingCartAdapter.setOnButtonClickListener(this);
    }

    private void initListener() {
        onButtonClickCallback = this;

        clearShopList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing asks for confirmation first. clearCar only sends the request, and the
                // local cart is cleared in clearShoppingCartSuccess.
                ShopViewUtils.showClearCar(activity, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearCar();
                    }
                });
            }
        });
        // Clicks on these views reach this activity, and onClickView handles them by view id.
        rlSelectSpecContainer.setOnClickListener(this);
        flBack.setOnClickListener(this);
        tvCommentCount.setOnClickListener(this);
        shopCarView.setOnConfirmOrderListener(this);
        ivShare.setOnClickListener(this);
        rlShoppingcartTopbar.setOnClickListener(this);
    }

    /**
     * Three separate requests. Their results arrive in fetchCommentListSuccess,
     * fetchPraiseRatioSuccess and fetchDishSuccess. The cart is drawn now from local data, without
     * waiting for them.
     */
    private void initShow() {
        ((FoodDetailPresenter) presenter).fetchDishComments(goodsId);
        ((FoodDetailPresenter) presenter).fetchPraiseRatio(goodsId);
        ((FoodDetailPresenter) presenter).fetchDishDetail(sellId, goodsId);

        refreshShoppingTrolley();
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        switch (v.getId()) {
            case R.id.fl_back: {
                finish();
                break;
            }
            // Asks the presenter for the dish's specs. getDishSpecSuccess receives them and opens
            // the selection.
            case R.id.rl_select_spec_container: {
                //选择规格
                ((FoodDetailPresenter) presenter).searchDishSpec(foodDetailInfo.getId(), foodDetailInfo);

                break;
            }
            case R.id.tv_comment_count:
                turnCommentList();
                break;
            case R.id.iv_share: {
                // Sharing works only when a user is set; otherwise the tap does nothing. The link
                // is built from sellId and goodsId, and the shop name comes from the
                // "shareSellName" cache entry.
                if (LifePlusApplication.getInstance().user != null) {
                    ShareDialog shareDialog = new ShareDialog();
                    shareDialog.newInstance(0,
                            "https://share.example/lifeplus_active/#/shop/" + sellId + SHARE_GOODID + goodsId,
                            "#不可错过的美食#" + foodDetailInfo.getDishName(),
                            SPUtil.getInstance().getCache("shareSellName"),
                            foodDetailInfo.getDishImgUrl(),
                            2,
                            foodDetailInfo.getId()).show(getSupportFragmentManager(), "12345");
                }

                break;
            }

        }
    }

    /**
     * Fills the detail views from the dish bean and works out which tags to show. It reads
     * isActiveTime, joinActive and activeProportion, so it must follow initShopActivityState. The
     * price texts use BigDecimalUtils.showNoZeroTwoFloorStr.
     */
    private void refreshFoodDetailInfo(FoodDetailBean foodDetailBean) {
        String foodUrl = EmptyUtils.checkStringNull(foodDetailBean.getDishImgUrl());//商品图片
        String foodName = EmptyUtils.checkStringNull(foodDetailBean.getDishName());//菜品名称
        double foodPrice = foodDetailBean.getDishSellPrice();//菜品价格
        double foodMarketPrice = foodDetailBean.getDishMarketPrice();//菜品原价（市场价）
        String foodDescription = EmptyUtils.checkStringNull(foodDetailBean.getDishInfo());//菜品描述
        int sellCount = foodDetailBean.getNum();//累计销量

        Double fullDiscountRate = foodDetailBean.getProportion();//折扣比例
        int dishNowNumber = foodDetailBean.getDishNowNumber();//库存
        int dishLimit = foodDetailBean.getDishLimit();//限购份数
        int dishLimitCount = foodDetailBean.getDishLimitCount();
        int dishOverLimit = foodDetailBean.getDishOverLimit();//超限份数
        int sharePreferential = foodDetailBean.getSharePreferential();

        String salesString = String.format(getResources().getString(R.string.shop_month_sales_count_format), String.valueOf(sellCount));
        // A null proportion counts as 1.0, which becomes 10 after the multiplication and means no
        // discount. For example, 0.8 becomes 8.
        Double discountRate = EmptyUtils.isEmpty(fullDiscountRate) ? 1.0 : fullDiscountRate;
        discountRate = BigDecimalUtils.mul(discountRate, 10);//折扣率

        shopCarView.setSendPrice(sellSendPrice);

        String priceStr = String.format(activity.getString(R.string.shop_price_format), BigDecimalUtils.showNoZeroTwoFloorStr(foodPrice));
        String mpriceStr = String.format(activity.getString(R.string.shop_price_format), BigDecimalUtils.showNoZeroTwoFloorStr(foodMarketPrice));

        foodDetailsSale.setText(salesString);
        foodDetailsName.setText(foodName);

        // The picture's height wraps its content but is capped at the screen width.
        int screenWidth = ImagePickerComUtils.getScreenWidth(this);

        ViewGroup.LayoutParams layoutParams = foodDetailsPicture.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        foodDetailsPicture.setLayoutParams(layoutParams);
        foodDetailsPicture.setMaxHeight(screenWidth);
        Glide.with(activity).load(foodUrl).apply(GlideOptionsUtil.getDishDetailOptionsImage()).into(foodDetailsPicture);
        foodDetailsPrice.setText(EmptyUtils.checkStringNull(priceStr));

        tvFoodMarketPrice.setText(EmptyUtils.checkStringNull(mpriceStr));
        TextViewUtils.addAbadonLine(tvFoodMarketPrice);
        // This visibility is set again below by the hasPriceSpec branch, which decides the final
        // state.
        tvFoodMarketPrice.setVisibility(foodMarketPrice > foodPrice ? View.VISIBLE : View.GONE);

        tvFoodDescription.setText(foodDescription);

        // Rates on the 0–10 scale: 8 counts as a discount, 10 does not.
        boolean hasDiscountRate = discountRate < 10;
        boolean hasLimitActivity = dishLimit > 0;
        // Only a stock of exactly 0 counts as sold out.
        boolean isOutStoke = dishNowNumber==0;
        // Needs both a market price above the sell price and a positive over-limit count. For
        // example, sell 12, market 15 and over-limit 1 gives true.
        boolean hasLargeMarketPrice = foodPrice < foodMarketPrice && dishOverLimit > 0;


        // during the shop-wide activity the lower of the two rates applies
        if (isActiveTime && joinActive) {
            // Both rates are on the 0–10 scale, so the smaller one is the stronger discount.
            // isActiveTime and joinActive are boxed and only set in initShopActivityState, so this
            // method must not run before that call.
            discountRate = discountRate < activeProportion ? discountRate : activeProportion;
            // Recomputed after taking the lower rate. For example, a dish at 10 in a shop whose
            // rate is 9 ends at 9, so the discount title is shown.
            hasDiscountRate = discountRate < 10;
        }

        // Without price specs, the struck-through market price follows the discount flag. With
        // specs, it is always hidden and the price suffix is shown instead.
        if (!hasPriceSpec) {
            TextViewUtils.addAbadonLine(tvFoodMarketPrice);
            tvFoodMarketPrice.setVisibility(hasDiscountRate ? View.VISIBLE : View.GONE);
        } else {
            tvFoodMarketPrice.setVisibility(View.GONE);
        }
        tvShopFoodPriceSuffix.setVisibility(hasPriceSpec ? View.VISIBLE : View.GONE);

        // The special-activity row is shown when any of the three tags applies. Otherwise it is
        // shown only for sharePreferential == 1.
        if (hasDiscountRate||hasLimitActivity||hasLargeMarketPrice){

            llGoodsSpecialActivity.setVisibility(View.VISIBLE);

            tvGoodsLimitTitle.setVisibility(hasDiscountRate ? View.VISIBLE : View.GONE);

            // && binds tighter than ||, so this reads hasLimitActivity || (hasLargeMarketPrice &&
            // !hasPriceSpec).
            tvGoodsLimitCountPer.setVisibility(hasLimitActivity||hasLargeMarketPrice&&!hasPriceSpec ? View.VISIBLE : View.GONE);

            tvGoodsLimitTitle.setText(TernaryExpressionUtils.foodDiscountRateStr(activity, hasDiscountRate, discountRate));

            // When both apply, the per-order limit text wins over the over-limit text.
            if (hasLimitActivity){
                tvGoodsLimitCountPer.setText(TernaryExpressionUtils.perlimitBuyStr(activity, hasLimitActivity, dishLimit));

            }else if (hasLargeMarketPrice){
                tvGoodsLimitCountPer.setText(TernaryExpressionUtils.discountBuyStr(activity, hasLargeMarketPrice, dishOverLimit));

            }

            // Groups as (hasDiscountRate && hasLimitActivity) || hasLargeMarketPrice.
            tvGoodsLimitCountPer.setSelected(hasDiscountRate&&hasLimitActivity||hasLargeMarketPrice);


            // During the shop-wide activity, the activity tag is shown only when no limit or
            // over-limit tag takes the row.
            if (isActiveTime && joinActive) {
                tvTagActivate.setVisibility((hasLimitActivity || hasLargeMarketPrice) ? View.GONE : View.VISIBLE);
            } else {
                tvTagActivate.setVisibility(View.GONE);
                // Outside the activity, dishes with price specs hide the discount title and clear
                // the selected state.
                if (hasPriceSpec){
                    tvGoodsLimitTitle.setVisibility(View.GONE);
                    tvGoodsLimitCountPer.setSelected(false);
                }
            }

        }else {
            if (sharePreferential==1){
                llGoodsSpecialActivity.setVisibility(View.VISIBLE);
            }else {
                llGoodsSpecialActivity.setVisibility(View.GONE);
            }
        }

        if (sharePreferential == 1) {
            tvFullDiscountTag.setVisibility(View.VISIBLE);
        } else {
            tvFullDiscountTag.setVisibility(View.GONE);
        }

        // A sold-out dish hides both the count widget and the spec selector. Otherwise hasSpec
        // picks which of the two is shown.
        if (isOutStoke) {
            aswAddSub.setVisibility(View.GONE);
            rlSelectSpecContainer.setVisibility(View.GONE);
            tvSoldOut.setVisibility(View.VISIBLE);
        } else {
            tvSoldOut.setVisibility(View.GONE);
            aswAddSub.setVisibility(hasSpec ? View.GONE : View.VISIBLE);
            rlSelectSpecContainer.setVisibility(hasSpec ? View.VISIBLE : View.GONE);
        }

        if (hasSpec){
            sycBadge(goodsId);
        }
    }

    private void turnCommentList() {
        int goodsId = foodDetailInfo.getId();
        FoodEvaluateActivity.goToPage(activity, goodsId);
    }

    private void clearCar() {
        ((FoodDetailPresenter) presenter).clearUserCar(sellId);
    }

    /**
     * Does nothing when this shop's cart is empty. Otherwise it builds CheckDishes from the cart
     * for sellId, records a count event, and opens order confirmation with "takeOut".
     */
    @Override
    public void confirmOrder() {
        List<DishInfoBean> list = ShoppingCartManager.getInstance().getShoppingCartList(Integer.valueOf(sellId));
        if (EmptyUtils.isEmpty(list)) {
            return;
        }
        ArrayList<CheckDishes> checkDishes = EntityTranslateUtils.transCheckDishes(this.sellId);
        JCountEventFactory.Companion.onEvent(activity, "sy009");
        ConfirmOrderActivity.goToPage(activity, sellId, checkDishes, "takeOut");
    }

    @Override
    public void cantConfirmOrder(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * The praise text uses getPraisePer, and the count uses getDishPraiseAmount. The comment count
     * is hidden when it is 0 or less.
     */
    @Override
    public void fetchPraiseRatioSuccess(DishPraiseRatioBean bean) {
        String praiseratioStr = EmptyUtils.checkStringNull(bean.getPraiseRatio());
        String praisePerStr = EmptyUtils.checkStringNull(bean.getPraisePer());
        int praises = bean.getDishPraiseAmount();
        String praisePerFormat = String.format(getResources().getString(R.string.shop_praiseratio_format), praisePerStr);
        String totalFormat = String.format(getString(R.string.shop_comment_size_format), praises);
        foodDetailsPraise.setText(praisePerFormat);
        tvCommentCount.setText(totalFormat);
        tvCommentCount.setVisibility(praises <= 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void fetchCommentListSuccess(List<FoodEvaluateEntity> commentList) {

        // Keeps at most the first two comments. A null list or one of two or fewer is passed on
        // unchanged.
        List<FoodEvaluateEntity> datas = (EmptyUtils.isEmpty(commentList) || commentList.size() <= 2 ? commentList : commentList.subList(0, 2));
        foodEvaluateAdapter.setNewData(datas);
    }

    /**
     * Returns early if the response or its dish info is empty. Shop state is applied first, then
     * activity state, because refreshFoodDetailInfo reads it. The cart refresh comes last so it
     * uses the new packageCost.
     */
    @Override
    public void fetchDishSuccess(FoodDetailResp foodDetailResp) {
        if (EmptyUtils.isEmpty(foodDetailResp) || EmptyUtils.isEmpty(foodDetailResp.getDishesInfo())) {
            return;
        }
        ShopDetailBean sellInfo = foodDetailResp.getSellInfo();

        if (!EmptyUtils.isEmpty(sellInfo)) {

            sellSendPrice = sellInfo.getSellSendPrice();//起送价

            shopCarView.setDishType(sellInfo.getDishType());


            // A null dish type is passed as the string from checkStringNull.
            ShopDishTypeContext.getInstance().initState(EmptyUtils.checkStringNull(sellInfo.getDishType()));

        }

        List<ShopActivityBean> activeInfo = foodDetailResp.getActiveInfo();
        if (!EmptyUtils.isEmpty(activeInfo)) {
            shopCarView.setmActivities(activeInfo);
        }

        int isNewComer = foodDetailResp.getIsNewComer();
        shopCarView.setIsNewComer(isNewComer);

        DistanceInfoBean distanceInfoBean = foodDetailResp.getDistanceInfo();
        /**
         * 配送费
         */
        double freight = !EmptyUtils.isEmpty(distanceInfoBean) ? distanceInfoBean.getFreight() : 0;
        shopCarView.setSendFreight(freight);

        packageCost = !EmptyUtils.isEmpty(sellInfo) ? sellInfo.getPackageCost() : packageCost;
        GoodsPriceUtils.setBoxFee(packageCost, tvFoodBoxFeePrice,activity);

        // The box-fee row is added as the first footer only once, and only when the shop's dish
        // type is not SHOP_ONLY_DIDING, compared ignoring case.
        if (lunchBoxFee.getParent()==null && !EmptyUtils.isEmpty(sellInfo) && !ShopStateConstant.SHOP_ONLY_DIDING.equalsIgnoreCase(EmptyUtils.checkStringNull(sellInfo.getDishType()))){
            shopShoppingCartAdapter.addFooterView(lunchBoxFee, 0);
        }

        initShopActivityState(foodDetailResp, sellInfo);

        refreshFoodDetailInfo(foodDetailResp.getDishesInfo());

        refreshShoppingTrolley();

    }

    private void initShopActivityState(FoodDetailResp foodDetailResp, ShopDetailBean sellInfo) {
        // A missing sellInfo or rate counts as 1, which becomes 10 (no discount). For example,
        // 0.85 becomes 8.5.
        activeProportion = EmptyUtils.isEmpty(sellInfo) || EmptyUtils.isEmpty(sellInfo.getActiveProportion()) ? 1 : sellInfo.getActiveProportion();
        activeProportion = BigDecimalUtils.mul(activeProportion, 10);
        // A missing activeTime counts as false. joinActive is false when sellInfo is missing.
        isActiveTime = EmptyUtils.isEmpty(foodDetailResp.getActiveTime()) ? false : foodDetailResp.getActiveTime();
        joinActive = !EmptyUtils.isEmpty(sellInfo) && ShopStateCheckUtil.isJoinActive(sellInfo.getJoinActive());
    }

    @Override
    public void showError(String error) {
        super.showError(error);
    }

    /**
     * For ADD, the widget animates and counts up only when one is given, then the manager adds the
     * dish. For SUBTRACT, the manager is updated before the widget counts down. For UPDATE, a
     * toast shows the returned dish number before the manager stores it. The cart rows are redrawn
     * in every case.
     */
    @Override
    public void updateShoppingCartSuccess(DishInfoBean shopFoodBean, AddSubWidget asw, UpdateType flag) {
        switch (flag) {
            case ADD: {
                if (!EmptyUtils.isEmpty(asw)) {
                    asw.doAddAction();
                    ShopViewUtils.addTvAnim(asw, shopCarView.getCarLoc(), activity, shopDetailsLinear);
                }
                JCountEventFactory.Companion.onEvent(activity, "sy005");
                ShoppingCartManager.getInstance().addFood(sellId, shopFoodBean);
                break;
            }
            case SUBTRACT: {
                ShoppingCartManager.getInstance().subtractFood(sellId, shopFoodBean);
                if (!EmptyUtils.isEmpty(asw)) {
                    asw.doSubAction();
                }
                break;
            }
            case UPDATE: {
                ToastUtil.showToast(String.format(getString(R.string.shop_goods_limit_change_format), shopFoodBean.getDishNumber()));
                ShoppingCartManager.getInstance().updateFood(sellId, shopFoodBean);
                break;
            }
        }
        shopShoppingCartAdapter.notifyDataSetChanged();
    }

    /**
     * The local cart for this shop is cleared only after the presenter reports success.
     */
    @Override
    public void clearShoppingCartSuccess() {
        ShoppingCartManager.getInstance().clearTrolley(sellId);
    }

    /**
     * The spec map is wrapped in a SerializableMap and passed with the dish and the cart's
     * location to ShopOpenContext.
     */
    @Override
    public void getDishSpecSuccess(Map<String, List<GoodsSpecItem>> dishSpecs, FoodDetailBean shopFoodBean) {
        SerializableMap serializableMap = new SerializableMap(dishSpecs);
        ShopOpenContext.getInstance().selectSpec(activity, shopFoodBean, shopCarView.getCarLoc(), serializableMap);
    }

    /**
     * Uses no enter animation and R.anim.bottom_out as the exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.bottom_out);
    }

    /**
     * Both add and sub hand the presenter, as IShopTrolleyUpdate, and this shop's sellId to
     * ShopOpenContext. The widget count and the manager are updated later, in
     * updateShoppingCartSuccess.
     */
    @Override
    public void add(AddSubWidget addSubWidget, DishInfoBean shopFoodBean, int position) {
        ShopOpenContext.getInstance().onAddClick((IShopTrolleyUpdate) presenter, addSubWidget, shopFoodBean, this.sellId, position);
    }

    @Override
    public void sub(AddSubWidget addSubWidget, DishInfoBean shopFoodBean) {
        ShopOpenContext.getInstance().onSubClick((IShopTrolleyUpdate) presenter, addSubWidget, shopFoodBean, this.sellId);
    }
}

/*
 * Searches one shop's goods by keyword and lets the user add, subtract or pick specs for results
 * while a bottom-sheet cart stays in step with them. One of two static goToPage launchers opens
 * the page, and initData2 then reads the shop id, send price and box fee from the intent, builds
 * the cart and result lists, wires the listeners and paints the cart. Typing or the keyboard
 * search action sends dishSearch to the presenter, and dishSearchSuccess stamps each result with
 * its in-cart count before showing it. Cart changes come back through presenter callbacks and
 * EventBus events, which update the shared EShoppingCartManager list for sellId and redraw both
 * lists. Actions that depend on the shop's state, such as detail, spec, add, subtract, clear and
 * confirm, are handed to EShopOpenContext.
 */
package com.talvirio.hj.ecommerce.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.data.SerializableMap;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.R;
import com.talvirio.hj.ecommerce.adapter.EShopSearchFoodAdapter;
import com.talvirio.hj.ecommerce.adapter.EShopShoppingCartAdapter;
import com.talvirio.hj.ecommerce.callback.OnButtonClickCallback;
import com.talvirio.hj.ecommerce.callback.OnConfirmOrderListener;
import com.talvirio.hj.ecommerce.data.EShoppingCartManager;
import com.talvirio.hj.ecommerce.data.bean.EGoodsSpecItem;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.data.bean.SellInfoBean;
import com.talvirio.hj.ecommerce.data.event.EShoppingCartChangedEvent;
import com.talvirio.hj.ecommerce.data.event.EShoppingClearCartEvent;
import com.talvirio.hj.ecommerce.data.event.EShoppingFinishEvent;
import com.talvirio.hj.ecommerce.data.event.EShoppingTrolleyClearEvent;
import com.talvirio.hj.ecommerce.data.resp.EcommerceTrolleyResp;
import com.talvirio.hj.ecommerce.presenter.EShopGoodSearchPresenter;
import com.talvirio.hj.ecommerce.presenter.EShopTrolleyUpdate;
import com.talvirio.hj.ecommerce.statepattern.boxfeecaculate.EShopGoodTypeContext;
import com.talvirio.hj.ecommerce.statepattern.shopbusiness.EShopOpenContext;
import com.talvirio.hj.ecommerce.utils.EShopViewUtils;
import com.talvirio.hj.ecommerce.view.ECommerceShopCarView;
import com.talvirio.hj.ecommerce.view.EShopGoodSearchView;
import com.talvirio.hj.ecommerce.widgets.AddSubWidget;
import com.talvirio.hj.ecommerce.widgets.EShopCarView;
import com.talvirio.hj.shop.custom.MaxHeightRecyclerView;
import com.talvirio.hj.shop.data.constant.UpdateType;
import com.talvirio.hj.shop.data.entity.ShopCarNeedVar;
import com.talvirio.hj.shop.data.entity.ShopCityFestivalEntity;
import com.talvirio.hj.shop.data.entity.ShopSearchPageNeedVar;
import com.talvirio.hj.shop.data.event.ShoppingTrolleySycEvent;
import com.talvirio.hj.shop.widget.TrolleyDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own button callback, order-confirm listener and presenter view, so both adapters,
 * the cart view and the presenter all call back into this one instance.
 */
public class EShopGoodSearchActivity extends BaseActivity implements OnButtonClickCallback
        , OnConfirmOrderListener, ECommerceShopCarView, EShopGoodSearchView {
    /**
     * Intent extra keys written by the goToPage launchers; initData reads the sell-info and
     * search-page keys back, so the strings must match on both sides.
     */
    private static final String KEY_SEARCHPAGE_SELLINFO = "key_shop_sellinfo";
    private static final String KEY_SHOPCAR_NEED_VARIABLE = "key_shopcar_need_variable";
    private static final String KEY_SEARCHPAGE_NEED_VAR = "key_searchpage_need_var";
    private static final String KEY_SHOP_CITY_FESTIVAL = "key_shop_city_festival";

    @BindView(R.id.car_mainfl)
    EShopCarView shopCarView;

    /**
     * Box fee handed to the cart refresh; set only on the ShopSearchPageNeedVar path of initData,
     * and left at 0 when a SellInfoBean is passed.
     */
    private double packageCost;
    /**
     * Bottom-sheet behaviour of car_container, handed to shopCarView together with blackview so
     * the cart view can expand and collapse the sheet.
     */
    public BottomSheetBehavior behavior;

    @BindView(R.id.rv_shopping_cart)
    MaxHeightRecyclerView rvShoppingCart;
    @BindView(R.id.rl_shoppingcart_topbar)
    RelativeLayout rlShoppingcartTopbar;
    /**
     * Box-fee row inflated in initView but not added to any parent here; only its price TextView
     * is passed on to the cart refresh.
     */
    private View lunchBoxFee;
    private TextView tvGoodsName;
    private TextView tvFoodBoxFeePrice;
    @BindView(R.id.toolbaretail)
    Toolbar toolbaretail;
    @BindView(R.id.clear_shop_list)
    TextView clearShopList;
    @BindView(R.id.shop_details_linear)
    CoordinatorLayout shopDetailsLinear;
    @BindView(R.id.blackview)
    View blackview;
    @BindView(R.id.car_container)
    LinearLayout carContainer;

    private EShopShoppingCartAdapter shopShoppingCartAdapter;
    private EShopSearchFoodAdapter shopSearchFoodAdapter;
    private OnButtonClickCallback onButtonClickCallback;

    @BindView(R.id.iv_no_bar_back)
    ImageView ivNoBarBack;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.iv_search_btn_clear)
    ImageView ivSearchBtnClear;
    @BindView(R.id.tv_search_btn_search)
    TextView tvSearchBtnSearch;
    @BindView(R.id.et_search_factor)
    EditText etSearchFactor;
    @BindView(R.id.rl_top_toolbar)
    RelativeLayout rlTopToolbar;
    @BindView(R.id.abl_app_bar)
    AppBarLayout ablAppBar;
    /**
     * Stays empty unless the SellInfoBean extra was given, and is passed on to the food detail
     * page.
     */
    private String deliveryAddress = "";
    private int sellId;
    /**
     * Not null after initData, because an empty bean is created when the extra is absent, so the
     * getSellName call in the item click has a receiver.
     */
    private SellInfoBean sellInfoBean;
    private double sellSendPrice;
    private ShopCarNeedVar shopCarNeedVar;
    /**
     * Holds the last text read by searchDish; the TextWatcher uses its own local factor instead.
     */
    private String factor;
    private ShopCityFestivalEntity shopCityFestivalEntity;

    @Override
    protected BasePresenter createPresenter() {
        // The base class calls this to build the presenter, and the presenter field is later cast
        // to both EShopGoodSearchPresenter and EShopTrolleyUpdate, so whatever is returned must be
        // both.
        return createSearchPresenter();
    }

    /**
     * Launches from a shop page that has a ShopSearchPageNeedVar. The context must be an Activity,
     * since it is cast for the fade transition and any other Context throws ClassCastException.
     */
    public static void goToPage(Context activity, ShopSearchPageNeedVar searchPageNeedVar,
                                ShopCarNeedVar shopCarNeedVar,
                                ShopCityFestivalEntity cityFestivalEntity) {
        Intent intent = new Intent(activity, EShopGoodSearchActivity.class);
        intent.putExtra(KEY_SEARCHPAGE_NEED_VAR, searchPageNeedVar);
        intent.putExtra(KEY_SHOPCAR_NEED_VARIABLE, shopCarNeedVar);
        intent.putExtra(KEY_SHOP_CITY_FESTIVAL, cityFestivalEntity);
        activity.startActivity(intent);
        ((Activity) activity).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Launches with a full SellInfoBean, which initData prefers over the other extras; this
     * context must also be an Activity.
     */
    public static void goToPage(Context context, SellInfoBean sellInfoBean) {
        Intent intent = new Intent(context, EShopGoodSearchActivity.class);
        intent.putExtra(KEY_SEARCHPAGE_SELLINFO, sellInfoBean);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Protected factory so a subclass can supply its own presenter through createPresenter.
     */
    protected EShopGoodSearchPresenter createSearchPresenter() {
        return new EShopGoodSearchPresenter();
    }

    /**
     * Handlers run on the main thread because they touch views; the cart-changed, trolley-clear
     * and sync events all re-render from the cart manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealShoppingTrolleyEvent(EShoppingCartChangedEvent event) {
        refreshShoppingTrolley();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealShopTrolleyClear(EShoppingTrolleyClearEvent event) {
        refreshShoppingTrolley();
    }

    /**
     * Reloads the cart from the server and reruns the current search, so result counts are rebuilt
     * from fresh data; both calls use the event's sellId, not this page's field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearShopTrolley(EShoppingClearCartEvent event) {
        ((EShopGoodSearchPresenter) presenter).fetchShopShoppingCart(event.getSellId());
        ((EShopGoodSearchPresenter) presenter).dishSearch(event.getSellId(), etSearchFactor.getText().toString().trim());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishShopActivity(EShoppingFinishEvent event) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealShoppingTrolleySycEvent(ShoppingTrolleySycEvent event) {
        refreshShoppingTrolley();
    }

    @Override
    protected void initData2() {
        initData();
        initView();
        initRecycler();
        initListener();
        initShow();
    }

    /**
     * Reads the KEY_SEARCHPAGE_SELLINFO extra, or, from the goToPage that passes none, the shop id,
     * send price and box fee of the KEY_SEARCHPAGE_NEED_VAR one. Every later step keys on sellId,
     * sellSendPrice and deliveryAddress read here.
     */
    private void initData() {
        sellInfoBean = (SellInfoBean) getIntent().getSerializableExtra(KEY_SEARCHPAGE_SELLINFO);
        if (sellInfoBean == null) {
            // On this path the bean stays empty, so deliveryAddress keeps its empty default; the
            // extra must be present or the getSellId call throws NullPointerException.
            ShopSearchPageNeedVar searchPageNeedVar = (ShopSearchPageNeedVar) getIntent().getSerializableExtra(KEY_SEARCHPAGE_NEED_VAR);
            sellInfoBean = new SellInfoBean();
            sellId = searchPageNeedVar.getSellId();
            sellSendPrice = searchPageNeedVar.getSellSendPrice();
            packageCost = searchPageNeedVar.getPackageCost();
            return;
        }
        sellId = sellInfoBean.getId();
        deliveryAddress = sellInfoBean.getDeliveryAddress();
        sellSendPrice = sellInfoBean.getSellSendPrice();
    }

    private void initView() {
        // car_container must carry a BottomSheetBehavior in its CoordinatorLayout params, or
        // from() throws IllegalArgumentException.
        behavior = BottomSheetBehavior.from(findViewById(R.id.car_container));
        shopCarView.setBehavior(behavior, blackview);

        // Inflated with a null parent, so the root's XML layout params are dropped.
        lunchBoxFee = LayoutInflater.from(activity).inflate(R.layout.item_check_car_food_box_layout, null);
        tvGoodsName = lunchBoxFee.findViewById(R.id.tv_goods_name);
        tvFoodBoxFeePrice = lunchBoxFee.findViewById(R.id.tv_food_box_fee_price);

    }

    private void initRecycler() {
        rvShoppingCart.setLayoutManager(new LinearLayoutManager(this));
        // The cart adapter starts on the manager's list for sellId; fetchShopShoppingCartSuccess
        // later swaps in a new list with setNewData.
        shopShoppingCartAdapter = new EShopShoppingCartAdapter(EShoppingCartManager.getInstance().getShoppingCartList(sellId));
        shopShoppingCartAdapter.bindToRecyclerView(rvShoppingCart);
        rvShoppingCart.addItemDecoration(new TrolleyDividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        // Adds a dp_28 blank footer below the last cart row.
        View cartFooterView = new View(activity);
        cartFooterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ((int) getResources().getDimension(R.dimen.dp_28))));
        shopShoppingCartAdapter.addFooterView(cartFooterView);
        shopShoppingCartAdapter.setOnButtonClickListener(this);

        /*搜索列表相关初始化*/
        shopSearchFoodAdapter = new EShopSearchFoodAdapter(new ArrayList<GoodsListBean>());
        shopSearchFoodAdapter.setOnButtonClickListener(this);
        rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        shopSearchFoodAdapter.bindToRecyclerView(rvSearchResult);
        rvSearchResult.addItemDecoration(new TrolleyDividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        // Adds a dp_90 blank footer after the last search result.
        View footerView = new View(activity);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ((int) getResources().getDimension(R.dimen.dp_90))));
        shopSearchFoodAdapter.addFooterView(footerView);
        shopSearchFoodAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data, which the food_main case
                // reports with a toast instead of opening details.
                GoodsListBean item = shopSearchFoodAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.food_main:
                        if (EmptyUtils.isEmpty(item)) {
                            ToastUtil.showToast(getString(R.string.shop_food_goods_select_error));
                            return;
                        }
                        // Detail opening goes through EShopOpenContext, and the fade is applied
                        // right after the next page is started.
                        EShopOpenContext.getInstance().turnFoodDetail(activity, item, sellSendPrice, deliveryAddress, sellInfoBean.getSellName());
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        break;
                    case R.id.rl_select_spec_container:
                        ((EShopGoodSearchPresenter) presenter).searchDishSpec(item.getGoodsId(), item);
                        break;
                }
            }
        });
        // The adapter shows this view whenever the result list is empty, for example after a
        // search that matched nothing.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.view_empty_shop_food_search, null);
        shopSearchFoodAdapter.setEmptyView(emptyView);

    }

    private void initListener() {
        // Clicks from the views registered below are handled in onClickView by view id.
        onButtonClickCallback = this;

        clearShopList.setOnClickListener(this);
        rlShoppingcartTopbar.setOnClickListener(this);
        ivNoBarBack.setOnClickListener(this);
        tvSearchBtnSearch.setOnClickListener(this);
        ivSearchBtnClear.setOnClickListener(this);

        shopCarView.setOnConfirmOrderListener(this);


        etSearchFactor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit triggers a search, so typing four letters one by one calls dishSearch
                // four times, and each reply replaces the list when it arrives.
                String factor = EmptyUtils.checkStringNull(s.toString().trim());
                ivSearchBtnClear.setVisibility(EmptyUtils.isEmpty(factor) ? View.GONE : View.VISIBLE);
                // Empty text hides and empties the result list instead of searching; clearEt's
                // setText of an empty string resets the page through this path.
                if (EmptyUtils.isEmpty(factor)) {
                    rvSearchResult.setVisibility(View.GONE);
                    shopSearchFoodAdapter.getData().clear();
                    shopSearchFoodAdapter.notifyDataSetChanged();
                    ivSearchBtnClear.setVisibility(View.GONE);
                    return;
                }
                rvSearchResult.setVisibility(View.VISIBLE);
                ivSearchBtnClear.setVisibility(View.VISIBLE);
                ((EShopGoodSearchPresenter) presenter).dishSearch(sellId, factor);
            }
        });

        etSearchFactor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed, and returning false for other actions
                // leaves default editor handling in place. An empty keyword is still consumed so
                // nothing else reacts, while a non-empty one repeats the TextWatcher's search and
                // hides the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = etSearchFactor.getText().toString().trim();
                    if (EmptyUtils.isEmpty(keyword)) {
                        return true;
                    }
                    ((EShopGoodSearchPresenter) presenter).dishSearch(sellId, keyword);
                    hideKeyBoard();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 初始化展示
     */
    private void initShow() {
        // The cart view and the search adapter need sellId and the send price before the refresh,
        // so totals and counts belong to this shop.
        shopCarView.setSellId(sellId);
        shopCarView.setSendPrice(sellSendPrice);
        shopSearchFoodAdapter.setSellId(sellId);
        refreshShoppingTrolley();
    }

    private void refreshShoppingTrolley() {
        // Guards against a refresh before initRecycler has built the cart adapter.
        if (!EmptyUtils.isEmpty(shopShoppingCartAdapter)) {
            shopShoppingCartAdapter.notifyDataSetChanged();
        }
        // Recomputes result-row counts first, then lets EShopGoodTypeContext redraw the cart view
        // and the box-fee price using packageCost.
        updateShoppingTrolleyStatus(EShoppingCartManager.getInstance().getShoppingCartList(sellId));
        EShopGoodTypeContext.getInstance().refreshShopTrolleyView(
                sellId, packageCost, tvFoodBoxFeePrice, activity, shopCarView,
                shopShoppingCartAdapter);
    }

    /**
     * Sets each search row's selectCount to the sum of the cart entries with the same goods id, or
     * 0 if there is none. Example: if the cart holds goods 7 with counts 3 and 1, row 7 shows 4.
     */
    public void updateShoppingTrolleyStatus(List<GoodsListBean> goodsListBeans) {
        for (GoodsListBean data : shopSearchFoodAdapter.getData()) {
            int count=0;
            data.setSelectCount(0);
            for (GoodsListBean goodsListBean : goodsListBeans) {
                if (goodsListBean.getGoodsId() == data.getGoodsId()) {
                    count+=goodsListBean.getGoodsCount();
                    data.setSelectCount(count);
                }
            }

        }
        shopSearchFoodAdapter.notifyDataSetChanged();
    }

    /**
     * Applies the same count rule as updateShoppingTrolleyStatus to a fresh result list before it
     * is shown, mutating and returning the passed list. Example: results hold goods 7 and 9, and
     * the cart has goods 7 twice with counts 2 and 1, so 7 gets 3 and 9 gets 0.
     */
    private List<GoodsListBean> dealFoodListSelectedStatus(List<GoodsListBean> goodsListBeans) {
        List<GoodsListBean> shoppingCartList = EShoppingCartManager.getInstance().getShoppingCartList(sellId);
        for (GoodsListBean data : goodsListBeans) {
            data.setSelectCount(0);
            for (GoodsListBean goodsListBean : shoppingCartList) {
                if (goodsListBean.getGoodsId() == data.getGoodsId()) {
                    data.setSelectCount(data.getSelectCount()+goodsListBean.getGoodsCount());
                }
            }
        }
        return goodsListBeans;
    }

    private void clearShopList() {
        // Asks for confirmation first; clearCar runs only from the dialog's click listener.
        EShopViewUtils.showClearCar(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearCar();
            }
        });
    }

    private void clearCar() {
        // The clear request goes through EShopOpenContext with the presenter as its updater, and
        // clearShoppingCartSuccess empties the local list for sellId.
        EShopOpenContext.getInstance().clearCar((EShopTrolleyUpdate) presenter, sellId);
    }

    private void searchDish() {
        // The text is not trimmed here, unlike in the TextWatcher and the IME action, so
        // surrounding spaces reach dishSearch.
        factor = EmptyUtils.checkStringNull(etSearchFactor.getEditableText().toString());
        if (EmptyUtils.isEmpty(factor)) {
            shopSearchFoodAdapter.getData().clear();
            shopSearchFoodAdapter.notifyDataSetChanged();
            return;
        }
        ((EShopGoodSearchPresenter) presenter).dishSearch(sellId, factor);
    }

    @Override
    public void onClickView(View v) {
        // Base handling runs before the id switch; ids with no case here, such as the cart top
        // bar, get only the base handling.
        super.onClickView(v);
        switch (v.getId()) {
            case R.id.clear_shop_list:
                clearShopList();
                break;
            case R.id.iv_no_bar_back:
                finish();
                break;
            case R.id.tv_search_btn_search:
                searchDish();
                break;
            case R.id.iv_search_btn_clear:
                clearEt();
                break;
        }
    }

    private void clearEt() {
        // Setting empty text fires afterTextChanged, which hides and clears the result list.
        etSearchFactor.setText("");
    }

    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns early when the input method is inactive or no focused window token exists, since
        // hideSoftInputFromWindow needs a token.
        if (!imm.isActive() || getCurrentFocus() == null || getCurrentFocus().getWindowToken() == null) {
            return;
        }
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected boolean isActionBarEnabled() {
        // The layout supplies its own toolbars, so the base action bar is turned off.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_eshop_good_search;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Required for the @Subscribe handlers above to be registered and receive events.
        return true;
    }

    @Override
    public EShopCarView getCarView() {
        return shopCarView;
    }

    @Override
    public void confirmOrder() {
        // A tap does nothing while this shop's cart list is empty; otherwise EShopOpenContext
        // handles the order.
        if (EmptyUtils.isEmpty(EShoppingCartManager.getInstance().getShoppingCartList(Integer.valueOf(sellId)))) {
            return;
        }
        EShopOpenContext.getInstance().confirmOrder(activity, sellId);
    }

    @Override
    public void cantConfirmOrder(String reason) {
        // The reason text comes from the cart view and is passed through for EShopOpenContext to
        // handle.
        EShopOpenContext.getInstance().cantConfirmOrder(reason);
    }

    @Override
    public void dishSearchSuccess(List<GoodsListBean> goodsListBeans) {
        // Counts are stamped before setNewData so rows draw with their cart quantities on the
        // first pass.
        goodsListBeans = dealFoodListSelectedStatus(goodsListBeans);
        shopSearchFoodAdapter.setNewData(goodsListBeans);
    }

    @Override
    public void updateShoppingCartSuccess(GoodsListBean goodsListBean, AddSubWidget addSubWidget
            , UpdateType updateType) {
        // ADD animates the widget before updating the manager, while SUBTRACT updates the manager
        // first; the widget may be null, so both guard it. UPDATE toasts the limit from
        // getGoodsNowNumber and stores the item as updated.
        switch (updateType) {
            case ADD:
                if (!EmptyUtils.isEmpty(addSubWidget)) {
                    addSubWidget.doAddAction();
                    EShopViewUtils.addTvAnim(addSubWidget, shopCarView.getCarLoc(), activity, shopDetailsLinear);
                }
                EShoppingCartManager.getInstance().addFood(sellId, goodsListBean);
                break;
            case SUBTRACT:
                EShoppingCartManager.getInstance().subtractFood(sellId, goodsListBean);
                if (!EmptyUtils.isEmpty(addSubWidget)) {
                    addSubWidget.doSubAction();
                }
                break;
            case UPDATE:
                ToastUtil.showToast(String.format(getString(R.string.shop_goods_limit_change_format), goodsListBean.getGoodsNowNumber()));
                EShoppingCartManager.getInstance().updateFood(sellId, goodsListBean);
                break;
            default:
                break;
        }
        // Redraws the cart list after every case, including the default.
        shopShoppingCartAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateShoppingCartFailed() {

    }

    @Override
    public void getDishSpecSuccess(Map<String, List<EGoodsSpecItem>> map, GoodsListBean goodsListBean) {
        // Wrapped in SerializableMap so the spec map can be passed on to the selector as one
        // Serializable value.
        SerializableMap serializableMap = new SerializableMap<List<EGoodsSpecItem>>(map);
        EShopOpenContext.getInstance().selectSpec(activity, goodsListBean, shopCarView.getCarLoc(), serializableMap);
    }

    @Override
    public void clearShoppingCartSuccess() {
        // Empties the local cart list for this shop once the clear request succeeds.
        EShoppingCartManager.getInstance().clearTrolley(sellId);
    }

    @Override
    public void fetchShopShoppingCartSuccess(EcommerceTrolleyResp resp, int sellId) {
        // The sellId parameter shadows the field, so the reply is stored under the shop it was
        // fetched for, not necessarily this page's shop.
        EShoppingCartManager.getInstance().sycShoppingCart(sellId, resp);
        shopShoppingCartAdapter.setNewData(EShoppingCartManager.getInstance().getShoppingCartList(sellId));
    }

    @Override
    public void add(AddSubWidget addSubWidget, GoodsListBean goodsListBean, int updateType) {
        // Add taps pass through EShopOpenContext on their way to the presenter, and
        // updateShoppingCartSuccess applies a successful change.
        EShopOpenContext.getInstance().onAddClick((EShopTrolleyUpdate) presenter, addSubWidget, goodsListBean, sellId,
                updateType);
    }

    @Override
    public void sub(AddSubWidget addSubWidget, GoodsListBean goodsListBean) {
        // Subtract taps take the same route as add, without an update type.
        EShopOpenContext.getInstance().onSubClick((EShopTrolleyUpdate) presenter, addSubWidget, goodsListBean, sellId);
    }
}

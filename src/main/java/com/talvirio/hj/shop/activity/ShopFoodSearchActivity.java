/*
 * Shows a search screen for one shop's dishes, with that shop's shopping cart in a bottom sheet
 * below the results. goToPage starts it with three serializable extras, and initData2 then reads
 * them and builds the views, adapters, listeners and first display in a fixed order. Typed text
 * goes to the presenter's dishSearch, and the results return through dishSearchSuccess, which
 * marks each dish with how many of it are already in the cart. Add, subtract, clear and confirm
 * actions are handed to ShopOpenContext together with the presenter, and updateShoppingCartSuccess
 * writes accepted changes into ShoppingCartManager. The cart list kept there for sellId is the
 * shared state that both lists are redrawn from, and three event subscribers redraw them through
 * refreshShoppingTrolley.
 */
package com.talvirio.hj.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.DividerItemDecoration;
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
import com.talvirio.hj.shop.adapter.ShopSearchFoodAdapter;
import com.talvirio.hj.shop.adapter.ShopShoppingCartAdapter;
import com.talvirio.hj.shop.callback.OnButtonClickCallback;
import com.talvirio.hj.shop.callback.OnConfirmOrderListener;
import com.talvirio.hj.shop.custom.AddSubWidget;
import com.talvirio.hj.shop.custom.MaxHeightRecyclerView;
import com.talvirio.hj.shop.custom.ShopCarView;
import com.talvirio.hj.shop.data.ShoppingCartManager;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.bean.GoodsSpecItem;
import com.talvirio.hj.shop.data.constant.UpdateType;
import com.talvirio.hj.shop.data.entity.ShopCarNeedVar;
import com.talvirio.hj.shop.data.entity.ShopCityFestivalEntity;
import com.talvirio.hj.shop.data.entity.ShopSearchPageNeedVar;
import com.talvirio.hj.shop.data.event.ShoppingCartChangedEvent;
import com.talvirio.hj.shop.data.event.ShoppingTrolleyClearEvent;
import com.talvirio.hj.shop.data.event.ShoppingTrolleySycEvent;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.data.utils.GoodsPriceUtils;
import com.talvirio.hj.shop.presenter.IShopTrolleyUpdate;
import com.talvirio.hj.shop.presenter.ShopFoodSearchPresenter;
import com.talvirio.hj.shop.statepattern.boxfeecaculate.ShopDishTypeContext;
import com.talvirio.hj.shop.statepattern.boxfeecaculate.ShopStateConstant;
import com.talvirio.hj.shop.statepattern.shopbusiness.ShopOpenContext;
import com.talvirio.hj.shop.utils.ShopViewUtils;
import com.talvirio.hj.shop.view.IShopCarView;
import com.talvirio.hj.shop.view.IShopFoodSearchView;
import com.talvirio.hj.shop.widget.TrolleyDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopFoodSearchActivity extends BaseActivity implements OnButtonClickCallback, OnConfirmOrderListener,  IShopCarView, IShopFoodSearchView {
    /**
     * Created in initView from the car_container view and handed to shopCarView together with
     * blackview.
     */
    public BottomSheetBehavior behavior;//BottomSheetBehavior 菜单购物车所在
    /**
     * These three extra keys are written by goToPage and read back by initData, so the two must
     * use the same keys.
     */
    private static final String KEY_SEARCHPAGE_NEED_VAR = "key_searchpage_need_var";
    private static final String KEY_SHOPCAR_NEED_VARIABLE = "key_shopcar_need_variable";
    private static final String KEY_SHOP_CITY_FESTIVAL = "key_shop_city_festival";
    @BindView(R.id.car_mainfl)
    ShopCarView shopCarView;//购物车
    @BindView(R.id.iv_no_bar_back)
    ImageView ivNoBarBack;//返回
    @BindView(R.id.black_view)
    View blackview;//黑色背景
    @BindView(R.id.car_container)
    LinearLayout carContainer;//BottomSheetBehavior 放在上面的转圆角背景
    @BindView(R.id.ablayout_shopdetails)
    AppBarLayout ablAppBar;
    @BindView(R.id.clear_shopping_list)
    TextView clearShopList;//清空购物车
    @BindView(R.id.et_search_factor)
    EditText etSearchFactor;
    @BindView(R.id.rv_shopping_cart)
    MaxHeightRecyclerView rvShoppingCart;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.iv_search_btn_clear)
    ImageView ivSearchBtnClear;
    @BindView(R.id.tv_search_btn_search)
    TextView tvSearchBtnSearch;
    @BindView(R.id.rl_top_toolbar)
    RelativeLayout rlTopToolbar;
    @BindView(R.id.toolbaretail)
    Toolbar toolbaretail;
    @BindView(R.id.shop_details_linear)
    CoordinatorLayout shopDetailsLinear;//根布局
    @BindView(R.id.rl_shoppingcart_topbar)
    RelativeLayout rlShoppingcartTopbar;
    private ShopShoppingCartAdapter shopShoppingCartAdapter;
    private ShopSearchFoodAdapter shopSearchFoodAdapter;
    /**
     * Read from the search-page extra; it selects this shop's cart list in ShoppingCartManager and
     * is passed to every presenter and ShopOpenContext call.
     */
    private int sellId;
    /**
     * Package cost used for the box fee text, both when the screen opens and on every cart
     * refresh.
     */
    private double packageCost;
    /**
     * Passed on to the food detail page when a result row is tapped.
     */
    private double sellSendPrice;
    private OnButtonClickCallback onButtonClickCallback;//按钮回调接口
    /**
     * Inflated once in initView and kept detached; initShow adds it to the cart list as a footer
     * unless the dish type rules it out.
     */
    private View lunchBoxFee;//饭盒费
    private TextView tvGoodsName;//饭盒名字
    private TextView tvFoodBoxFeePrice;//饭盒费用
    private ShopCarNeedVar shopCarNeedVar;
    private ShopCityFestivalEntity shopCityFestivalEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_food_search;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        // newSearchPresenter is protected, so a subclass can supply a different presenter; it must
        // still be a ShopFoodSearchPresenter and an IShopTrolleyUpdate, because presenter is cast
        // to both throughout.
        return newSearchPresenter();
    }

    /**
     * The context must be an Activity, because it is cast to one after startActivity to set the
     * fade transition; the three values must be serializable, since initData reads them with
     * getSerializableExtra.
     */
    public static void goToPage(Context context, ShopSearchPageNeedVar shopSearchPageNeedVar, ShopCarNeedVar shopCarNeedVar, ShopCityFestivalEntity shopCityFestivalEntity) {
        Intent intent = new Intent(context, ShopFoodSearchActivity.class);
        intent.putExtra(KEY_SEARCHPAGE_NEED_VAR, shopSearchPageNeedVar);
        intent.putExtra(KEY_SHOPCAR_NEED_VARIABLE, shopCarNeedVar);
        intent.putExtra(KEY_SHOP_CITY_FESTIVAL, shopCityFestivalEntity);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    protected ShopFoodSearchPresenter newSearchPresenter() {
        return new ShopFoodSearchPresenter();
    }

    /**
     * All three subscribers do the same thing. They run on the main thread because
     * refreshShoppingTrolley touches adapters and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealShoppingTrolleyEvent(ShoppingCartChangedEvent shoppingCartChangedEvent) {
        refreshShoppingTrolley();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealShopTrolleyClear(ShoppingTrolleyClearEvent event){
        refreshShoppingTrolley();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealShoppingTrolleySycEvent(ShoppingTrolleySycEvent shoppingTrolleySycEvent) {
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
     * Closes with the same fade transition that goToPage uses to open the screen.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void initData(){
        Intent intent = getIntent();
        ShopSearchPageNeedVar shopSearchPageNeedVar = (ShopSearchPageNeedVar) intent.getSerializableExtra(KEY_SEARCHPAGE_NEED_VAR);
        shopCarNeedVar = (ShopCarNeedVar) intent.getSerializableExtra(KEY_SHOPCAR_NEED_VARIABLE);
        shopCityFestivalEntity = (ShopCityFestivalEntity) intent.getSerializableExtra(KEY_SHOP_CITY_FESTIVAL);
        // The search-page extra is required; if it is absent, this call throws a
        // NullPointerException and the screen fails to start.
        sellId = shopSearchPageNeedVar.getSellId();
        packageCost = shopSearchPageNeedVar.getPackageCost();
        sellSendPrice = shopSearchPageNeedVar.getSellSendPrice();
    }

    private void initView() {
        behavior = BottomSheetBehavior.from(findViewById(R.id.car_container));
        shopCarView.setBehavior(behavior, blackview);

        lunchBoxFee = LayoutInflater.from(activity).inflate(R.layout.item_check_car_food_box_layout, null);
        tvGoodsName = ((TextView) lunchBoxFee.findViewById(R.id.tv_goods_name));
        tvFoodBoxFeePrice = ((TextView) lunchBoxFee.findViewById(R.id.tv_food_box_fee_price));
    }

    private void initRecycler() {
        //购物车的列表
        rvShoppingCart.setLayoutManager(new LinearLayoutManager(this));
        // The cart adapter is built on the list the manager returns for sellId. Later refreshes
        // only call notifyDataSetChanged rather than setting new data, so they rely on that list
        // showing the cart changes.
        shopShoppingCartAdapter = new ShopShoppingCartAdapter(ShoppingCartManager.getInstance().getShoppingCartList(sellId));
        shopShoppingCartAdapter.bindToRecyclerView(rvShoppingCart);
        rvShoppingCart.addItemDecoration(new TrolleyDividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        // Blank footer that leaves dp_28 of space below the last cart row. The search list below
        // gets a dp_90 spacer in the same way.
        View footerView = new View(activity);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_28)));
        shopShoppingCartAdapter.addFooterView(footerView);
        shopShoppingCartAdapter.setOnButtonClickListener(this);

        List<FoodDetailBean> dataList = new ArrayList<>();
        shopSearchFoodAdapter = new ShopSearchFoodAdapter(dataList);
        shopSearchFoodAdapter.setOnButtonClickListener(this);
        rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        shopSearchFoodAdapter.bindToRecyclerView(rvSearchResult);
        rvSearchResult.addItemDecoration(new TrolleyDividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        View searchFooterView = new View(activity);
        searchFooterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_90)));
        shopSearchFoodAdapter.addFooterView(searchFooterView);
        // A tap on the spec area asks the presenter for that dish's specs, and the answer arrives
        // in getDishSpecSuccess. A tap on the row body opens the food detail page, or shows a
        // toast if the item is empty.
        shopSearchFoodAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FoodDetailBean foodDetailBean = shopSearchFoodAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.rl_select_spec_container://点击选择规格
                        ((ShopFoodSearchPresenter) presenter).searchDishSpec(foodDetailBean.getId(), foodDetailBean);
                        break;
                    case R.id.food_main:
                        if (EmptyUtils.isEmpty(foodDetailBean)) {
                            ToastUtil.showToast(getString(R.string.shop_food_goods_select_error));
                            return;
                        }
                        ShopOpenContext.getInstance().turnFoodDetail(activity, foodDetailBean, sellSendPrice);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        break;
                    default:
                        break;
                }

            }
        });
        // Shown by the adapter whenever the search result data is empty.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.view_empty_shop_food_search, null);
        shopSearchFoodAdapter.setEmptyView(emptyView);
    }

    private void initListener() {
        onButtonClickCallback = this;
        clearShopList.setOnClickListener(this);
        rlShoppingcartTopbar.setOnClickListener(this);
        ivNoBarBack.setOnClickListener(this);
        tvSearchBtnSearch.setOnClickListener(this);
        ivSearchBtnClear.setOnClickListener(this);
        shopCarView.setOnConfirmOrderListener(this);
        // Every edit starts a new search. When the text is empty after checkStringNull, the result
        // list is hidden and its data cleared in place instead, so no empty query reaches the
        // presenter.
        etSearchFactor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchFactorStr = EmptyUtils.checkStringNull(s.toString());
                ivSearchBtnClear.setVisibility(EmptyUtils.isEmpty(searchFactorStr) ? View.GONE : View.VISIBLE);
                if (EmptyUtils.isEmpty(searchFactorStr)) {
                    rvSearchResult.setVisibility(View.GONE);
                    shopSearchFoodAdapter.getData().clear();
                    shopSearchFoodAdapter.notifyDataSetChanged();
                    ivSearchBtnClear.setVisibility(View.GONE);
                    return;
                }

                rvSearchResult.setVisibility(View.VISIBLE);
                ivSearchBtnClear.setVisibility(View.VISIBLE);
                ((ShopFoodSearchPresenter) presenter).dishSearch(sellId, searchFactorStr);
            }
        });
        // Handles the keyboard's search key. The text is trimmed first, and whitespace-only input
        // is consumed without a search. Any other action returns false, so the system handles it
        // as usual.
        etSearchFactor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchFactor = etSearchFactor.getText().toString().trim();
                    if (EmptyUtils.isEmpty(searchFactor))
                        return true;
                    ((ShopFoodSearchPresenter) presenter).dishSearch(sellId, searchFactor);
                    // Hidden only after a search is sent, so the keyboard stays up when the query
                    // was empty.
                    hideKeyBoard();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Passes the shop id, cart settings and festival data to the cart view and the result adapter.
     * It then sets the dish-type state and box fee before drawing the cart for the first time.
     */
    private void initShow() {
        shopCarView.setSellId(sellId);
        shopCarView.setShopCarNeedVariable(shopCarNeedVar);
        shopSearchFoodAdapter.setShopCityFestivalEntity(shopCityFestivalEntity);
        shopSearchFoodAdapter.setSellId(sellId);
        //设置饭盒包装费
        ShopDishTypeContext.getInstance().initState(EmptyUtils.checkStringNull(shopCarNeedVar.getDishType()));
        GoodsPriceUtils.setBoxFee(packageCost, tvFoodBoxFeePrice, activity);
        // For example, a dish type equal to SHOP_ONLY_DIDING (case ignored) gets no box-fee row,
        // and any other type gets it at footer index 0, above the dp_28 spacer. The getParent
        // check keeps it from being added twice if this runs again.
        if (lunchBoxFee.getParent() == null && !ShopStateConstant.SHOP_ONLY_DIDING.equalsIgnoreCase(EmptyUtils.checkStringNull(shopCarNeedVar.getDishType()))) {
            shopShoppingCartAdapter.addFooterView(lunchBoxFee, 0);
        }


        //展示购物车
        refreshShoppingTrolley();
    }


    /**
     * 更新购物车
     */
    private void refreshShoppingTrolley() {
        // Skips the cart notify if an event arrives before initRecycler has created the cart
        // adapter.
        if (!EmptyUtils.isEmpty(shopShoppingCartAdapter)) {
            shopShoppingCartAdapter.notifyDataSetChanged();
        }
        // After the cart rows are redrawn, the search counts are recomputed from the same cart
        // list. The box fee and cart bar are then updated by the dish-type state.
        updateShoppingTrolleyStatus(ShoppingCartManager.getInstance().getShoppingCartList(sellId));
        ShopDishTypeContext.getInstance().refreshShopTrolleyView(sellId, packageCost, tvFoodBoxFeePrice, activity, shopCarView, shopShoppingCartAdapter);
    }

    /**
     * 每次添加更新后刷新 对应的选择状态
     */
    public void updateShoppingTrolleyStatus(List<DishInfoBean> shoppingCartList) {
        // Each pass compares every result with every cart entry. For example, cart entries (dish
        // 7, number 2) and (dish 7, number 1) give result 7 a count of 3.
        List<FoodDetailBean> foodDetailBeans = shopSearchFoodAdapter.getData();
        // Each count is reset to 0 first, so dishes no longer in the cart show nothing. The count
        // then is the sum of all cart entries with the same dish id.
        for (FoodDetailBean foodDetailBean : foodDetailBeans) {
            foodDetailBean.setSelectCount(0);
            for (int i = 0; i < shoppingCartList.size(); i++) {
                DishInfoBean dishInfoBeanTemp = shoppingCartList.get(i);
                if (dishInfoBeanTemp.getDishId() == foodDetailBean.getId()) {
                    foodDetailBean.setSelectCount(foodDetailBean.getSelectCount() + dishInfoBeanTemp.getDishNumber());
                }
            }
        }
        shopSearchFoodAdapter.notifyDataSetChanged();
    }

    /**
     * 处理 点餐页面 对 选择状态
     */
    private List<FoodDetailBean> dealFoodListSelectedStatus(List<FoodDetailBean> foodDetailBeans) {
        List<DishInfoBean> shoppingCartList = ShoppingCartManager.getInstance().getShoppingCartList(sellId);
        for (FoodDetailBean foodDetailBean : foodDetailBeans) {
            foodDetailBean.setSelectCount(0);
            for (int i = 0; i < shoppingCartList.size(); i++) {
                DishInfoBean dishInfoBeanTemp = shoppingCartList.get(i);
                if (dishInfoBeanTemp.getDishId() == foodDetailBean.getId()) {
                    foodDetailBean.setSelectCount(foodDetailBean.getSelectCount() + dishInfoBeanTemp.getDishNumber());
                }
            }
        }
        return foodDetailBeans;
    }

    /**
     * 清空购物车
     */
    private void clearShopList() {
        // The cart is cleared only when the user confirms the dialog.
        ShopViewUtils.showClearCar(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                clearCar();
            }
        });
    }

    private void clearCar() {
        // Hands the clear to ShopOpenContext with the presenter. clearShoppingCartSuccess then
        // empties the local cart for sellId.
        ShopOpenContext.getInstance().clearCar((IShopTrolleyUpdate) presenter, sellId);
    }

    /**
     * Used by the search button. Unlike the keyboard path, it does not trim the text, and on empty
     * text it clears the results without changing the list's visibility.
     */
    private void searchDish(){
        String searchFactor = EmptyUtils.checkStringNull(etSearchFactor.getEditableText().toString());
        if(EmptyUtils.isEmpty(searchFactor)){
            shopSearchFoodAdapter.getData().clear();
            shopSearchFoodAdapter.notifyDataSetChanged();
            return;
        }
        ((ShopFoodSearchPresenter) presenter).dishSearch(sellId, searchFactor);
    }

    @Override
    public void onClickView(View view) {
        // The base handler runs first. Views registered here that have no case below, such as the
        // cart top bar, fall through to default.
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.clear_shopping_list://清空购物车
                clearShopList();
                break;
            case R.id.iv_no_bar_back:
                this.finish();
                break;
            case R.id.iv_search_btn_clear:
                clearEt();
                break;
            case R.id.tv_search_btn_search:
                searchDish();
                break;
            default:
                break;
        }
    }

    private void clearEt() {
        // Setting empty text triggers afterTextChanged, which clears and hides the results and the
        // clear button.
        etSearchFactor.setText("");
    }

    /**
     * 软件盘消失
     */
    private void hideKeyBoard() {
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists; HIDE_NOT_ALWAYS keeps a keyboard the user opened explicitly.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public ShopCarView getCarView() {
        return shopCarView;
    }

    @Override
    public void confirmOrder() {
        // Nothing happens when this shop's cart is empty.
        if(EmptyUtils.isEmpty(ShoppingCartManager.getInstance().getShoppingCartList(Integer.valueOf(sellId)))){
            return;
        }
        ShopOpenContext.getInstance().confirmOrder(activity, sellId);
    }

    @Override
    public void cantConfirmOrder(String message) {
        ShopOpenContext.getInstance().cantConfirmOrder(message);
    }

    @Override
    public void updateShoppingCartFailed() {

    }

    @Override
    public void dishSearchSuccess(List<FoodDetailBean> dishesSearch) {
        List<FoodDetailBean> foodDetailBeans = dealFoodListSelectedStatus(dishesSearch);
        shopSearchFoodAdapter.setNewData(foodDetailBeans);
    }

    @Override
    public void updateShoppingCartSuccess(DishInfoBean dishInfoBean, AddSubWidget addSubWidget, UpdateType updateType) {
        // For ADD, the widget steps up and plays the fly-to-cart animation before the manager
        // records the dish. For SUBTRACT, the manager is updated first and then the widget. A
        // missing widget skips only the widget steps. For UPDATE, a toast shows the returned dish
        // number before the manager's entry is replaced. Search result counts change here only if
        // a later event runs refreshShoppingTrolley.
        switch (updateType) {
            case ADD:
                if (!EmptyUtils.isEmpty(addSubWidget)) {
                    addSubWidget.doAddAction();
                    ShopViewUtils.addTvAnim(addSubWidget, shopCarView.getCarLoc(), activity, shopDetailsLinear);
                }
                ShoppingCartManager.getInstance().addFood(sellId, dishInfoBean);
                break;
            case SUBTRACT:
                ShoppingCartManager.getInstance().subtractFood(sellId, dishInfoBean);
                if (!EmptyUtils.isEmpty(addSubWidget)) {
                    addSubWidget.doSubAction();
                }
                break;
            case UPDATE:
                ToastUtil.showToast(String.format(getString(R.string.shop_goods_limit_change_format), dishInfoBean.getDishNumber()));
                ShoppingCartManager.getInstance().updateFood(sellId, dishInfoBean);
                break;
            default:
                break;
        }
        shopShoppingCartAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDishSpecSuccess(Map<String, List<GoodsSpecItem>> specInfo, FoodDetailBean foodDetailBean) {
        // Wraps the spec map in a SerializableMap so it can be passed to spec selection with the
        // dish and the cart icon position.
        SerializableMap serializableMap = new SerializableMap<List<GoodsSpecItem>>(specInfo);
        ShopOpenContext.getInstance().selectSpec(activity, foodDetailBean, shopCarView.getCarLoc(), serializableMap);
    }

    @Override
    public void clearShoppingCartSuccess() {
        // Empties only the cart kept for this shop's sellId.
        ShoppingCartManager.getInstance().clearTrolley(sellId);
    }

    @Override
    public void add(AddSubWidget view, DishInfoBean dish, int position) {
        // Add and subtract taps from both lists come here, and ShopOpenContext receives the
        // presenter to send the update. The add call also passes the row position.
        ShopOpenContext.getInstance().onAddClick((IShopTrolleyUpdate) presenter, view, dish, sellId, position);
    }

    @Override
    public void sub(AddSubWidget view, DishInfoBean dish) {
        ShopOpenContext.getInstance().onSubClick((IShopTrolleyUpdate) presenter, view, dish, sellId);
    }
}

/*
 * Shows a dialog where the user picks one value per specification group of a dish and puts that
 * combination into the shopping cart. The launcher passes the dish, a screen point used as the
 * animation target and a map from group name to options as arguments. onViewInit reads them and
 * builds one single-choice tag row per non-empty group, with the first option of each group
 * preselected. Each tag selection calls notifyAddButton, which looks for a cart entry with the
 * same dish id and sorted spec-id string, then shows either the add/subtract widget with its count
 * or a plain add button backed by a fresh zero-count entry. Add and subtract clicks go through
 * ShopOpenContext with the presenter, and the answer returns in updateShoppingCartSuccess or
 * showError, both of which rerun notifyAddButton.
 */
package com.talvirio.hj.shop.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvilia.library.base.BaseDialogFragment;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.data.SerializableMap;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.ToastUtil;
import com.alvilia.library.widgets.flowlayout.FlowLayout;
import com.alvilia.library.widgets.flowlayout.TagAdapter;
import com.alvilia.library.widgets.flowlayout.TagFlowLayout;
import com.talvirio.hj.R;
import com.talvirio.hj.shop.callback.OnButtonClickListener;
import com.talvirio.hj.shop.custom.AddSubWidget;
import com.talvirio.hj.shop.data.ShoppingCartManager;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.bean.GoodsSpecItem;
import com.talvirio.hj.shop.data.constant.UpdateType;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.data.utils.EntityTranslateUtils;
import com.talvirio.hj.shop.presenter.IShopTrolleyUpdate;
import com.talvirio.hj.shop.presenter.SpecificationDialogPresenter;
import com.talvirio.hj.shop.statepattern.shopbusiness.ShopOpenContext;
import com.talvirio.hj.shop.utils.ShopViewUtils;
import com.talvirio.hj.shop.view.ISpecificationDialogView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品规格选择Diloag
 */

public class SpecDialogFragment extends BaseDialogFragment implements View.OnClickListener,
        OnButtonClickListener, ISpecificationDialogView {

    //商品详情数据
    private static final String KEY_FOOD_DETAIL = "key_food_detail";
    //购物车中被点击的View 坐标点位置
    private static final String KEY_CAR_LOC = "key_car_loc";

    /**
     * Argument key for the map from spec group name to its options.
     */
    private static final String KEY_SPEC_MAP = "key_spec_map";

    /**
     * Dish being configured; it supplies sellId and goodsId, and transFoodDetail builds new cart
     * entries from it.
     */
    private FoodDetailBean foodDetailBean;
    /**
     * Target point for the add animation, read from the arguments.
     */
    private int[] carLoc;

    //商家的sellId
    private int sellId = -1;
    //被选中的菜品信息
    private DishInfoBean selectedDishInfo;
    //被选中的规格map
    private Map<String, GoodsSpecItem> selectedMap = new HashMap<>();

    //商品id
    private int goodsId = -1;

    private LinearLayout rlDialogContainer;
    private TextView tvTitle;
    private ImageView ivClose;
    private LinearLayout llChoiseContainer;
    private TextView tvFoodDetailsPrice;
    private TextView tvSelectSpec;
    private AddSubWidget aswAddSub;
    private RelativeLayout rlRootContainer;


    /**
     * Options per group as passed in; initShow adds one UI row for each group whose list is not
     * empty.
     */
    private SerializableMap<List<GoodsSpecItem>> goodsSpecMap;


    @Override
    protected BasePresenter createPresenter() {
        return createSpecificationPresenter();
    }


    /**
     * 显示此DialogFragment
     * @param activity ac
     */
    public static void showSpecificationDialog(FragmentActivity activity,
                                               FoodDetailBean foodDetailBean,
                                               int[] loc,
                                               SerializableMap<List<GoodsSpecItem>> goodsSpecMap
                                               ) {
        // newInstance attaches an empty Bundle, which is replaced here by one holding the three
        // arguments.
        SpecDialogFragment fragment = newInstance();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_FOOD_DETAIL, foodDetailBean);
        bundle.putIntArray(KEY_CAR_LOC, loc);
        bundle.putSerializable(KEY_SPEC_MAP, goodsSpecMap);
        fragment.setArguments(bundle);
        fragment.show(activity.getSupportFragmentManager(), "specification");
    }

    private static SpecDialogFragment newInstance() {
        SpecDialogFragment fragment = new SpecDialogFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    protected SpecificationDialogPresenter createSpecificationPresenter(){
        return new SpecificationDialogPresenter();
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        resetWindow();

    }

    private void resetWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            // Transparent background plus a MATCH_PARENT window make the root container cover the
            // whole screen, so taps outside the dialog box land on it and dismiss.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            WindowManager.LayoutParams lp = window.getAttributes();
            //Window 控制lp gravity生效
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_specification;
    }

    @Override
    protected void onViewInit(View view, Bundle savedInstanceState) {
        // Order matters: arguments must be read before initShow uses foodDetailBean and
        // goodsSpecMap, and views must be bound before listeners attach.
        initArgument();
        initView(view);
        initListener();
        initShow();
    }

    private void initListener() {
        ivClose.setOnClickListener(this);
        tvSelectSpec.setOnClickListener(this);
        rlRootContainer.setOnClickListener(this);
        // Giving the dialog container a listener that does nothing makes it consume taps, so taps
        // inside the box never reach the root container, which dismisses.
        rlDialogContainer.setOnClickListener(this);

        aswAddSub.setOnButtonClickListener(this);
    }

    private void initView(View view) {
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        llChoiseContainer = (LinearLayout) view.findViewById(R.id.ll_choise_container);
        tvFoodDetailsPrice = (TextView) view.findViewById(R.id.tv_food_details_price);
        tvSelectSpec = (TextView) view.findViewById(R.id.tv_select_spec);
        aswAddSub = (AddSubWidget) view.findViewById(R.id.asw_add_sub);
        rlDialogContainer = (LinearLayout) view.findViewById(R.id.rl_dialog_container);
        rlRootContainer = (RelativeLayout) view.findViewById(R.id.rl_root_container);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
    }

    //初始化显示规格界面与份数选择
    private void initShow() {
        String title = EmptyUtils.checkStringNull(foodDetailBean.getDishName());
        tvTitle.setText(title);

        // For each group, the first option is stored in selectedMap keyed by its spec name, not by
        // the map key; groups with empty lists get no row.
        Map<String, List<GoodsSpecItem>> map = goodsSpecMap.getMap();
        for (String key : map.keySet()) {
            final List<GoodsSpecItem> list = map.get(key);
            // Example: {"size": [big, small], "spice": []} puts big into selectedMap and inflates
            // a single row titled "size".
            GoodsSpecItem goodsSpecItem = EmptyUtils.isEmpty(list) ? null : list.get(0);
            if(!EmptyUtils.isEmpty(goodsSpecItem)){
                selectedMap.put(goodsSpecItem.getSpecName(), goodsSpecItem);
            }
            if (EmptyUtils.isEmpty(list)) {
                continue;
            }

            View specView = LayoutInflater.from(getContext()).inflate(R.layout.view_tfl_specs_dialog_layout, null);

            llChoiseContainer.addView(specView);

            TextView tvKey = (TextView) specView.findViewById(R.id.tv_key);
            tvKey.setText(key);

            final TagFlowLayout tagFlowLayout = (TagFlowLayout) specView.findViewById(R.id.tfl_childs);

            final TagAdapter<GoodsSpecItem> adapter = new TagAdapter<GoodsSpecItem>(list) {
                @Override
                public View getView(FlowLayout parent, int position, GoodsSpecItem s) {
                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_flow_spec_tab_textview_layout,
                            tagFlowLayout, false);

                    resetLP(tv);

                    tv.setText(EmptyUtils.checkStringNull(s.getSpecValue()));
                    return tv;
                }
            };

            // A tag selection replaces the entry for that item's spec name, so each group holds
            // one choice; cart match and price are then refreshed.
            adapter.setOnItemSelectListener(new TagAdapter.OnItemSelectListener() {
                @Override
                public void onSelect(int position, View view) {
                    GoodsSpecItem goodsSpecItem = adapter.getItem(position);
                    selectedMap.put(goodsSpecItem.getSpecName(), goodsSpecItem);
                    notifyAddButton();
                }
            });

            // Marks index 0 in the UI to match the entry already placed in selectedMap above;
            // setMaxSelectCount(1) keeps each row single-choice.
            adapter.setSelectedList(0);
            tagFlowLayout.setAdapter(adapter);
            tagFlowLayout.setMaxSelectCount(1);
        }

        // Remeasures the container after the rows were added.
        rlDialogContainer.requestLayout();
    }


    /**
     * Gives every tag the same 75dp width with 10dp horizontal and 8dp vertical margins, taken
     * from the dp_75, dp_10 and dp_8 dimens.
     */
    private void resetLP(TextView tv){
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ((int) this.getResources().getDimension(R.dimen.dp_75)),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        int marVer = (int) this.getResources().getDimension(R.dimen.dp_8);
        int marHor = (int) this.getResources().getDimension(R.dimen.dp_10);

        lp.setMargins(marHor, marVer, marHor, marVer);
        tv.setLayoutParams(lp);
    }

    /**
     * Recomputes selectedDishInfo from the current selection, then the count, price and which
     * control is visible; it is rerun after every selection and after every cart result.
     */
    private void notifyAddButton() {

        boolean canTouch = false;
        selectedDishInfo = null;

        List<DishInfoBean> list = ShoppingCartManager.getInstance().getShoppingCartList(sellId);
        for (DishInfoBean goodInfoBean : list) {
            // A cart entry matches only if the dish id is equal and the spec-id strings match
            // case-insensitively; appendSpecIds sorts by id, so picking ids 7 and 3 in either
            // order gives "3,7".
            if (goodsId == goodInfoBean.getDishId()
                    && appendSpecIds().equalsIgnoreCase(EmptyUtils.checkStringNull(goodInfoBean.getSpecIds()))) {

                canTouch = true;
                selectedDishInfo = goodInfoBean;

                break;
            }
        }


        // With no matching entry, a new one is built from the dish with count 0 and the current
        // spec ids and names, so the add button has an entry to send.
        if (EmptyUtils.isEmpty(selectedDishInfo)) {
            selectedDishInfo = EntityTranslateUtils.transFoodDetail(foodDetailBean);
            selectedDishInfo.setDishNumber(0);
            //规格选项
            String specId = appendSpecIds();
            selectedDishInfo.setSpecIds(specId);

            //规格名称
            String specsName = appendSpecsName();
            selectedDishInfo.setConditionInfo(specsName);
        }

        // The widget shows the cart count of the matched entry, or 0 for a new one.
        aswAddSub.setCount(selectedDishInfo.getDishNumber());
        //价格
        notifyPrice();

        //显示区间
        aswAddSub.setVisibility(canTouch ? View.VISIBLE : View.GONE);
        // canTouch is true only when a cart entry matched, so exactly one of the two controls is
        // visible.
        tvSelectSpec.setVisibility(canTouch ? View.GONE : View.VISIBLE);
    }

    /**
     * If the price spec is selected, the summed option prices replace the base price; otherwise
     * they are added to the dish sell price. Example: price-spec option 15 plus another option 2
     * gives 17; with no price spec, base 10 plus an option at 2 gives 12.
     */
    private void notifyPrice() {
        double totalPrice = 0.0;

        if(hasPriceSpec()){
            totalPrice = checkSpecsPrice();
        }else {
            totalPrice = BigDecimalUtils.add(foodDetailBean.getDishSellPrice(), checkSpecsPrice());
        }

        // Stored on selectedDishInfo so the entry sent on add carries the computed price.
        selectedDishInfo.setPrice(totalPrice);
        String priceStr = BigDecimalUtils.showNoZeroTwoFloorStr(totalPrice);

        tvFoodDetailsPrice.setText(String.format(getString(R.string.shop_price_format), priceStr));
    }

    /**
     * True only when selectedMap holds an entry under the spec name from the
     * shop_goods_spec_key_str string; false when nothing is selected.
     */
    private boolean hasPriceSpec(){

        if(EmptyUtils.isEmpty(selectedMap)){
            return false;
        }

        return !EmptyUtils.isEmpty(selectedMap.get(getString(R.string.shop_goods_spec_key_str)));
    }


    /**
     * Sums the price of every selected option through BigDecimalUtils; an empty selection gives 0.
     */
    private double checkSpecsPrice() {

        double price = 0;

        for (GoodsSpecItem item : selectedMap.values()) {
            price = BigDecimalUtils.add(price, item.getPrice());
        }

        return price;
    }

    /**
     * Sorts by id the same way as appendSpecIds, so names and ids line up in the same order; an
     * empty selection gives "".
     */
    private String appendSpecsName() {
        String specsName = "";

        Collection<GoodsSpecItem> collection = selectedMap.values();

        List<GoodsSpecItem> collectionNeedSort = new ArrayList<>();
        collectionNeedSort.addAll(collection);

        Collections.sort(collectionNeedSort, new Comparator<GoodsSpecItem>() {
            @Override
            public int compare(GoodsSpecItem lhs, GoodsSpecItem rhs) {
                return lhs.getId() - rhs.getId();
            }

        });

        for (GoodsSpecItem goodsSpecItem : collectionNeedSort) {
            specsName += goodsSpecItem.getSpecValue() + ",";
        }
        if (!specsName.isEmpty()) {
            // Drops the trailing comma, e.g. "large,spicy," becomes "large,spicy".
            specsName = specsName.substring(0, specsName.length() - 1);
        }

        return specsName;
    }

    private String appendSpecIds() {
        String specId = "";

        Collection<GoodsSpecItem> collection = selectedMap.values();

        List<GoodsSpecItem> collectionNeedSort = new ArrayList<>();
        collectionNeedSort.addAll(collection);

        Collections.sort(collectionNeedSort, new Comparator<GoodsSpecItem>() {
            @Override
            public int compare(GoodsSpecItem lhs, GoodsSpecItem rhs) {
                return lhs.getId() - rhs.getId();
            }

        });


        for (GoodsSpecItem goodsSpecItem : collectionNeedSort) {
            specId += goodsSpecItem.getId() + ",";
        }
        if (!specId.isEmpty()) {
            // Drops the trailing comma; the result is the key matched against cart entries'
            // specIds.
            specId = specId.substring(0, specId.length() - 1);
        }

        return specId;
    }

    /**
     * sellId and goodsId stay -1 if the arguments or the dish are missing.
     */
    private void initArgument() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            foodDetailBean = ((FoodDetailBean) bundle.getSerializable(KEY_FOOD_DETAIL));
            carLoc = bundle.getIntArray(KEY_CAR_LOC);
            goodsSpecMap = (SerializableMap<List<GoodsSpecItem>>) bundle.getSerializable(KEY_SPEC_MAP);
        }

        if (!EmptyUtils.isEmpty(foodDetailBean)) {
            sellId = foodDetailBean.getSellId();
            goodsId = foodDetailBean.getId();

        }
    }

    @Override
    public void onClick(View v) {
        // The close icon and taps on the root area dismiss; taps on the dialog box do nothing; the
        // select button adds the current combination.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rl_dialog_container:
                //点击dialog区域不关闭dialog
                break;
            case R.id.rl_root_container:
                dismiss();
                break;
            case R.id.tv_select_spec:
                addShopTrolley();
                break;
        }
    }

    //添加到购物车中
    private void addShopTrolley(){
        // No AddSubWidget is shown yet, so null goes in its place and the select button is passed
        // as the view to animate from.
        ShopOpenContext.getInstance().onAddClick((IShopTrolleyUpdate) presenter, null, selectedDishInfo, sellId, 0, tvSelectSpec);
    }

    /**
     * Runs after the presenter confirms a cart change and mirrors it in ShoppingCartManager;
     * notifyAddButton at the end re-matches, which swaps the select button for the widget after
     * the first add.
     */
    @Override
    public void updateShoppingCartSuccess(DishInfoBean bean, AddSubWidget view, UpdateType type, int editPos, View animView) {

        switch (type) {
            case ADD:
                // The animation starts from animView when given, otherwise from the widget, and
                // flies toward carLoc inside rlRootContainer.
                if(!EmptyUtils.isEmpty(animView)){
                    ShopViewUtils.addTvAnim(animView, carLoc, getContext(), rlRootContainer);
                }else if(!EmptyUtils.isEmpty(view)){
                    ShopViewUtils.addTvAnim(view, carLoc, getContext(), rlRootContainer);
                }

                if (!EmptyUtils.isEmpty(view)) {
                    view.doAddAction();
                }

                ShoppingCartManager.getInstance().addFood(sellId, bean);
                break;
            case SUBTRACT:
                if (!EmptyUtils.isEmpty(view)) {
                    view.doSubAction();
                }

                ShoppingCartManager.getInstance().subtractFood(sellId, bean);
                break;
            case UPDATE:
                //限量操作  不响应任何动画和点击
                ToastUtil.showToast(String.format(getString(R.string.shop_goods_limit_change_format), bean.getDishNumber()));
                ShoppingCartManager.getInstance().updateFood(sellId, bean);
                break;
        }

        notifyAddButton();
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        // Refreshes so the controls reflect the unchanged cart after a failed update.
        notifyAddButton();
    }


    /**
     * 重写 Add Sub删除，增加的功能
     */
    @Override
    public void add(AddSubWidget view) {

        // Same path as addShopTrolley, but passes the widget so its count can be updated on
        // success.
        ShopOpenContext.getInstance().onAddClick((IShopTrolleyUpdate) presenter, view, selectedDishInfo, sellId, 0);
    }


    @Override
    public void sub(AddSubWidget view) {
        // The result comes back as SUBTRACT in updateShoppingCartSuccess, or through showError.
        ShopOpenContext.getInstance().onSubClick((IShopTrolleyUpdate) presenter, view, selectedDishInfo, sellId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the inherited rootView reference when the fragment is destroyed.
        rootView = null;
    }
}

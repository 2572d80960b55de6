/*
 * Dialog that lets the user pick one value per spec group for a goods item, shows the resulting
 * price, and adds the chosen combination to the cart or changes its count. showSpecificationDialog
 * puts the goods bean, the cart badge position and the spec map into the arguments; initWidget
 * reads them, finds the views, sets listeners and builds one single-choice tag row per group.
 * Every choice updates selectedMap and calls notifyAddButton, which finds the matching cart entry
 * by goods id plus a sorted spec id string and refreshes the price and buttons. Add and subtract
 * go through EShopOpenContext with the presenter, and the presenter's callbacks update
 * EShoppingCartManager and then refresh again.
 */
package com.talvirio.hj.ecommerce.fragment;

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
import com.talvirio.hj.ecommerce.callback.OnButtonClickListener;
import com.talvirio.hj.ecommerce.data.EShoppingCartManager;
import com.talvirio.hj.ecommerce.data.bean.EGoodsSpecItem;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.presenter.EShopTrolleyUpdate;
import com.talvirio.hj.ecommerce.presenter.ESpecificationDialogPresenter;
import com.talvirio.hj.ecommerce.statepattern.shopbusiness.EShopOpenContext;
import com.talvirio.hj.ecommerce.utils.EShopViewUtils;
import com.talvirio.hj.ecommerce.utils.EcommerceEntityTranslateUtils;
import com.talvirio.hj.ecommerce.view.ESpecificationDialogView;
import com.talvirio.hj.ecommerce.widgets.AddSubWidget;
import com.talvirio.hj.shop.data.constant.UpdateType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：规格选择Dialog
 */
public class ESpecDialogFragment extends BaseDialogFragment implements View.OnClickListener, OnButtonClickListener, ESpecificationDialogView {

    /**
     * Shared by showSpecificationDialog, which writes the arguments, and initArgument, which reads
     * them; both sides must use these same keys.
     */
    private static final String KEY_FOOD_DETAIL = "key_food_detail";
    private static final String KEY_CAR_LOC = "key_car_loc";
    private static final String KEY_SPEC_MAP = "key_spec_map";

    /**
     * Stays -1 unless initArgument finds a goods bean in the arguments; goodsId follows the same
     * rule.
     */
    private int sellId = -1;//店铺ID

    private int goodsId = -1;//菜品ID

    /**
     * Target point for the add animation passed to EShopViewUtils.addTvAnim when an add succeeds.
     */
    private int[] carLoc;//小红点位置

    private GoodsListBean foodDetailBean;//菜品详情信息

    private ImageView ivClose;

    private LinearLayout llChoiseContainer;

    private TextView tvFoodDetailsPrice;

    private TextView tvSelectSpec;

    private AddSubWidget aswAddSub;

    private LinearLayout rlDialogContainer;

    private RelativeLayout rlRootContainer;

    private TextView tvTitle;

    //选中的规格
    private Map<String, EGoodsSpecItem> selectedMap = new HashMap<>();

    /**
     * The entry that add, sub and the select-spec button act on; notifyAddButton replaces it with
     * either the matching cart entry or a fresh copy with count 0.
     */
    private GoodsListBean selectedDishInfo;//选中对象

    /**
     * Maps each group label to its candidate items; initShow builds one tag row for every
     * non-empty list.
     */
    private SerializableMap<List<EGoodsSpecItem>> goodsSpecMap;


    /**
     * The casts to EShopTrolleyUpdate in add, sub and addShopTrolley depend on the presenter
     * created here implementing that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createSpecPresenter();
    }

    /**
     * The bundle set here replaces the empty one that newInstance attached, so these three values
     * are the arguments initArgument sees.
     */
    public static void showSpecificationDialog(FragmentActivity fragmentActivity, GoodsListBean foodDetailBean, int[] carLocation, SerializableMap<List<EGoodsSpecItem>> goodsSpecMap) {
        ESpecDialogFragment instance = newInstance();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_FOOD_DETAIL, foodDetailBean);
        bundle.putIntArray(KEY_CAR_LOC, carLocation);
        bundle.putSerializable(KEY_SPEC_MAP, goodsSpecMap);
        instance.setArguments(bundle);
        instance.show(fragmentActivity.getSupportFragmentManager(), "specification");
    }

    private static ESpecDialogFragment newInstance() {
        ESpecDialogFragment fragment = new ESpecDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    protected ESpecificationDialogPresenter createSpecPresenter() {
        return new ESpecificationDialogPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window sizing is done here, after super.onActivityCreated, because it works on the
        // window of the dialog returned by getDialog().
        resetWindow();
    }

    /**
     * Makes the dialog window fill the screen with a transparent background, so the root layout
     * covers the whole screen and a tap outside the dialog box lands on rlRootContainer.
     */
    private void resetWindow() {
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow == null) return;
        //仅设置背景为透明,无其他作用
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_especification;
    }

    @Override
    protected void initWidget(View view, Bundle savedInstanceState) {
        // Order matters: initShow needs foodDetailBean and goodsSpecMap from initArgument and the
        // views from initView, and listeners can only be set once the views are found.
        initArgument();
        initView(view);
        initListener();
        initShow();
    }

    /**
     * Sets the title, then for each spec group preselects its first item into selectedMap and adds
     * a tag row with that first tag selected.
     */
    private void initShow() {
        String name = EmptyUtils.checkStringNull(foodDetailBean.getGoodsName());
        tvTitle.setText(name);
        Map<String, List<EGoodsSpecItem>> map = goodsSpecMap.getMap();
        for (String key : map.keySet()) {
            List<EGoodsSpecItem> shopSpecInfoBeens = map.get(key);
            // Only the first item of a group is put into selectedMap; because the map is keyed by
            // the item's spec name, a later choice with the same spec name replaces it.
            EGoodsSpecItem bean = EmptyUtils.isEmpty(shopSpecInfoBeens) ? null : shopSpecInfoBeens.get(0);
            if (!EmptyUtils.isEmpty(bean)) {
                selectedMap.put(bean.getSpecName(), bean);
            }
            // A null or empty group gets no row, so it contributes nothing to the price or the
            // spec id string.
            if (EmptyUtils.isEmpty(shopSpecInfoBeens)) {
                continue;
            }
            View tflSpecs = LayoutInflater.from(getContext()).inflate(R.layout.view_tfl_specs_dialog_layout, null);
            llChoiseContainer.addView(tflSpecs);
            TextView tvKey = (TextView) tflSpecs.findViewById(R.id.tv_key);
            tvKey.setText(key);
            TagFlowLayout tflChilds = (TagFlowLayout) tflSpecs.findViewById(R.id.tfl_childs);
            // Each tag shows the item's spec value, with null turned into a string by
            // checkStringNull.
            final TagAdapter<EGoodsSpecItem> adapter = new TagAdapter<EGoodsSpecItem>(shopSpecInfoBeens) {
                @Override
                public View getView(FlowLayout parent, int position, EGoodsSpecItem o) {
                    TextView view = (TextView) getLayoutInflater().inflate(R.layout.item_eshop_flow_spec_tab_textview_layout, tflChilds, false);
                    resetLP(view);
                    String s = EmptyUtils.checkStringNull(o.getSpecValue());
                    view.setText(s);
                    return view;
                }
            };
            // A tag choice overwrites the entry for that item's spec name and then recomputes the
            // cart match and the price for the new combination.
            adapter.setOnItemSelectListener(new TagAdapter.OnItemSelectListener() {
                @Override
                public void onSelect(int position, View view) {
                    EGoodsSpecItem item = adapter.getItem(position);
                    selectedMap.put(item.getSpecName(), item);
                    notifyAddButton();
                }
            });
            //初始化选中
            int[] selectedList = new int[1];
            selectedList[0] = 0;
            // Position 0 marks the first tag as selected, which matches the item already put into
            // selectedMap for this group.
            adapter.setSelectedList(selectedList);
            tflChilds.setAdapter(adapter);
            // Limits each row to one choice, so selectedMap holds one item per spec name.
            tflChilds.setMaxSelectCount(1);
        }
        rlDialogContainer.requestLayout();
    }

    /**
     * Each tag gets a fixed width from R.dimen.dp_75, horizontal margins from dp_10 and vertical
     * margins from dp_8.
     */
    private void resetLP(TextView view) {
        int width = (int) getResources().getDimension(R.dimen.dp_75);
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        int verticalSpace = (int) getResources().getDimension(R.dimen.dp_8);
        int horizontalSpace = (int) getResources().getDimension(R.dimen.dp_10);
        mlp.setMargins(horizontalSpace, verticalSpace, horizontalSpace, verticalSpace);
        view.setLayoutParams(mlp);
    }

    /**
     * Looks for a cart entry for this shop whose goods id equals goodsId and whose spec ids match
     * the current selection. If one is found it is used and the count widget is shown; otherwise a
     * copy of the goods bean with count 0 and the current spec ids and names is built and the
     * select button is shown.
     */
    private void notifyAddButton() {
        selectedDishInfo = null;
        boolean isShowAs;//是否显示加减按钮
        List<GoodsListBean> cartList = EShoppingCartManager.getInstance().getShoppingCartList(sellId);
        boolean canCount = false;
        for (GoodsListBean bean : cartList) {
            // The match is on the sorted id string, so a stored "5,12" matches any selection of
            // ids 12 and 5; the case-insensitive comparison still has to match every character.
            if (goodsId == bean.getGoodsId() && appendSpecIds().equalsIgnoreCase(EmptyUtils.checkStringNull(bean.getSpecIds()))) {
                selectedDishInfo = bean;
                canCount = true;
                break;
            }
        }
        isShowAs = canCount;

        if (EmptyUtils.isEmpty(selectedDishInfo)) {
            selectedDishInfo = EcommerceEntityTranslateUtils.transFoodDetail(foodDetailBean);
            selectedDishInfo.setGoodsCount(0);
            selectedDishInfo.setSpecIds(appendSpecIds());
            selectedDishInfo.setConditionInfo(appendSpecsName());
        }

        // The widget count follows the chosen entry, so for a new combination it shows 0.
        aswAddSub.setCount(selectedDishInfo.getGoodsCount());
        notifyPrice();
        aswAddSub.setVisibility(isShowAs ? View.VISIBLE : View.GONE);
        tvSelectSpec.setVisibility(isShowAs ? View.GONE : View.VISIBLE);
    }

    /**
     * Sell and market prices are each the base price plus the summed spec prices; with a sell
     * price of 10 and spec prices of 2 and 1.5, the shown and stored spec price is 13.5.
     */
    private void notifyPrice() {
        double specsPrice = checkSpecsPrice();
        double price = BigDecimalUtils.add(foodDetailBean.getGoodsSellPrice(), specsPrice);
        double specMarketPrice = BigDecimalUtils.add(foodDetailBean.getGoodsMarketPrice(), specsPrice);
        selectedDishInfo.setGoodsSpecMarketPrice(specMarketPrice);
        selectedDishInfo.setSpecPrice(price);
        String showPrice = BigDecimalUtils.showNoZeroTwoFloorStr(price);
        tvFoodDetailsPrice.setText(String.format(getString(R.string.shop_price_format), showPrice));
    }

    /**
     * 是否存在价格规格
     */
    private boolean hasPriceSpec() {
        if (EmptyUtils.isEmpty(selectedMap)) {
            return false;
        }
        EGoodsSpecItem bean = selectedMap.get(getString(R.string.shop_goods_spec_key_str));
        return !EmptyUtils.isEmpty(bean);
    }

    /**
     * 计算价格
     */
    private double checkSpecsPrice() {
        // Adds the price of every selected item, one per spec name, through BigDecimalUtils; with
        // nothing selected the result is 0.
        double price = 0;
        Collection<EGoodsSpecItem> specInfoBeans = selectedMap.values();
        for (EGoodsSpecItem specInfoBean : specInfoBeans) {
            price = BigDecimalUtils.add(price, specInfoBean.getPrice());
        }
        return price;
    }

    /**
     * 拼规格名称
     */
    private String appendSpecsName() {
        // Joins the spec values in ascending id order, matching the order of appendSpecIds; values
        // "Large" (id 3) and "Spicy" (id 1) give "Spicy,Large".
        Collection<EGoodsSpecItem> specInfoBeans = selectedMap.values();
        List<EGoodsSpecItem> list = new ArrayList<>();
        list.addAll(specInfoBeans);
        Collections.sort(list, new Comparator<EGoodsSpecItem>() {
            @Override
            public int compare(EGoodsSpecItem o1, EGoodsSpecItem o2) {
                return o1.getId() - o2.getId();
            }
        });
        StringBuilder builder = new StringBuilder();
        for (EGoodsSpecItem specInfoBean : list) {
            builder.append(specInfoBean.getSpecValue());
            builder.append(",");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * 拼specId
     */
    private String appendSpecIds() {
        // Joins the selected ids in ascending order with commas and no trailing comma; ids 12 and
        // 5 give "5,12", and an empty selection gives "". The fixed order makes the string
        // comparable with the spec ids stored on cart entries.
        Collection<EGoodsSpecItem> specInfoBeans = selectedMap.values();
        List<EGoodsSpecItem> list = new ArrayList<>();
        list.addAll(specInfoBeans);
        Collections.sort(list, new Comparator<EGoodsSpecItem>() {
            @Override
            public int compare(EGoodsSpecItem o1, EGoodsSpecItem o2) {
                return o1.getId() - o2.getId();
            }
        });
        StringBuilder builder = new StringBuilder();
        for (EGoodsSpecItem specInfoBean : list) {
            builder.append(specInfoBean.getId());
            builder.append(",");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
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

    /**
     * Without arguments, or without a goods bean, sellId and goodsId keep -1; initShow still
     * requires both the bean and the spec map to be present.
     */
    private void initArgument() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            foodDetailBean = (GoodsListBean) arguments.getSerializable(KEY_FOOD_DETAIL);
            carLoc = arguments.getIntArray(KEY_CAR_LOC);
            goodsSpecMap = (SerializableMap<List<EGoodsSpecItem>>) arguments.getSerializable(KEY_SPEC_MAP);
        }
        if (!EmptyUtils.isEmpty(foodDetailBean)) {
            sellId = foodDetailBean.getSellId();
            goodsId = foodDetailBean.getGoodsId();
        }
    }

    private void initListener() {
        ivClose.setOnClickListener(this);
        tvSelectSpec.setOnClickListener(this);
        rlRootContainer.setOnClickListener(this);
        rlDialogContainer.setOnClickListener(this);
        aswAddSub.setOnButtonClickListener(this);
    }

    /**
     * Both the close icon and a tap on the full-screen root dismiss the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rl_root_container:
                dismiss();
                break;
            // The dialog box has its own empty listener, so taps inside it are consumed there and
            // never reach the root container, which would dismiss.
            case R.id.rl_dialog_container:
                break;
            case R.id.tv_select_spec:
                addShopTrolley();
                break;
            default:
                break;
        }
    }

    /**
     * Passes tvSelectSpec as the animation start view and no count widget, so a successful add
     * animates from the button.
     */
    private void addShopTrolley() {
        EShopOpenContext.getInstance().onAddClick((EShopTrolleyUpdate) presenter, null, selectedDishInfo, sellId, 0, tvSelectSpec);
    }

    /**
     * Applies a confirmed cart change to EShoppingCartManager and the widget, then calls
     * notifyAddButton, so after a first add the new cart entry is found and the count widget
     * replaces the select button.
     */
    @Override
    public void updateShoppingCartSuccess(GoodsListBean bean, AddSubWidget as, UpdateType type, int carId, View view) {
        switch (type) {
            case ADD:
                // The animation starts from the passed view if there is one, otherwise from the
                // count widget.
                if (!EmptyUtils.isEmpty(view)) {
                    EShopViewUtils.addTvAnim(view, carLoc, getContext(), rlRootContainer);
                } else if (!EmptyUtils.isEmpty(as)) {
                    EShopViewUtils.addTvAnim(as, carLoc, getContext(), rlRootContainer);
                }
                if (!EmptyUtils.isEmpty(as)) {
                    as.doAddAction();
                }
                EShoppingCartManager.getInstance().addFood(sellId, bean);
                break;
            case SUBTRACT:
                if (!EmptyUtils.isEmpty(as)) {
                    as.doSubAction();
                }
                EShoppingCartManager.getInstance().subtractFood(sellId, bean);
                break;
            // A changed purchase limit shows the bean's current number in a toast, and the cart
            // entry is replaced with the updated bean.
            case UPDATE:
                //更新限购
                String msg = String.format(getString(R.string.shop_goods_limit_change_format), bean.getGoodsNowNumber());
                ToastUtil.showToast(msg);
                EShoppingCartManager.getInstance().updateFood(sellId, bean);
                break;
        }
        notifyAddButton();
    }

    @Override
    public void updateShoppingCartFail() {
        dismiss();
    }

    @Override
    public void showError(String msg) {
        // After an error the buttons and count are rebuilt from the cart, so the widget does not
        // keep a count the cart did not take.
        super.showError(msg);
        notifyAddButton();
    }

    @Override
    public void add(AddSubWidget as) {
        // Both widget buttons act on selectedDishInfo, which notifyAddButton keeps matched to the
        // current selection.
        EShopOpenContext.getInstance().onAddClick((EShopTrolleyUpdate) presenter, as, selectedDishInfo, sellId, 0);
    }

    @Override
    public void sub(AddSubWidget as) {
        EShopOpenContext.getInstance().onSubClick((EShopTrolleyUpdate) presenter, as, selectedDishInfo, sellId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the base class's activity reference once the fragment is destroyed.
        mActivity = null;
    }
}

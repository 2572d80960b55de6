/*
 * Dialog fragment that lets the user pick one value per spec group for a dish and put that
 * combination into the cart of the host activity. showSpecificationDialog packs the dish bean,
 * name and spec map into arguments; onViewCreated reads them, binds views and listeners, and
 * builds one single-choice tag row per group with its first value preselected. Each pick updates
 * selectedMap, whose values joined by commas form the condition string matched against the cart
 * list owned by ErrandsSellerActivity. notifyAddButton finds or creates the matching DishInfoBean,
 * refreshes the price and switches between the select button and the add/sub widget. The add and
 * sub callbacks change that cart entry's count in place, removing it at zero, and ask the activity
 * to refresh.
 */
package com.talvirio.hj.errands.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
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

import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.widgets.flowlayout.FlowLayout;
import com.alvilia.library.widgets.flowlayout.TagAdapter;
import com.alvilia.library.widgets.flowlayout.TagFlowLayout;
import com.talvirio.hj.R;
import com.talvirio.hj.errands.activity.ErrandsSellerActivity;
import com.talvirio.hj.errands.custom.ErrandsAddSubWidget;
import com.talvirio.hj.errands.custom.OnErrandsClickListener;
import com.talvirio.hj.errands.data.bean.ErrandsDishBean;
import com.talvirio.hj.errands.data.bean.SpecValueListBean;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.data.utils.EntityTranslateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选规格对话框
 */
public class ErrandsDialogCartFragment extends DialogFragment implements View.OnClickListener, OnErrandsClickListener {

    /**
     * Bundle keys written by showSpecificationDialog and read back by initArgument; both sides
     * must use the same constants.
     */
    private static final String KEY_FOOD_DETAIL = "key_food_detail";
    private static final String KEY_CAR_LOC = "key_car_loc";
    private static final String KEY_SPEC_MAP = "key_spec_map";
    private static final String KEY_FOOD_NAME = "key_food_name";
    private ErrandsDishBean foodDetailBean;
    private int[] carLoc;
    /**
     * Maps each spec group name to its values. The first value of each list is the default, so
     * every list needs at least one element.
     */
    private Map<String, List<SpecValueListBean>> goodsSpecMap;
    /**
     * LinkedHashMap keeps the groups in the order the rows were built. Re-selecting in a group
     * replaces its value without moving the key, so the condition string always lists groups in
     * the same order.
     */
    private Map<String, SpecValueListBean> selectedMap = new LinkedHashMap<>();
    private String dishName;
    /**
     * Either the very object held in the activity's cart list, so edits reach the cart, or a fresh
     * count-0 copy that is not in the list until the select button is tapped.
     */
    private DishInfoBean selectedDishInfo;//带数量

    private RelativeLayout rlRootContainer;
    private LinearLayout rlDialogContainer;

    private LinearLayout llChoiseContainer;
    private TextView tvTitle;
    private TextView tvFoodDetailsPrice;
    private TextView tvSelectSpec;
    private ImageView ivClose;
    private ErrandsAddSubWidget aswAddSub;
    /**
     * Stays -1 when no dish bean was passed in the arguments.
     */
    private int goodsId = -1;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated only once and reused when the fragment's view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_errands_goods_specification, container, false);
        }

        // A reused view may still hang on its previous parent. A view can have only one parent, so
        // it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    private void init(View view) {
        initArgument();
        initView(view);
        initListener();
        initShow();
    }

    /**
     * The empty arguments set here are replaced by showSpecificationDialog before the fragment is
     * shown.
     */
    private static ErrandsDialogCartFragment newInstance() {
        ErrandsDialogCartFragment fragment = new ErrandsDialogCartFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static void showSpecificationDialog(FragmentActivity fragmentActivity, String dishName
            , ErrandsDishBean dishBean, LinkedHashMap<String, List<SpecValueListBean>> goodsSpecMap) {
        ErrandsDialogCartFragment cartDialogFragment = ErrandsDialogCartFragment.newInstance();
        Bundle argument = new Bundle();
        argument.putSerializable(KEY_FOOD_DETAIL, dishBean);
        argument.putSerializable(KEY_FOOD_NAME, dishName);
        argument.putSerializable(KEY_SPEC_MAP, (Serializable) goodsSpecMap);
        // Set before show so that initArgument finds these values once the view is created.
        cartDialogFragment.setArguments(argument);
        cartDialogFragment.show(fragmentActivity.getSupportFragmentManager(), "specification");
    }

    private void initShow() {
        tvTitle.setText(dishName);
        for (final String specKey : goodsSpecMap.keySet()) {
            final List<SpecValueListBean> valueSpecList = goodsSpecMap.get(specKey);
            // get(0) throws on an empty value list.
            SpecValueListBean firstBean = valueSpecList.get(0);
            // A null first value is not recorded, so that group adds nothing to the condition
            // string or the price.
            if (!EmptyUtils.isEmpty(firstBean)) {
                selectedMap.put(specKey, firstBean);
            }

            // One row is appended per spec group, following the iteration order of the map.
            View viewGroup = LayoutInflater.from(getContext()).inflate(R.layout.view_errands_dialog_layout, null);
            llChoiseContainer.addView(viewGroup);
            TextView tvKey = viewGroup.findViewById(R.id.tv_key);
            tvKey.setText(specKey);
            final TagFlowLayout tagFlowLayout = viewGroup.findViewById(R.id.tfl_childs);

            final TagAdapter<SpecValueListBean> adapter = new TagAdapter<SpecValueListBean>(valueSpecList) {
                @Override
                public View getView(FlowLayout parent, int position, SpecValueListBean bean) {
                    TextView viewTAB = (TextView) getActivity().getLayoutInflater().inflate(R.layout.item_errands_spec_tab_textview_layout, tagFlowLayout, false);
                    viewTAB.setText(EmptyUtils.checkStringNull(bean.getSpecValue()));
                    return viewTAB;
                }
            };
            // Each pick replaces this group's entry and then recomputes the cart entry, price and
            // buttons.
            adapter.setOnItemSelectListener(new TagAdapter.OnItemSelectListener() {
                @Override
                public void onSelect(int position, View selectView) {
                    SpecValueListBean bean = adapter.getItem(position);
                    selectedMap.put(specKey, bean);
                    notifyAddButton();
                }
            });
            // Marks the first tag as checked, matching the default stored in selectedMap above.
            // setMaxSelectCount(1) makes each row single-choice.
            adapter.setSelectedList(0);
            tagFlowLayout.setAdapter(adapter);
            tagFlowLayout.setMaxSelectCount(1);
        }


    }

    private void resetLP(TextView viewTAB) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams((int) getResources().getDimension(R.dimen.dp_75), ViewGroup.LayoutParams.WRAP_CONTENT);
        int both = (int) getResources().getDimension(R.dimen.dp_8);
        int side = (int) getResources().getDimension(R.dimen.dp_10);
        params.setMargins(side, both, side, both);
        viewTAB.setLayoutParams(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        resetWindow();
    }


    /**
     * Gives the window a transparent background and makes it fill the screen. The layout's own
     * outer container then covers everything, so taps outside the card land on rl_root_container
     * and dismiss the dialog.
     */
    private void resetWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }
    }

    private void initListener() {
        ivClose.setOnClickListener(this);
        // The card gets a listener that onClick ignores. This consumes taps inside the card so
        // they never reach the outer container and close the dialog.
        rlDialogContainer.setOnClickListener(this);
        rlRootContainer.setOnClickListener(this);
        tvSelectSpec.setOnClickListener(this);
    }

    private void initView(View view) {
        ivClose = view.findViewById(R.id.iv_close);
        tvTitle = view.findViewById(R.id.tv_title);
        tvFoodDetailsPrice = view.findViewById(R.id.tv_food_details_price);
        rlRootContainer = view.findViewById(R.id.rl_root_container);
        rlDialogContainer = view.findViewById(R.id.rl_dialog_container);
        llChoiseContainer = view.findViewById(R.id.ll_choise_container);
        tvSelectSpec = view.findViewById(R.id.tv_select_spec);
        aswAddSub = view.findViewById(R.id.asw_add_sub);
        aswAddSub.setOnButtonClickListener(this);
    }


    private void initArgument() {

        Bundle argument = getArguments();
        if (argument != null) {
            foodDetailBean = (ErrandsDishBean) argument.getSerializable(KEY_FOOD_DETAIL);
            goodsSpecMap = (Map<String, List<SpecValueListBean>>) argument.getSerializable(KEY_SPEC_MAP);
            // The name was stored with putSerializable, but Bundle keeps the String object itself,
            // so getString reads it back.
            dishName = argument.getString(KEY_FOOD_NAME);
        }
        if (!EmptyUtils.isEmpty(foodDetailBean)) {
            goodsId = foodDetailBean.getDishId();
        }
    }

    /***
     * 设置增加减少按鈕狀態
     */
    private void notifyAddButton() {
        // Cleared first so an entry found for a previous selection is never carried over.
        selectedDishInfo = null;
        List<DishInfoBean> choosedFoods = new ArrayList<>();

        // Outside ErrandsSellerActivity the list stays empty, so a fresh count-0 entry is always
        // built.
        if (getActivity() instanceof ErrandsSellerActivity) {
            choosedFoods = ((ErrandsSellerActivity) getActivity()).getChoosedFoods();
        }
        // 是否已选择
        boolean isShow = false;

        for (DishInfoBean info : choosedFoods) {
            boolean isSameId = goodsId == info.getDishId();
            // Case-insensitive match. For example, picks Large and Hot give "Large,Hot", which
            // matches a cart entry with the same dish id whose condition is "large,hot".
            boolean isSameSpecs = appendSpecsName().equalsIgnoreCase(info.getConditionInfo());
            if (isSameId && isSameSpecs) {
                selectedDishInfo = info;
                // An entry with count 0 is still used, but the add/sub widget stays hidden for it.
                if (selectedDishInfo.getDishNumber() > 0) {
                    isShow = true;
                }
                break;
            }
        }
        // With no match, a new entry is built from the dish bean with count 0 and the current
        // condition string; it is not added to the cart here.
        if (EmptyUtils.isEmpty(selectedDishInfo) && foodDetailBean != null) {
            selectedDishInfo = EntityTranslateUtils.transFoodDetail(foodDetailBean);
            selectedDishInfo.setDishNumber(0);
            selectedDishInfo.setConditionInfo(appendSpecsName());
        }
        aswAddSub.setCount(selectedDishInfo.getDishNumber());

        // The price is written into selectedDishInfo, which may be the cart entry itself.
        notifyPrice();
        aswAddSub.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvSelectSpec.setVisibility(isShow ? View.GONE : View.VISIBLE);

        if (getActivity() instanceof ErrandsSellerActivity) {
            ((ErrandsSellerActivity) getActivity()).notifyBadge();
        }
    }

    /**
     * Joins the selected values in group order with commas, then drops the trailing comma. {size:
     * Large, temp: Hot} gives "Large,Hot", and an empty map gives "".
     */
    private String appendSpecsName() {
        Collection<SpecValueListBean> specsValues = selectedMap.values();
        ArrayList<SpecValueListBean> specList = new ArrayList<>();
        specList.addAll(specsValues);
        StringBuilder stringBuilder = new StringBuilder();
        for (SpecValueListBean specValue : specList) {
            stringBuilder.append(specValue.getSpecValue()).append(",");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    /**
     * 根据规格选择刷新价格
     */
    private void notifyPrice() {
        String showPrice;
        // Base sell price plus the prices of all selected values. For example, base 12.5 with spec
        // prices 2 and 0.5 gives 15, which is formatted and put into shop_price_format.
        double sumPrice = BigDecimalUtils.add(foodDetailBean.getDishSellPrice(), checkSpecsPrice());
        selectedDishInfo.setPrice(sumPrice);
        showPrice = BigDecimalUtils.showNoZeroTwoFloorStr(sumPrice);
        tvFoodDetailsPrice.setText(String.format(getString(R.string.shop_price_format), showPrice));

    }

    /**
     * 规格列表中是否含有价格的规格
     */
    private boolean hasPriceSpec() {
        if (EmptyUtils.isEmpty(selectedMap)) {
            return false;
        }
        return !EmptyUtils.isEmpty(selectedMap.get(getString(R.string.shop_goods_spec_key_str)));
    }

    /***
     * 迭代有价格的規格，返回總規格價錢
     */
    private double checkSpecsPrice() {
        // Adds the price of every selected value, whatever its group; an empty map yields 0.
        double sumPrice = 0;

        for (SpecValueListBean bean : selectedMap.values()) {
            sumPrice = BigDecimalUtils.add(sumPrice, bean.getPrice());
        }
        return sumPrice;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the close icon and the area outside the card dismiss the dialog.
            case R.id.iv_close:
            case R.id.rl_root_container:
                dismiss();
                break;
            case R.id.tv_select_spec:
                // INVISIBLE keeps the button's space, unlike the GONE used in notifyAddButton.
                tvSelectSpec.setVisibility(View.INVISIBLE);
                aswAddSub.setVisibility(View.VISIBLE);
                aswAddSub.setCount(1);
                // The first add sets count 1 and appends this same object to the activity's list,
                // so later add and sub calls find it there.
                selectedDishInfo.setDishNumber(1);
                if (getActivity() instanceof ErrandsSellerActivity) {
                    ((ErrandsSellerActivity) getActivity()).getChoosedFoods().add(selectedDishInfo);
                    ((ErrandsSellerActivity) getActivity()).notifyBadge();
                    ((ErrandsSellerActivity) getActivity()).notifyAdapter();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void add(ErrandsAddSubWidget addSubWidget) {
        // The widget updates its own count first; notifyAddButton later resets it from the cart
        // entry.
        addSubWidget.doAddAction();
        List<DishInfoBean> choosedFoods = new ArrayList<>();

        if (getActivity() instanceof ErrandsSellerActivity) {
            choosedFoods = ((ErrandsSellerActivity) getActivity()).getChoosedFoods();
        }
        for (int i = 0; i < choosedFoods.size(); i++) {
            // Matches on dish id and an exact, case-sensitive condition string; only the first
            // match is changed.
            if (choosedFoods.get(i).getDishId() == selectedDishInfo.getDishId() && choosedFoods.get(i).getConditionInfo().equals(selectedDishInfo.getConditionInfo())) {
                if (getActivity() instanceof ErrandsSellerActivity) {
                    ((ErrandsSellerActivity) getActivity()).getChoosedFoods().get(i).setDishNumber(choosedFoods.get(i).getDishNumber() + 1);
                    ((ErrandsSellerActivity) getActivity()).notifyAdapter();
                    // Re-resolves the entry from the cart, so the shown count and price follow the
                    // list.
                    notifyAddButton();
                }
                return;
            }
        }
    }

    @Override
    public void sub(ErrandsAddSubWidget addSubWidget) {
        addSubWidget.doSubAction();
        List<DishInfoBean> choosedFoods = new ArrayList<>();
        if (getActivity() instanceof ErrandsSellerActivity) {
            choosedFoods = ((ErrandsSellerActivity) getActivity()).getChoosedFoods();
        }
        // Scans from the end so that remove(i) cannot shift entries not yet visited; the loop
        // stops at the first match either way.
        for (int i = choosedFoods.size() - 1; i >= 0; i--) {
            if (choosedFoods.get(i).getDishId() == selectedDishInfo.getDishId() && choosedFoods.get(i).getConditionInfo().equalsIgnoreCase(selectedDishInfo.getConditionInfo())) {
                if (getActivity() instanceof ErrandsSellerActivity) {
                    ((ErrandsSellerActivity) getActivity()).getChoosedFoods().get(i).setDishNumber(choosedFoods.get(i).getDishNumber() - 1);
                    // When the count reaches 0, the entry leaves the cart. notifyAddButton then
                    // finds no match, builds a count-0 entry, hides the widget and shows the
                    // select button again. For example, count 1 goes to 0, the entry is removed
                    // and the select button reappears.
                    if (((ErrandsSellerActivity) getActivity()).getChoosedFoods().get(i).getDishNumber() == 0) {
                        ((ErrandsSellerActivity) getActivity()).getChoosedFoods().remove(i);
                    }
                    ((ErrandsSellerActivity) getActivity()).notifyAdapter();
                    notifyAddButton();
                }
                break;
            }
        }
    }
}

/*
 * Builds a filter bar from a layout holding four sort radio buttons and four toggle labels, plus a
 * popup list of five sort options tied to the first sort button. Sort clicks store the position in
 * filterPosition and report it through OnFilterClickListener.onFilterClick. Label clicks flip the
 * label's selected state, rebuild the nearby, free-shipping and activity-type values, and send all
 * three through onSecFilterClick. show() opens or closes the popup for position 0 and forwards
 * positions 1 to 3 to the inner OnClickListener. The popup's dismiss handler and fakeUpdateView
 * re-check whichever button filterPosition names.
 */
package com.talvirio.hj.home.widgets;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.widgets.CustomPopWindow;
import com.talvirio.hj.R;
import com.talvirio.hj.shop.adapter.SendPopupSortAdapter;
import com.talvirio.hj.shop.data.entity.SendPopupTypeBean;

import java.util.ArrayList;
import java.util.List;

public class FilterView extends LinearLayout implements View.OnClickListener {

    /**
     * Sort positions read by filterPosition, onFilterClick, show and fakeUpdateView; position 0 is
     * the button that also owns the popup list.
     */
    public static final int POSITION_SORT_ALL = 0;
    public static final int POSITION_SORT_COUNT = 1;             //销量
    public static final int POSITION_SORT_DISTANCE = 2;          //距离
    public static final int POSITION_SORT_DISCOUNT = 3;          //折扣

    @BindView(R.id.rb_sort_all)
    RadioButton rbSortAll;
    @BindView(R.id.rb_sort_count)
    RadioButton rbSortCount;
    @BindView(R.id.rb_sort_distance)
    RadioButton rbSortDistance;
    @BindView(R.id.rb_sort_discount)
    RadioButton rbSortDiscount;
    @BindView(R.id.rg_sort_container)
    RadioGroup rgSortContainer;
    //附近
    @BindView(R.id.tv_home_type_nearby)
    TextView tvTypeNearby;
    //免配送费
    @BindView(R.id.tv_home_type_free_shipping_fee)
    TextView tvTypeFreeship;
    //满减优惠
    @BindView(R.id.tv_home_type_full_reduction_offer)
    TextView tvTypeFullReductionOffer;
    // 新来乍到
    @BindView(R.id.tv_home_type_newcomers)
    TextView tvTypeNewComers;

    private Context mContext;
    private boolean isShowing = false;
    /**
     * Last chosen sort position. It stays -1 until a sort button or popup row is picked, and -1
     * matches no case in the switches that read it.
     */
    private int filterPosition = -1;
    private Activity mActivity;

    private OnClickListener onClickListener;
    /**
     * Built once in initPopListView and reused for every show and dismiss.
     */
    private CustomPopWindow mListPopWindow;
    /**
     * Five popup options; the index of each entry is the adapter position passed to item clicks
     * and setName.
     */
    private List<SendPopupTypeBean> sortes;
    private SendPopupSortAdapter mSortAdapter;
    private SendPopupTypeBean typeBean;
    private OnFilterClickListener onFilterClickListener;
    private OnItemSortClickListener onItemSortClickListener;
    /**
     * Activity-type codes currently on: "2" while full reduction is selected and "1" while
     * newcomers is selected. After each toggle, StrUtils.splitListStr turns this list into
     * activeType.
     */
    private List<String> filterType=new ArrayList<>();
    /**
     * Null while the nearby label is off, and a fixed marker string while it is on.
     */
    private String typeDistanceThreeKm=null;
    /**
     * Time of the last popup dismissal. show ignores a reopen within 200 ms of it, so a tap on the
     * first sort button that also closed the popup by touching outside does not reopen it at once.
     */
    private long firstTime = 0;
    /**
     * Empty while the free-shipping label is off, and that label's text while it is on.
     */
    private String sellLabel="";
    private String activeType="";

    /**
     * Both constructors run init, so the layout, bindings, popup and click handlers exist before
     * any public method is used.
     */
    public FilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    public void setOnItemSortClickListener(OnItemSortClickListener onItemSortClickListener) {
        this.onItemSortClickListener = onItemSortClickListener;
    }

    /**
     * The parameter is FilterView.OnClickListener, not View.OnClickListener, so this overloads the
     * View method rather than overriding it. The listener receives sort positions 1 to 3 from
     * show.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Inflates the layout into this LinearLayout as its root and binds fields with ButterKnife.
     * The popup and click handlers are built only afterwards, because both use the bound views.
     */
    private void init(Context mContext) {
        this.mContext = mContext;
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_filter_layout, this);
        ButterKnife.bind(this, view);
        initPopListView();
        initListener();
    }


    /**
     * All eight bound views share this class's onClick, which branches on the view id.
     */
    private void initListener() {
        rbSortAll.setOnClickListener(this);
        rbSortCount.setOnClickListener(this);
        rbSortDiscount.setOnClickListener(this);
        rbSortDistance.setOnClickListener(this);

        tvTypeNearby.setOnClickListener(this);
        tvTypeFreeship.setOnClickListener(this);
        tvTypeFullReductionOffer.setOnClickListener(this);
        tvTypeNewComers.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Sort buttons only record the position and notify. Label clicks toggle the label and then
        // resend all three filter values, so the listener always gets the whole current
        // combination, not just the change.
        switch (view.getId()) {
            case R.id.rb_sort_all:
                filterPosition = POSITION_SORT_ALL;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            case R.id.rb_sort_count:
                filterPosition = POSITION_SORT_COUNT;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            case R.id.rb_sort_distance:
                filterPosition = POSITION_SORT_DISTANCE;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            case R.id.rb_sort_discount:
                filterPosition = POSITION_SORT_DISCOUNT;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            // Example: the first tap selects nearby, sets the marker string and sends secType 0
            // with it; a second tap deselects it and sends null instead.
            case R.id.tv_home_type_nearby:
                if(tvTypeNearby.isSelected()){
                    tvTypeNearby.setSelected(false);
                    typeDistanceThreeKm=null;
                }else {
                    tvTypeNearby.setSelected(true);
                    typeDistanceThreeKm="typeDistanceThreeKm";
                }
                if(onFilterClickListener != null){
                    onFilterClickListener.onSecFilterClick(0,sellLabel,typeDistanceThreeKm,activeType);
                }
                break;
            // Same toggle pattern with secType 1, switching sellLabel between empty and the label
            // text.
            case R.id.tv_home_type_free_shipping_fee:
                if(tvTypeFreeship.isSelected()){
                    tvTypeFreeship.setSelected(false);
                    sellLabel="";
                }else {
                    tvTypeFreeship.setSelected(true);
                    sellLabel="免配送费";
                }
                if(onFilterClickListener != null){
                    onFilterClickListener.onSecFilterClick(1,sellLabel,typeDistanceThreeKm,activeType);
                }
                break;
            case R.id.tv_home_type_full_reduction_offer:
                if(tvTypeFullReductionOffer.isSelected()){
                    tvTypeFullReductionOffer.setSelected(false);
                    // Deselecting removes the "2" codes from filterType before activeType is
                    // rebuilt.
                    for (int i = 0; i < filterType.size(); i++) {
                        if("2".equals(filterType.get(i))){
                            filterType.remove(filterType.get(i));
                        }
                    }
                }else {
                    tvTypeFullReductionOffer.setSelected(true);
                    filterType.add("2");
                }
                // activeType is rebuilt after either branch, so the callback sees the list as it
                // stands after this toggle.
                activeType=StrUtils.splitListStr(filterType);
                if(onFilterClickListener != null){
                    onFilterClickListener.onSecFilterClick(2,sellLabel,typeDistanceThreeKm,activeType);
                }
                break;
            // Same pattern as full reduction, but with code "1" and secType 3.
            case R.id.tv_home_type_newcomers:
                if(tvTypeNewComers.isSelected()){
                    tvTypeNewComers.setSelected(false);
                    for (int i = 0; i < filterType.size(); i++) {
                        if("1".equals(filterType.get(i))){
                            filterType.remove(filterType.get(i));
                        }
                    }
                }else {
                    tvTypeNewComers.setSelected(true);
                    filterType.add("1");
                }
                activeType=StrUtils.splitListStr(filterType);
                if(onFilterClickListener != null){
                    onFilterClickListener.onSecFilterClick(3,sellLabel,typeDistanceThreeKm,activeType);
                }
                break;
        }
    }

    /**
     * 初始化popListView
     */
    private void initPopListView() {
        // Inflated with no parent; the popup window supplies the container.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.send_popup_sort_type, null);
        handleListView(contentView);
        // Full-width, wrap-height popup that closes on an outside touch and does not take focus.
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .enableOutsideTouchableDissmiss(true)
                .setFocusable(false)
                .create();
        // On each dismissal, this stamps firstTime for show's 200 ms guard, marks the first sort
        // button selected, and re-checks the count, distance or discount button if filterPosition
        // names one. That button's label reverts to the default name. For position 0 or -1 nothing
        // is re-checked.
        mListPopWindow.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                firstTime = System.currentTimeMillis();
                rbSortAll.setSelected(true);
                switch (filterPosition) {
                    case POSITION_SORT_ALL:
                        break;
                    case POSITION_SORT_COUNT:
                        rbSortCount.setChecked(true);
                        rbSortAll.setText("综合排序");
                        break;
                    case POSITION_SORT_DISTANCE:
                        rbSortDistance.setChecked(true);
                        rbSortAll.setText("综合排序");
                        break;
                    case POSITION_SORT_DISCOUNT:
                        rbSortDiscount.setChecked(true);
                        rbSortAll.setText("综合排序");
                        break;
                    default:
                        break;
                }
            }
        });
        // Selected is a separate state from checked. The first button starts marked selected, show
        // clears the mark while the popup is open, and the dismiss handler sets it again.
        if (rbSortAll != null) {
            rbSortAll.setSelected(true);
        }
    }

    /**
     * The topMargin argument picks the anchor: topMargin <= 0 drops the list below the radio group,
     * any other value below this whole view.
     */
    public void show(int type, int topMargin) {
        // For type 0 the popup opens only while the first button is checked and the 200 ms guard
        // has passed; if the first button is not checked, the popup is dismissed instead. Types 1
        // to 3 reset the first button's label, clear the popup's row selection and call the
        // matching OnClickListener method.
        switch (type) {
            case POSITION_SORT_ALL:
                if (rbSortAll.isChecked()) {
                    if (mListPopWindow != null) {
                        // Example: a dismissal at time t followed by show(0, …) at t+150 ms does
                        // nothing, while the same call at t+250 ms opens the popup.
                        if (System.currentTimeMillis() - firstTime > 200) {
                            if (topMargin <= 0) {
                                mListPopWindow.showAsDropDown(rgSortContainer, 0, 0);
                            } else {
                                mListPopWindow.showAsDropDown(this, 0, 0);
                            }
                            rbSortAll.setSelected(false);
                            // While the popup is open, any previously chosen count, distance or
                            // discount sort stays the checked button. A popup row only becomes the
                            // active sort once an item click sets filterPosition to 0.
                            switch (filterPosition) {
                                case POSITION_SORT_ALL:
                                    break;
                                case POSITION_SORT_COUNT:
                                    rgSortContainer.check(R.id.rb_sort_count);
                                    break;
                                case POSITION_SORT_DISTANCE:
                                    rgSortContainer.check(R.id.rb_sort_distance);
                                    break;
                                case POSITION_SORT_DISCOUNT:
                                    rgSortContainer.check(R.id.rb_sort_discount);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                } else {
                    if (mListPopWindow != null) {
                        mListPopWindow.dissmiss();
                    }
                }
                break;
            case POSITION_SORT_COUNT:
                // Choosing a sort outside the popup drops any popup choice: the first button
                // returns to the default name and no row stays selected.
                rbSortAll.setText("综合排序");
                if(mSortAdapter!=null){
                    mSortAdapter.clearAllSelected();
                }
                if (onClickListener != null) {
                    onClickListener.onSortCountClickListener();
                }
                break;
            case POSITION_SORT_DISTANCE:
                rbSortAll.setText("综合排序");
                if(mSortAdapter!=null){
                    mSortAdapter.clearAllSelected();
                }
                if (onClickListener != null) {
                    onClickListener.onSortDistanceClickListener();
                }
                break;
            case POSITION_SORT_DISCOUNT:
                rbSortAll.setText("综合排序");
                if(mSortAdapter!=null){
                    mSortAdapter.clearAllSelected();
                }
                if (onClickListener != null) {
                    onClickListener.onSortDiscountClickListener();
                }
                break;
        }
    }

    /**
     * Fills the popup's RecyclerView with five fixed options, the first preselected, and wires row
     * clicks and the backdrop view.
     */
    private void handleListView(View view) {
        RecyclerView rvList = (RecyclerView) view.findViewById(R.id.rv_list);
        View viewBasePopup = view.findViewById(R.id.view_base_popup);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        sortes = new ArrayList<>();
        sortes.add(new SendPopupTypeBean("综合排序", true));
        sortes.add(new SendPopupTypeBean("评分最高", false));
        sortes.add(new SendPopupTypeBean("起送价最低", false));
        sortes.add(new SendPopupTypeBean("人均从高到低", false));
        sortes.add(new SendPopupTypeBean("人均从低到高", false));
        rvList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mSortAdapter = new SendPopupSortAdapter(sortes);
        rvList.setAdapter(mSortAdapter);
        // A row click marks only that row and shows its name on the first button. Only when an
        // OnItemSortClickListener is set does it also report the choice, set filterPosition to 0,
        // check the first button and close the popup; with no listener the popup stays open.
        mSortAdapter.setOnItemClickListener((adapter, v, position) -> {
            typeBean = sortes.get(position);
            mSortAdapter.selectOne(position);
            String sortName = StrUtils.filterEmpty(typeBean.getName());
            rbSortAll.setText(sortName);
            if (onItemSortClickListener != null) {
                onItemSortClickListener.onItemSortClick(position, sortName);
                filterPosition = POSITION_SORT_ALL;
                rgSortContainer.check(R.id.rb_sort_all);
                if (mListPopWindow != null) {
                    mListPopWindow.dissmiss();
                }
            }
        });
        // Tapping the backdrop view inside the popup content closes the popup.
        viewBasePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListPopWindow != null) {
                    mListPopWindow.dissmiss();
                }
            }
        });
    }

    /**
     * 选中item之后，判断其名字显示
     */
    public void setName(String name, int position) {
        // Lets the host restore a popup choice without any callback. position indexes the five
        // entries built in handleListView, and mSortAdapter already exists because init built it.
        mSortAdapter.selectOne(position);
        rbSortAll.setText(StrUtils.filterEmpty(name));
        rbSortAll.setChecked(true);
    }


    public void setFilterData(Activity activity) {
        mActivity = activity;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public int getFilterPosition() {
        return filterPosition;
    }

    /**
     * Receives a popup row choice as its index and display name.
     */
    public interface OnItemSortClickListener {
        void onItemSortClick(int position, String sortName);
    }

    /**
     * onFilterClick gets a sort position from 0 to 3. onSecFilterClick gets the tapped label (0
     * nearby, 1 free shipping, 2 full reduction, 3 newcomers) and the current nearby,
     * free-shipping and activity-type values.
     */
    public interface OnFilterClickListener {
        void onFilterClick(int state);
        void onSecFilterClick(int secType,String sellLabel,String typeDistanceThreeKm,String activeType);
    }

    /**
     * show calls these three for sort positions 1, 2 and 3 respectively.
     */
    public interface OnClickListener {
        void onSortCountClickListener();

        void onSortDistanceClickListener();

        void onSortDiscountClickListener();
    }

    /**
     * 进行模拟数据操作
     */
    public void fakeUpdateView(int position) {
        // Updates the buttons as a click would, but calls no listener and leaves filterPosition
        // unchanged. Position 0 checks the first button and then re-checks the button
        // filterPosition names; positions 1 to 3 clear the popup choice and check their own
        // button.
        switch (position) {
            case POSITION_SORT_ALL:
                rbSortAll.setChecked(true);
                switch (filterPosition) {
                    case POSITION_SORT_ALL:
                        break;
                    case POSITION_SORT_COUNT:
                        rgSortContainer.check(R.id.rb_sort_count);
                        break;
                    case POSITION_SORT_DISTANCE:
                        rgSortContainer.check(R.id.rb_sort_distance);
                        break;
                    case POSITION_SORT_DISCOUNT:
                        rgSortContainer.check(R.id.rb_sort_discount);
                        break;
                    default:
                        break;
                }
                break;
            case POSITION_SORT_COUNT:
                rbSortAll.setText("综合排序");
                if(mSortAdapter!=null){
                    mSortAdapter.clearAllSelected();
                }
                rbSortCount.setChecked(true);
                break;
            case POSITION_SORT_DISTANCE:
                rbSortAll.setText("综合排序");
                if(mSortAdapter!=null){
                    mSortAdapter.clearAllSelected();
                }
                rbSortDistance.setChecked(true);
                break;
            case POSITION_SORT_DISCOUNT:
                rbSortAll.setText("综合排序");
                if(mSortAdapter!=null){
                    mSortAdapter.clearAllSelected();
                }
                rbSortDiscount.setChecked(true);
                break;
        }
    }
    //切换二级筛选标签的选中状态
    public void secFilterView(int tag) {
        // Flips only the selected look of one label chosen by tag 0 to 3, and any other tag clears
        // all four. Unlike onClick, it leaves sellLabel, typeDistanceThreeKm and filterType as
        // they are and sends no callback.
        switch (tag){
            case 0://附近
                if(tvTypeNearby.isSelected()){
                    tvTypeNearby.setSelected(false);
                }else {
                    tvTypeNearby.setSelected(true);
                }
                break;
            case 1://免配送费
                if(tvTypeFreeship.isSelected()){
                    tvTypeFreeship.setSelected(false);
                }else {
                    tvTypeFreeship.setSelected(true);
                }
                break;
            case 2://满减优惠
                if(tvTypeFullReductionOffer.isSelected()){
                    tvTypeFullReductionOffer.setSelected(false);
                }else {
                    tvTypeFullReductionOffer.setSelected(true);
                }
                break;
            case 3://新来乍到
                if(tvTypeNewComers.isSelected()){
                    tvTypeNewComers.setSelected(false);
                }else {
                    tvTypeNewComers.setSelected(true);
                }
                break;
            default:
                tvTypeFreeship.setSelected(false);
                tvTypeFullReductionOffer.setSelected(false);
                tvTypeNearby.setSelected(false);
                tvTypeNewComers.setSelected(false);
                break;
        }
    }
    //重置二级筛选勾选项
    public void defaultSetting(){
        // Clears all four labels and their stored values without notifying any listener.
        // activeType is reset together with filterType, and only when the list had entries.
        tvTypeFreeship.setSelected(false);
        tvTypeFullReductionOffer.setSelected(false);
        tvTypeNearby.setSelected(false);
        tvTypeNewComers.setSelected(false);
        sellLabel="";
        typeDistanceThreeKm=null;
        if(filterType.size()>0){
            filterType.clear();
            activeType="";
        }
    }


}

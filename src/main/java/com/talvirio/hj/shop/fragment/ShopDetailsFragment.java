/*
 * Builds a two-pane takeaway menu: a category list on the left and one flat list of every dish on
 * the right, kept in step in both directions. Scrolling the dish list updates a sticky header and
 * the checked category, and tapping a category scrolls the dish list to that category's first
 * dish. Dish selection counts and per-category badges are rebuilt from ShoppingTrolleyManager for
 * this fragment's sellId, either when data arrives or when main-thread EventBus trolley events are
 * received. The host must create it through newInstance, and updateFoodList must run only after
 * the view is built. The fields move and index carry a pending scroll from moveToPosition to the
 * scroll listener.
 */
package com.talvirio.hj.shop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alvilia.library.base.BaseFragment;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.R;
import com.talvirio.hj.shop.activity.ShopDetailsActivity;
import com.talvirio.hj.shop.adapter.ShopFoodAdapter;
import com.talvirio.hj.shop.adapter.ShopFoodTypeAdapter;
import com.talvirio.hj.shop.custom.SimpleDividerDecoration;
import com.talvirio.hj.shop.data.ShoppingTrolleyManager;
import com.talvirio.hj.shop.data.bean.FoodCategoryBean;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.bean.ShopDetailBean;
import com.talvirio.hj.shop.data.bean.ShopTrolleyItemBean;
import com.talvirio.hj.shop.data.event.ShoppingTrolleyChangeEvent;
import com.talvirio.hj.shop.data.event.ShoppingTrolleyClearEvent;
import com.talvirio.hj.shop.data.event.ShoppingTrolleySycEvent;
import com.talvirio.hj.shop.data.resp.ShopDetailResp;
import com.talvirio.hj.shop.statepattern.shopbusiness.ShopOpenContext;
import com.talvirio.hj.shop.utils.ShopStateCheckUtil;
import com.talvirio.hj.shop.widget.FoodTopLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 点餐左右联动外卖菜单布局
 */
public class ShopDetailsFragment extends BaseFragment {

    /**
     * Left pane showing the categories, bound to mShopFoodTypeAdapter.
     */
    private RecyclerView typeRecyclerView;
    /**
     * Right pane showing every dish of every category in a single list, bound to mShopFoodAdapter.
     */
    private RecyclerView foodRecyclerView;
    public ShopFoodAdapter mShopFoodAdapter;
    public ShopFoodTypeAdapter mShopFoodTypeAdapter;

    /**
     * Dishes keyed by dish id, filled in dealFoodTrolley. Entries are only ever added or
     * overwritten, never removed.
     */
    private HashMap<Integer, FoodDetailBean> detailBeanHashMap;

    /**
     * Header view floated over the top of the dish list. Its measured width and height are used to
     * probe which rows sit under it.
     */
    private View stickView;
    private TextView tvStickyHeaderView;

    /**
     * Set when moveToPosition had to scroll a target that was below the visible rows. The next
     * onScrolled consumes it to finish moving the target to the top.
     */
    private boolean move;
    /**
     * Dish position of the pending category jump that onScrolled completes.
     */
    private int index;

    private FoodTopLayoutManager foodLayoutManager;

    private static final String KEY_SELLID = "key_sellid";

    /**
     * Shop whose trolley entries are read; -1 when the arguments lack it.
     */
    private int sellId = -1;

    //外卖起购价格
    private double sellSendPrice = 0.0;

    //预选商品id
    private static final String KEY_PRE_SELECT_GOODSID = "key_pre_select_goodsid";


    /**
     * Dish to scroll to once data loads; 0 or less means none.
     */
    private int preSelectGoodsId = -1;

    private boolean shopOpenStatus;

    private ShopDetailResp shopDetailResp;

    /**
     * Hands the base fragment the linked-menu layout id.
     */
    @Override
    protected int b() {
        return R.layout.fragment_linkage;
    }

    @Override
    protected boolean c() {
        return true;
    }

    @Override
    protected BasePresenter a() {
        return null;
    }

    /**
     * Reads both ids from the arguments, keeping -1 for any that are missing, and then builds the
     * views. This must happen before initWidget because initFoodRecycler passes both ids into the
     * adapter.
     */
    @Override
    protected void a(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (!EmptyUtils.isEmpty(bundle)) {
            sellId = bundle.getInt(KEY_SELLID, -1);
            preSelectGoodsId = bundle.getInt(KEY_PRE_SELECT_GOODSID, -1);
        }
        initWidget(view);
    }

    /**
     * All three subscribers run on the main thread because each one touches adapters and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealShopTrolleyChange(ShoppingTrolleyChangeEvent shoppingTrolleyChangeEvent) {
        refreshUI(shoppingTrolleyChangeEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealShopTrolleyCclear(ShoppingTrolleyClearEvent shoppingTrolleyClearEvent) {
        // Clear events for other shops are ignored.
        if (shoppingTrolleyClearEvent.getSellId() == sellId) {
            clearShopTrolley();
        }
    }

    /**
     * A sync event triggers a full recount of the dish counts and the badges, not a single-row
     * update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealShoppingTrolleySycEvent(ShoppingTrolleySycEvent shoppingTrolleySycEvent) {
        refreshShoppingTrolley();
    }

    private void refreshShoppingTrolley() {
        List<ShopTrolleyItemBean> shoppingFoodTrolleyList = ShoppingTrolleyManager.getInstance().getShopFoodList(sellId);
        updateShoppingTrolleyStatus(shoppingFoodTrolleyList);
        resumeBadge();
    }

    /**
     * Recounts the dishes from the manager, then empties the badges directly instead of
     * recomputing them.
     */
    private void clearShopTrolley() {
        List<ShopTrolleyItemBean> shoppingFoodTrolleyList = ShoppingTrolleyManager.getInstance().getShopFoodList(sellId);
        updateShoppingTrolleyStatus(shoppingFoodTrolleyList);
        mShopFoodTypeAdapter.updateBadge(new HashMap<>());
    }

    /**
     * Updates only the changed dish row, but always recomputes every category badge.
     */
    private void refreshUI(ShoppingTrolleyChangeEvent shoppingTrolleyChangeEvent) {
        ShopTrolleyItemBean shopTrolleyItemBean = shoppingTrolleyChangeEvent.getShopTrolleyItemBean();
        updateSingleGoodChanged(shopTrolleyItemBean);
        resumeBadge();
    }

    /**
     * Rebuilds the per-category totals by summing the dish numbers of the trolley entries. For
     * example, entries of 2 and 3 in one category give a badge of 5. The adapter's own map is
     * cleared in place, so categories with no entries left lose their badge.
     */
    private void resumeBadge() {
        //更新左侧分类badge数量
        List<ShopTrolleyItemBean> shopTrolleyItemBeans = ShoppingTrolleyManager.getInstance().getShopFoodList(sellId);
        HashMap<String, Long> stringLongHashMap = mShopFoodTypeAdapter.getBadges();
        if (EmptyUtils.isEmpty(stringLongHashMap)) {
            stringLongHashMap = new HashMap<>();
        } else {
            stringLongHashMap.clear();
        }
        for (ShopTrolleyItemBean shopTrolleyItemBean : shopTrolleyItemBeans) {
            String type = shopTrolleyItemBean.getDishCategory();
            Long number = stringLongHashMap.get(type);
            if (EmptyUtils.isEmpty(number)) {
                number = 0L;
            }
            number += shopTrolleyItemBean.getDishNumber();
            stringLongHashMap.put(type, number);
        }
        mShopFoodTypeAdapter.updateBadge(stringLongHashMap);
    }

    /**
     * Both adapters must exist before initListener runs. foodLayoutManager is assigned only after
     * the scroll listener is attached, which works because the listener reads the manager only
     * while scrolling.
     */
    private void initWidget(View parentView) {
        initView(parentView);
        initTypeRecycler();
        initFoodRecycler();
        initListener();
        foodLayoutManager = new FoodTopLayoutManager(c);
        foodRecyclerView.setLayoutManager(foodLayoutManager);
        ((DefaultItemAnimator) foodRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Assumes the host is ShopDetailsActivity; any other host throws a ClassCastException.
     */
    private void initListener() {
        mShopFoodAdapter.setOnAddClick((ShopDetailsActivity) getActivity());
    }

    /**
     * Stores both ids as arguments so they survive the fragment being recreated. They are read
     * back in a(View, Bundle).
     */
    public static ShopDetailsFragment newInstance(int sellId, int preSelectGoodsId) {
        ShopDetailsFragment fragment = new ShopDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SELLID, sellId);
        bundle.putInt(KEY_PRE_SELECT_GOODSID, preSelectGoodsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null or empty category list is ignored. The data must be added before the counts, the
     * badges and the pre-select scroll are applied, because all of them read the adapter's data.
     */
    public void updateFoodList(List<FoodCategoryBean> shopCatogory, AppBarLayout appBarLayout) {
        if (!EmptyUtils.isEmpty(shopCatogory)) {
            upAdapter(shopCatogory);
            List<ShopTrolleyItemBean> shoppingFoodTrolleyList = ShoppingTrolleyManager.getInstance().getShopFoodList(sellId);
            updateShoppingTrolleyStatus(shoppingFoodTrolleyList);
            resumeBadge();
            dealPreSelectGoods(appBarLayout);
        }

    }

    /**
     * Searches the flat dish list for the pre-selected id and falls back to position 0 if it is
     * absent. The app bar is collapsed first, and the dish is then placed dp_50 below the top of
     * the list.
     */
    private void dealPreSelectGoods(AppBarLayout appBarLayout) {
        if (preSelectGoodsId <= 0) return;
        List<FoodDetailBean> foodDetailBeans = mShopFoodAdapter.getData();
        int targetPosition = 0;
        for (int i = 0; i < foodDetailBeans.size(); i++) {
            if (foodDetailBeans.get(i).getId() == preSelectGoodsId) {
                targetPosition = i;
                break;
            }
        }
        appBarLayout.setExpanded(false);
        foodLayoutManager.scrollToPositionWithOffset(targetPosition, (int) c.getResources().getDimension(R.dimen.dp_50));
    }


    /**
     * Two blank footers, dp_65 and dp_30 tall, add space below the last dish. A tap on the dish
     * body opens its detail with the shop's minimum order price. A tap on the spec area opens spec
     * selection anchored at the activity's cart location.
     */
    private void initFoodRecycler() {
        mShopFoodAdapter = new ShopFoodAdapter(new ArrayList<>());
        mShopFoodAdapter.setPreSelectGoods(preSelectGoodsId);
        View footerViewSpacingLarge = new View(c);
        footerViewSpacingLarge.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_65)));
        View footerViewSpacingSmall = new View(c);
        footerViewSpacingSmall.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_30)));
        mShopFoodAdapter.addFooterView(footerViewSpacingLarge);
        mShopFoodAdapter.addFooterView(footerViewSpacingSmall);
        mShopFoodAdapter.setSellId(sellId);
        mShopFoodAdapter.bindToRecyclerView(foodRecyclerView);
        mShopFoodAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.food_main:
                        FoodDetailBean foodDetailBean = mShopFoodAdapter.getItem(position);
                        if (EmptyUtils.isEmpty(foodDetailBean)) {
                            ToastUtil.showToast("菜品选择出现问题,请重试!");
                            return;
                        }
                        ShopOpenContext.getInstance().turnFoodDetail(c, foodDetailBean, sellSendPrice);
                        ((Activity) c).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        break;
                    case R.id.rl_select_spec_container:
                        FoodDetailBean foodDetailBean1 = mShopFoodAdapter.getItem(position);
                        ShopOpenContext.getInstance().selectSpec((ShopDetailsActivity) getActivity(), foodDetailBean1, ((ShopDetailsActivity) getActivity()).getCarView().carLoc);
                        break;

                }
            }
        });
        foodRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the dish list resets fromClick, which a category tap sets.
                // Returning false lets the touch continue into normal scrolling.
                mShopFoodTypeAdapter.fromClick = false;
                return false;
            }
        });
        foodRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Second step of a jump to a target that was below the screen. scrollToPosition
                // only brought the target into view, so it is now smooth-scrolled up by its top.
                // For example, with index 20 and the first visible position 15, child 5 with a top
                // of 600 gives a scroll of 600.
                if (move) {
                    move = false;
                    int n = index - foodLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.smoothScrollBy(0, top);
                    }
                } else {
                    // The row 5px below the top carries its category name as its content
                    // description, which drives both the header text and the checked category.
                    View view = recyclerView.findChildViewUnder(stickView.getMeasuredWidth() / 2, 5);
                    if (view != null && view.getContentDescription() != null) {
                        tvStickyHeaderView.setText(String.valueOf(view.getContentDescription()));
                        mShopFoodTypeAdapter.setType(String.valueOf(view.getContentDescription()));
                    }
                    // Probes the row just below the header. With tag 2 and a positive top, the
                    // header is shifted by top minus header height; for example, a top of 30 with
                    // a header height of 40 gives -10, so the header is pushed up. Tag 3 or a top
                    // of 0 or less resets the shift, and other tags leave it unchanged.
                    View stickyView = recyclerView.findChildViewUnder(stickView.getMeasuredWidth() / 2, stickView.getMeasuredHeight() + 1);
                    if (stickyView != null && stickyView.getTag() != null) {
                        int position = (int) stickyView.getTag();
                        int dealtY = stickyView.getTop() - stickView.getMeasuredHeight();
                        if (position == 2) {
                            if (stickyView.getTop() > 0) {
                                stickView.setTranslationY(dealtY);
                            } else {
                                stickView.setTranslationY(0);
                            }
                        } else if (position == 3) {
                            stickView.setTranslationY(0);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Repeats the same probe once scrolling stops, so the header and the category
                // match the final resting position.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View view = recyclerView.findChildViewUnder(stickView.getMeasuredWidth() / 2, 5);
                    if (view != null && view.getContentDescription() != null) {
                        tvStickyHeaderView.setText(String.valueOf(view.getContentDescription()));
                        mShopFoodTypeAdapter.setType(String.valueOf(view.getContentDescription()));
                    }
                    View stickyView = recyclerView.findChildViewUnder(stickView.getMeasuredWidth() / 2, stickView.getMeasuredHeight() + 1);
                    if (stickyView != null && stickyView.getTag() != null) {
                        int position = (int) stickyView.getTag();
                        int dealtY = stickyView.getTop() - stickView.getMeasuredHeight();
                        if (position == 2) {
                            if (stickyView.getTop() > 0) {
                                stickView.setTranslationY(dealtY);
                            } else {
                                stickView.setTranslationY(0);
                            }
                        } else if (position == 3) {
                            stickView.setTranslationY(0);
                        }
                    }
                }
            }
        });
    }

    /**
     * Gets the same footer spacing as the dish list so both panes can scroll past their last rows
     * by the same amount.
     */
    private void initTypeRecycler() {
        mShopFoodTypeAdapter = new ShopFoodTypeAdapter(new ArrayList<>());
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(c));
        typeRecyclerView.addItemDecoration(new SimpleDividerDecoration(c));
        ((DefaultItemAnimator) typeRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        View footerViewSpacingLarge = new View(c);
        footerViewSpacingLarge.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_65)));
        View footerViewSpacingSmall = new View(c);
        footerViewSpacingSmall.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_30)));
        mShopFoodTypeAdapter.addFooterView(footerViewSpacingLarge);
        mShopFoodTypeAdapter.addFooterView(footerViewSpacingSmall);
        mShopFoodTypeAdapter.bindToRecyclerView(typeRecyclerView);
        typeRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Category taps are ignored while the dish list is still moving. The tapped row's
                // tag must equal the dish category string, and the first dish with that category
                // becomes the target. If no dish matches, the category is checked but nothing
                // scrolls.
                if (foodRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    mShopFoodTypeAdapter.fromClick = true;
                    mShopFoodTypeAdapter.setChecked(position);
                    String tag = view.getTag().toString();
                    for (int i = 0; i < mShopFoodAdapter.getData().size(); i++) {
                        if (mShopFoodAdapter.getData().get(i).getDishCategory().equals(tag)) {
                            index = i;
                            moveToPosition(index);
                            return;
                        }
                    }
                }
            }
        });

    }

    /**
     * Creates the id map here, so dealFoodTrolley depends on initView having run.
     */
    private void initView(View parentView) {
        detailBeanHashMap = new HashMap<>();
        typeRecyclerView = parentView.findViewById(R.id.type_recycler_view);
        foodRecyclerView = parentView.findViewById(R.id.food_recycler_view);
        stickView = parentView.findViewById(R.id.stick_header);
        tvStickyHeaderView = parentView.findViewById(R.id.tv_header);
    }

    /**
     * Handles three cases. A target at or above the first visible row can be brought to the top by
     * scrollToPosition. A visible target is scrolled up by its top; for example, with first 3,
     * last 8 and n 5, child 2 is used. A target below the screen ends at the bottom edge, so move
     * is set for onScrolled to finish the jump.
     */
    private void moveToPosition(int n) {
        int firstItem = foodLayoutManager.findFirstVisibleItemPosition();
        int lastItem = foodLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            foodRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = foodRecyclerView.getChildAt(n - firstItem).getTop();
            foodRecyclerView.scrollBy(0, top);
        } else {
            foodRecyclerView.scrollToPosition(n);
            move = true;
        }
    }

    /**
     * Resets every count to 0 and then adds up all trolley entries that share the dish id. For
     * example, two entries for dish 7 with 1 and 2 give 3. Every dish is checked against every
     * entry, and then the whole list is redrawn.
     */
    public void updateShoppingTrolleyStatus(List<ShopTrolleyItemBean> shopTrolleyItemBeans) {
        List<FoodDetailBean> foodDetailBeans = mShopFoodAdapter.getData();
        for (FoodDetailBean foodDetailBean : foodDetailBeans) {
            //全刷之前先重置一下
            foodDetailBean.setSelectCount(0);
            for (ShopTrolleyItemBean shopTrolleyItemBean : shopTrolleyItemBeans) {
                if (shopTrolleyItemBean.getDishesId() == foodDetailBean.getId()) {
                    foodDetailBean.setSelectCount(foodDetailBean.getSelectCount()+shopTrolleyItemBean.getDishNumber());
                }
            }
        }
        mShopFoodAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the count of the first dish with a matching id using this single entry's number,
     * without summing it with other entries, and redraws only that row. Nothing happens if no dish
     * matches.
     */
    public void updateSingleGoodChanged(ShopTrolleyItemBean shopTrolleyItemBean) {
        int dishesId = shopTrolleyItemBean.getDishesId();
        List<FoodDetailBean> foodDetailBeans = mShopFoodAdapter.getData();
        for (int j = 0; j < foodDetailBeans.size(); j++) {
            if (dishesId == foodDetailBeans.get(j).getId()) {
                foodDetailBeans.get(j).setSelectCount(shopTrolleyItemBean.getDishNumber());
                mShopFoodAdapter.notifyItemChanged(j);
                break;
            }
        }
    }

    /**
     * Appends to both adapters instead of replacing their data, so each call adds rows after any
     * existing ones.
     */
    public void upAdapter(List<FoodCategoryBean> foodCategoryBeans) {
        List<FoodDetailBean> foodDetailBeans = dealFoodList(foodCategoryBeans);
        //多加一步操作 就是计算相同商品数量
        List<FoodDetailBean> finalList = dealFoodTrolley(foodDetailBeans);
        mShopFoodAdapter.addData(finalList);
        mShopFoodTypeAdapter.addData(foodCategoryBeans);
    }

    /**
     * The local sellId shadows the field and comes from the first dish, or is -1 when the list is
     * empty. For each trolley entry, the count of the matching dish is set to that entry's number,
     * so the last entry wins when ids repeat. Entries with no matching dish are skipped.
     */
    private List<FoodDetailBean> dealFoodTrolley(List<FoodDetailBean> foodDetailBeans) {
        for (FoodDetailBean foodDetailBean : foodDetailBeans) {
            detailBeanHashMap.put(foodDetailBean.getId(), foodDetailBean);
        }
        int sellId = -1;
        if (!EmptyUtils.isEmpty(foodDetailBeans)) {
            sellId = foodDetailBeans.get(0).getSellId();
        }
        List<ShopTrolleyItemBean> shopTrolleyItemBeans = ShoppingTrolleyManager.getInstance().getShopFoodList(sellId);

        for (ShopTrolleyItemBean shopTrolleyItemBean : shopTrolleyItemBeans) {
            int dishId = shopTrolleyItemBean.getDishesId();
            FoodDetailBean foodDetailBean = detailBeanHashMap.get(dishId);
            if (EmptyUtils.isEmpty(foodDetailBean)) {
                continue;
            }
            foodDetailBean.setSelectCount(shopTrolleyItemBean.getDishNumber());
        }
        return foodDetailBeans;
    }


    /**
     * Flattens the categories in their given order. The category-tap search depends on this order
     * because it jumps to the first dish of a category.
     */
    private List<FoodDetailBean> dealFoodList(List<FoodCategoryBean> foodCategoryBeans) {
        List<FoodDetailBean> foodDetailBeans = new ArrayList<>();
        for (FoodCategoryBean foodCategoryBean : foodCategoryBeans) {
            foodDetailBeans.addAll(foodCategoryBean.getShopDishesMap());
        }
        return foodDetailBeans;
    }

    /**
     * Redraws the row of the dish with this id so it shows its current stored count. Nothing
     * happens when there is no adapter or no data.
     */
    public void notifyUnsuccessChanged(int id) {
        if (EmptyUtils.isEmpty(mShopFoodAdapter)) {
            return;
        }
        List<FoodDetailBean> foodDetailBeans = mShopFoodAdapter.getData();
        if (EmptyUtils.isEmpty(foodDetailBeans)) {
            return;
        }
        for (int i = 0; i < foodDetailBeans.size(); i++) {
            if (foodDetailBeans.get(i).getId() == id) {
                mShopFoodAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * A null response is ignored. The minimum order price read here is passed along whenever a
     * dish detail is opened.
     */
    public void setShopDetailResp(ShopDetailResp shopDetailResp) {
        if (EmptyUtils.isEmpty(shopDetailResp)) {
            return;
        }
        this.shopDetailResp = shopDetailResp;
        ShopDetailBean shopDetailBean = shopDetailResp.getSellInfo();
        sellSendPrice = shopDetailBean.getSellSendPrice();
        shopOpenStatus = ShopStateCheckUtil.isShopOpen(shopDetailBean.getSellStatus());

    }

    /**
     * Like the two setters below, this is silently ignored if called before the adapter has been
     * built.
     */
    public void setActiveProportion(Double activeProportion) {
        if (EmptyUtils.isEmpty(mShopFoodAdapter)) {
            return;
        }
        mShopFoodAdapter.setActiveProportion(activeProportion);
    }

    public void setJoinActive(String joinActive) {
        if (EmptyUtils.isEmpty(mShopFoodAdapter)) {
            return;
        }
        mShopFoodAdapter.setJoinActive(joinActive);
    }

    public void setActiveTime(Boolean activeTime) {
        if (EmptyUtils.isEmpty(mShopFoodAdapter)) {
            return;
        }
        mShopFoodAdapter.setActiveTime(activeTime);
    }
}

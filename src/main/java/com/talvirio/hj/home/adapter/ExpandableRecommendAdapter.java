/*
 * Renders the home page as sections, each made of a header row followed by a content row whose
 * layout is chosen by item type in the constructor and filled by dispatchItem. Content rows build
 * nested RecyclerViews, except the day-sell row, which builds a ViewPager of three-column grid
 * pages with indicator dots that onPageSelected moves. Each builder stores its nested view in a
 * field. A header click later reads that field in clickExtend to hide or show the section, so a
 * section must have been bound before its header can toggle it. Every item click ends in
 * openShopIfLoggedIn or openShopDishIfLoggedIn, which open shop details or the login screen.
 */
package com.talvirio.hj.home.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.base.adapter.BaseSectionMultiItemQuickAdapter;
import com.alvilia.library.base.adapter.entity.SectionMultiEntity;
import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.DensityUtil;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.ScreenUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ViewUtils;
import com.alvilia.library.widgets.GridSpacingItemDecoration;
import com.alvilia.library.widgets.RecyclerViewSpacesItemDecoration;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;
import com.talvirio.hj.home.data.entity.BrandSellEntity;
import com.talvirio.hj.home.data.entity.DaySellEntity;
import com.talvirio.hj.home.data.entity.EatSellEntity;
import com.talvirio.hj.home.data.entity.ExpandableRecommendMultipleItem;
import com.talvirio.hj.home.data.entity.GoodPriceDishesEntity;
import com.talvirio.hj.home.data.entity.HotSellEntity;
import com.talvirio.hj.home.data.entity.NewSellEntity;
import com.talvirio.hj.home.data.entity.RecommendSellsEntity;
import com.talvirio.hj.shop.activity.SendCategoryActivity;
import com.talvirio.hj.shop.activity.ShopDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the ViewPager listener for the day-sell dots and as the DaySellAdapter click
 * listener, so taps on day-sell cells come back to onItemClickListener.
 */
public class ExpandableRecommendAdapter extends BaseSectionMultiItemQuickAdapter
        implements ViewPager.OnPageChangeListener, DaySellAdapter.OnItemClickListener {

    //首页分类显示数量
    public static final int HOME_ENTRANCE_PAGE_SIZE = 3;
    /**
     * Context used for layout managers, inflation, resources, image loading and all navigation
     * calls.
     */
    private Context mContext;
    /**
     * Flipped on every header click; clickExtend does not read it and decides from the target
     * view's current visibility instead.
     */
    private boolean isExpand = true;
    /**
     * Each field holds the nested list from the most recent bind of its section, and clickExtend
     * toggles that view; a field stays null until its section is bound.
     */
    private RecyclerView rvNewCommend, rvRecommendSells, rvEatSell, rvGoodPriceDishes, rvHotSell, rvBrandSell;
    /**
     * Block of the day-sell row that the header toggle shows or hides, set in daySell.
     */
    private LinearLayout llac;
    /**
     * Indicator dots for the day-sell pager, rebuilt by setSmallDots and read by onPageSelected;
     * it is created empty in the constructor, so it is never null.
     */
    private List<ImageView> dotList = null;
    /**
     * Index in dotList of the dot currently drawn as selected.
     */
    private int prePosition = 0;
    /**
     * Extra padding in dp added to both sides of the dot row; it is never changed here, so it
     * stays 0.
     */
    private float paddingLR = 0;

    /**
     * Each addItemType call maps an item type to its layout; dispatchItem must handle the same set
     * of types or those rows are inflated but left empty.
     */
    public ExpandableRecommendAdapter(int layoutResId, List<ExpandableRecommendMultipleItem> data, Context context) {
        super(layoutResId, data);
        mContext = context;
        dotList = new ArrayList<>();
        addItemType(ExpandableRecommendMultipleItem.TYPE_NEW_SELL, R.layout.header_expandable_recommend_layout);
        addItemType(ExpandableRecommendMultipleItem.TYPE_DAY_SELL, R.layout.item_day_sell);
        addItemType(ExpandableRecommendMultipleItem.TYPE_GOOD_PRICE_DISHES, R.layout.header_good_price_dishes_layout);
        addItemType(ExpandableRecommendMultipleItem.TYPE_RECOMMEND_SELLS, R.layout.item_recommend_sells_layout);
        addItemType(ExpandableRecommendMultipleItem.TYPE_EAT_SELLS, R.layout.header_eat_sells_layout);
        addItemType(ExpandableRecommendMultipleItem.TYPE_BRAND_SELLS, R.layout.header_brand_sells_layout);
        addItemType(ExpandableRecommendMultipleItem.TYPE_HOT_SELLS, R.layout.header_hot_sells_layout);
    }

    /**
     * Header entries are bound here and content entries in convert; both casts assume every entry
     * in the data is an ExpandableRecommendMultipleItem.
     */
    @Override
    protected void convertHeader(BaseViewHolder helper, SectionMultiEntity item) {
        //展开收缩标题栏
        bindHeader(helper, (ExpandableRecommendMultipleItem) item);
    }

    /**
     * 创建数据绑定、选择绑定方式、填入数据
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // 根据不同的布局设置数据
        dispatchItem(helper, (ExpandableRecommendMultipleItem) item);

    }

    /**
     * Sets the title, shows the more link only when isMore() is true, and shows the expand chevron
     * only when isStretch() is true; the click handler is attached only while the chevron is
     * visible.
     */
    protected void bindHeader(BaseViewHolder helper, ExpandableRecommendMultipleItem item) {
        TextView tvTitle = (TextView) helper.getView(R.id.tv_type_title);
        tvTitle.setText(item.header);
        ViewUtils.margin(tvTitle, 20, 0, 0, 0);
        helper.setVisible(R.id.tv_type_back, item.isMore());
        ImageView chevron = (ImageView) helper.getView(R.id.iv_expandable);
        helper.setVisible(R.id.iv_expandable, item.isStretch());
        // The chevron's visibility was just set from isStretch(), so this branch runs exactly for
        // sections that can be folded.
        if (chevron.getVisibility() == View.VISIBLE) {
            LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.ll_expandable);
            int menuType = item.getItemType();
            ImageView ivExpandable = helper.getView(R.id.iv_expandable);
            // The cast to AnimationDrawable requires the resource to be an animation list;
            // starting it plays the collapse-style animation each time the header is bound.
            ivExpandable.setImageResource(R.drawable.animation_collapse_list);
            ((AnimationDrawable) ivExpandable.getDrawable()).start();
            // The section type is captured here so the click later knows which stored field to
            // toggle; both branches end in clickExtend with the same arguments.
            linearLayout.setOnClickListener(v -> {
                if (isExpand) {
                    isExpand = false;
                    clickExtend(menuType, ivExpandable);
                } else {
                    isExpand = true;
                    clickExtend(menuType, ivExpandable);
                }
            });
        }

        TextView tv_more = (TextView) helper.getView(R.id.tv_type_back);
        // The more link passes the section title to SendCategoryActivity along with a fixed
        // numeric argument.
        tv_more.setOnClickListener(view ->
                /** 点击标题查看更多 */
                SendCategoryActivity.goToPage(mContext, 4, item.header));
    }

    /**
     * Item types not listed in the switch fall through without binding anything.
     */
    protected void dispatchItem(BaseViewHolder viewHolder, ExpandableRecommendMultipleItem model) {
        switch (model.getItemType()) {
            case ExpandableRecommendMultipleItem.TYPE_NEW_SELL:
                newCommend(viewHolder, model);
                break;
            case ExpandableRecommendMultipleItem.TYPE_DAY_SELL:
                daySell(viewHolder, model);
                break;
            case ExpandableRecommendMultipleItem.TYPE_GOOD_PRICE_DISHES: //优质好物
                goodPriceDishes(viewHolder, model);
                break;
            case ExpandableRecommendMultipleItem.TYPE_RECOMMEND_SELLS: //热门推荐
                recommendSells(viewHolder, model);
                break;
            case ExpandableRecommendMultipleItem.TYPE_EAT_SELLS: //经常吃
                eatSells(viewHolder, model);
                break;
            case ExpandableRecommendMultipleItem.TYPE_BRAND_SELLS://品牌专区
                brandSells(viewHolder, model);
                break;
            case ExpandableRecommendMultipleItem.TYPE_HOT_SELLS: //其他人都在买
                hotSells(viewHolder, model);
                break;
        }
    }

    /**
     * Horizontal list of new sellers; a tap opens that seller's shop page using getSellId.
     */
    private void newCommend(BaseViewHolder helper, ExpandableRecommendMultipleItem item) {
        List<NewSellEntity> newSellList = item.getHomeEntity().getSellEntities();
        rvNewCommend = helper.getView(R.id.rv_expandable_recommend_type);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvNewCommend.setLayoutManager(mLayoutManager);
        rvNewCommend.setNestedScrollingEnabled(false);
        Map<String, Integer> map = new HashMap<>();
        map.put("top_decoration", 10);
        map.put("left_decoration", 15);
        // Decoration is added only if the view has none yet, so a recycled row that is bound again
        // does not stack spacing on top of old spacing.
        if (rvNewCommend.getItemDecorationCount() == 0) {
            rvNewCommend.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        }
        NewRecommendItemAdapter adapter = new NewRecommendItemAdapter(R.layout.item_new_sell, newSellList);
        rvNewCommend.setAdapter(adapter);
        // The click handler reads from newSellList, so position must index that same list the
        // adapter was given.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            NewSellEntity entity = newSellList.get(position);
            openShopIfLoggedIn(entity.getSellId());
        });
    }

    /**
     * Builds the day-sell row: a greeting text, a background image with a breakfast placeholder,
     * and a ViewPager split into pages of HOME_ENTRANCE_PAGE_SIZE items with dots under it.
     */
    private void daySell(BaseViewHolder helper, ExpandableRecommendMultipleItem item) {
        List<DaySellEntity> dayList = item.getHomeEntity().getDaySellEntities();
        ViewPager vpDay = (ViewPager) helper.getView(R.id.home_day_vp);
        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.ll_day_dot);
        llac = (LinearLayout) helper.getView(R.id.ll_activity_day_sell);
        helper.setText(R.id.tv_day_hello, StrUtils.filterEmpty(item.getHomeEntity().getDayHello()));
        ImageView ivDayBg = (ImageView) helper.getView(R.id.iv_day_bg);
        GlideUtil.into(mContext, StrUtils.filterEmpty(item.getHomeEntity().getDayPic()), ivDayBg, R.drawable.breakfast);
        int screenHW[] = ScreenUtils.getScreenWH(mContext);
        final int screenWidth = screenHW[0];
        // The pager height is half the screen width, so a 1080 px wide screen gives a 540 px tall
        // pager.
        RelativeLayout.LayoutParams vp_param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) (screenWidth / 2.0F));
        vp_param.setMargins(ResUtils.getDimens(mContext, R.dimen.dp_6), ResUtils.getDimens(mContext, R.dimen.dp_50), ResUtils.getDimens(mContext, R.dimen.dp_6), 0);
        vpDay.setLayoutParams(vp_param);
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        double pageSize = HOME_ENTRANCE_PAGE_SIZE;
        // For example, 7 items give ceil(7 / 3.0) = 3 pages, and an empty list gives 0 pages, in
        // which case setSmallDots hides the dot row.
        int viewPagerSize = (int) Math.ceil(dayList.size() * 1.0 / pageSize);//5 条数据时需要显示 2 页
        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < viewPagerSize; i++) {
            // The same layout params object used by the pager is given to each page, so every page
            // fills the pager's full height.
            RecyclerView page = (RecyclerView) layoutInflater.inflate(R.layout.item_home_entrance_vp, vpDay, false);
            page.setLayoutParams(vp_param);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, HOME_ENTRANCE_PAGE_SIZE);
            page.setLayoutManager(gridLayoutManager);
            page.addItemDecoration(new GridSpacingItemDecoration(HOME_ENTRANCE_PAGE_SIZE, DensityUtil.dip2px(4.0f, mContext), false));
            page.setNestedScrollingEnabled(false);
            // Each page adapter receives the whole list together with its page index i and the
            // page size.
            DaySellAdapter dayBgAdapter = new DaySellAdapter(dayList, mContext, i, HOME_ENTRANCE_PAGE_SIZE);
            page.setAdapter(dayBgAdapter);
            viewList.add(page);
            // Cell taps from each page come back to this adapter's onItemClickListener.
            dayBgAdapter.setOnItemClickListener(this);
        }
        vpDay.setAdapter(new CagegoryViewPagerAdapter(viewList));
        // The dot count is read back from the pager adapter, so it always equals viewPagerSize.
        setSmallDots(vpDay.getAdapter().getCount(), linearLayout);
        // This listener is needed so onPageSelected can move the highlighted dot as the user
        // swipes.
        vpDay.addOnPageChangeListener(this);
    }

    /**
     * Required by the listener interface; scroll progress is not used.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    /**
     * Clears the old dot and highlights the dot at i modulo the dot count, so with 3 dots, page 2
     * lights dot 2.
     */
    @Override
    public void onPageSelected(int i) {
        // This check skips the update while dotList has no dot at prePosition, for example before
        // any multi-page bind.
        if (dotList.size() > prePosition) {
            dotList.get(prePosition).setBackgroundResource(R.drawable.banner_point_normal);
            dotList.get(i % dotList.size()).setBackgroundResource(R.drawable.banner_point_sel);
            prePosition = (i % dotList.size());
        }
    }

    /**
     * Required by the listener interface; scroll state is not used.
     */
    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * 设置小点
     *
     * @param count
     */
    private void setSmallDots(int count, LinearLayout linearLayout) {
        // With one page or none the dot row is hidden; dotList and prePosition are not reset in
        // that branch.
        if (count > 1) {
            linearLayout.setVisibility(View.VISIBLE);
            // The selection is reset to the first dot because the list of dots is rebuilt from
            // scratch below.
            prePosition = 0;
            dotList.clear();
            linearLayout.removeAllViews();
            // One LayoutParams object with a right margin is shared by every dot except the last,
            // which is added with default params so no gap trails the row.
            LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < count; i++) {
                ImageView dot = new ImageView(mContext);
                if (i == 0) {
                    dot.setBackgroundResource(R.drawable.banner_point_sel);
                } else {
                    dot.setBackgroundResource(R.drawable.banner_point_normal);
                }
                if (i < count - 1) {
                    margin.setMargins(0, 0, DensityUtil.dip2px(5.0f, mContext), 0);
                    dot.setLayoutParams(margin);
                }
                linearLayout.addView(dot);
                linearLayout.setGravity(Gravity.RIGHT);
                // With paddingLR at 0 this gives 8 dp of left padding and 10 dp of right padding
                // around the right-aligned dots.
                linearLayout.setPadding(DensityUtil.dip2px(8.0f + paddingLR, mContext), 0,
                        DensityUtil.dip2px(10.0f + paddingLR, mContext), 0);
                dotList.add(dot);
            }
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 优质好物
     *
     * @param helper
     * @param item
     */
    private void goodPriceDishes(BaseViewHolder helper, ExpandableRecommendMultipleItem item) {
        // Builds a grid with two rows that scrolls sideways; a tap passes the entity's getId as
        // the dish id along with its seller id.
        List<GoodPriceDishesEntity> goodPriceList = item.getHomeEntity().getGoodPriceDishesEntities();
        rvGoodPriceDishes = helper.getView(R.id.rv_good_price_dishes);
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false);
        rvGoodPriceDishes.setLayoutManager(mLayoutManager);
        rvGoodPriceDishes.setNestedScrollingEnabled(false);
        Map<String, Integer> map = new HashMap<>();
        // An empty map is handed to the spacing decoration, and unlike the other sections this
        // call is not guarded by a decoration count check.
        rvGoodPriceDishes.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        GoodPriceDishesAdapter adapter = new GoodPriceDishesAdapter(R.layout.item_good_price_dishes, goodPriceList, mContext);
        rvGoodPriceDishes.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            GoodPriceDishesEntity dishesEntity = goodPriceList.get(position);
            openShopDishIfLoggedIn(dishesEntity.getId(), dishesEntity.getSellId());
        });
    }

    /**
     * 热门推荐
     *
     * @param helper
     * @param item
     */
    private void recommendSells(BaseViewHolder helper, ExpandableRecommendMultipleItem item) {
        // Builds a two-column vertical grid; the top, right and bottom values are passed to the
        // decoration under the keys it reads.
        List<RecommendSellsEntity> recommendSellsList = item.getHomeEntity().getRecommendSellsEntities();
        rvRecommendSells = helper.getView(R.id.rv_recommend_sells);
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);
        rvRecommendSells.setLayoutManager(mLayoutManager);
        rvRecommendSells.setNestedScrollingEnabled(false);
        Map<String, Integer> map = new HashMap<>();
        map.put("top_decoration", 10);
        map.put("right_decoration", 9);
        map.put("bottom_decoration", 13);
        if (rvRecommendSells.getItemDecorationCount() == 0) {
            rvRecommendSells.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        }
        RecommendSellsAdapter adapter = new RecommendSellsAdapter(R.layout.item_recommend_sells, recommendSellsList, mContext);
        rvRecommendSells.setAdapter(adapter);
        // Opens the specific dish inside its shop; the lookup relies on position matching
        // recommendSellsList.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            RecommendSellsEntity recommendSellsEntity = recommendSellsList.get(position);
            // The numeric ids are turned into strings here and parsed back to ints in
            // openShopDishIfLoggedIn.
            openShopDishIfLoggedIn(String.valueOf(recommendSellsEntity.getDishId()), String.valueOf(recommendSellsEntity.getSellId()));
        });
    }

    /**
     * Horizontal list of sellers the user has eaten from, reusing the new-sell item layout.
     */
    private void eatSells(BaseViewHolder helper, ExpandableRecommendMultipleItem item) {
        List<EatSellEntity> eatSellList = item.getHomeEntity().getEatedSells();
        rvEatSell = helper.getView(R.id.rv_eat_sells);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvEatSell.setLayoutManager(mLayoutManager);
        rvEatSell.setNestedScrollingEnabled(false);
        Map<String, Integer> map = new HashMap<>();
        map.put("top_decoration", 10);
        map.put("left_decoration", 15);
        if (rvEatSell.getItemDecorationCount() == 0) {
            rvEatSell.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        }
        EatSellsItemAdapter adapter = new EatSellsItemAdapter(R.layout.item_new_sell, eatSellList);
        rvEatSell.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EatSellEntity entity = eatSellList.get(position);
                // The entity's own id is used as the seller id here, and it is opened without a
                // dish.
                String sellId = String.valueOf(entity.getId());
                openShopIfLoggedIn(sellId);
            }
        });
    }

    /**
     * Two-column grid of brand dishes that reuses the recommend-sells item layout, so it needs the
     * same view ids that layout provides.
     */
    private void brandSells(BaseViewHolder helper, ExpandableRecommendMultipleItem item) {
        rvBrandSell = helper.getView(R.id.rv_brand_sells);
        List<BrandSellEntity> brandList = item.getHomeEntity().getBrandSellEntities();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);//一共两列
        rvBrandSell.setLayoutManager(gridLayoutManager);
        rvBrandSell.setNestedScrollingEnabled(false);
        Map<String, Integer> map = new HashMap<>();
        map.put("top_decoration", 15);
        map.put("left_decoration", 15);
        map.put("right_decoration", 15);
        map.put("bottom_decoration", 13);
        if (rvBrandSell.getItemDecorationCount() == 0) {
            rvBrandSell.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        }
        BrandSellsAdapter adapter = new BrandSellsAdapter(R.layout.item_recommend_sells, brandList, mContext);
        rvBrandSell.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            BrandSellEntity recommendSellsEntity = brandList.get(position);
            openShopDishIfLoggedIn(String.valueOf(recommendSellsEntity.getDishId()), String.valueOf(recommendSellsEntity.getSellId()));
        });
    }

    /**
     * Horizontal list that reuses the good-price item layout; a tap opens the dish within its
     * shop.
     */
    private void hotSells(BaseViewHolder helper, ExpandableRecommendMultipleItem item) {
        List<HotSellEntity> hotSellList = item.getHomeEntity().getHotSellEntities();
        rvHotSell = helper.getView(R.id.rv_hot_sells);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHotSell.setLayoutManager(mLayoutManager);
        rvHotSell.setNestedScrollingEnabled(false);
        Map<String, Integer> map = new HashMap<>();
        // An empty map is passed to the spacing decoration, and it is added on every bind without
        // a count check.
        rvHotSell.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        HotSellAdapter adapter = new HotSellAdapter(R.layout.item_good_price_dishes, hotSellList, mContext);
        rvHotSell.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            HotSellEntity entity = hotSellList.get(position);
            openShopDishIfLoggedIn(String.valueOf(entity.getDishId()), String.valueOf(entity.getSellId()));
        });
    }

    /**
     * A non-null user on the application instance counts as logged in; otherwise the login screen
     * opens. sellId must parse as an int, or Integer.parseInt throws NumberFormatException.
     */
    private void openShopIfLoggedIn(String sellId) {
        if (LifePlusApplication.getInstance().user != null) {
            ShopDetailsActivity.goToPage(mContext, Integer.parseInt(sellId));
        } else {
            RouterManager.startLoginActivity(mContext);
        }
    }

    /**
     * Same login rule as openShopIfLoggedIn; the seller id goes first and the dish id second in
     * the call, and both must parse as ints.
     */
    private void openShopDishIfLoggedIn(String dishId, String sellId) {
        if (LifePlusApplication.getInstance().user != null) {
            ShopDetailsActivity.goToPage(mContext, Integer.parseInt(sellId), Integer.parseInt(dishId));
        } else {
            RouterManager.startLoginActivity(mContext);
        }
    }

    /**
     * Called by DaySellAdapter pages; the ints are turned into strings only to share the parsing
     * helper.
     */
    @Override
    public void onItemClickListener(int dishId, int sellId) {
        openShopDishIfLoggedIn(String.valueOf(dishId), String.valueOf(sellId));
    }

    /**
     * Works out the current state from the stored view itself: a visible section gets collapsed
     * and a hidden one gets expanded. A null field means the section was never bound, so the click
     * does nothing.
     */
    private void clickExtend(int type, ImageView imageView) {
        switch (type) {
            case ExpandableRecommendMultipleItem.TYPE_NEW_SELL:
                if (rvNewCommend == null) break;
                if (rvNewCommend.getVisibility() == View.VISIBLE) {
                    commonExpansion(ExpandableRecommendMultipleItem.TYPE_NEW_SELL, true, imageView);
                } else {
                    commonExpansion(ExpandableRecommendMultipleItem.TYPE_NEW_SELL, false, imageView);
                }
                break;
            case ExpandableRecommendMultipleItem.TYPE_DAY_SELL:
                if (llac == null) break;
                if (llac.getVisibility() == View.VISIBLE) {
                    commonExpansion(ExpandableRecommendMultipleItem.TYPE_DAY_SELL, true, imageView);
                } else {
                    commonExpansion(ExpandableRecommendMultipleItem.TYPE_DAY_SELL, false, imageView);
                }
                break;
            case ExpandableRecommendMultipleItem.TYPE_GOOD_PRICE_DISHES:
                if (rvGoodPriceDishes == null) break;
                if (rvGoodPriceDishes.getVisibility() == View.VISIBLE) {
                    commonExpansion(ExpandableRecommendMultipleItem.TYPE_GOOD_PRICE_DISHES, true, imageView);
                } else {
                    commonExpansion(ExpandableRecommendMultipleItem.TYPE_GOOD_PRICE_DISHES, false, imageView);
                }
                break;
            case ExpandableRecommendMultipleItem.TYPE_RECOMMEND_SELLS:
                if (rvRecommendSells == null) break;
                if (rvRecommendSells.getVisibility() == View.VISIBLE) {
                    commonExpansion(ExpandableRecommendMultipleItem.TYPE_RECOMMEND_SELLS, true, imageView);
                } else {
                    commonExpansion(ExpandableRecommendMultipleItem.TYPE_RECOMMEND_SELLS, false, imageView);
                }
                break;
            case ExpandableRecommendMultipleItem.TYPE_EAT_SELLS:
                if (rvEatSell == null) break;
                if (rvEatSell.getVisibility() == View.VISIBLE) {
                    commonExpansion(ExpandableRecommendMultipleItem.TYPE_EAT_SELLS, true, imageView);
                } else {
                    commonExpansion(ExpandableRecommendMultipleItem.TYPE_EAT_SELLS, false, imageView);
                }
                break;
            case ExpandableRecommendMultipleItem.TYPE_BRAND_SELLS:
                if (rvBrandSell == null) break;
                if (rvBrandSell.getVisibility() == View.VISIBLE) {
                    commonExpansion(ExpandableRecommendMultipleItem.TYPE_BRAND_SELLS, true, imageView);
                } else {
                    commonExpansion(ExpandableRecommendMultipleItem.TYPE_BRAND_SELLS, false, imageView);
                }
                break;
            case ExpandableRecommendMultipleItem.TYPE_HOT_SELLS:
                if (rvHotSell == null) break;
                if (rvHotSell.getVisibility() == View.VISIBLE) {
                    commonExpansion(ExpandableRecommendMultipleItem.TYPE_HOT_SELLS, true, imageView);
                } else {
                    commonExpansion(ExpandableRecommendMultipleItem.TYPE_HOT_SELLS, false, imageView);
                }
                break;
        }
    }

    /**
     * Here true means the section is currently shown and should be hidden. For example, a visible
     * hot-sells list becomes GONE and the chevron switches to the expand animation.
     */
    private void commonExpansion(int type, boolean isExpand, ImageView ivExpandable) {
        switch (type) {
            case ExpandableRecommendMultipleItem.TYPE_NEW_SELL:
                rvNewCommend.setVisibility(isExpand ? View.GONE : View.VISIBLE);
                break;
            case ExpandableRecommendMultipleItem.TYPE_DAY_SELL:
                llac.setVisibility(isExpand ? View.GONE : View.VISIBLE);
                break;
            case ExpandableRecommendMultipleItem.TYPE_GOOD_PRICE_DISHES:
                rvGoodPriceDishes.setVisibility(isExpand ? View.GONE : View.VISIBLE);
                break;
            case ExpandableRecommendMultipleItem.TYPE_RECOMMEND_SELLS:
                rvRecommendSells.setVisibility(isExpand ? View.GONE : View.VISIBLE);
                break;
            case ExpandableRecommendMultipleItem.TYPE_EAT_SELLS:
                rvEatSell.setVisibility(isExpand ? View.GONE : View.VISIBLE);
                break;
            case ExpandableRecommendMultipleItem.TYPE_BRAND_SELLS:
                rvBrandSell.setVisibility(isExpand ? View.GONE : View.VISIBLE);
                break;
            case ExpandableRecommendMultipleItem.TYPE_HOT_SELLS:
                rvHotSell.setVisibility(isExpand ? View.GONE : View.VISIBLE);
                break;
        }
        // The icon is swapped after the visibility change, and the cast requires both resources to
        // be animation lists.
        ivExpandable.setImageResource(isExpand ? R.drawable.animation_expand_list : R.drawable.animation_collapse_list);
        ((AnimationDrawable) ivExpandable.getDrawable()).start();
    }
}

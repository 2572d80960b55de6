/*
 * Binds a sectioned home-feed list. Section headers get a title and an optional switch, and each
 * item gets one of five layouts chosen by its item type. Each layout's binder fills its views and
 * builds nested lists with their own adapters, which are created fresh on every bind. All taps go
 * to one optional callbackListener and do nothing while it is unset. The click lambdas read the
 * listener field when the tap happens, so a listener set after binding still receives taps.
 */
package com.talvirio.hj.home.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.base.adapter.BaseSectionMultiItemQuickAdapter;
import com.alvilia.library.base.adapter.entity.SectionMultiEntity;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.SsbUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ViewUtils;
import com.alvilia.library.widgets.LinearLayoutManagerSpacesItemDecoration;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;
import com.talvirio.hj.home.data.entity.CommodityTypeEntity;
import com.talvirio.hj.home.data.entity.DishInfoEntity;
import com.talvirio.hj.home.data.entity.FoodTypeMultipleItem;
import com.talvirio.hj.home.data.entity.LunchEntity;
import com.talvirio.hj.home.data.entity.NearShopEntity;
import com.talvirio.hj.home.data.entity.RecommendBusinessmanEntity;
import com.talvirio.hj.home.data.entity.SellEntity;
import com.talvirio.hj.home.data.entity.VipSellEntity;
import com.talvirio.hj.home.widgets.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FoodTypeAdapter extends BaseSectionMultiItemQuickAdapter {
    private Context mContext;
    private callbackListener mCallbackListener;

    /**
     * The layoutResId passed to super is the header layout. The item layouts are registered per
     * type below, and the item type constants must match the ones returned by
     * FoodTypeMultipleItem.getItemType.
     */
    public FoodTypeAdapter(int layoutResId, List<FoodTypeMultipleItem> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;

        //先注册需要设置的布局
        addItemType(FoodTypeMultipleItem.DISH_INFO, R.layout.item_brand_shop);
        // VIP_SELL and SELL share item_sell, so vipSell and sell fill the same rv_sell and
        // tv_sell_vipsell_type views and differ only in the adapter and callback they use.
        addItemType(FoodTypeMultipleItem.VIP_SELL, R.layout.item_sell);
        addItemType(FoodTypeMultipleItem.SELL, R.layout.item_sell);
        addItemType(FoodTypeMultipleItem.LUNCH_TYPE, R.layout.item_lunch_type);
        addItemType(FoodTypeMultipleItem.NEAR_SHOP_TYPE, R.layout.item_near_shop_type);
    }

    /**
     * Sets 25 px-level side margins through ViewUtils. The switch block is shown only when
     * item.isMore() is true. A toggle hands the switch and the tv_discount view to the listener,
     * so the caller updates the discount text itself.
     */
    protected void bindHeader(BaseViewHolder helper, FoodTypeMultipleItem item) {
        RelativeLayout relativeLayout = helper.getView(R.id.rl_type_title);
        ViewUtils.margin(relativeLayout, 25, 0, 25, 0);
        helper.setText(R.id.tv_title, item.header);
        helper.setVisible(R.id.ll_switch, item.isMore());
        SwitchButton switchButton = helper.getView(R.id.btn_sb);
        TextView tvDiscount = helper.getView(R.id.tv_discount);
        switchButton.setOnSwitchListener(() -> {
            if (mCallbackListener != null) {
                mCallbackListener.onSwitchListener(switchButton, tvDiscount);
            }
        });
    }

    /**
     * Each case reads a different field of getFootTypeEntity(), so an item must carry the entity
     * that matches its type. A type with no case binds nothing.
     */
    protected void bindItemByType(BaseViewHolder helper, FoodTypeMultipleItem item) {
        switch (item.getItemType()) {
            case FoodTypeMultipleItem.DISH_INFO:
                //品牌店——最近购物
                brandShop(helper,item.getFootTypeEntity().getDishInfoEntity());
                break;
            case FoodTypeMultipleItem.VIP_SELL:
                //尊享专卖——附近新增
                vipSell(helper, item.getFootTypeEntity().getVipSellEntities());
                break;
            case FoodTypeMultipleItem.SELL:
                //尊享专卖——附近新增
                sell(helper, item.getFootTypeEntity().getSellEntities());
                break;
            case FoodTypeMultipleItem.LUNCH_TYPE:
                //一站式午餐
                dealLunch(helper, item.getFootTypeEntity().getLunchEntity());
                break;
            case FoodTypeMultipleItem.NEAR_SHOP_TYPE:
                //附近店铺
                dealNearShop(helper, item.getFootTypeEntity().getNearShopEntity());
                break;
        }
    }


    private void brandShop(BaseViewHolder helper, DishInfoEntity e) {

        // With a null entity nothing is set, so a recycled holder keeps the text and click
        // listener from its previous binding.
        if (e != null){
            TextView tvSku = helper.getView(R.id.tv_last_eaten);
            // A null or empty discount is shown as 0. Any other value must be a parsable number, or
            // Double.valueOf throws NumberFormatException and the bind fails.
            String sku = "<font color='#444655' size='12'>你上次吃的：</font><font color='#5172E6' size='12'>"+ StrUtils.filterEmpty(e.getDishName()) +"</font>（"+ StrUtils.filterEmpty(e.getSellName()) +"），价格已优惠"+ BigDecimalUtils.showNoZeroTwoFloorStr(StrUtils.filterEmpty(e.getDiscount()).isEmpty() ? 0d : Double.valueOf(StrUtils.filterEmpty(e.getDiscount()))) +"元。";
            // Html.fromHtml(String) is deprecated from API 24 (N), so newer devices use the flag
            // overload and older ones use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //FROM_HTML_MODE_COMPACT：html块元素之间使用一个换行符分隔
                //FROM_HTML_MODE_LEGACY：html块元素之间使用两个换行符分隔
                tvSku.setText(Html.fromHtml(sku, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvSku.setText(Html.fromHtml(sku));
            }

            //跳转店铺详情
            tvSku.setOnClickListener(j -> {
                if (mCallbackListener != null){
                    // The dish id is passed first and the parent id second, as the sell id,
                    // matching the parameter order of onLastEatenListener.
                    String sellId = e.getParentId();
                    String dishesId = e.getId();
                    mCallbackListener.onLastEatenListener(dishesId,sellId);
                }
            });
        }
    }

    private void vipSell(BaseViewHolder helper, List<VipSellEntity> e) {

        RecyclerView rvSell = helper.getView(R.id.rv_sell);
        TextView tvTypeName = helper.getView(R.id.tv_sell_vipsell_type);

        // For a null or empty list neither the title nor an adapter is set, so the row keeps
        // whatever it last showed.
        if (e != null && e.size() > 0) {

            tvTypeName.setText(StrUtils.filterEmpty("附近新增的品牌店:"));

            VipSellAdapter vipSellAdapter = new VipSellAdapter(R.layout.item_sell_vipsell_layout, e);
            rvSell.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rvSell.setAdapter(vipSellAdapter);
            //商品推荐商品点击
            vipSellAdapter.setOnItemClickListener((adapter1, view, position) -> {
                if (mCallbackListener != null) {
                    // Position indexes e, which is the same list handed to VipSellAdapter, so a
                    // row and its entity always line up.
                    VipSellEntity bean = e.get(position);
                    mCallbackListener.onVipShopDetailsListener(bean.getId());
                }
            });
        }
    }

    private void sell(BaseViewHolder helper, List<SellEntity> e) {

        RecyclerView rvSell = helper.getView(R.id.rv_sell);
        TextView tvTypeName = helper.getView(R.id.tv_sell_vipsell_type);

        if (e != null && e.size() > 0) {
            tvTypeName.setText(StrUtils.filterEmpty("附近新增的店铺:"));
            SellAdapter sellAdapter = new SellAdapter(R.layout.item_sell_vipsell_layout, e);
            rvSell.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rvSell.setAdapter(sellAdapter);
            //商品推荐商品点击
            sellAdapter.setOnItemClickListener((adapter1, view, position) -> {
                if (mCallbackListener != null) {
                    // Same lookup as in vipSell, but the id goes to onShopDetailsListener instead
                    // of the VIP variant.
                    SellEntity bean = e.get(position);
                    mCallbackListener.onShopDetailsListener(bean.getId());
                }
            });
        }
    }

    private void dealLunch(BaseViewHolder helper, LunchEntity e) {

        TextView tvTypeName = helper.getView(R.id.tv_type_name);
        // e is read without a null check, so a LUNCH_TYPE item must carry a non-null LunchEntity.
        helper.setText(R.id.tv_type_name, StrUtils.filterEmpty(e.getName()));
        tvTypeName.setTypeface(ResUtils.getTypeface(mContext, "fonts/ziti.otf"));
        //处理标签icon
        ImageView ivTypeIcon = helper.getView(R.id.iv_type_icon);
        GlideUtil.into(mContext, StrUtils.filterEmpty(e.getPicName()), ivTypeIcon, R.drawable.categories_default);

        View viewWhiteBg = helper.getView(R.id.view_white_bg);

        RelativeLayout rlType = helper.getView(R.id.rl_type);

        //获取此View，并设置背景，计算高度
        View viewBack = helper.getView(R.id.view_back);
        // Posting defers the read until after layout, when rlType has been measured. Reading the
        // height directly during bind would give 0 or the previous binding's height, leaving
        // view_back the wrong size.
        rlType.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = viewBack.getLayoutParams();
                layoutParams.height = rlType.getMeasuredHeight();
                viewBack.setLayoutParams(layoutParams);
            }
        });

        View LlOpera = helper.getView(R.id.ll_name);
        LlOpera.setOnClickListener(j -> {
            if (mCallbackListener != null) {
                mCallbackListener.onClassificationDetailsListener(StrUtils.filterEmpty(e.getName()));
            }
        });

        //分类，最多显示前三条
        RecyclerView rvType = helper.getView(R.id.rv_type);
        // Three columns match the at most three categories returned by getThreeListData, so they
        // fill a single row.
        rvType.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<CommodityTypeEntity> lunchTypeEntity = getThreeListData(e);
        //分类详情
        CommodityTypeAdapter typeAdapter = new CommodityTypeAdapter(R.layout.item_commodity_layout, lunchTypeEntity, mContext);
        rvType.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener((adapter1, view, position) -> {
            if (mCallbackListener != null) {
                // lunchTypeEntity is the same list (possibly a sublist view) given to
                // CommodityTypeAdapter, so the position maps straight to the tapped category.
                CommodityTypeEntity bean = lunchTypeEntity.get(position);
                // Passes the category's parent name and its own name, not ids, despite the
                // parameter names in the interface.
                mCallbackListener.onClassificationDetailsChildListener(StrUtils.filterEmpty(bean.getParentName()), StrUtils.filterEmpty(bean.getName()));
            }
        });

        List<CommodityTypeEntity> details = e.getDetails();

        List<RecommendBusinessmanEntity> businessmanEntityList = new ArrayList<>();

        //商家名
        List<String> strNameTypeList = new ArrayList<>();

        View viewLineOne = helper.getView(R.id.view_line_one);
        ImageView ivRedDot = helper.getView(R.id.iv_red_dot);

        //如果有数据，显示推荐商家、商家名，白底色必然不显示。否则显示白底色
        viewWhiteBg.setVisibility(View.VISIBLE);
        // Visibility is reset first because holders are recycled. The loop below can only switch
        // to the line-and-dot state, so without this reset a previous binding's state would leak
        // through.
        viewLineOne.setVisibility(View.GONE);
        ivRedDot.setVisibility(View.GONE);
        if (details != null && details.size() > 0) {
            //商家数据详情
            for (int i = 0; i < details.size(); i++) {

                // A name is added only for a detail whose sells are non-empty, but every sell of
                // every detail goes into businessmanEntityList. If details is null or empty, or
                // every sells list is null, the white background stays shown and the line and dot
                // stay hidden.
                CommodityTypeEntity d = details.get(i);
                List<RecommendBusinessmanEntity> detailSells = d.getSells();
                String strNameType = d.getName();

                if (detailSells != null){
                    if (strNameTypeList != null && detailSells.size() > 0) {
                        strNameTypeList.add(strNameType);
                    }

                    //显示线和红点，隐藏白底色
                    if (strNameTypeList.size() > 0) {
                        // strNameTypeList only grows, so once any detail has contributed a name,
                        // later details with empty sells keep the line and dot shown.
                        viewLineOne.setVisibility(View.VISIBLE);
                        ivRedDot.setVisibility(View.VISIBLE);

                        viewWhiteBg.setVisibility(View.GONE);
                    } else {
                        //显示白底色，隐藏线和红点
                        viewWhiteBg.setVisibility(View.VISIBLE);

                        viewLineOne.setVisibility(View.GONE);
                        ivRedDot.setVisibility(View.GONE);
                    }

                    //商家数据
                    for (RecommendBusinessmanEntity sellsBean : detailSells) {
                        businessmanEntityList.add(sellsBean);
                    }

                }
            }
        }

        //商家数据
        RecyclerView rvMerchants = helper.getView(R.id.rv_merchants);
        // businessmanEntityList holds the sells of every detail flattened in order, and
        // strNameTypeList holds one name per detail with sells. RecommendBusinessmanAdapter
        // receives both and looks up a name by row position.
        rvMerchants.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        //推荐商家adapter
        RecommendBusinessmanAdapter recommendBusinessmanAdapter = new RecommendBusinessmanAdapter(R.layout.item_recommend_businessman_layout, businessmanEntityList, strNameTypeList, mContext);
        // The decoration reads these keys: 20 for the top spacing and 15 for the bottom spacing.
        HashMap<String, Integer> spacesValue = new HashMap<>();
        spacesValue.put("Top_Decoration", 20);
        spacesValue.put("Bottom_Decoration", 15);
        // A decoration is added only when none is at index 0, so rebinding a recycled holder does
        // not stack another spacing decoration each time.
        if(rvMerchants.getItemDecorationCount() > 0){
            if(rvMerchants.getItemDecorationAt(0) == null){
                rvMerchants.addItemDecoration(new LinearLayoutManagerSpacesItemDecoration(spacesValue));
            }
        }else{
            rvMerchants.addItemDecoration(new LinearLayoutManagerSpacesItemDecoration(spacesValue));
        }
        rvMerchants.setAdapter(recommendBusinessmanAdapter);
        //推荐商家的商品点击
        recommendBusinessmanAdapter.setOnItemClickListener((adapter1, view, position) -> {
            if (businessmanEntityList != null && businessmanEntityList.size() > 0) {
                // Position indexes the same flattened list given to the adapter, so it identifies
                // the tapped merchant across all details.
                RecommendBusinessmanEntity bean = businessmanEntityList.get(position);
                String sellsId = bean.getId();
                if (mCallbackListener != null) {
                    mCallbackListener.onTypeShopDetailsListener(sellsId);
                }
            }
        });
    }

    private void dealNearShop(BaseViewHolder helper, NearShopEntity e) {

        String strNearShop;

        //加颜色和下划线设置内容
        TextView tvNearShop = helper.getView(R.id.tv_near_shop);
        strNearShop = StrUtils.filterEmpty(e.getNearShop());
        tvNearShop.setText(strNearShop);
        // Colour and underline are applied at the fixed character offsets 6 to 14 whatever the
        // text is, so the text must be laid out so that the link-like part sits at those offsets.
        SsbUtils.getInstance().setSSB(strNearShop)
                .setForColorSpan(mContext, R.color.color_blue_e6, 6,14).setUnderlineSpan(6,14).updateTextView(tvNearShop);
        tvNearShop.setOnClickListener(j -> {
            if (mCallbackListener != null) {
                mCallbackListener.onNearShopListener();
            }
        });

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every non-header item is cast to FoodTypeMultipleItem, so the data list may hold only
        // that type.
        bindItemByType(helper, (FoodTypeMultipleItem) item);
    }

    @Override
    protected void convertHeader(BaseViewHolder baseViewHolder, SectionMultiEntity sectionMultiEntity) {
        // Headers go through the same cast, so header entries must also be FoodTypeMultipleItem.
        FoodTypeMultipleItem item = (FoodTypeMultipleItem)sectionMultiEntity;
        bindHeader(baseViewHolder,item);
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the single listener shared by all bound rows. Passing null turns every tap into a
     * no-op.
     */
    public void setmCallbackListener(callbackListener mCallbackListener) {
        this.mCallbackListener = mCallbackListener;
    }

    /**
     * One method per tappable region. Each is reached only from the matching binder above, and
     * only while a listener is set.
     */
    public interface callbackListener {

        void onSwitchListener(SwitchButton switchButton, TextView textView);

        void onLastEatenListener(String dishesId, String sellId);

        void onShopDetailsListener(String sellId);

        void onVipShopDetailsListener(String sellId);

        void onClassificationDetailsListener(String revise);

        void onNearShopListener();

        void onClassificationDetailsChildListener(String parentId, String id);

        void onTypeShopDetailsListener(String id);
    }

    /**
     * 获取集合中数据的前三条
     */
    private List<CommodityTypeEntity> getThreeListData(LunchEntity e) {

        // Example: 5 details give subList(0, 3), a view backed by details, so later changes to
        // details show through it. 2 details are returned as the same list. null gives a new empty
        // list, so the grid shows nothing.
        List<CommodityTypeEntity> details = e.getDetails();

        List<CommodityTypeEntity> lunchTypeEntity;

        if (details == null) {
            lunchTypeEntity = new ArrayList<>();
        } else if (details.size() > 3) {
            lunchTypeEntity = details.subList(0, 3);
        } else {
            lunchTypeEntity = details;
        }

        return lunchTypeEntity;
    }
}

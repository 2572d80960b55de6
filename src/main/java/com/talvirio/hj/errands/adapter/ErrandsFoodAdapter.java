/*
 * Binds the dishes of a seller's menu. Each row shows the name, an estimated price and an image
 * loaded through Glide. A dish with hasSpec equal to 1 shows a spec button with a count badge; any
 * other dish shows an add/subtract widget. Both counts are sums taken from the chosen-food list of
 * the hosting ErrandsSellerActivity, so this adapter's context must be that activity. Widget taps
 * convert the dish to a DishInfoBean and send it to the callback. Taps on the spec button go
 * through the adapter's child-click listener.
 */
package com.talvirio.hj.errands.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talvirio.hj.R;
import com.talvirio.hj.errands.activity.ErrandsSellerActivity;
import com.talvirio.hj.errands.callback.OnErrandsFoodClickCallback;
import com.talvirio.hj.errands.custom.ErrandsAddSubWidget;
import com.talvirio.hj.errands.custom.OnErrandsClickListener;
import com.talvirio.hj.errands.data.bean.ErrandsDishBean;
import com.talvirio.hj.glide.GlideOptionsUtil;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.data.utils.EntityTranslateUtils;

import java.util.List;

/**
 * 跑腿选点页面菜单数据适配器
 */

public class ErrandsFoodAdapter extends BaseQuickAdapter {

    private OnErrandsFoodClickCallback onErrandsFoodClickCallback;
    private int sellId=-1;
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFoodItem(helper, (ErrandsDishBean) item);
    }

    public ErrandsFoodAdapter(@Nullable List data) {
        super(R.layout.item_errands_food_layout, data);
    }

    protected void bindFoodItem(final BaseViewHolder holder, final ErrandsDishBean dish) {
        holder.setText(R.id.tv_food_name, dish.getDishName())
                .setText(R.id.tv_price, "预估价 ¥" + BigDecimalUtils.showNoZeroTwoFloorStr(dish.getDishSellPrice()))
                .addOnClickListener(R.id.rl_select_spec_container);
        final ErrandsAddSubWidget addSubWidget = holder.getView(R.id.asw_add_sub);
        final TextView tvGoodsCountBadge = holder.getView(R.id.tv_goods_count_badge);
        RelativeLayout rlSpec=holder.getView(R.id.rl_select_spec_container);
        RoundedImageView rivDishesImage = holder.getView(R.id.riv_dishes_image);
        Glide.with(mContext)
                .load(dish.getDishImgUrl())
                .apply(GlideOptionsUtil.getDishImageOptions())
                .into(rivDishesImage);
        //根据是否有规格设置是否显示数量增减布局或者规格按钮
        addSubWidget.setVisibility(dish.getHasSpec()==1? View.GONE:View.VISIBLE);
        rlSpec.setVisibility(dish.getHasSpec()==1?View.VISIBLE:View.GONE);
        //当没有规格时才更新商品数量财显示被选择商品数量，其他则统一更新规格角标
        if (dish.getHasSpec() == 1&&mContext instanceof ErrandsSellerActivity) {
            List<DishInfoBean> list= ((ErrandsSellerActivity)mContext).getChoosedFoods();
            int num=0;
            // One dish can appear as several chosen entries, for example one per spec. Two entries
            // with this dish id and numbers 2 and 3 give a badge of 5.
            for(DishInfoBean dishInfoBean:list){
                if(dishInfoBean.getDishId()!=dish.getDishId()){
                    continue;
                }
                num+=dishInfoBean.getDishNumber();
            }
            // Counts over 99, such as 120, show as "99+"; a count of 0 hides the badge.
            if(num>99) {
                tvGoodsCountBadge.setText("99+");
            }else {
                tvGoodsCountBadge.setText(String.valueOf(num));
            }
            tvGoodsCountBadge.setVisibility(num!=0?View.VISIBLE:View.GONE);
        } else {
            List<DishInfoBean> list= ((ErrandsSellerActivity)mContext).getChoosedFoods();
            int num=0;
            for(DishInfoBean dishInfoBean:list){
                if(dishInfoBean.getDishId()!=dish.getDishId()){
                    continue;
                }
                num+=dishInfoBean.getDishNumber();
            }
            // For dishes without specs, the summed count goes on the widget and the badge stays
            // hidden so a recycled row shows no stale badge.
            addSubWidget.setCount(num);
            tvGoodsCountBadge.setVisibility(View.GONE);
        }
        // Replaced on every bind, so the callback always receives the dish and row currently bound
        // to this widget.
        addSubWidget.setOnButtonClickListener(new OnErrandsClickListener() {
            @Override
            public void add(ErrandsAddSubWidget view) {
                if (EmptyUtils.isEmpty(onErrandsFoodClickCallback) == false) {
                    // A new DishInfoBean is built on every tap.
                    DishInfoBean dishInfoBean= EntityTranslateUtils.transFoodDetail(dish);
                    // The layout position is read when the tap happens, not when the row is bound.
                    onErrandsFoodClickCallback.add(view, dishInfoBean, holder.getLayoutPosition());
                }
            }

            @Override
            public void sub(ErrandsAddSubWidget view) {
                if (EmptyUtils.isEmpty(onErrandsFoodClickCallback) == false) {
                    DishInfoBean dishInfoBean=EntityTranslateUtils.transFoodDetail(dish);
                    onErrandsFoodClickCallback.sub(view,dishInfoBean);
                }
            }
        });
    }

    /**
     * Until this is set, the add and subtract taps are ignored.
     */
    public void setOnAddClick(OnErrandsFoodClickCallback onErrandsFoodClickCallback) {
        this.onErrandsFoodClickCallback = onErrandsFoodClickCallback;
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }
}

/*
 * Binds one goods line of an order: its image, its name with an optional weight suffix, its spec
 * text, its selling price and its quantity, reading the Goods type from the shop response package.
 * It keeps no state beyond the base adapter and sets no click handling.
 */
package com.talvirio.hj.serve.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideOptionsUtil;
import com.talvirio.hj.shop.data.resp.shop.Goods;

import java.util.List;

public class HomeOrderShopChildAdapter extends BaseQuickAdapter<Goods,BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        bindGoodsItem(helper,item);
    }

    public HomeOrderShopChildAdapter(@Nullable List<Goods> data) {
        super(R.layout.item_order_home_shop_child, data);
    }

    protected void bindGoodsItem(BaseViewHolder holder,Goods item){
        TextView item_shoporder_child_goods_name=holder.getView(R.id.item_shoporder_child_goods_name);
        TextView item_shoporder_child_goods_sku=holder.getView(R.id.item_shoporder_child_goods_sku);
        TextView item_shoporder_child_goods_price=holder.getView(R.id.item_shoporder_child_goods_price);
        TextView item_shoporder_child_goods_count=holder.getView(R.id.item_shoporder_child_goods_count);
        RoundedImageView item_shoporder_child_goods_icon=holder.getView(R.id.item_shoporder_child_goods_icon);

        //goodsWeight 大于0时按计重显示，否则为计件
        String rightText="";
        // A non-empty weight must parse as a double, or parseDouble throws NumberFormatException.
        // A weight of "1.5" adds the suffix "1.5kg" to the name, while "0" or an empty weight adds
        // nothing.
        if(EmptyUtils.isEmpty(item.getGoodsWeight())||Double.parseDouble(item.getGoodsWeight())<=0){ //按计件
            rightText="";
        }else{ //按计重显示
            //获取单位后缀
            rightText=item.getGoodsWeight()+"kg";
        }

        item_shoporder_child_goods_name.setText(item.getGoodsName()+rightText);
        // The spec is cleared explicitly so a recycled row does not keep the previous item's spec.
        if(!TextUtils.isEmpty(item.getConditionInfo())){
            item_shoporder_child_goods_sku.setText(item.getConditionInfo());
        }else{
            item_shoporder_child_goods_sku.setText("");
        }

        item_shoporder_child_goods_price.setText("¥"+BigDecimalUtils.showNoZeroStr(item.getGoodsSellPrice()));
        item_shoporder_child_goods_count.setText("x"+item.getGoodsCount());
        // Loads the first image URL into the rounded view with the shared dish image options.
        Glide.with(mContext).load(item.getGoodsImgUrlOne())
                .apply(GlideOptionsUtil.getDishImageOptions()).into(item_shoporder_child_goods_icon);

    }


}

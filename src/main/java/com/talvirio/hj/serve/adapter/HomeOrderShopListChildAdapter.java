/*
 * Binds one goods line inside an order row, reading the Goods type from the serve response
 * package, and can open the product page on tap. The owner calls setSellId and setisJump after
 * construction. The seller id is used only when a tap navigates. isJump decides at bind time
 * whether a tap listener is attached and is checked again when the tap happens.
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
import com.talvirio.hj.ecommerce.activity.EshopActivity;
import com.talvirio.hj.glide.GlideOptionsUtil;
import com.talvirio.hj.serve.data.resp.Goods;

import java.util.List;

/**
 * 商品信息（图、名称、规格、单价、件数）
 */
public class HomeOrderShopListChildAdapter extends BaseQuickAdapter<Goods,BaseViewHolder> {

    /**
     * Must hold a decimal integer before any tap navigates, because Integer.valueOf on this empty
     * default throws NumberFormatException.
     */
    public String sellId="";
    public boolean isJump=true;//是否可跳转

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        bindGoodsItem(helper,item);
    }

    public HomeOrderShopListChildAdapter(@Nullable List<Goods> data) {
        super(R.layout.item_order_home_shop_child, data);
    }

    public void setSellId(String sellId){
        this.sellId=sellId;
    }

    public void setisJump(boolean isJump){
        this.isJump=isJump;
    }
    protected void bindGoodsItem(BaseViewHolder holder,Goods item){
        final Goods goods=item;
        TextView item_shoporder_child_goods_name=holder.getView(R.id.item_shoporder_child_goods_name);
        TextView item_shoporder_child_goods_sku=holder.getView(R.id.item_shoporder_child_goods_sku);
        TextView item_shoporder_child_goods_price=holder.getView(R.id.item_shoporder_child_goods_price);
        TextView item_shoporder_child_goods_count=holder.getView(R.id.item_shoporder_child_goods_count);
        RoundedImageView item_shoporder_child_goods_icon=holder.getView(R.id.item_shoporder_child_goods_icon);

        //防止为空报错
        if(item.getGoodsImgUrlOne()==null){
            // The empty string is written back into the item itself, so the model changes along
            // with the display.
            item.setGoodsImgUrlOne("");
        }
        //防止为空报错（订单id）
        if(item.getOrderId()==null){
            // Like the image URL, a null order id is replaced in the model itself.
            item.setOrderId("");
        }

        Glide.with(mContext).load(item.getGoodsImgUrlOne()).apply(GlideOptionsUtil.getDishImageOptions()).into(item_shoporder_child_goods_icon);

        //goodsWeight 大于0时按计重显示，否则为计件
        String rightText="";
        // A non-empty weight must parse as a double. A positive value such as "2" adds "2kg" to
        // the name, while zero, negative or empty weights add nothing.
        if(EmptyUtils.isEmpty(item.getGoodsWeight())||Double.parseDouble(item.getGoodsWeight())<=0){ //按计件
            rightText="";
        }else{ //按计重显示
            //获取单位后缀
            rightText=item.getGoodsWeight()+"kg";
        }
        item_shoporder_child_goods_name.setText(item.getGoodsName()+rightText);

        String sku="";
        if(!TextUtils.isEmpty(item.getConditions())){
            sku=item.getConditions();
        }
        // Always set, to an empty string when there is no spec, so a recycled row never shows the
        // previous item's spec.
        item_shoporder_child_goods_sku.setText(sku);

        item_shoporder_child_goods_price.setText("¥"+BigDecimalUtils.showNoZeroStr(item.getUnitPrice()));
        item_shoporder_child_goods_count.setText("x"+item.getGoodsNumber());

        // isJump is read twice. At bind time it decides whether to attach the listener. At click
        // time it blocks navigation if the flag was turned off after a row was bound, since a
        // recycled view keeps a listener attached earlier.
        if(isJump){ //可跳转时点击进入商品详情
            holder.itemView.setOnClickListener((v)->{
                if(isJump){
                    EshopActivity.goToPage(mContext,Integer.valueOf(sellId),goods.getGoodsId());
                }

            });
        }


    }


}

/*
 * Binds one ordered dish per row: its image, name, a size-and-options line, a tag when the dish is
 * left out of the full-reduction discount, the line total and, when the list price is higher, the
 * struck-through original total. Both totals are a per-unit price multiplied by the quantity
 * through BigDecimalUtils and shown with a smaller leading currency sign.
 */
package com.talvirio.hj.serve.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;
import com.talvirio.hj.serve.data.resp.OrderDetailResp;
import com.talvirio.hj.shop.utils.TextViewUtils;

import java.util.List;

public class FoodsAdapter extends BaseQuickAdapter<OrderDetailResp.ShopDishListBean, BaseViewHolder> {

    public FoodsAdapter(int layoutResId, @Nullable List<OrderDetailResp.ShopDishListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailResp.ShopDishListBean item) {
        bindDish(helper,item);
    }

    protected void bindDish(BaseViewHolder helper, OrderDetailResp.ShopDishListBean bean){
        ImageView iv_dish_pic = helper.itemView.findViewById(R.id.iv_dish_pic);
        TextView tv_dish_name = helper.itemView.findViewById(R.id.tv_dish_name);
        TextView tv_standard_palate_departure = helper.itemView.findViewById(R.id.tv_standard_palate_departure);
        TextView tv_dish_price = helper.itemView.findViewById(R.id.tv_dish_price);
        TextView tv_dish_num = helper.itemView.findViewById(R.id.tv_dish_num);
        TextView tv_original_dish_price = helper.itemView.findViewById(R.id.tv_original_dish_price);
        //设置菜的图片
        GlideUtil.loadRoundImage(mContext,bean.getDishImgUrl(), 0, 4, iv_dish_pic);
        tv_dish_name.setText(bean.getDishName());
        //加入规格信息
        String conditionInfo = bean.getConditionInfo() == null ? "" : bean.getConditionInfo();
        if(!TextUtils.isEmpty(conditionInfo)){
            conditionInfo = conditionInfo.replace(",", " ");
        }
        // 复用的条目可能之前被隐藏
        tv_standard_palate_departure.setVisibility(View.VISIBLE);
        // Norms codes 0, 1 and 2 add a small, medium or large prefix, joined to the options by a
        // '\b' character. Any other code shows only the options, or hides the line when there are
        // none.
        if ("0".equals(bean.getNormsInfo())){
            tv_standard_palate_departure.setText("小份" + '\b' + conditionInfo);
        }else if ("1".equals(bean.getNormsInfo())){
            tv_standard_palate_departure.setText("中份" + '\b' + conditionInfo);
        }else if ("2".equals(bean.getNormsInfo())){
            tv_standard_palate_departure.setText("大份" + '\b' + conditionInfo);
        }else {
            if(TextUtils.isEmpty(conditionInfo)){
                tv_standard_palate_departure.setVisibility(View.GONE);
            }else {
                tv_standard_palate_departure.setText(conditionInfo);
            }
        }
        // A share flag of 0 shows the not-in-full-reduction tag; any other value hides it, so a
        // recycled row does not keep it.
        if (bean.getSharePreferential() == 0){
            helper.setVisible(R.id.tv_order_details_not_participate_full_reduction,true);
        }else {
            helper.setVisible(R.id.tv_order_details_not_participate_full_reduction,false);
        }
        double unitPrice = bean.getUnitPrice();
        double dishMarketPrice = bean.getDishMarketPrice();
        // The original total uses the market price and is shown only when that exceeds the unit
        // price. For example, market 20 against unit 15 with quantity 2 shows 40 struck through,
        // while equal prices clear the text.
        double originalPrice = BigDecimalUtils.mul(dishMarketPrice, bean.getNum());
        if(dishMarketPrice > unitPrice){
            String s1 = "¥" + '\b' + BigDecimalUtils.showNoZeroTwoFloorStr(originalPrice);
            SpannableString ss1 = new SpannableString(s1);
            // The span covers only the first character, the currency sign, and shrinks it to 60%.
            ss1.setSpan(new RelativeSizeSpan(0.6f), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_original_dish_price.setText(ss1);
            TextViewUtils.addAbadonLine(tv_original_dish_price);
        }else {
            tv_original_dish_price.setText("");
        }
        // The charged total is the unit price times the quantity; the first character from
        // StrUtils.getMoney() gets the same 0.6 size.
        String s = BigDecimalUtils.showNoZeroTwoFloorStr(BigDecimalUtils.mul(bean.getUnitPrice(), bean.getNum()));
        String text =   StrUtils.getMoney() + '\b' + s  ;
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new RelativeSizeSpan(0.6f), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_dish_price.setText(ss);
        tv_dish_num.setText("x" + bean.getNum());
    }
}

/*
 * Binds the rows of an order's price breakdown: a shop title row, dish rows, a flash-sale price
 * row and fee or discount rows. Each row's layout comes from its item type, and bindOrderItem
 * fills that layout from one ShopOrderListBean. Prices are shown with a shrunken currency sign,
 * and old prices are struck out with TextViewUtils. Every branch resets the text, visibility and
 * colours it sets, because views are reused between rows. Fee and discount rows can also be
 * collapsed to zero size through setVisibility.
 */
package com.talvirio.hj.shop.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;
import com.talvirio.hj.shop.data.bean.ShopOrderListBean;
import com.talvirio.hj.shop.data.utils.GoodsPriceUtils;
import com.talvirio.hj.shop.utils.TextViewUtils;

import java.util.List;

public class OrderPriceInfoAdapter extends BaseMultiItemQuickAdapter<ShopOrderListBean,BaseViewHolder> {

    /**
     * Registers one layout per item type; the base adapter picks the layout from each bean's
     * getItemType, so the type constants and these layouts must stay paired.
     */
    public OrderPriceInfoAdapter(List<ShopOrderListBean> data) {
        super(data);
        addItemType(ShopOrderListBean.type_title, R.layout.item_order_price_title_layout);
        addItemType(ShopOrderListBean.type_food, R.layout.item_order_food_info_layout);
        addItemType(ShopOrderListBean.type_spike_price, R.layout.item_spike_price_info_layout);
        addItemType(ShopOrderListBean.type_item, R.layout.item_order_price_info_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopOrderListBean data) {
        bindOrderItem(helper, data);
    }

    /**
     * Chooses the branch by item type; the fee/discount branch covers the delivery, packaging and
     * discount lines.
     */
    protected void bindOrderItem(BaseViewHolder helper, ShopOrderListBean data) {
        switch (data.getItemType()) {
            case ShopOrderListBean.type_title:
                /*标题项*/
                helper.setText(R.id.tv_shop_full_name, data.getShopName());
                break;
            case ShopOrderListBean.type_food: {
                /*菜品项*/
                TextView textView = helper.getView(R.id.tv_item_original_price);
                GlideUtil.loadRoundImage(mContext, data.getDishImgUrl(), 0, 4, (ImageView) helper.getView(R.id.riv_food_avatar));
                // Spec text arrives comma separated and is shown slash separated, e.g.
                // "large,spicy" becomes "large/spicy"; an empty spec hides the line instead of
                // showing blank space.
                String standardInfoStr = data.getConditionsInfo();
                String newStandardInfoStr = TextUtils.isEmpty(standardInfoStr) ? "" : standardInfoStr.replace(",", "/");
                if (!TextUtils.isEmpty(data.getConditionsInfo())) {
                    helper.setText(R.id.tv_standard_palate_departure, newStandardInfoStr);
                    helper.itemView.findViewById(R.id.tv_standard_palate_departure).setVisibility(View.VISIBLE);
                } else {
                    helper.itemView.findViewById(R.id.tv_standard_palate_departure).setVisibility(View.GONE);
                }
                //不参与满减
                if (data.getSharePreferential() == 0) {
                    helper.setVisible(R.id.tv_not_participate_full_reduction, true);
                } else {
                    helper.setVisible(R.id.tv_not_participate_full_reduction, false);
                }
                // An empty price is read as "0", so the struck-out market price then shows
                // whenever the market price is positive; a non-numeric price makes parseDouble
                // throw NumberFormatException.
                String scorePriceStr = EmptyUtils.isEmpty(data.getPrice()) ? "0" : data.getPrice();
                double scorePrice = Double.parseDouble(scorePriceStr);
                double foodPrice = data.getDishMarketPrice();
                double totalFoodPrice = data.getTotalDishMarketPrice();
                // The test compares the unit market price with the price, but the struck-out text
                // shows the total market price: market 12 against price 10 shows the total market
                // price struck through.
                if (foodPrice > scorePrice) {
                    SpannableString spannableString = new SpannableString("¥\b" +
                            BigDecimalUtils.showNoZeroTwoFloorStr(totalFoodPrice));
                    RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
                    // Span 0..1 covers only the currency sign and shrinks it to 60% of the text
                    // size; the character after it is part of the string and is not resized.
                    spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableString);
                    TextViewUtils.addAbadonLine(textView);
                } else {
                    // Clearing is needed so a reused view does not keep a struck-out price from an
                    // earlier row.
                    textView.setText("");
                }
                // The weight is appended only when it is positive, separated from the dish name by
                // two spaces and followed by "kg".
                if (data.getDishWeight() > 0) {
                    helper.setText(R.id.tv_item_name, data.getDishName() + "  " + BigDecimalUtils.showNoZeroTwoFloorStr(data.getDishWeight()) + "kg");
                } else {
                    helper.setText(R.id.tv_item_name, data.getDishName());
                }
                // The line total comes from GoodsPriceUtils.dealFoodTotalPrice, not from price
                // times count, and the count is shown separately as "x" plus the number.
                String foodPriceStr = BigDecimalUtils.showNoZeroTwoFloorStr(GoodsPriceUtils.dealFoodTotalPrice(data));
                SpannableString spannableString1 = new SpannableString("¥\b" + foodPriceStr);
                RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(0.6f);
                spannableString1.setSpan(sizeSpan1, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_item_price, spannableString1);
                helper.setText(R.id.tv_item_count, "x" + data.getDishNumber());
                break;
            }
            case ShopOrderListBean.type_spike_price:
                /*秒杀属性项*/
                helper.setText(R.id.tv_spike_price, BigDecimalUtils.showNoZeroTwoFloorStr(data.getmDishTotalPrice()));
                break;
            case ShopOrderListBean.type_item:
                /*属性项*/
                TextView tv_item_tag = helper.getView(R.id.tv_item_tag);
                TextView tv_item_price = helper.getView(R.id.tv_item_price);
                TextView tv_item_original_price = helper.getView(R.id.tv_item_original_price);
                TextView tv_bottom = helper.getView(R.id.tv_bottom);
                String itemName = data.getDishName();
                helper.setText(R.id.tv_item_name, "" + itemName);
                tv_item_tag.setText(data.getDishcategory());
                // With a null name, the price, original price, bottom note and tag styling are not
                // touched, so they keep whatever a reused view last showed.
                if (itemName != null) {
                    // Unlike the dish branch, the price here has no empty check, so getPrice must
                    // hold a parseable number.
                    String itemPrice = BigDecimalUtils.showNoZeroTwoFloorStr(Double.parseDouble(data.getPrice()));
                    // The packaging name and the two delivery names are charges and show a
                    // positive price; any other name is treated as a deduction in the else branch.
                    if (itemName.equals("餐盒") || itemName.contains("生活Plus专送") ||
                            itemName.equals("商家配送")) {
                        String priceStr = "¥\b" + itemPrice;
                        SpannableString spannableString = new SpannableString(priceStr);
                        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
                        spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (!itemName.equals("餐盒")) {
                            String originalFreight = data.getOriginalFreight();
                            // The original fee is shown only for delivery lines and only when it
                            // is larger than the charged price: original 5 against price 3 shows
                            // "5" struck through in grey, while 3 against 3 clears the field.
                            if (!EmptyUtils.isEmpty(originalFreight) && Double.parseDouble(originalFreight) > Double.parseDouble(data.getPrice())) {
                                //显示原始配送费
                                SpannableString oldFreight = new SpannableString("¥\b" + BigDecimalUtils.showNoZeroTwoFloorStr(Double.parseDouble(originalFreight)));
                                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffafaeb6"));
                                RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(0.6f);
                                oldFreight.setSpan(sizeSpan1, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                oldFreight.setSpan(colorSpan, 0, oldFreight.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                tv_item_original_price.setText(oldFreight);
                                TextViewUtils.addAbadonLine(tv_item_original_price);
                            } else {
                                tv_item_original_price.setText("");
                            }
                        } else {
                            tv_item_original_price.setText("");
                        }
                        if (!itemName.equals("餐盒")) {
                            // A positive extra fee reveals a note that gives the total weight and
                            // the overweight delivery surcharge, using the raw double values;
                            // packaging lines always hide the note.
                            if (data.getDishFee() > 0) {
                                tv_bottom.setVisibility(View.VISIBLE);
                                tv_bottom.setText("商品总重" + data.getDishWeight() + "kg，因超重加收配送费" + data.getDishFee() + "元");
                            } else {
                                tv_bottom.setVisibility(View.GONE);
                            }
                        } else {
                            tv_bottom.setVisibility(View.GONE);
                        }
                        helper.setText(R.id.tv_item_price, spannableString);
                        // Charge rows use the neutral text colour and grey tag, overwriting the
                        // discount colours a reused view may still hold.
                        tv_item_price.setTextColor(mContext.getResources().getColor(R.color.color_ff444655));
                        tv_item_tag.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_e6ecf1));
                        tv_item_tag.setTextColor(mContext.getResources().getColor(R.color.color_ff596a7a));
                    } else {
                        tv_bottom.setVisibility(View.GONE);
                        tv_item_price.setTextColor(mContext.getResources().getColor(R.color.color_ffff4a73));
                        // Deductions are prefixed with a minus sign, and span 0..2 shrinks both
                        // the minus and the currency sign.
                        String priceStr = "-¥\b" + itemPrice;
                        SpannableString spannableString = new SpannableString(priceStr);
                        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
                        spannableString.setSpan(sizeSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        helper.setText(R.id.tv_item_price, spannableString);
                        tv_item_tag.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_fff5f7_solid_ff4a73));
                        tv_item_tag.setTextColor(mContext.getResources().getColor(R.color.color_ffff4a73));
                    }
                }
                View rl_content_view = helper.getView(R.id.rl_content_view);
                // Hidden rows are collapsed through setVisibility rather than only set GONE, so
                // they take up no height in the list.
                if (data.isGone()) {
                    setVisibility(false, rl_content_view);
                } else {
                    setVisibility(true, rl_content_view);
                }
                break;
        }
    }

    /**
     * Hides or restores an item view, changing its layout size as well as its visibility.
     */
    public void setVisibility(boolean isVisibility, View view) {
        // The cast needs the view's layout params to be RecyclerView.LayoutParams, which holds for
        // an item's root view; other params throw ClassCastException.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (isVisibility) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            // Setting GONE alone is not enough for a list item, so width and height are forced to
            // 0; the visible branch restores wrap-content height and full width.
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        // Reassigning the params is what makes the new size take effect.
        view.setLayoutParams(layoutParams);
    }
}

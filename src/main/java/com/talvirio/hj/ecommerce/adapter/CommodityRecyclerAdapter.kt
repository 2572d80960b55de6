/*
 * Binds one goods entry into a commodity card showing its image, name, monthly sales, sell price
 * and cost price, and makes the card open the shop page for that goods. Each label is built by
 * formatting a bean value with a string resource, and prices pass through BigDecimalUtils first.
 * The cost price is shown only when it is higher than the sell price. The first character of the
 * sell price is drawn smaller through a span. A tap goes to the shop page when a user is logged
 * in, and to the login screen otherwise.
 */
package com.talvirio.hj.ecommerce.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.router.RouterManager
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.EmptyUtils
import com.talvirio.hj.R
import com.talvirio.hj.ecommerce.activity.EshopActivity
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean
import com.talvirio.hj.glide.GlideOptionsUtil
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.shop.utils.TextViewUtils

import java.util.ArrayList

class CommodityRecyclerAdapter : BaseQuickAdapter<GoodsListBean, BaseViewHolder>(R.layout.commodity_view_item, ArrayList()) {
    override fun convert(helper: BaseViewHolder?, item: GoodsListBean?) {
        bindGoodsItem(helper, item)
    }
    /**
     * Both arguments must be non-null, since the `!!` on holder and goods throws when either is
     * null. All views are looked up from the holder on every bind rather than cached.
     */
    protected fun bindGoodsItem(holder: BaseViewHolder?, goods: GoodsListBean?) {
        val foodName: TextView = holder!!.getView(R.id.food_name)
        val foodNameImg: ImageView = holder.getView(R.id.food_name_img)
        val rl_goods_container: RelativeLayout = holder.getView(R.id.rl_goods_container)
        val tvCostPrice: TextView = holder.getView(R.id.tv_cost_price)
        // Runs on every bind of the cost-price view, because recycled holders can arrive in any
        // state.
        TextViewUtils.addAbadonLine(tvCostPrice)
        // Null image URL and name are passed through EmptyUtils.checkStringNull before use.
        val goodNameImgUrl = EmptyUtils.checkStringNull(goods!!.goodsImgUrlOne)
        val goodName = EmptyUtils.checkStringNull(goods.goodsName)
        val monthGoodsAmount = goods.monthGoodsAmount
        val salesFormat = mContext.resources.getString(R.string.shop_month_sales_count_format)
        // The sales count is turned into a string first, so the format resource receives it as
        // text.
        val mothSales = String.format(salesFormat, monthGoodsAmount.toString())
        val sellPriceFormat = mContext.resources.getString(R.string.shop_space_price_format)
        val sellPrice = String.format(sellPriceFormat, BigDecimalUtils.showNoZeroTwoFloorStr(goods.goodsSellPrice))
        val costPriceFormat = mContext.resources.getString(R.string.shop_space_price_format)
        val costPrice = String.format(costPriceFormat, BigDecimalUtils.showNoZeroTwoFloorStr(goods.goodsMarketPrice))
        // Strict comparison decides visibility. A sell price of 8 with a market price of 10 shows
        // the cost price, while equal prices such as 10 and 10 hide it.
        if (goods.goodsSellPrice < goods.goodsMarketPrice) {
            tvCostPrice.visibility = View.VISIBLE
        } else {
            tvCostPrice.visibility = View.GONE
        }
        Glide.with(mContext).load(goodNameImgUrl).apply(GlideOptionsUtil.getShoppingImageOptions()).into(foodNameImg)
        // The scale type is set again after each Glide call so every recycled image view fits the
        // picture inside its bounds.
        foodNameImg.scaleType = ImageView.ScaleType.FIT_CENTER
        foodName.text = goodName
        val sellPriceBuilder = SpannableString(sellPrice)
        val sizeSpan = RelativeSizeSpan(0.6f)
        // Shrinks only the first character of the formatted sell price (range 0 to 1) to 60% of
        // the normal size. Whatever the format resource places first is the character that gets
        // smaller.
        sellPriceBuilder.setSpan(sizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        holder.setText(R.id.tv_cost_price, costPrice).setText(R.id.food_space_minute_price, sellPriceBuilder).setText(R.id.food_sale_num, mothSales)
        rl_goods_container.setOnClickListener {
            //点击了某个商品
            if (!UserInfoUtils.userIsNull()){
                // Opens the shop page using the goods' parentId together with its own id.
                EshopActivity.goToPage(mContext, goods.parentId, goods.id)
            }else{
                RouterManager.startLoginActivity(mContext)
            }
        }
    }
}

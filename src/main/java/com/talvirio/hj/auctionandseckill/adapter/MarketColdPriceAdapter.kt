/*
 * Binds MarketColdResp rows to item_market_coldprice, showing the icon through GlideUtil, the
 * activity name, and bond as the price text. One shared currentType, set by the host, decides for
 * every row whether the refund view shows and which status line appears. Tapping the refund view
 * passes the row's securityDepositId to the registered ItemDepositCallBack.
 */
package com.talvirio.hj.auctionandseckill.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.talvirio.hj.R
import com.talvirio.hj.auctionandseckill.data.resp.MarketColdResp
import com.talvirio.hj.glide.GlideUtil

/**
 * desc ：退押金适配器
 */
class MarketColdPriceAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_market_coldprice) {

    /**
     * A value of 1 shows the refund view, and any other value or null hides it. The setter does
     * not rebind rows already on screen.
     */
    var currentType:Int? =0

    fun setCurrentType(currentType: Int) {
        this.currentType = currentType
    }

    /**
     * Nullable, so refund taps do nothing until a callback is set.
     */
    var itemDepositCallBack:ItemDepositCallBack? = null

    fun setitemDepositCallBack(itemDepositCallBack: ItemDepositCallBack) {
        this.itemDepositCallBack = itemDepositCallBack
    }

    override fun convert(helper: BaseViewHolder?, item: Any?) {
        // The cast throws ClassCastException for any item that is not a MarketColdResp; a null
        // item passes the cast and is skipped.
        bindColdPriceItem(helper,item as MarketColdResp?)
        }

    protected fun bindColdPriceItem(holder: BaseViewHolder?, item: MarketColdResp?){
        if(item ==null) return
        val goodsIcon = holder?.getView<RoundedImageView>(R.id.item_market_coldprice_icon)
        val goodsName = holder?.getView<TextView>(R.id.item_market_coldprice_name)
        val priceText  = holder?.getView<TextView>(R.id.item_market_coldprice_price)
        val reFoundText = holder?.getView<TextView>(R.id.item_market_coldprice_refound)
        val contentText = holder?.getView<TextView>(R.id.item_market_coldprice_text)

        //商品图标
        GlideUtil.into(mContext,item.imageOne,goodsIcon as ImageView?, R.drawable.glide_default_picture)
        //商品名称
        goodsName?.text = item.activityName

        //预定金
        priceText?.text = item.bond.toString()

        // Views are recycled, so the GONE branch is needed to hide a refund view left visible by
        // an earlier type-1 row.
        if(currentType!=null && currentType ==1){
            reFoundText?.visibility = View.VISIBLE
            // A new listener is set on each bind so the tap reports this row's id, not one from an
            // earlier use of the view.
            reFoundText?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    itemDepositCallBack?.itemDepositCallBack(item.securityDepositId)

                }
            })
        }else{
            reFoundText?.visibility = View.GONE
        }

        //底部展示小字
        if(currentType!=null && currentType ==1){
            contentText?.setText("已解冻预订金")
        }else if(currentType!=null && currentType ==2){
            contentText?.setText("已冻结预订金")
        }else{
            // Null, 0 and any value other than 1 or 2 all land here.
            contentText?.setText("已扣预订金")
        }

    }
}

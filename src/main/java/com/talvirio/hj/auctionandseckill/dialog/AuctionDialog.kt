package com.talvirio.hj.auctionandseckill.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.alvilia.library.utils.BigDecimalUtils
import com.talvirio.hj.R
import com.talvirio.hj.auctionandseckill.data.resp.AuctionSet

/**
 * The bid dialog: the offer starts one increase above the current price (or at the starting
 * price before any bid), steps by the increase with minus and plus, and never passes the
 * flash-sale price; "bid" hands the offer and the flash-sale price to the listener.
 */
class AuctionDialog(context: Context, private val seckillPrice: Double, private val startingPrice: Double,
                    private val increaseExtent: Double, private val currentPrice: Double, val sellId: Int,
                    val sellSetId: Int, val auctionSet: AuctionSet?, val activityId: Int, val activityName: String) :
        Dialog(context, R.style.MessageDialogStyle) {

    interface OnAuctionListener {
        fun onAuctionClickCallBack(offerPrice: Double, seckillPrice: Double)
    }

    private var listener: OnAuctionListener? = null
    private var offerPrice = Math.min(if (currentPrice > 0) BigDecimalUtils.add(currentPrice, increaseExtent) else startingPrice, seckillPrice)
    private val view = LayoutInflater.from(context).inflate(R.layout.dialog_auction, null)
    private val tvOffer = view.findViewById<TextView>(R.id.tv_offer_price)

    init {
        setContentView(view)
        view.findViewById<TextView>(R.id.tv_auction_name).text = activityName
        view.findViewById<TextView>(R.id.tv_minus).setOnClickListener {
            val lowest = if (currentPrice > 0) BigDecimalUtils.add(currentPrice, increaseExtent) else startingPrice
            offerPrice = Math.max(BigDecimalUtils.sub(offerPrice, increaseExtent), Math.min(lowest, seckillPrice))
            showOffer()
        }
        view.findViewById<TextView>(R.id.tv_plus).setOnClickListener {
            offerPrice = Math.min(BigDecimalUtils.add(offerPrice, increaseExtent), seckillPrice)
            showOffer()
        }
        view.findViewById<TextView>(R.id.tv_offer).setOnClickListener {
            listener?.onAuctionClickCallBack(offerPrice, seckillPrice)
        }
        showOffer()
    }

    private fun showOffer() {
        tvOffer.text = BigDecimalUtils.showNoZeroTwoFloorStr(offerPrice)
    }

    fun setOnSendListener(listener: OnAuctionListener) {
        this.listener = listener
    }
}

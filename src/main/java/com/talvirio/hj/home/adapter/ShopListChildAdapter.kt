/*
 * Binds a shop's sell sets as rows of name and price, prefixing the price with ¥, and reports at
 * most three rows to the RecyclerView.
 */
package com.talvirio.hj.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvirio.hj.R
import com.talvirio.hj.dining.data.resp.SellSetItem

class ShopListChildAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_search_group_detail_child) {


    override fun convert(helper: BaseViewHolder?, item: Any?) {
        bindSellSet(helper, item as SellSetItem?)
    }

    /**
     * 优惠卡片
     */
    protected fun bindSellSet(holder: BaseViewHolder?, sellSetItem: SellSetItem?) {
        sellSetItem ?: return
        holder ?: return

        holder.setText(R.id.tv_coupon_desc, sellSetItem.sellSetName)
        holder.setText(R.id.tv_coupon_price,"¥"+sellSetItem.sellSetPrice)

    }

    /**
     * Caps the count at three: five sets show the first three, two sets show two, and an empty
     * list shows none.
     */
    override fun getItemCount(): Int {
        return if (data.isNotEmpty()) {
            if (data.size <= 3) {
                data.size
            } else {
                3
            }
        } else {
            0
        }
    }
}

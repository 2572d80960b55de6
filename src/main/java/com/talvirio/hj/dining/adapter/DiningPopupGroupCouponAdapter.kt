/*
 * Fills a popup list of group coupons with each set's name only. convert forwards to
 * bindGroupCoupon, which leaves the row unbound when either the holder or the item is null.
 */
package com.talvirio.hj.dining.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvirio.hj.R
import com.talvirio.hj.dining.data.resp.DiningSetInfoItemResp

class DiningPopupGroupCouponAdapter : BaseQuickAdapter<DiningSetInfoItemResp, BaseViewHolder>(R.layout.dining_list_item_group_coupon_type, mutableListOf()) {
    override fun convert(holder: BaseViewHolder, item: DiningSetInfoItemResp?) {
        bindGroupCoupon(holder, item)
    }

    protected fun bindGroupCoupon(holder: BaseViewHolder?, resp: DiningSetInfoItemResp?) {
        if (holder == null) {
            return
        }
        if (resp == null) {
            return
        }
        holder.setText(R.id.tv_name, resp.sellSetName)
    }
}

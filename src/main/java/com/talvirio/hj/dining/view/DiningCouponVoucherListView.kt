/*
 * Callback through which a screen receives a loaded list of vouchers.
 */
package com.talvirio.hj.dining.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.mine.data.resp.VoucherListResp

interface DiningCouponVoucherListView : BaseView {
    fun getVoucherList(voucherListResps: List<VoucherListResp>)
}

/*
 * Loads the vouchers a user can apply to one seller and hands the list to
 * DiningCouponVoucherListView. With no user id no request is made.
 */
package com.talvirio.hj.dining.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.LogUtil
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.dining.view.DiningCouponVoucherListView
import com.talvirio.hj.mine.data.req.VoucherSellInfoIdReq
import com.talvirio.hj.mine.data.resp.VoucherListResp
import com.talvirio.hj.net.LifePlusRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

/**
 * 外卖团购券的抵用券展示列表
 */
class DiningCouponVoucherListPresenter :BasePresenter<DiningCouponVoucherListView>(){
    /**
     * Created on first use with the presenter's context, so that context must be available when
     * getCouponVoucherList first runs.
     */
    private val lifePlusRepository by lazy {
        LifePlusRepository.getInstance(context)
    }
    fun getCouponVoucherList(sellId: Int,useType:Int) {
        val userId = UserInfoUtils.userId()
        userId?.let {
            // VoucherSellInfoIdReq takes the user id first, then sellId and useType, which is a
            // different order from this method's parameters.
            val req = VoucherSellInfoIdReq(it,sellId,useType)
            lifePlusRepository.getVoucherListByCart(req)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : HttpResultObserver<List<VoucherListResp>>(view) {
                        override fun onNext(voucherListResps: List<VoucherListResp>) {
                            if (EmptyUtils.isEmpty(view))
                                return
                            view.getVoucherList(voucherListResps)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            // Errors are only logged, and the view gets no callback.
                            LogUtil.d(e.toString())
                        }
                    })
        }
    }

    override fun onViewAttached() {

    }

}

/*
 * Pages through exchange records with the same scheme as the integral-record list. pageNo resets
 * to 0 on refresh and moves forward by one before each load-more, and the returned list goes to
 * the view with the refresh flag. No toast is shown on error: after any page rollback, the error
 * goes to HttpResultObserver's own handling.
 */
package com.talvirio.hj.integral.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.integral.data.req.ExchangeRecordReq
import com.talvirio.hj.integral.data.resp.ExchangeRecordResp
import com.talvirio.hj.integral.view.ExchangeRecordView
import com.talvirio.hj.net.LifePlusRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

class ExchangeRecordPresenter : BasePresenter<ExchangeRecordView>() {

    var pageNo: Int = 0

    fun getExchangeRecord(refresh: Boolean = true) {
        // Skipped entirely when there is no user id. Inside apply, this is that id, sent with the
        // page in ExchangeRecordReq.
        UserInfoUtils.userId()?.apply {
            if (refresh) {
                pageNo = 0
            } else {
                pageNo++
            }
            LifePlusRepository.getInstance()
                    .getExchangeRecord(ExchangeRecordReq(pageNo, this))
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : HttpResultObserver<List<ExchangeRecordResp>>(view) {
                        override fun onNext(list: List<ExchangeRecordResp>) {
                            view.getExchangeRecord(list, refresh)
                        }

                        override fun onError(e: Throwable) {
                            // A failed load-more gives its page back so the next attempt asks
                            // for it again.
                            if (!refresh) {
                                pageNo--
                            }
                            super.onError(e)
                        }
                    })
        }
    }

    protected override fun onViewAttached() {
    }
}

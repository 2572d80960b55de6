/*
 * Loads one page of integral records for a month and record type, and hands it to the view with
 * the refresh flag so the view can tell a new list from an appended page. pageNo is the only
 * state. It resets to 0 on refresh, moves forward before a load-more request goes out, and steps
 * back when that load-more fails.
 */
package com.talvirio.hj.integral.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.alvilia.library.utils.ToastUtil
import com.talvirio.hj.integral.data.req.IntegralRecordReq
import com.talvirio.hj.integral.data.resp.IntegralRecordResp
import com.talvirio.hj.integral.view.AllIntegralRecordView
import com.talvirio.hj.net.LifePlusRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

class AllIntegralRecordPresenter : BasePresenter<AllIntegralRecordView>() {

    var pageNo: Int = 0

    fun getIntegralRecord(refresh: Boolean = true, month: String, recordType: Int) {
        // When UserInfoUtils gives no user id, nothing is requested and pageNo is left untouched.
        // Inside apply, this is the user id sent in IntegralRecordReq.
        UserInfoUtils.userId()?.apply {
            if (refresh) {
                pageNo = 0
            } else {
                // The page moves forward before the call, so the request carries the new page: at
                // page 2, a load-more asks for page 3.
                pageNo++
            }
            LifePlusRepository.getInstance()
                    .getIntegralRecord(IntegralRecordReq(month, pageNo, recordType, this))
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : HttpResultObserver<IntegralRecordResp>(view) {
                        override fun onNext(integralRecordResp: IntegralRecordResp) {
                            view.getIntegralRecord(integralRecordResp, refresh)
                        }

                        override fun onError(e: Throwable) {
                            // The error text is shown before HttpResultObserver's own handling
                            // runs, and this happens for refreshes as well as load-mores.
                            ToastUtil.showToast(e.toString())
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

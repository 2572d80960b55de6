/*
 * Fetches the QR code data for the given id, which is wrapped in IntegralIdReq, and passes the
 * response to the view's getSeeQRcode.
 */
package com.talvirio.hj.integral.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.integral.view.SeeQRcodeView
import com.talvirio.hj.mine.data.req.IntegralIdReq
import com.talvirio.hj.mine.data.resp.SeeQRcodeResp
import com.talvirio.hj.net.LifePlusRepository

class SeeQRcodePersenter : BasePresenter<SeeQRcodeView>() {

    fun getSeeQRcode(id: Int) {
        LifePlusRepository.getInstance()
                .getSeeQRcode(IntegralIdReq(id))
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<SeeQRcodeResp>(view) {
                    // Only success is handled here; errors go through HttpResultObserver
                    // unchanged.
                    override fun onNext(seeQRcodeResp: SeeQRcodeResp) {
                        view.getSeeQRcode(seeQRcodeResp)
                    }
                })
    }

    protected override fun onViewAttached() {

    }
}

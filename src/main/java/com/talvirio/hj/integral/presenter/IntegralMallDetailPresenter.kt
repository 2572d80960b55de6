/*
 * Backs the integral goods detail screen. It loads one good's detail and sends it to
 * setIntegralGoodDetail, and it submits an exchange whose response goes to
 * convertibleGoodsSuccess. The caller builds both requests, and the presenter keeps no state
 * between them.
 */
package com.talvirio.hj.integral.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.alvilia.library.utils.ToastUtil
import com.talvirio.hj.integral.data.req.IntegralGoodDetailReq
import com.talvirio.hj.integral.data.req.IntergralConvertibleReq
import com.talvirio.hj.integral.data.resp.IntergralConvertibleResp
import com.talvirio.hj.integral.view.IntegralMallDetailView
import com.talvirio.hj.net.LifePlusRepository
import com.talvirio.hj.welfare.data.resp.IntegralGoodDetailBean

class IntegralMallDetailPresenter : BasePresenter<IntegralMallDetailView>() {

    fun getIntegralGoodDetail(integralGoodDetailReq: IntegralGoodDetailReq) {
        LifePlusRepository.getInstance().getIntegralGoodDetial(integralGoodDetailReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<IntegralGoodDetailBean>(view) {
                    override fun onNext(t: IntegralGoodDetailBean) {
                        view.setIntegralGoodDetail(t)
                    }

                    override fun onError(e: Throwable) {
                        // The error text is shown as a toast before HttpResultObserver's own
                        // handling. Only the detail load does this; the exchange below keeps the
                        // default handling.
                        ToastUtil.showToast(e.toString())
                        super.onError(e)
                    }
                })
    }

    /**
     * Makes the same exchange call as IntegralMallPresenter and IntegralCenterPresenter; only the
     * view it reports to differs.
     */
    fun convertibleGoods(intergralConvertibleReq: IntergralConvertibleReq) {
        LifePlusRepository.getInstance().convertibleGoods(intergralConvertibleReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<IntergralConvertibleResp>(view) {
                    override fun onNext(t: IntergralConvertibleResp) {
                        view.convertibleGoodsSuccess(t)
                    }

                })
    }

    protected override fun onViewAttached() {

    }


}

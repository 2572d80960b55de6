/*
 * Sends two unrelated requests to LifePlusRepository, both built by the caller: the
 * integral-center data load and a goods exchange. Each result is passed to its own view method.
 * Neither call keeps state or overrides onError, so failures are handled only by
 * HttpResultObserver.
 */
package com.talvirio.hj.integral.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.integral.data.req.IntergralCenterReq
import com.talvirio.hj.integral.data.req.IntergralConvertibleReq
import com.talvirio.hj.integral.data.resp.IntegralCenterResp
import com.talvirio.hj.integral.data.resp.IntergralConvertibleResp
import com.talvirio.hj.integral.view.IntegralCenterView
import com.talvirio.hj.net.LifePlusRepository

class IntegralCenterPresenter : BasePresenter<IntegralCenterView>() {

    fun getIntegrationCenter(intergralCenterReq: IntergralCenterReq) {
        LifePlusRepository.getInstance().getIntegrationCenter(intergralCenterReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<IntegralCenterResp>(view) {
                    override fun onNext(t: IntegralCenterResp) {
                        view.setIntegrationCenter(t)
                    }
                })
    }

    /**
     * The view hears about an exchange only through convertibleGoodsSuccess, and no callback here
     * reports a failed one.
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

/*
 * Serves the integral mall list. getintegralProductList sends the caller's request and hands the
 * whole returned list to integralProductList. convertibleGoods submits an exchange and reports the
 * response through convertibleGoodsSuccess. No page number is tracked here, so any paging lives in
 * the request the caller builds.
 */
package com.talvirio.hj.integral.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.integral.data.req.IntegralProductListReq
import com.talvirio.hj.integral.data.req.IntergralConvertibleReq
import com.talvirio.hj.integral.data.resp.IntergralConvertibleResp
import com.talvirio.hj.integral.view.IntegralMallView
import com.talvirio.hj.net.LifePlusRepository
import com.talvirio.hj.welfare.data.resp.IntegralSearchShopResp

class IntegralMallPresenter : BasePresenter<IntegralMallView>() {

    fun getintegralProductList(integralProductListReq: IntegralProductListReq) {
        LifePlusRepository.getInstance().getintegralProductList(integralProductListReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<List<IntegralSearchShopResp>>(view) {
                    // The list is passed on without a refresh flag, so the view receives each
                    // response as a whole with no sign of whether it is a first page.
                    override fun onNext(t: List<IntegralSearchShopResp>) {
                        view.integralProductList(t)
                    }
                })
    }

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

/*
 * Searches integral goods by name, page by page, and forwards each page to the view with the
 * refresh flag; convertibleGoods submits an exchange from the same screen. Unlike the record
 * presenters, pageNo holds the last page that loaded and is written only on success, so a failed
 * request needs no rollback.
 */
package com.talvirio.hj.integral.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.integral.data.req.IntergralConvertibleReq
import com.talvirio.hj.integral.data.resp.IntergralConvertibleResp
import com.talvirio.hj.integral.view.IntegralSearchShopView
import com.talvirio.hj.net.LifePlusRepository
import com.talvirio.hj.welfare.data.req.IntegralSearchShopReq
import com.talvirio.hj.welfare.data.resp.IntegralSearchShopResp

class IntegralSearchShopPresenter : BasePresenter<IntegralSearchShopView>() {

    var pageNo: Int = 0

    fun getIntegralSearchShop(refresh: Boolean = true, goodName: String) {
        // Refresh asks for page 0, and load-more asks for one past the last loaded page. At pageNo
        // 2 a load-more requests page 3; if it fails, pageNo stays 2, so a retry requests page 3
        // again.
        val page = if (refresh) 0 else pageNo + 1
        LifePlusRepository.getInstance()
                .getIntegralSearchShop(IntegralSearchShopReq(goodName, page))
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<List<IntegralSearchShopResp>>(view) {
                    override fun onNext(list: List<IntegralSearchShopResp>) {
                        pageNo = page
                        view.getIntegralSearchShopList(list, refresh)
                    }
                })
    }

    fun convertibleGoods(intergralConvertibleReq: IntergralConvertibleReq) {
        LifePlusRepository.getInstance().convertibleGoods(intergralConvertibleReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<IntergralConvertibleResp>(view) {
                    override fun onNext(integralConvertibleResp: IntergralConvertibleResp) {
                        view.convertibleGoodsSuccess(integralConvertibleResp)
                    }
                })
    }

    protected override fun onViewAttached() {

    }
}

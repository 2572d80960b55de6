/*
 * Loads the errand home page in pages of pageSize items using the stored location and region, and
 * keeps the next page number in pageNow.
 */
package com.talvirio.hj.errands.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.errands.data.req.ErrandsHomePageReq
import com.talvirio.hj.errands.data.resp.ErrandsHomePageResp
import com.talvirio.hj.errands.view.ErrandsHomePageView
import com.talvirio.hj.net.ErrandRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

class ErrandsHomePagePresenter : BasePresenter<ErrandsHomePageView>(){
    var pageSize=10
    var pageNow=0

    override fun onViewAttached() {

    }
    /**
     *获取跑腿主页数据
     */
    fun getHomeData(isRefresh: Boolean){
        // A refresh restarts at page 0; otherwise the request asks for the page after the last
        // successful one.
        if (isRefresh){
            pageNow=0
        }

        val errandsHomePageReq=ErrandsHomePageReq(UserInfoUtils.getLat(),UserInfoUtils.getLng(), UserInfoUtils.regionId(),pageNow,pageSize)
        ErrandRepository.instance.getHomeData(errandsHomePageReq).compose(RxUtil.applySchedulers()).subscribe(object :HttpResultObserver<ErrandsHomePageResp>(view){
            override fun onNext(errandsHomePageResp: ErrandsHomePageResp) {
                view.obtainHomeData(errandsHomePageResp,isRefresh)
                // pageNow advances only after a successful response, so a failed load asks for the
                // same page again. Example: a refresh requests 0 and moves to 1, and the next load
                // requests 1.
                pageNow++
            }
        })

    }
}

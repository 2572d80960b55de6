package com.talvirio.hj.mine.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.mine.data.req.MyHistoricalAdviceReq
import com.talvirio.hj.mine.data.resp.MyHistoricalAdviceResps
import com.talvirio.hj.mine.view.HistoricalAdviceView
import com.talvirio.hj.net.LifePlusRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

class HistoricalAdvicePresenter: BasePresenter<HistoricalAdviceView>(){
    override fun onViewAttached() {

    }
    /**
     * Zero-based page index shared across calls: refresh resets it to 0, and each load-more adds
     * one.
     */
    var pageNo = 0

    fun historicalAdvice(
        isRefresh: Boolean = true
    ){

        // Without a user id no request is made and pageNo is left unchanged.
        UserInfoUtils.userId()?.let {
            // pageNo moves before the request is sent and is not rolled back if the request fails.
            if(isRefresh){
                pageNo = 0
            }else{
                pageNo++
            }
            val req = MyHistoricalAdviceReq(it,pageNo)
            LifePlusRepository.getInstance().historicalAdvice(req).compose(RxUtil.applySchedulers()).subscribe(object : HttpResultObserver<ArrayList<MyHistoricalAdviceResps>>(view){
                override fun onNext(result: ArrayList<MyHistoricalAdviceResps>) {
                    if(EmptyUtils.isEmpty(view)) {
                        return
                    }
                    // isRefresh is passed on so the view can tell a replaced list from an appended
                    // page.
                    view.historicalAdvice(result,isRefresh)
                }

            })
        }
    }
}

/*
 * Loads one historical advice record and hands the response to the view unchanged. No user id is
 * read here: the caller supplies both the advice id and the isRead flag, and both go into the
 * request as given, so the caller decides how the record is marked.
 */
package com.talvirio.hj.mine.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.mine.data.req.KtHistoryAdviceDetailReq
import com.talvirio.hj.mine.data.resp.MyHistoricalAdviceResps
import com.talvirio.hj.mine.view.HistoricalAdviceDetailsView
import com.talvirio.hj.net.LifePlusRepository

class HistoricalAdviceDetailsPresenter: BasePresenter<HistoricalAdviceDetailsView>(){
    override fun onViewAttached() {

    }

    fun getHistoryAdviceDetail(adviceId:Int,isRead:Int){
        val req = KtHistoryAdviceDetailReq(adviceId,isRead)
        LifePlusRepository.getInstance().getHistoryAdviceDetail(req).compose(RxUtil.applySchedulers()).subscribe(object : HttpResultObserver<MyHistoricalAdviceResps>(view){
            override fun onNext(result: MyHistoricalAdviceResps) {
                // When EmptyUtils reports the view as empty, the detail is discarded and the view
                // is never called.
                if(EmptyUtils.isEmpty(view)){
                    return
                }
                view.getHistoryAdviceDetail(result)
            }

        })
    }
}

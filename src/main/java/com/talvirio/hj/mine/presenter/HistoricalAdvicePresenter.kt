/*
 * Pages through the signed-in user's historical advice and remembers in pageNo the last page that
 * arrived. Each result goes to the view with the refresh flag, so the view can tell a replacement
 * list from an appended one.
 */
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
     * Zero-based number of the last page confirmed by a response.
     */
    var pageNo = 0

    fun historicalAdvice(
        isRefresh: Boolean = true
    ){

        UserInfoUtils.userId()?.let {
            // A refresh resets pageNo before the request is sent; a load-more advances it only once its page arrives.
            val page = if(isRefresh) 0 else pageNo + 1
            if(isRefresh){
                pageNo = 0
            }
            val req = MyHistoricalAdviceReq(it,page)
            LifePlusRepository.getInstance().historicalAdvice(req).compose(RxUtil.applySchedulers()).subscribe(object : HttpResultObserver<ArrayList<MyHistoricalAdviceResps>>(view){
                override fun onNext(result: ArrayList<MyHistoricalAdviceResps>) {
                    // This is recorded before the view check, so a page counts as loaded even if
                    // the view is empty. Example: with pageNo at 2, a load-more asks for page 3
                    // and sets pageNo to 3 here. If that request fails, pageNo stays 2 and the
                    // next load-more asks for page 3 again.
                    pageNo = page
                    if(EmptyUtils.isEmpty(view)) {
                        return
                    }
                    view.historicalAdvice(result,isRefresh)
                }

            })
        }
    }
}

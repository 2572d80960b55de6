/*
 * Requests one page of 10 items for a category label and passes it to the view, flagging page 0 as
 * a refresh so the list is replaced rather than extended.
 */
package com.talvirio.hj.ecommerce.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.ecommerce.data.req.ShoppingSellsReq
import com.talvirio.hj.ecommerce.data.resp.ShoppingSellsResp
import com.talvirio.hj.ecommerce.view.IMallItemView
import com.talvirio.hj.net.LifePlusRepository

class MallItemPresenter : BasePresenter<IMallItemView>() {
    override fun onViewAttached() {

    }
    fun getMallSells(mallName: String,pageNow:Int) {
        val req = ShoppingSellsReq()
        req.pageNow=pageNow
        req.pageSize=10
        req.label=mallName
        LifePlusRepository.getInstance().getMallSells(req).compose(
            RxUtil.applySchedulers()
        ).subscribe(object :HttpResultObserver<ArrayList<ShoppingSellsResp>>(view){
            override fun onNext(result: ArrayList<ShoppingSellsResp>) {
                // Drops the result once the view has detached, before view!! would be
                // dereferenced.
                if (!isAttach){
                    return
                }
                if (pageNow==0){
                    view!!.onMallSells(result,true)
                }else{
                    view!!.onMallSells(result,false)
                }
            }

        })
    }

}

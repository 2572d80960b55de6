/*
 * Backs a list of the signed-in user's comments. It pages the list and sends likes, shop
 * collection toggles and shares, and it reports each success to the view by the comment or shop id
 * involved. Paging is the only state kept between calls, in pageNo; each method reads the user id
 * itself.
 */
package com.talvirio.hj.mine.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.dining.data.req.DiningCollectionShopReq
import com.talvirio.hj.dining.data.req.EmptyReq
import com.talvirio.hj.found.data.req.ShareReq
import com.talvirio.hj.found.data.req.ZanReq
import com.talvirio.hj.found.data.resp.ZanResp
import com.talvirio.hj.mine.data.req.MyCommentReq
import com.talvirio.hj.mine.data.resp.MyCommentResp
import com.talvirio.hj.mine.view.MyReviewView
import com.talvirio.hj.net.DiningRepository
import com.talvirio.hj.net.LifePlusRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

class MyReviewPresenter: BasePresenter<MyReviewView>() {
    override fun onViewAttached() {

    }
    var pageNo = 0
    fun getCommentList(isRefresh:Boolean = true) {
        UserInfoUtils.userId()?.let {
            // pageNo moves when the request is built, not when it succeeds, so each load-more asks
            // for the next page whatever happened to the last one. Example: after a refresh (page
            // 0) and one load-more (page 1), the next load-more sends page 2.
            if(isRefresh){
                pageNo = 0
            }else{
                pageNo++
            }
            val req = MyCommentReq(it,pageNo)
            LifePlusRepository.getInstance().getMyComment(req).compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<List<MyCommentResp>>(view) {
                    override fun onNext(result: List<MyCommentResp>) {

                        view.getComment(result,isRefresh)
                    }
                })

        }

    }

    fun postZan(item: MyCommentResp, type: Int) {

        UserInfoUtils.userId()?.let {
            val req = ZanReq(item.id, type, it)
            LifePlusRepository.getInstance().zanPost(req).compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<ZanResp>(view) {
                    override fun onNext(t: ZanResp) {
                        // Type 0 reports the comment as not liked, and any other type reports it
                        // as liked. The reported state comes from the type that was sent, not from
                        // the ZanResp.
                        if (type == 0) {
                            view.postZanCallBack(item.id, false)
                        } else {
                            view.postZanCallBack(item.id, true)
                        }
                    }

                })
        }
    }
    fun collectSell(shopId: Int, isCollected: Boolean){
        UserInfoUtils.userId()?.let {
            // The request always carries the literal 2 after the shop id, whatever isCollected is.
            DiningRepository.getInstance().updateCollectStatus(
                DiningCollectionShopReq(
                    it, shopId,
                    2
                )
            ).compose(RxUtil.applySchedulers()).subscribe(object : HttpResultObserver<Any>(view) {
                override fun onNext(t: Any) {

                    // Reports the opposite of the state the caller passed in: a shop that was
                    // collected is shown as not collected, and the reverse.
                    if (isCollected) {
                        view.onCollectSell(shopId, false)
                    } else {
                        view.onCollectSell(shopId, true)
                    }
                }
            })
        }

    }
    fun postShare(id: Int){
        val req = ShareReq(id, UserInfoUtils.userId()!!)

        LifePlusRepository.getInstance().postShare(req).compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<EmptyReq>(view) {
                override fun onNext(t: EmptyReq) {

                    // The response body is ignored; only the id given to postShare is sent back to
                    // the view.
                    view.postShareCallBack(id)

                }
            })
    }
}

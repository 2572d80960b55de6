/*
 * Pages through the comments on one sale item with an optional filter. The presenter keeps the
 * last loaded page number and the active filter as state. A refresh resets both, and later calls
 * continue from them.
 */
package com.talvirio.hj.ecommerce.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.ecommerce.data.req.ShoppingSellCommentsReq
import com.talvirio.hj.ecommerce.data.resp.ShoppingSellCommentsResp
import com.talvirio.hj.ecommerce.view.IShoppingCommentView
import com.talvirio.hj.net.LifePlusRepository

class ShoppingCommentPresenter : BasePresenter<IShoppingCommentView>() {
    private var pageNow = 1//页码
    /**
     * -1 matches no branch of the when below, so no filter field is set on the request.
     */
    private var type = -1//查询筛选类型

    public fun fetchCommentList(sellId: Int) {
        // Continues with the stored filter as a non-refresh, non-initial call, so it loads the
        // next page of the current filter.
        fetchCommentList(sellId, type, false, false)
    }

    public fun fetchCommentList(sellId: Int, type: Int, refresh: Boolean, isInit: Boolean) {
        // A refresh returns to page 1 and stores the filter; any other call requests the next page
        // and advances the page once that page arrives.
        var page = 1
        if (refresh) {
            pageNow = 1
            this.type = type
        } else {
            page = pageNow + 1
        }

        val req= ShoppingSellCommentsReq()
        // Filters by the type argument: 1 asks for comments with images, 2 sets isPraise to 1 and
        // 3 sets it to 0.
        when(type){
            1->{
                req.hasImg=1
            }
            2->{
                req.isPraise=1
            }
            3->{
                req.isPraise=0
            }
        }
        req.sellId=sellId
        req.pageSize=10
        req.pageNow=page

        LifePlusRepository.getInstance(context).getSellComments(req)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<ShoppingSellCommentsResp>(view) {
                override fun onNext(shopCommentResp: ShoppingSellCommentsResp) {
                    // The page advances before the attach check, so the state moves on even when
                    // the view has gone. With pageNow 1, a load-more requests page 2, and pageNow
                    // becomes 2 when that page arrives.
                    pageNow = page
                    if (!isAttach) {
                        return
                    }
                    view!!.fetchCommentSuccess(shopCommentResp, refresh, isInit)
                }

            })
    }

    override fun onViewAttached() {

    }
}

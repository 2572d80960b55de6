/*
 * Loads one post's details for the publish-success screen and can share a post. fetchWeiboInfo
 * caches the response in weiboDetail before checking whether a view is attached, then tells the
 * view. The view reads the cache through getWeiboDetail, which gives an empty PostDetailsResp
 * until a response arrives. postShare sends a share request and, on success, calls the view's
 * callback and then hides loading.
 */
package com.talvirio.hj.dining.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.dining.data.req.EmptyReq
import com.talvirio.hj.dining.view.IDiningWeiboPublishSuccess
import com.talvirio.hj.found.data.req.PostDetailsReq
import com.talvirio.hj.found.data.req.ShareReq
import com.talvirio.hj.found.data.resp.PostDetailsResp
import com.talvirio.hj.net.LifePlusRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

class DiningWeiboPublishSuccessPresenter  : BasePresenter<IDiningWeiboPublishSuccess>(){

    /**
     * Null until the first successful fetch; each later success overwrites it.
     */
    private var weiboDetail: PostDetailsResp? =null


    override fun onViewAttached() {
    }

    fun fetchWeiboInfo(weiboId: Int) {
        // Returns without a request when there is no user id.
        val userId = UserInfoUtils.userId() ?: return
        var req = PostDetailsReq(weiboId, userId)
        LifePlusRepository.getInstance()
                .getPostDetails(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<PostDetailsResp>(view) {
                    override fun onNext(postDetailsResp: PostDetailsResp) {
                        // Stored before the attach check, so the detail is kept even if the view
                        // has already detached.
                        weiboDetail = postDetailsResp
                        if (!isAttach) return
                        view.fetchWeiboInfoSuccess()
                    }
                })
    }

    /**
     * Never returns null. Before a load it builds a new blank object on each call, so changes made
     * to that object are not kept.
     */
    fun getWeiboDetail(): PostDetailsResp {
       return  weiboDetail ?: PostDetailsResp()
    }

    /**
     * 文章分享
     */
    fun postShare(id: Int) {
        // The !! assertion throws NullPointerException when there is no user id, before any
        // request is built.
        val userId = UserInfoUtils.userId()!!
        val req = ShareReq(id, userId)
        LifePlusRepository.getInstance()
                .postShare(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<EmptyReq>(view) {
                    override fun onNext(emptyReq: EmptyReq) {
                        //回调获取文章分享完成
                        view!!.postShareCallBack(id)
                        // hideLoading runs only when the share succeeds.
                        view!!.hideLoading()
                    }
                })
    }
}

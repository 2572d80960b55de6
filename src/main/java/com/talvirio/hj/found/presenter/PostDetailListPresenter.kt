/*
 * Sends the post-detail screen's network requests through LifePlusRepository and reports each
 * success back to the attached IPostDetailListView. Every call builds a request that carries the
 * current user id from UserInfoUtils. It then applies RxUtil's schedulers and subscribes with an
 * HttpResultObserver bound to the view, so only onNext is handled here. The zan methods change the
 * passed item in place before they notify the view, so the view can redraw from its own objects.
 * Reply paging state lives in replyPageNo and carries over between fetchReplies calls.
 */
package com.talvirio.hj.found.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.dining.data.req.EmptyReq
import com.talvirio.hj.found.data.req.PostSendReq
import com.talvirio.hj.found.data.req.RepeatListReq
import com.talvirio.hj.found.data.req.ReportReq
import com.talvirio.hj.found.data.req.ZanReq
import com.talvirio.hj.found.data.resp.PostListResp
import com.talvirio.hj.found.data.resp.RepeatListChild
import com.talvirio.hj.found.data.resp.RepeatListResp
import com.talvirio.hj.found.data.resp.ZanResp
import com.talvirio.hj.found.view.IPostDetailListView
import com.talvirio.hj.net.LifePlusRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

class PostDetailListPresenter : BasePresenter<IPostDetailListView>() {

    override fun onViewAttached() {
    }

    /**
     * A zero-based page index. A refresh resets it to 0, and each load-more call adds one before
     * the request is sent; for example, a refresh followed by two load-mores requests pages 0, 1
     * and 2.
     */
    var replyPageNo: Int = 0

    fun fetchReplies(commentId: Int, isRefresh: Boolean = true) {
        if (isRefresh) {
            replyPageNo = 0
        } else {
            replyPageNo++
        }
        LifePlusRepository.getInstance()
            .getRepeaList(
                RepeatListReq(
                    replyPageNo, commentId,
                    UserInfoUtils.userId()
                )
            )
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<RepeatListResp>(view) {
                override fun onNext(result: RepeatListResp) {
                    view.postChildCallBack(result)
                }

            })
    }


    /**
     * Sends the zan value for a post. Only after the server answers does it change zanCount by
     * one, up when zan == 1 and down otherwise, and store zan in isZan; for example, a count of 5
     * with zan 1 becomes 6.
     */
    fun postZan(item: PostListResp, zan: Int) {
        LifePlusRepository.getInstance()
            .zanRepeat(ZanReq(item.id, zan, UserInfoUtils.userId()))
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<ZanResp>(view) {
                override fun onNext(t: ZanResp) {
                    if (zan == 1) {
                        item.zanCount++
                    } else {
                        item.zanCount--
                    }
                    item.isZan = zan
                    view.postZanCallBack()
                }
            })
    }

    /**
     * Follows the same flow as postZan, on the same zanRepeat endpoint, but updates a reply item
     * and notifies repeatZanCallBack.
     */
    fun repeatZan(item: RepeatListChild, zan: Int) {
        LifePlusRepository.getInstance()
            .zanRepeat(ZanReq(item.id, zan, UserInfoUtils.userId()))
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<ZanResp>(view) {
                override fun onNext(t: ZanResp) {
                    if (zan == 1) {
                        item.zanCount++
                    } else {
                        item.zanCount--
                    }
                    item.isZan = zan
                    view.repeatZanCallBack()
                }
            })
    }

    /**
     * Builds a report from the post: its commentId as a string, its id as replyId and its userId
     * as commentUserId. The reporter's id, name and phone are filled in only when a user is
     * stored; otherwise they keep their ReportReq defaults.
     */
    fun postAdvice(parcelableExtra: PostListResp) {
        val reportReq = ReportReq()
        reportReq.commentId = parcelableExtra.commentId.toString()
        reportReq.replyId = parcelableExtra.id
        reportReq.commentUserId = parcelableExtra.userId
        if (!UserInfoUtils.userIsNull()) {
            reportReq.userId = UserInfoUtils.userId()
            reportReq.userName = UserInfoUtils.userName()
            reportReq.userPhone = UserInfoUtils.userPhoneNum()
        }
        LifePlusRepository.getInstance()
            .reportReview(reportReq)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<Any>(view) {
                override fun onNext(t: Any) {
                    view.postAdviceCallBack()
                }

            })
    }


    /**
     * Sends body as a reply to the post, passing its commentId and id. The !! throws a
     * NullPointerException when no user id is stored, before any request is made.
     */
    fun sendPost(body: String, postDetails: PostListResp) {
        LifePlusRepository.getInstance()
            .postSend(
                PostSendReq(
                    postDetails.commentId,
                    postDetails.id,
                    body,
                    UserInfoUtils.userId()!!
                )
            )
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<EmptyReq>(view) {
                override fun onNext(emptyReq: EmptyReq) {
                    view.postSendCallback()
                }

            })
    }
}

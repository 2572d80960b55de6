/*
 * Loads group-buy activity details by activity ID for the detail screen. Both public methods call
 * the same groupbuyDetail endpoint and differ only in which view callback receives the result.
 * Results that arrive after the view detaches are dropped.
 */
package com.talvirio.hj.assemble.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.assemble.data.req.GroupbuyIdReq
import com.talvirio.hj.assemble.data.resp.GroupbuyDetailResp
import com.talvirio.hj.assemble.view.AssembleDetailView
import com.talvirio.hj.net.HomeRepository

/**
 * 拼团详情Presenter
 */
class AssembleDetailPresenter : BasePresenter<AssembleDetailView>() {
    override fun onViewAttached() {

    }

    /**
     * The repository is created on first use from the presenter's context, so that context must be
     * available before either request method runs.
     */
    val homeRepository: HomeRepository by lazy { HomeRepository.getInstance(context) }


    /**
     * 商品详情
     */
    fun getGroupBuyDetail(activityId: Int) {
        val req = GroupbuyIdReq(activityId)

        homeRepository.groupbuyDetail(req).compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<GroupbuyDetailResp?>(view) {

                    override fun onNext(result: GroupbuyDetailResp) {
                        // The response can arrive after the screen has gone. When the view is no
                        // longer attached, the result is discarded instead of being delivered.
                        if (!isAttach) {
                            return
                        }

                        view.onGetGroupBuyDetailDetailSuccess(result)
                    }
                })
    }


    /**
     * 商品详情
     */
    fun directGroupBuy(activityId: Int) {
        // The request is the same one getGroupBuyDetail sends. Here the result goes to
        // onDirectGroupBuy, so the view can tell the two flows apart.
        val req = GroupbuyIdReq(activityId)

        homeRepository.groupbuyDetail(req).compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<GroupbuyDetailResp?>(view) {

                    override fun onNext(result: GroupbuyDetailResp) {
                        if (!isAttach) {
                            return
                        }

                        view.onDirectGroupBuy(result)
                    }
                })
    }
}

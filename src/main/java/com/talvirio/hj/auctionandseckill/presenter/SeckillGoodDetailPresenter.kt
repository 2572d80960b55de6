/*
 * Loads one seckill activity's detail and sets or cancels its reminder for a
 * SeckillGoodDetailView. Each of the three request methods pairs the activity id with the current
 * user id in a MarketIdReq and sends it through the lazily created HomeRepository. Each reports to
 * the view only while isAttach is true. Only the remind request overrides onError, where it shows
 * a toast.
 */
package com.talvirio.hj.auctionandseckill.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.alvilia.library.utils.ToastUtil
import com.talvirio.hj.auctionandseckill.data.req.MarketIdReq
import com.talvirio.hj.auctionandseckill.data.resp.SeckillActivityDetailResp
import com.talvirio.hj.auctionandseckill.view.SeckillGoodDetailView
import com.talvirio.hj.net.HomeRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

class SeckillGoodDetailPresenter : BasePresenter<SeckillGoodDetailView>() {

    /**
     * Created on first use from the presenter's context and shared by every request method.
     */
    private val homeRepository by lazy { HomeRepository.getInstance(context) }

    fun joinAuction(auctionPrice: Double){
        TODO("not implemented")
    }
    /**
     * 获取秒杀、限时抢购等activity详情的结构体
     */
    fun getSeckillActivityDetail(activityId: Int){

        // The user id is read at call time and sent with the activity id, the same pair that the
        // remind and cancel requests use.
        val userId = UserInfoUtils.userId()
        val marketIdReq = MarketIdReq(activityId, userId)
        homeRepository.getSeckillActivityDetail(marketIdReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<SeckillActivityDetailResp>(view){
                    override fun onNext(result: SeckillActivityDetailResp) {
                        // Returns early if the view detached before the detail arrived, so
                        // ongetSeckillDataSuccess runs only on an attached view.
                        if (!isAttach) return
                        view.ongetSeckillDataSuccess(result)
                    }
                })

    }


    fun activityRemindMe(activityId: Int){
        val userId = UserInfoUtils.userId()
        val marketIdReq = MarketIdReq(activityId, userId)
        homeRepository.activityRemindMe(marketIdReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<Any>(view) {
                    override fun onNext(result: Any) {
                        if (!isAttach) return
                        view.remindMeSuccess()
                    }

                    // Shows the exception message as a toast instead of calling super.onError.
                    override fun onError(e: Throwable) {
                        ToastUtil.showToast(e.message)
                    }
                })
    }

    /**
     * Cancels the reminder for this activity and user; errors fall through to the base observer's
     * onError.
     */
    fun cancelRemindMe(activityId: Int){
        val userId = UserInfoUtils.userId()
        val marketIdReq = MarketIdReq(activityId, userId)
        homeRepository.cancelRemindMe(marketIdReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<Any>(view) {
                    override fun onNext(result: Any) {
                        if (!isAttach) return
                        view.cancelRemindMeSuccess()
                    }
                })
    }

    /**
     * Empty: nothing loads on attach, and the screen must call getSeckillActivityDetail itself.
     */
    override fun onViewAttached() {}

}

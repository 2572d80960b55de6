/*
 * Backs the errand confirm-order screen. It validates an order from the seller id, buy and user
 * coordinates and region, loads buyer config and recommended labels, fetches an OSS security token
 * and places the order. Each network call goes through the shared schedulers transform and reports
 * its result to the view through its own callback. checkOrder and getBuyerConfig pair showLoading
 * with hideLoading on both success and error, and both send the user to login instead when no user
 * id is stored. The other calls show no loading state and make no login check.
 */
package com.talvirio.hj.errands.presenter

import android.annotation.SuppressLint
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.router.RouterManager
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.errands.data.req.ErrandConfirmOrderReq
import com.talvirio.hj.errands.data.req.ErrandOrderConfigReq
import com.talvirio.hj.errands.data.resp.ErrandConfigResp
import com.talvirio.hj.errands.data.resp.ErrandLableResp
import com.talvirio.hj.errands.data.resp.ErrandOrderConfigResp
import com.talvirio.hj.errands.view.IErrandsConfirmOrderView
import com.talvirio.hj.home.data.Req.RegionIdReq
import com.talvirio.hj.mine.data.req.UserIdReq_kotlin
import com.talvirio.hj.mine.data.resp.SecurityTokenResp2
import com.talvirio.hj.net.ErrandRepository
import com.talvirio.hj.net.LifePlusRepository
import com.talvirio.hj.serve.data.resp.OrderResp
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import io.reactivex.functions.Consumer
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

class ErrandsConfirmOrderPresenter : BasePresenter<IErrandsConfirmOrderView>() {

    override fun onViewAttached() {}

    /**
     *  校验订单
     */
    fun checkOrder(sellId: Int?, buyLat: String?, buyLng: String?,userLat:String,userLng:String, regionId:String
    ) {
        // Loading is shown before the login check here, so the null branch must hide it again
        // before routing to login.
        view.showLoading()
        if (UserInfoUtils.userId() == null) {
            view.hideLoading()
            RouterManager.startLoginActivity(context)
        } else {
            val req = ErrandOrderConfigReq()
            req.userId = UserInfoUtils.userId()

            req.sellId = sellId
            req.buyLat = buyLat
            req.buyLng = buyLng
            req.userLat = userLat
            req.userLng = userLng
            req.regionId = regionId
            // Both handlers hide loading; onError calls super first so the base observer's error
            // handling still runs.
            ErrandRepository.instance.checkOrder(req).compose(RxUtil.applySchedulers()).subscribe(object : HttpResultObserver<ErrandOrderConfigResp>(view) {
                override fun onNext(t: ErrandOrderConfigResp) {
                    view.hideLoading()
                    view.checkOrderBack(t)
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.hideLoading()
                }
            })
        }
    }

    /**
     *  获取订单配置
     */
    fun getBuyerConfig() {
        // Unlike checkOrder, loading is shown only after the login check passes.
        if (UserInfoUtils.userId() == null) {
            RouterManager.startLoginActivity(context)
        } else {
            view.showLoading()
            var req = UserIdReq_kotlin()
            req.userId = UserInfoUtils.userId()
            req.userLat = UserInfoUtils.getLat().toString()
            req.userLng = UserInfoUtils.getLng().toString()
            ErrandRepository.instance.getBuyerConfig(req).compose(RxUtil.applySchedulers()).subscribe(object : HttpResultObserver<ErrandConfigResp>(view) {
                override fun onNext(t: ErrandConfigResp) {
                    view.hideLoading()
                    view.getBuyerConfigCallBack(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.hideLoading()
                }

            })

        }
    }


    /**
     *  推荐标签
     */
    fun listRecommendLabel() {
        // Uses the stored region id with no login check.
        val req= RegionIdReq(UserInfoUtils.regionId())
         ErrandRepository.instance.listRecommendLabel(req).compose(RxUtil.applySchedulers()).subscribe(object : HttpResultObserver<List<ErrandLableResp>>(view) {
            override fun onNext(t: List<ErrandLableResp>) {
                view.listRecommendLabelCallBack(t)
            }
        })
    }


    @SuppressLint("CheckResult")
    fun getOssToken() {
        // The body is an empty JSON object, "{}", posted with a JSON content type.
        val json = JSONObject()
        val jsonStr = json.toString()
        val body: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr)
        // Uses plain Consumers instead of HttpResultObserver and also applies
        // RxUtil.applyDispose(view). Errors are only printed, so the view gets no callback on
        // failure.
        LifePlusRepository.getInstance().getOssToken2(body).compose(RxUtil.applySchedulers()).compose(RxUtil.applyDispose(view)).subscribe (

                object : Consumer<SecurityTokenResp2> {
                    override fun accept(t: SecurityTokenResp2) {
                        view.getSecurityTokenData(t)
                    }
                },
                object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        t.printStackTrace()
                    }
                }

        )
    }


    /**
     *  下单
     */
    fun placeOrder(errandConfirmOrderReq: ErrandConfirmOrderReq){
        // The request is sent exactly as the caller built it; no login or field checks happen
        // here.
        ErrandRepository.instance.placeOrder(errandConfirmOrderReq).compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<OrderResp>(view){
                    override fun onNext(t: OrderResp) {
                        view.placeOrderCallBack(t)
                    }
                })
    }

}

/*
 * Implements ErrandSource as a single shared instance that forwards every errand call to a
 * Retrofit-generated ErrandService. Each method wraps its request in HttpReq and calls the service
 * method of the same name. It then maps the emitted response through HttpResultFunc, which is
 * built from the application context captured at construction and a new default instance of that
 * method's result type. The service is created on first use, and the context is the only other
 * state kept between calls.
 */
package com.talvirio.hj.net

import android.content.Context

import com.alvilia.library.http.HttpManager
import com.alvilia.library.http.HttpReq
import com.alvilia.library.http.HttpResultFunc
import com.talvirio.hj.LifePlusApplication
import com.talvirio.hj.errands.data.ErrandService
import com.talvirio.hj.errands.data.bean.ErrandsDishBean
import com.talvirio.hj.errands.data.req.ErrandConfirmOrderReq
import com.talvirio.hj.errands.data.req.ErrandEvaluateReq
import com.talvirio.hj.errands.data.req.ErrandListOrderReq
import com.talvirio.hj.errands.data.req.ErrandOrderConfigReq
import com.talvirio.hj.errands.data.req.ErrandsHomePageReq
import com.talvirio.hj.errands.data.req.SellIdReq
import com.talvirio.hj.errands.data.resp.ErrandConfigResp
import com.talvirio.hj.errands.data.resp.ErrandLableResp
import com.talvirio.hj.errands.data.resp.ErrandOrderConfigResp
import com.talvirio.hj.errands.data.resp.ErrandOrderListResp
import com.talvirio.hj.errands.data.resp.ErrandsHomePageResp
import com.talvirio.hj.home.data.Req.RegionIdReq
import com.talvirio.hj.mine.data.req.KtUserIdReq
import com.talvirio.hj.mine.data.req.UserIdReq_kotlin
import com.talvirio.hj.serve.data.req.CancelOrderReq
import com.talvirio.hj.serve.data.resp.OrderResp

import io.reactivex.Observable

class ErrandRepository private constructor() : ErrandSource {
    /**
     * Built from the base Retrofit only on first access, so constructing the repository makes no
     * Retrofit call; every later method reuses this one service.
     */
    private val errandService: ErrandService by lazy {
        HttpManager.getRetrofit(HttpManager.Retrofits.base).create(ErrandService::class.java)
    }

    /**
     * Read once in init and reused by every HttpResultFunc, so the application instance must be
     * reachable when the singleton is first created.
     */
    private val context: Context

    init {
        context = LifePlusApplication.getInstance().context
    }

    companion object {

        /**
         * SYNCHRONIZED lazy runs the private constructor at most once even if threads race on
         * first access, and every later read returns that same object.
         */
        val instance: ErrandRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ErrandRepository()
        }
    }

    override fun getHomeData(errandsHomePageReq: ErrandsHomePageReq): Observable<ErrandsHomePageResp> {
       // A fresh ErrandsHomePageResp is constructed on each call, so no default object is shared
       // between calls.
       return errandService.getHomeData(HttpReq(errandsHomePageReq)).map(HttpResultFunc(context, ErrandsHomePageResp()))
    }

    override fun listDishInfo(sellIdReq: SellIdReq): Observable<List<ErrandsDishBean>> {
        // The ArrayList default fits the declared List return type; errandListOrder and
        // listRecommendLabel follow the same pattern.
        return errandService.listDishInfo(HttpReq(sellIdReq)).map(HttpResultFunc(context, ArrayList<ErrandsDishBean>()))
    }

    override fun errandListOrder(errandListOrderReq: ErrandListOrderReq): Observable<List<ErrandOrderListResp>> {
        return errandService.errandListOrder(HttpReq(errandListOrderReq)).map(HttpResultFunc(context, ArrayList<ErrandOrderListResp>()))
    }

    override fun cancelOrder(cancelOrderReq: CancelOrderReq): Observable<Any> {
        // With Any() as the default, the emitted value carries no typed data; confirmReceipt,
        // errandEvaluate and cancelAllOrder behave the same way.
        return errandService.cancelOrder(HttpReq(cancelOrderReq)).map(HttpResultFunc(context, Any()))
    }

    override fun confirmReceipt(cancelOrderReq: CancelOrderReq): Observable<Any> {
        // Takes the same CancelOrderReq as cancelOrder and orderDetails, so one request object can
        // serve all three order calls.
        return errandService.confirmReceipt(HttpReq(cancelOrderReq)).map(HttpResultFunc(context, Any()))
    }

    override fun checkOrder(errandOrderConfigReq: ErrandOrderConfigReq): Observable<ErrandOrderConfigResp> {
        return errandService.checkOrder(HttpReq(errandOrderConfigReq)).map(HttpResultFunc(context, ErrandOrderConfigResp()))
    }

    override fun getBuyerConfig(userIdReq: UserIdReq_kotlin): Observable<ErrandConfigResp> {
        return errandService.getBuyerConfig(HttpReq(userIdReq)).map(HttpResultFunc(context, ErrandConfigResp()))
    }

    override fun listRecommendLabel(regionIdReq: RegionIdReq): Observable<List<ErrandLableResp>> {
        return errandService.listRecommendLabel(HttpReq(regionIdReq)).map(HttpResultFunc(context, ArrayList<ErrandLableResp>()))
    }

    override fun errandEvaluate(errandEvaluateReq: ErrandEvaluateReq): Observable<Any> {
        return errandService.errandEvaluate(HttpReq(errandEvaluateReq)).map(HttpResultFunc(context, Any()))
    }

    override fun orderDetails(cancelOrderReq: CancelOrderReq): Observable<ErrandOrderListResp> {
        return errandService.orderDetails(HttpReq(cancelOrderReq)).map(HttpResultFunc(context,ErrandOrderListResp()))
    }
    override fun placeOrder(orderReq: ErrandConfirmOrderReq): Observable<OrderResp>{
        return errandService.placeOrder(HttpReq(orderReq)).map(HttpResultFunc(context, OrderResp()))
    }

    /**
     * Keyed by KtUserIdReq rather than by a single order request, unlike cancelOrder.
     */
    override fun cancelAllOrder(ktUserIdReq: KtUserIdReq): Observable<Any> {
        return errandService.cancelAllOrder(HttpReq(ktUserIdReq)).map(HttpResultFunc(context, Any()))
    }

}

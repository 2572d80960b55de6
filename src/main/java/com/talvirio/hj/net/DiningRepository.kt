/*
 * Serves as the single entry point for dining network calls. Each method wraps its request object
 * in HttpReq, passes it to a lazily built Retrofit DiningService, and returns the resulting RxJava
 * Observable. Most methods then map the response through HttpResultFunc, giving it the application
 * context and a freshly built empty list or new response object. Five methods skip that mapping
 * and hand back the raw HttpJSONResult, so their callers read the envelope themselves. No per-call
 * state is kept; the context and the service are the only shared values, and each is created once
 * for the one repository instance.
 */
package com.talvirio.hj.net

import com.alvilia.library.http.HttpJSONResult
import com.alvilia.library.http.HttpManager
import com.alvilia.library.http.HttpReq
import com.alvilia.library.http.HttpResultFunc
import com.talvirio.hj.LifePlusApplication
import com.talvirio.hj.dining.data.entity.DiningRecommendDishEntity
import com.talvirio.hj.dining.data.net.DiningService
import com.talvirio.hj.dining.data.req.AssembleConfirmReq
import com.talvirio.hj.dining.data.req.DiningAliPayReq
import com.talvirio.hj.dining.data.req.DiningCategoryReq
import com.talvirio.hj.dining.data.req.DiningCollectionShopReq
import com.talvirio.hj.dining.data.req.DiningEvaluateReq
import com.talvirio.hj.dining.data.req.DiningICBCPayReq
import com.talvirio.hj.dining.data.req.DiningOrderSetReq
import com.talvirio.hj.dining.data.req.DiningRecommendReq
import com.talvirio.hj.dining.data.req.DiningSellInfoReq
import com.talvirio.hj.dining.data.req.DiningSellSetsReq
import com.talvirio.hj.dining.data.req.DiningSetsReq
import com.talvirio.hj.dining.data.req.DiningTypeReq
import com.talvirio.hj.dining.data.req.DiningWechatPayReq
import com.talvirio.hj.dining.data.req.DirectSeckillConfirmReq
import com.talvirio.hj.dining.data.req.FocusReq
import com.talvirio.hj.dining.data.req.OrderIdReq
import com.talvirio.hj.dining.data.req.RankingListReq
import com.talvirio.hj.dining.data.req.RecommendDishReq
import com.talvirio.hj.dining.data.req.ReportShopReq
import com.talvirio.hj.dining.data.req.SellIdReq
import com.talvirio.hj.dining.data.req.SellSetDetailReq
import com.talvirio.hj.dining.data.req.UpdateWeiboReq
import com.talvirio.hj.dining.data.req.VoucherCountReq
import com.talvirio.hj.dining.data.resp.AliPayResp
import com.talvirio.hj.dining.data.resp.AssembleConfirmResq
import com.talvirio.hj.dining.data.resp.DiningEvaluateBean
import com.talvirio.hj.dining.data.resp.DiningEvaluateListBean
import com.talvirio.hj.dining.data.resp.DiningLabelNameResp
import com.talvirio.hj.dining.data.resp.DiningLabelsResp
import com.talvirio.hj.dining.data.resp.DiningOrderSetDetail
import com.talvirio.hj.dining.data.resp.DiningSellInfoResp
import com.talvirio.hj.dining.data.resp.DiningSetInfoDetailResp
import com.talvirio.hj.dining.data.resp.DiningSetInfoItemResp
import com.talvirio.hj.dining.data.resp.DiningShopDishes
import com.talvirio.hj.dining.data.resp.DiningTypeResp
import com.talvirio.hj.dining.data.resp.DiningWeiboPublishSuccess
import com.talvirio.hj.dining.data.resp.DirectSeckillConfirmResq
import com.talvirio.hj.dining.data.resp.OrderSetResp
import com.talvirio.hj.dining.data.resp.RankListReq
import com.talvirio.hj.dining.data.resp.RankTermReq
import com.talvirio.hj.dining.data.resp.SellInfoPic
import com.talvirio.hj.dining.data.resp.VoucherCountResp
import com.talvirio.hj.dining.data.resp.WechatPayResp
import com.talvirio.hj.home.data.entity.HomeEntity
import com.talvirio.hj.pay.resp.ICBCPayResp
import com.talvirio.hj.shop.data.req.SecondaryReq
import io.reactivex.Observable
import kotlin.LazyThreadSafetyMode

/**
 * The private constructor leaves getInstance as the only way to obtain a repository, so every
 * caller shares the same context and service.
 */
class DiningRepository private constructor() : DiningSource{
    /**
     * Read once, when the singleton is constructed, so LifePlusApplication must already be able to
     * supply its context the first time getInstance is called. Every HttpResultFunc below receives
     * this same context.
     */
    private val context = LifePlusApplication.getInstance().context
    companion object {
        /**
         * SYNCHRONIZED mode means that if two threads call getInstance at the same moment for the
         * first time, only one DiningRepository is ever constructed, and both threads receive that
         * one.
         */
        private val sInstance: DiningRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){
            DiningRepository()
        }

        fun getInstance(): DiningRepository = sInstance
    }

    /**
     * Built on the first request rather than at construction, from the Retrofit client that
     * HttpManager labels base. Kotlin's default lazy mode is also synchronized, so concurrent
     * first calls create the service only once.
     */
    private val diningService: DiningService by lazy {
        HttpManager.getRetrofit(HttpManager.Retrofits.base).create(DiningService::class.java)
    }

    /**
     * This is the pattern most methods follow: wrap the request, call the matching service method,
     * then map the emitted value with HttpResultFunc. Here the second argument is an empty
     * ArrayList, which Kotlin infers as the list type this method declares.
     */
    override fun diningCategories(diningCategoryReq: DiningCategoryReq): Observable<List<DiningTypeResp>> =
            diningService.diningCategories(HttpReq(diningCategoryReq)).map(HttpResultFunc(context, arrayListOf()))

    override fun dininglabels(diningType: DiningTypeReq): Observable<List<DiningLabelsResp>> =
            diningService.dininglabels(HttpReq(diningType)).map(HttpResultFunc(context, arrayListOf()))

    override fun diningSellSets(diningSets: DiningSetsReq): Observable<List<DiningSetInfoItemResp>> =
            diningService.diningSellSets(HttpReq(diningSets)).map(HttpResultFunc(context, arrayListOf()))

    /**
     * For single-object endpoints, a new instance of the declared response type is passed in place
     * of the empty list, for example a new DiningSellInfoResp here.
     */
    override fun diningSellInfo(diningSellInfo: DiningSellInfoReq): Observable<DiningSellInfoResp> =
            diningService.diningSellInfo(HttpReq(diningSellInfo)).map(HttpResultFunc(context,DiningSellInfoResp()))

    override fun diningOrderSet(diningOrderSet: DiningOrderSetReq): Observable<OrderSetResp> =
            diningService.diningOrderSet(HttpReq(diningOrderSet)).map(HttpResultFunc(context, OrderSetResp()))

    override fun diningSetDetail(orderIdReq: OrderIdReq): Observable<DiningOrderSetDetail> =
            diningService.diningSetDetail(HttpReq(orderIdReq)).map(HttpResultFunc(context, DiningOrderSetDetail()))

    override fun diningSellSetDetail(sellSetDetailReq: SellSetDetailReq): Observable<DiningSetInfoDetailResp> =
            diningService.diningSellSetDetail(HttpReq(sellSetDetailReq)).map(HttpResultFunc(context, DiningSetInfoDetailResp()))

    /**
     * This method declares ArrayList rather than List, so arrayListOf is inferred as
     * ArrayList<DiningSetInfoItemResp> to match the Observable type.
     */
    override fun diningFindSellSets(sellSetsReq: DiningSellSetsReq): Observable<ArrayList<DiningSetInfoItemResp>> =
            diningService.diningFindSellSets(HttpReq(sellSetsReq)).map(HttpResultFunc(context, arrayListOf()))

    override fun diningSellInfoPic(sellIdReq: SellIdReq): Observable<SellInfoPic> =
        diningService.diningSellInfoPic(HttpReq(sellIdReq)).map(HttpResultFunc(context, SellInfoPic()))

    /**
     * The declared result is Any, and a bare Any() is passed to HttpResultFunc, so subscribers
     * receive no typed body. The call is only useful for its completion or its error.
     */
    override fun diningReportShop(reportShop: ReportShopReq): Observable<Any> =
        diningService.diningReportShop(HttpReq(reportShop)).map(HttpResultFunc(context, Any()))


    /**
     * This call returns dishes for a shop as an ArrayList, following the same mapping as
     * diningFindSellSets.
     */
    override fun diningRecommendDished(recommendReq: DiningRecommendReq): Observable<ArrayList<DiningShopDishes>> =
            diningService.diningRecommendDished(HttpReq(recommendReq)).map(HttpResultFunc(context, arrayListOf()))

    /**
     * The three payment-order methods share one shape and differ only in the request type, the
     * service call and the response object handed to HttpResultFunc. Note that the ICBC variant
     * calls diningIcbcOrder on the service, a name that differs from this method's.
     */
    override fun diningAlipayOrder(aliPayReq: DiningAliPayReq): Observable<AliPayResp> =
        diningService.diningAlipayOrder(HttpReq(aliPayReq)).map(HttpResultFunc(context, AliPayResp()))

    override fun diningWechatpayOrder(wechatPayReq: DiningWechatPayReq): Observable<WechatPayResp> =
            diningService.diningWechatpayOrder(HttpReq(wechatPayReq)).map(HttpResultFunc(context, WechatPayResp()))

    override fun diningIcbcpayOrder(icbcPayReq: DiningICBCPayReq): Observable<ICBCPayResp> =
        diningService.diningIcbcOrder(HttpReq(icbcPayReq)).map(HttpResultFunc(context, ICBCPayResp()))

    /**
     * Unlike the methods above, this one has no map step. The Observable emits the full
     * HttpJSONResult, so any result handling is left to the subscriber. The same applies to the
     * four methods that follow.
     */
    override fun updateCollectStatus(collectionShopReq: DiningCollectionShopReq): Observable<HttpJSONResult<Any>> =
            diningService.updateCollectStatus(HttpReq(collectionShopReq))

    /**
     * Returns the unmapped HttpJSONResult wrapping a list of RankListReq. Despite its Req suffix,
     * that type is imported from the resp package.
     */
    override fun getRankingList(params: RankingListReq): Observable<HttpJSONResult<List<RankListReq>>> =
            diningService.getRankingList(HttpReq(params))

    /**
     * This method reuses DiningCategoryReq, the same request type as diningCategories, but returns
     * the envelope unmapped.
     */
    override fun getShopRanksTerm(params: DiningCategoryReq): Observable<HttpJSONResult<RankTermReq>> =
            diningService.getShopRanksTerm(HttpReq(params))

    /**
     * fouceCancel and fouceGoto take the same FocusReq and both return the unmapped envelope; only
     * the service endpoint differs between them.
     */
    override fun fouceCancel(params: FocusReq): Observable<HttpJSONResult<Any>> =
            diningService.fouceCancel(HttpReq(params))

    override fun fouceGoto(params: FocusReq): Observable<HttpJSONResult<Any>> =
            diningService.fouceGoto(HttpReq(params))

    /**
     * This method maps to an ArrayList of DiningRecommendDishEntity, which comes from the entity
     * package rather than the resp package used by most other methods.
     */
    override fun getRecommendDishs(recommendDishReq: RecommendDishReq): Observable<ArrayList<DiningRecommendDishEntity>> =
            diningService.getRecommendDishs(HttpReq(recommendDishReq)).map(HttpResultFunc(context, arrayListOf()))

    override fun updateNewWeibo(updateWeiboReq: UpdateWeiboReq): Observable<DiningWeiboPublishSuccess> =
            diningService.updateNewWeibo(HttpReq(updateWeiboReq)).map(HttpResultFunc(context, DiningWeiboPublishSuccess()))

    override fun getHighQualityRecommend(sellIdReq: SellIdReq): Observable<ArrayList<DiningEvaluateListBean>> =
            diningService.getHighQualityRecommend(HttpReq(sellIdReq)).map(HttpResultFunc(context, arrayListOf()))

    override fun findSellComments(diningEvaluateReq: DiningEvaluateReq): Observable<DiningEvaluateBean> =
            diningService.findSellComments(HttpReq(diningEvaluateReq)).map(HttpResultFunc(context, DiningEvaluateBean()))

    /**
     * The parameter type is Any, so any object is accepted and wrapped in HttpReq unchecked.
     * Callers must pass a value the endpoint can serialize and accept.
     */
    override fun diningLabelName(objects: Any): Observable<DiningLabelNameResp> =
            diningService.diningLabelName(HttpReq(objects)).map(HttpResultFunc(context, DiningLabelNameResp()))

    /**
     * The let block only evaluates to the same wrapped call, so this method behaves exactly like
     * the single-line methods. It yields a HomeEntity, with a new instance passed to
     * HttpResultFunc.
     */
    override fun secondary(secondaryReq: SecondaryReq): Observable<HomeEntity> =
            secondaryReq.let { diningService.secondary(HttpReq(secondaryReq)).map(HttpResultFunc(context,
                HomeEntity()
            ))}

    override fun getVoucherCount(voucherCountReq: VoucherCountReq): Observable<VoucherCountResp> =
            diningService.getVoucherCount(HttpReq(voucherCountReq)).map(HttpResultFunc(context, VoucherCountResp()))

    /**
     * The seckill and assemble confirmation calls follow the same mapping pattern, each with a new
     * instance of its Resq type passed to HttpResultFunc.
     */
    override fun getDirectSeckillConfirm(directSeckillConfirmReq: DirectSeckillConfirmReq): Observable<DirectSeckillConfirmResq> =
            diningService.getDirectSeckillConfirm(HttpReq(directSeckillConfirmReq)).map(HttpResultFunc(context, DirectSeckillConfirmResq()))

    override fun getAssembleConfirm(assembleConfirmReq: AssembleConfirmReq): Observable<AssembleConfirmResq> =
            diningService.getAssembleConfirm(HttpReq(assembleConfirmReq)).map(HttpResultFunc(context, AssembleConfirmResq()))
}

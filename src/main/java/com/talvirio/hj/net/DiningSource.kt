/*
 * Declares the dining network operations as a contract in which each method takes one request
 * object and is typed to return an RxJava Observable of the server's answer, so results and errors
 * both arrive through the stream. There are two return shapes. Some methods emit an HttpJSONResult
 * wrapper that the caller must unwrap and check itself; the rest emit the payload type directly.
 * Ranking, shop, label, set, order, payment, comment and recommendation calls all share this one
 * interface. The interface keeps no state and demands no order between calls.
 */
package com.talvirio.hj.net

import com.alvilia.library.http.HttpJSONResult
import com.talvirio.hj.dining.data.entity.DiningRecommendDishEntity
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

/**
 * Implementations decide how each request reaches the server; this contract only fixes, per
 * operation, which request type goes in and which type is emitted.
 */
interface DiningSource {

    /**
     * Emits the list inside HttpJSONResult, so the caller sees the wrapper and must extract the
     * list itself.
     */
    fun getRankingList(params: RankingListReq): Observable<HttpJSONResult<List<RankListReq>>>

    /**
     * Shares DiningCategoryReq with diningCategories, so one request object can drive both the
     * ranking terms and the category list.
     */
    fun getShopRanksTerm(params: DiningCategoryReq): Observable<HttpJSONResult<RankTermReq>>

    /**
     * Unlike the wrapped calls around it, this emits DiningWeiboPublishSuccess directly, with no
     * HttpJSONResult to unwrap.
     */
    fun updateNewWeibo(updateWeiboReq: UpdateWeiboReq): Observable<DiningWeiboPublishSuccess>

    fun updateCollectStatus(collectionShopReq: DiningCollectionShopReq): Observable<HttpJSONResult<Any>>

    /**
     * Typed as Observable<Any>, so callers get no typed payload and can only react to an emitted
     * value or an error.
     */
    fun diningReportShop(reportShop: ReportShopReq):Observable<Any>

    /**
     * The parameter is Any, so the compiler accepts any object here and cannot check what the
     * request holds.
     */
    fun diningLabelName(objects: Any): Observable<DiningLabelNameResp>

    fun dininglabels(diningType: DiningTypeReq): Observable<List<DiningLabelsResp>>

    /**
     * fouceGoto and fouceCancel take the same FocusReq and emit the same wrapped Any, so one
     * request object can be passed to either call to switch between the two states.
     */
    fun fouceGoto(params: FocusReq): Observable<HttpJSONResult<Any>>

    fun fouceCancel(params: FocusReq): Observable<HttpJSONResult<Any>>

    /**
     * Emits a mutable ArrayList, whereas diningSellSets and diningCategories emit read-only List
     * types.
     */
    fun getHighQualityRecommend(sellIdReq: SellIdReq): Observable<ArrayList<DiningEvaluateListBean>>

    fun diningSellInfoPic(sellIdReq: SellIdReq): Observable<SellInfoPic>

    fun diningFindSellSets(sellSetsReq: DiningSellSetsReq): Observable<ArrayList<DiningSetInfoItemResp>>

    fun diningRecommendDished(recommendReq: DiningRecommendReq): Observable<ArrayList<DiningShopDishes>>

    fun diningSellInfo(diningSellInfo: DiningSellInfoReq): Observable<DiningSellInfoResp>

    fun diningSellSets(diningSets: DiningSetsReq): Observable<List<DiningSetInfoItemResp>>

    fun diningSellSetDetail(sellSetDetailReq: SellSetDetailReq): Observable<DiningSetInfoDetailResp>

    fun diningOrderSet(diningOrderSet: DiningOrderSetReq): Observable<OrderSetResp>

    fun diningCategories(diningCategoryReq: DiningCategoryReq): Observable<List<DiningTypeResp>>

    fun diningSetDetail(orderIdReq: OrderIdReq): Observable<DiningOrderSetDetail>

    /**
     * The three payment methods each have their own request and response types, so a caller
     * chooses one method per payment channel and handles that channel's response type.
     */
    fun diningWechatpayOrder(wechatPayReq: DiningWechatPayReq): Observable<WechatPayResp>

    fun diningAlipayOrder(aliPayReq: DiningAliPayReq): Observable<AliPayResp>

    fun diningIcbcpayOrder(icbcPayReq: DiningICBCPayReq): Observable<ICBCPayResp>

    fun findSellComments(diningEvaluateReq: DiningEvaluateReq): Observable<DiningEvaluateBean>

    fun getDirectSeckillConfirm(directSeckillConfirmReq: DirectSeckillConfirmReq): Observable<DirectSeckillConfirmResq>

    fun getAssembleConfirm(assembleConfirmReq: AssembleConfirmReq): Observable<AssembleConfirmResq>

    fun getVoucherCount(voucherCountReq: VoucherCountReq): Observable<VoucherCountResp>

    fun getRecommendDishs(recommendDishReq: RecommendDishReq): Observable<ArrayList<DiningRecommendDishEntity>>

    /**
     * Crosses packages: it takes SecondaryReq from the shop package and emits HomeEntity from the
     * home package, not a dining type.
     */
    fun secondary(secondaryReq: SecondaryReq): Observable<HomeEntity>

}

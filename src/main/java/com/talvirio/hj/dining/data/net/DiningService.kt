/*
 * Declares the dining HTTP endpoints as a Retrofit interface. Every method is a POST: its
 * argument, an HttpReq wrapping a request type for that method, is serialized as the body, and its
 * result is an RxJava Observable emitting an HttpJSONResult of the response type. Relative paths
 * resolve against the base URL of the Retrofit instance that creates the implementation. Each
 * subscription issues its own request, so calling a method without subscribing sends nothing.
 * Several methods share request types such as SellIdReq, FocusReq and DiningCategoryReq, so
 * changing one of those classes changes every endpoint that takes it.
 */
package com.talvirio.hj.dining.data.net

import com.alvilia.library.http.HttpJSONResult
import com.alvilia.library.http.HttpReq
import com.talvirio.hj.dining.data.entity.DiningRecommendDishEntity
import com.talvirio.hj.dining.data.req.AssembleConfirmReq
import com.talvirio.hj.dining.data.req.DiningAliPayReq
import com.talvirio.hj.dining.data.req.DiningCategoryReq
import com.talvirio.hj.dining.data.req.DiningICBCPayReq
import com.talvirio.hj.dining.data.req.DiningCollectionShopReq
import com.talvirio.hj.dining.data.req.DiningEvaluateReq
import com.talvirio.hj.dining.data.req.DiningOrderSetReq
import com.talvirio.hj.dining.data.req.DiningRecommendReq
import com.talvirio.hj.dining.data.req.DiningSellInfoReq
import com.talvirio.hj.dining.data.req.DiningSellSetsReq
import com.talvirio.hj.dining.data.req.DiningSetsReq
import com.talvirio.hj.dining.data.req.DiningTypeReq
import com.talvirio.hj.dining.data.req.DiningWechatPayReq
import com.talvirio.hj.dining.data.req.DirectSeckillConfirmReq
import com.talvirio.hj.dining.data.req.EmptyReq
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

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * @description 餐饮接口
 */
interface DiningService {

    /**
     * The body type is Any, so any object wrapped in HttpReq compiles here unchecked, and the
     * response is a single object rather than a list.
     */
    @POST("home/here/underlineLabels")
    fun diningLabelName(@Body instance: HttpReq<Any>): Observable<HttpJSONResult<DiningLabelNameResp>>

    /**
     * Takes DiningTypeReq yet emits DiningLabelsResp items, while diningCategories below pairs
     * DiningCategoryReq with DiningTypeResp items.
     */
    @POST("label/here/labels")
    fun dininglabels(@Body diningType: HttpReq<DiningTypeReq>): Observable<HttpJSONResult<List<DiningLabelsResp>>>

    /**
     * DiningCategoryReq is also the body of getShopRanksTerm, so a field added for one endpoint is
     * sent to both.
     */
    @POST("label/here/categories")
    fun diningCategories(@Body diningType: HttpReq<DiningCategoryReq>): Observable<HttpJSONResult<List<DiningTypeResp>>>

    /**
     * Deprecated, so Kotlin call sites get a warning; it emits the same item type as
     * diningSellSets, but as a mutable ArrayList.
     */
    @Deprecated("废弃，其他接口代替")
    @POST("sell/here/findSellSets")
    fun diningFindSellSets(@Body sellSetsReq: HttpReq<DiningSellSetsReq>): Observable<HttpJSONResult<ArrayList<DiningSetInfoItemResp>>>

    /**
     * Typed as a read-only List, so callers cannot add or remove items without copying it first.
     */
    @POST("sell/here/sellSets")
    fun diningSellSets(@Body diningType: HttpReq<DiningSetsReq>): Observable<HttpJSONResult<List<DiningSetInfoItemResp>>>

    /**
     * Emits one DiningSellInfoResp per call; sellSetDetail and sellInfoPic below are separate
     * requests with their own response types.
     */
    @POST("sell/here/sellInfo")
    fun diningSellInfo(@Body diningSellInfo: HttpReq<DiningSellInfoReq>): Observable<HttpJSONResult<DiningSellInfoResp>>

    /**
     * SellSetDetailReq is used only by this endpoint within this interface.
     */
    @POST("sell/here/sellSetDetail")
    fun diningSellSetDetail(@Body sellSetDetailReq: HttpReq<SellSetDetailReq>): Observable<HttpJSONResult<DiningSetInfoDetailResp>>

    /**
     * Shares SellIdReq with getHighQualityRecommend, so both endpoints send the same body shape.
     */
    @POST("sell/here/sellInfoPic")
    fun diningSellInfoPic(@Body sellIdReq: HttpReq<SellIdReq>): Observable<HttpJSONResult<SellInfoPic>>

    //获取官方推荐
    @POST("dishInfo/here/dishes")
    fun diningRecommendDished(@Body recommendReq: HttpReq<DiningRecommendReq>): Observable<HttpJSONResult<ArrayList<DiningShopDishes>>>

    //获取高质量
    @POST("comment/here/getHighQualityRecommend")
    fun getHighQualityRecommend(@Body sellIdReq: HttpReq<SellIdReq>): Observable<HttpJSONResult<ArrayList<DiningEvaluateListBean>>>

    /**
     * Emits a single DiningEvaluateBean, unlike getHighQualityRecommend, which emits an ArrayList
     * of DiningEvaluateListBean.
     */
    @POST("comment/here/findSellComments")
    fun findSellComments(@Body diningEvaluateReq: HttpReq<DiningEvaluateReq>): Observable<HttpJSONResult<DiningEvaluateBean>>

    /**
     * Its path has no "here" segment, unlike the sell and comment paths, but it still resolves
     * against the same base URL.
     */
    @POST("voucher/findUserVoucCount")
    fun getVoucherCount(@Body voucherCountReq: HttpReq<VoucherCountReq>): Observable<HttpJSONResult<VoucherCountResp>>

    /**
     * The payment calls below each take their own request type.
     */
    @POST("under/orderSet")
    fun diningOrderSet(@Body diningOrderSet: HttpReq<DiningOrderSetReq>): Observable<HttpJSONResult<OrderSetResp>>

    /**
     * Takes OrderIdReq and emits DiningOrderSetDetail; it sits beside under/orderSet above, which
     * emits OrderSetResp instead.
     */
    @POST("under/setDetail")
    fun diningSetDetail(@Body orderIdReq: HttpReq<OrderIdReq>): Observable<HttpJSONResult<DiningOrderSetDetail>>

    /**
     * 餐饮支付宝支付
     */
    @POST("under/alipayOrder")
    fun diningAlipayOrder(@Body aliPayReq: HttpReq<DiningAliPayReq>): Observable<HttpJSONResult<AliPayResp>>

    /**
     * 餐饮微信支付
     */
    @POST("under/wechatpayOrder")
    fun diningWechatpayOrder(@Body wechatPayReq: HttpReq<DiningWechatPayReq>): Observable<HttpJSONResult<WechatPayResp>>

    //更新收藏状态
    @POST("updateSellCollecting")
    fun updateCollectStatus(@Body collectionShopReq: HttpReq<DiningCollectionShopReq>): Observable<HttpJSONResult<Any>>

    //餐饮下单 工行支付
    @POST("under/icbcOrder")
    fun diningIcbcOrder(@Body icbcPayReq: HttpReq<DiningICBCPayReq>): Observable<HttpJSONResult<ICBCPayResp>>

    //餐饮检测商铺举报
    @POST("sell/here/advice")
    fun diningReportShop(@Body reportShop: HttpReq<ReportShopReq>): Observable<HttpJSONResult<Any>>

    /**
     * The body is a SecondaryReq from the shop package and the result is a HomeEntity from the
     * home package, so changes to those classes also affect this dining call.
     */
    @POST("home/here/secondary")
    fun secondary(@Body secondaryReq: HttpReq<SecondaryReq>): Observable<HttpJSONResult<HomeEntity>>

    //关注
    @POST("under/focus")
    fun fouceGoto(@Body params: HttpReq<FocusReq>): Observable<HttpJSONResult<Any>>

    //取消
    @POST("under/cancel/focus")
    fun fouceCancel(@Body params: HttpReq<FocusReq>): Observable<HttpJSONResult<Any>>

    /**
     * 发布评论
     */
    @POST("comment/here/comment")
    fun updateNewWeibo(@Body updateWeiboReq: HttpReq<UpdateWeiboReq>): Observable<HttpJSONResult<DiningWeiboPublishSuccess>>

    /**
     * Posts to groupbuy/order/save, so every subscription sends a new save request, and
     * resubscribing sends it again.
     */
    @POST("groupbuy/order/save")
    fun getAssembleConfirm(@Body assembleConfirmReq: HttpReq<AssembleConfirmReq>): Observable<HttpJSONResult<AssembleConfirmResq>>

    /**
     * 获取排行榜
     */
    @POST("sell/here/ranks")
    fun getRankingList(@Body params: HttpReq<RankingListReq>): Observable<HttpJSONResult<List<RankListReq>>>

    /**
     * 获取排行榜条件
     */
    @POST("sell/here/rankCondition")
    fun getShopRanksTerm(@Body params: HttpReq<DiningCategoryReq>): Observable<HttpJSONResult<RankTermReq>>

    /**
     * Posts under the auction prefix rather than the under prefix used by the other order calls,
     * pairing DirectSeckillConfirmReq with DirectSeckillConfirmResq.
     */
    @POST("auction/directSeckillConfirm")
    fun getDirectSeckillConfirm(@Body directSeckillConfirmReq: HttpReq<DirectSeckillConfirmReq>):Observable<HttpJSONResult<DirectSeckillConfirmResq>>

    /**
     * 获取推荐菜品
     */
    @POST("dishInfo/here/getRecommendDishs")
    fun getRecommendDishs(@Body recommendDishReq: HttpReq<RecommendDishReq>):Observable<HttpJSONResult<ArrayList<DiningRecommendDishEntity>>>
}

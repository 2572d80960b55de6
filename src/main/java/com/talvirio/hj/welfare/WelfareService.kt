/*
 * Declares the Retrofit endpoints for the public-welfare feature plus one mall banner call. Every
 * method is a POST whose JSON body is typed as HttpReq<T>, and every reply is parsed into
 * HttpJSONResult<R>, where R is a response class, a list, a Boolean, a String or Any. The methods
 * share no state and need no call order. Each returns an RxJava 2 Observable, so a request is only
 * sent once that Observable is subscribed to, and the subscriber picks the threads and handles
 * errors.
 */
package com.talvirio.hj.welfare

import com.alvilia.library.http.HttpJSONResult
import com.alvilia.library.http.HttpReq
import com.talvirio.hj.dining.data.req.EmptyReq
import com.talvirio.hj.ecommerce.data.resp.ShoppingBannerResp
import com.talvirio.hj.welfare.data.daoentry.WelfareStepBean
import com.talvirio.hj.welfare.data.req.AdvicePublicGoodReq
import com.talvirio.hj.welfare.data.req.FocusPublicReq
import com.talvirio.hj.welfare.data.req.LoveAssistranceReq
import com.talvirio.hj.welfare.data.req.NeedHelpReq
import com.talvirio.hj.welfare.data.req.PublicGoodIdReq
import com.talvirio.hj.welfare.data.req.ScoreLoveRankReq
import com.talvirio.hj.welfare.data.req.TotalLoveValueReq
import com.talvirio.hj.welfare.data.req.WelfareHomeReq
import com.talvirio.hj.welfare.data.resp.LoveAssistranceResp
import com.talvirio.hj.welfare.data.resp.LoveRankListResp
import com.talvirio.hj.welfare.data.resp.PublicWelfareResp
import com.talvirio.hj.welfare.data.resp.SelectGoodDetailsForUpdateResp
import com.talvirio.hj.welfare.data.resp.TotalLoveValueResp
import com.talvirio.hj.welfare.data.resp.WelfareDetailsResp
import io.reactivex.Observable
import java.util.ArrayList
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL of the Retrofit
 * instance that creates this interface; every path except getShoppingBanner's sits under
 * public/good/. Five calls share the FocusPublicReq body: details, like, support, delete and
 * submit. The delete, submit and advice calls declare HttpJSONResult<Any>, so any data in those
 * replies is not mapped to a class.
 */
interface WelfareService {

    //公益主页
    @POST("public/good/home")
    fun getPublicWelfare(@Body welfareHomeReq: HttpReq<WelfareHomeReq>): Observable<HttpJSONResult<PublicWelfareResp>>

    //公益详情
    @POST("public/good/getGoodDetails")
    fun getGoodDetails(@Body goodDetailsReq: HttpReq<FocusPublicReq>): Observable<HttpJSONResult<WelfareDetailsResp>>

    //列表形式的求助-按类型
    @POST("public/good/getPublicGoodListByType")
    fun getPublicGoodListByType(@Body feedbackReq: HttpReq<LoveAssistranceReq>): Observable<HttpJSONResult<ArrayList<LoveAssistranceResp>>>

    //列表形式的求助-全部
    @POST("public/good/getNeedHelpGoodList")
    fun getNeedHelpGoodList(@Body feedbackReq: HttpReq<NeedHelpReq>): Observable<HttpJSONResult<ArrayList<LoveAssistranceResp>>>

    //全部爱心排行榜
    @POST("public/good/getUserScoreList")
    fun getUserScoreList(@Body totalLoveValueReq: HttpReq<TotalLoveValueReq>): Observable<HttpJSONResult<TotalLoveValueResp>>

    /**
     * 点赞
     */
    @POST("public/good/focusPublicGood")
    fun getFocusPublicGood(@Body feedbackReq: HttpReq<FocusPublicReq>): Observable<HttpJSONResult<Boolean>>

    //发起求助
    @POST("public/good/insertPublic")
    fun insertPublic(@Body welfareStepBean: HttpReq<WelfareStepBean>): Observable<HttpJSONResult<String>>


    /**
     * 声望排行
     */
    @POST("public/good/score/rank")
    fun scoreLoveRank(@Body scoreLoveRankReq: HttpReq<ScoreLoveRankReq>):Observable<HttpJSONResult<LoveRankListResp>>

    /**
     * 支持
     */
    @POST("public/good/supportPublicGood")
    fun supportPublicGood(@Body supportPublicGoodReq: HttpReq<FocusPublicReq>):Observable<HttpJSONResult<Boolean>>
    /**
     * 删除公益
     */
    @POST("public/good/delPublic")
    fun delPublic(@Body focusPublicReq: HttpReq<FocusPublicReq>):Observable<HttpJSONResult<Any>>

    /**
     * 提交公益
     */
    @POST("public/good/submitPublic")
    fun submitPublic(@Body focusPublicReq: HttpReq<FocusPublicReq>):Observable<HttpJSONResult<Any>>
    /**
     * 提建议
     */
    @POST("public/good/advicePublicGood")
    fun advicePublicGood(@Body advicePublicGoodReq: HttpReq<AdvicePublicGoodReq>):Observable<HttpJSONResult<Any>>
    /**
     *商城banners
     */
    @POST("mall/home/banners")
    fun getShoppingBanner(@Body emptyReq: HttpReq<EmptyReq>):Observable<HttpJSONResult<ArrayList<ShoppingBannerResp>>>

    /**
     * 修改公益信息-获取数据
     */
    @POST("public/good/selectGoodDetailsForUpdate")
    fun selectGoodDetailsForUpdate(@Body publicGoodIdReq: HttpReq<PublicGoodIdReq>):Observable<HttpJSONResult<SelectGoodDetailsForUpdateResp>>

}

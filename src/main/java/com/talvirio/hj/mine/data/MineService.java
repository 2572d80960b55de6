/*
 * Declares the Retrofit HTTP calls for account, address, voucher, message, feedback, comment,
 * sign-in and group-buy data, each as a POST whose RxJava Observable sends the request once it is
 * subscribed. Every method except the two OSS token calls wraps its request model in HttpReq as
 * the JSON body and expects an HttpJSONResult envelope around a typed payload. The OSS token calls
 * instead take a full URL and a raw RequestBody and parse the response into their own types
 * without the envelope. All other paths are relative, so they resolve against the base URL of the
 * Retrofit instance that creates this interface. No state is kept between calls.
 */
package com.talvirio.hj.mine.data;

import com.alvilia.library.http.HttpJSONResult;
import com.alvilia.library.http.HttpReq;
import com.talvirio.hj.badge.data.req.RedPointDismissReq;
import com.talvirio.hj.badge.data.resp.RedPointResp;
import com.talvirio.hj.dining.data.req.EmptyReq;
import com.talvirio.hj.found.data.req.GoodListReq;
import com.talvirio.hj.found.data.req.PostListReq;
import com.talvirio.hj.found.data.req.PostSendReq;
import com.talvirio.hj.found.data.req.RepeatListReq;
import com.talvirio.hj.found.data.req.ShareListReq;
import com.talvirio.hj.found.data.req.ShareReq;
import com.talvirio.hj.found.data.req.ZanReq;
import com.talvirio.hj.found.data.resp.GoodListResp;
import com.talvirio.hj.found.data.resp.PostListResp;
import com.talvirio.hj.found.data.resp.RepeatListResp;
import com.talvirio.hj.found.data.resp.ShareListResp;
import com.talvirio.hj.found.data.resp.ZanResp;
import com.talvirio.hj.home.data.entity.OpenCityResp;
import com.talvirio.hj.mine.data.req.AddUserAddressReq;
import com.talvirio.hj.mine.data.req.AllMessageReadReq;
import com.talvirio.hj.mine.data.req.CodeLoginOrRegisterReq;
import com.talvirio.hj.mine.data.req.CollectionListReq;
import com.talvirio.hj.mine.data.req.DelUserAddressReq;
import com.talvirio.hj.mine.data.req.FeedbackReq;
import com.talvirio.hj.mine.data.req.GetCaptchaReq;
import com.talvirio.hj.mine.data.req.GetUserAddressReq;
import com.talvirio.hj.mine.data.req.IntegralIdReq;
import com.talvirio.hj.mine.data.req.KtHistoryAdviceDetailReq;
import com.talvirio.hj.mine.data.req.KtUserIdReq;
import com.talvirio.hj.mine.data.req.KtUserRegionIdReq;
import com.talvirio.hj.mine.data.req.MergeUserReq;
import com.talvirio.hj.mine.data.req.MyCommentReq;
import com.talvirio.hj.mine.data.req.MyHistoricalAdviceReq;
import com.talvirio.hj.mine.data.req.PassWordLoginReq;
import com.talvirio.hj.mine.data.req.PhoneBindReq;
import com.talvirio.hj.mine.data.req.SystemMessageReq;
import com.talvirio.hj.mine.data.req.ThirdRegisterReq;
import com.talvirio.hj.mine.data.req.UpdateUserAddressReq;
import com.talvirio.hj.mine.data.req.UpdateUserDataReq;
import com.talvirio.hj.mine.data.req.UserIdReq;
import com.talvirio.hj.mine.data.req.UserSignRemindReq;
import com.talvirio.hj.mine.data.req.VoucherListDetailsIdReq;
import com.talvirio.hj.mine.data.req.VoucherListReq;
import com.talvirio.hj.mine.data.req.VoucherSellInfoIdReq;
import com.talvirio.hj.mine.data.resp.CollectionListResp;
import com.talvirio.hj.mine.data.resp.GetUserAddressResp;
import com.talvirio.hj.mine.data.resp.MyCommentResp;
import com.talvirio.hj.mine.data.resp.MyHistoricalAdviceResps;
import com.talvirio.hj.mine.data.resp.PersonalResp;
import com.talvirio.hj.mine.data.resp.SecurityTokenResp;
import com.talvirio.hj.mine.data.resp.SecurityTokenResp2;
import com.talvirio.hj.mine.data.resp.SeeQRcodeResp;
import com.talvirio.hj.mine.data.resp.SellInfoResp;
import com.talvirio.hj.mine.data.resp.SignInfoResp;
import com.talvirio.hj.mine.data.resp.SystemMessageResp;
import com.talvirio.hj.mine.data.resp.UsableGroupBuyResp;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.mine.data.resp.VoucherListDetailsResp;
import com.talvirio.hj.mine.data.resp.VoucherListResp;
import com.talvirio.hj.serve.data.req.GroupBuyOrderDetailReq;
import com.talvirio.hj.serve.data.resp.GroupBuyDetailResp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Retrofit implements this interface at runtime, and each annotated method describes exactly one
 * request. Adding a method here only needs the annotation and parameter types to be valid for the
 * converter and call adapter that Retrofit is configured with.
 */
public interface MineService {

    /**
     * UserIdReq is also the body of findRedPointByUser, quitLogin and getUsableGroupBuyList.
     * Changing that model's fields therefore changes the JSON sent by all four calls.
     */
    @POST("account/getPersonalData")
    Observable<HttpJSONResult<User>> getUserData(@Body HttpReq<UserIdReq> req);

    @POST("address/getUserAddress")
    Observable<HttpJSONResult<List<GetUserAddressResp>>> getUserAddress(@Body HttpReq<GetUserAddressReq> req);

    /**
     * This call and the other write calls with an Object payload, such as the delete and update
     * below, do not bind the returned data to any model class. Whatever JSON comes back in the
     * data part is left as a generic structure.
     */
    @POST("address/insertUserAddress")
    Observable<HttpJSONResult<Object>> addUserAddress(@Body HttpReq<AddUserAddressReq> req);

    @POST("address/delUserAddress")
    Observable<HttpJSONResult<Object>> delUserAddress(@Body HttpReq<DelUserAddressReq> req);

    @POST("address/updateUserAddress")
    Observable<HttpJSONResult<Object>> upDateUserAddress(@Body HttpReq<UpdateUserAddressReq> req);

    @POST("account/updatePersonalData")
    Observable<HttpJSONResult<Object>> updateUserData(@Body HttpReq<UpdateUserDataReq> req);

    @POST("voucher/findUserVoucherById")
    Observable<HttpJSONResult<List<VoucherListResp>>> getVoucherList(@Body HttpReq<VoucherSellInfoIdReq> req);

    /**
     * This hits the same endpoint as getVoucherList, with the same VoucherSellInfoIdReq body. The
     * server sees only the serialized fields, so the field values decide which lookup it runs.
     */
    @POST("voucher/findUserVoucherById")
    Observable<HttpJSONResult<List<VoucherListResp>>> getVoucherListByCart(@Body HttpReq<VoucherSellInfoIdReq> req);

    /**
     * The int argument fills the {id} placeholder, not a placeholder named userId, while the
     * HttpReq still goes as the JSON body. For example, getVoucherDetails(42, req) posts to
     * voucher/findUsedVoucherDetails/42.
     */
    @POST("voucher/findUsedVoucherDetails/{id}")
    Observable<HttpJSONResult<List<VoucherListDetailsResp>>> getVoucherDetails(@Path("id") int userId, @Body HttpReq<VoucherListDetailsIdReq> req);

    @POST("searchSellCollecting")
    Observable<HttpJSONResult<CollectionListResp>> getCollectionList(@Body HttpReq<CollectionListReq> req);

    /**
     * The userId value is written into the path as given, so -1 becomes msg/list/-1. Nothing in
     * this signature keeps it positive.
     */
    @POST("msg/list/{userId}")
    Observable<HttpJSONResult<SystemMessageResp>> getSystemMessageList(@Path("userId") int userId, @Body HttpReq<SystemMessageReq> req);

    /**
     * The code login, password login, third-party register and account merge calls all return a
     * User in the envelope. The one User model must therefore parse the response of every login
     * path, and a field that only one endpoint sends will be missing for the others.
     */
    @POST("account/loginByCode")
    Observable<HttpJSONResult<User>> codeLoginOrRegister(@Body HttpReq<CodeLoginOrRegisterReq> req);

    @POST("redPoint/findRedPointByUser")
    Observable<HttpJSONResult<RedPointResp>> findRedPointByUser(@Body HttpReq<UserIdReq> req);

    /**
     * This posts to the same path as findRedPointByUser, but with a KtUserIdReq body. The server
     * sees only the serialized JSON, so the two calls behave alike only while both request models
     * serialize to the same field names.
     */
    @POST("redPoint/findRedPointByUser")
    Observable<HttpJSONResult<RedPointResp>> findRedPointByUser2(@Body HttpReq<KtUserIdReq> req);

    @POST("redPoint/hiddenRedPointByUser")
    Observable<HttpJSONResult<Object>> hiddenRedPointByUser(@Body HttpReq<RedPointDismissReq> req);

    @POST("msg/update/readAll")
    Observable<HttpJSONResult<Object>> setAllMessageRead(@Body HttpReq<AllMessageReadReq> req);

    /**
     * The logout request reuses UserIdReq, so the server can only identify the session by the
     * fields that model carries.
     */
    @POST("account/logout")
    Observable<HttpJSONResult<Object>> quitLogin(@Body HttpReq<UserIdReq> req);

    //问题
    @POST("add_advice")
    Observable<HttpJSONResult<Object>> feedback(@Body HttpReq<FeedbackReq> req);

    //获取历史建议
    @POST("getHistoryAdviceList")
    Observable<HttpJSONResult<ArrayList<MyHistoricalAdviceResps>>> historicalAdvice(@Body HttpReq<MyHistoricalAdviceReq> req);

    @POST
    Observable<SecurityTokenResp> getOssToken(@Url String mUrl, @Body RequestBody body);

    /**
     * This is the same raw call as getOssToken, except that the top-level JSON is parsed into
     * SecurityTokenResp2. The caller has to pick the variant whose model matches the shape
     * returned by that URL.
     */
    @POST
    Observable<SecurityTokenResp2> getOssToken2(@Url String mUrl, @Body RequestBody body);

    /**
     * The body is a VoucherListReq, not the VoucherSellInfoIdReq used by the voucher lookups
     * above. Which fields reach the server therefore depends on that other model.
     */
    @POST("voucher/getSellsBySpecialVocher")
    Observable<HttpJSONResult<List<SellInfoResp>>> getVoucherSellList(@Body HttpReq<VoucherListReq> req);


    //获取我的评论列表
    @POST("comment/here/getMyComment")
    Observable<HttpJSONResult<List<MyCommentResp>>> getCommentList(@Body HttpReq<MyCommentReq> req);

    //获取点赞列表
    @POST("comment/here/getLikeInfo")
    Observable<HttpJSONResult<List<GoodListResp>>> getGoodList(@Body HttpReq<GoodListReq> req);

    //获取评论列表
    @POST("comment/here/getCommentInfo")
    Observable<HttpJSONResult<List<PostListResp>>> getPostList(@Body HttpReq<PostListReq> req);

    //回复评论
    @POST("comment/here/reply")
    Observable<HttpJSONResult<EmptyReq>> postSend(@Body HttpReq<PostSendReq> req);

    //获取二次评论列表
    @POST("comment/here/findReply/replies")
    Observable<HttpJSONResult<RepeatListResp>> getRepeaList(@Body HttpReq<RepeatListReq> req);

    //获取分享列表
    @POST("comment/here/getShareInfo")
    Observable<HttpJSONResult<List<ShareListResp>>> getShareList(@Body HttpReq<ShareListReq> req);

    //喜欢留下评论
    @POST("comment/here/share")
    Observable<HttpJSONResult<EmptyReq>> postShare(@Body HttpReq<ShareReq> req);

    //评论点赞或取消
    @POST("comment/here/like")
    Observable<HttpJSONResult<ZanResp>> zanPost(@Body HttpReq<ZanReq> req);

    //二次评论赞或取消
    @POST("comment/here/reply/like")
    Observable<HttpJSONResult<ZanResp>> zanRepeat(@Body HttpReq<ZanReq> req);

    //获取已开通城市
    @POST("openedCity/getOpenedCityList")
    Observable<HttpJSONResult<ArrayList<OpenCityResp>>> getOpenCity(@Body HttpReq<Object> req);

    //获取已开团信息
    @POST("under/setDetail")
    Observable<HttpJSONResult<GroupBuyDetailResp>> getGroupBuyDetail(@Body HttpReq<GroupBuyOrderDetailReq> req);

    //第三方登陆
    @POST("account/third/userRegister")
    Observable<HttpJSONResult<User>> thirdRegister(@Body HttpReq<ThirdRegisterReq> req);

    //第三方手机绑定
    @POST("account/third/bindPhone")
    Observable<HttpJSONResult<Integer>> phoneBind(@Body HttpReq<PhoneBindReq> req);

    //密码登录
    @POST("account/login")
    Observable<HttpJSONResult<User>> passWordLogin(@Body HttpReq<PassWordLoginReq> req);

    /**
     * The merged account comes back as a User, the same type the login calls return. A caller can
     * handle the result the same way it handles a fresh login.
     */
    @POST("account/mergeUserAccount")
    Observable<HttpJSONResult<User>> mergeUserAccount(@Body HttpReq<MergeUserReq> req);

    /**
     * The payload is typed as Object, so any captcha data in the response is not mapped to a
     * field. Only the envelope is typed.
     */
    @POST("account/getCaptcha")
    Observable<HttpJSONResult<Object>> getCaptcha(@Body HttpReq<GetCaptchaReq> req);

    //积分点击扫码查看二维码
    @POST("integration/getOrderInfoById")
    Observable<HttpJSONResult<SeeQRcodeResp>> getSeeQRcode(@Body HttpReq<IntegralIdReq> req);

    /**
     * This returns a single MyHistoricalAdviceResps, the same type as each element of the
     * ArrayList from historicalAdvice. The advice list and the advice detail therefore share one
     * model, and a field added for one appears, possibly null, in the other.
     */
    @POST("getHistoryAdviceDetail")
    Observable<HttpJSONResult<MyHistoricalAdviceResps>> getHistoryAdviceDetail(@Body HttpReq<KtHistoryAdviceDetailReq> req);

    /**
     * getUserData posts to a different path and maps into User, while this call maps into
     * PersonalResp. A field added to one model is not visible through the other call.
     */
    @POST("getUserCenterInfo")
    Observable<HttpJSONResult<PersonalResp>> getUserInfo(@Body HttpReq<KtUserRegionIdReq> req);

    //获取用户签到记录
    @POST("sign/getUserSignInfo")
    Observable<HttpJSONResult<SignInfoResp>> getSignInfoList(@Body HttpReq<KtUserIdReq> req);

    //判断能否签到
    @POST("sign/userSignByToday")
    Observable<HttpJSONResult<String>> getUserSign(@Body HttpReq<KtUserIdReq> req);

    //设置签到提醒
    @POST("sign/updateUserSignRemind")
    Observable<HttpJSONResult<String>> getUserSignRemind(@Body HttpReq<UserSignRemindReq> req);

    //判断是否有开团提醒
    @POST("hasReaTips")
    Observable<HttpJSONResult<Integer>> hasReaTips(@Body HttpReq<KtUserIdReq> req);

    //判断有没有可用的开团
    @POST("under/sets")
    Observable<HttpJSONResult<List<UsableGroupBuyResp>>> getUsableGroupBuyList(@Body HttpReq<UserIdReq> req);




}

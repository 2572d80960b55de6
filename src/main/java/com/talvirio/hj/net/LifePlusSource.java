/*
 * Declares the asynchronous network contract that app screens call for login and account data,
 * orders, payments, vouchers, points, community posts, mall search and welfare projects. Nearly
 * every method takes one typed request object and returns an RxJava 2 Observable of the response
 * model. A few methods instead take a page number plus a request, a raw OkHttp RequestBody, or
 * nothing at all. Any implementing class decides how each call reaches the network, so callers
 * depend only on these request and response types.
 */
package com.talvirio.hj.net;

import com.talvirio.hj.badge.data.req.RedPointDismissReq;
import com.talvirio.hj.badge.data.resp.RedPointResp;
import com.talvirio.hj.dining.data.req.EmptyReq;
import com.talvirio.hj.dining.data.resp.WechatPayResp;
import com.talvirio.hj.ecommerce.data.req.SearchMallsReq;
import com.talvirio.hj.ecommerce.data.req.ShoppingSellCommentsReq;
import com.talvirio.hj.ecommerce.data.req.ShoppingSellsReq;
import com.talvirio.hj.ecommerce.data.resp.SearchEasyMallsResp;
import com.talvirio.hj.ecommerce.data.resp.SearchMallsResp;
import com.talvirio.hj.ecommerce.data.resp.ShoppingBannerResp;
import com.talvirio.hj.ecommerce.data.resp.ShoppingCategoryResp;
import com.talvirio.hj.ecommerce.data.resp.ShoppingSellCommentsResp;
import com.talvirio.hj.ecommerce.data.resp.ShoppingSellsResp;
import com.talvirio.hj.found.data.req.ClickZanReq;
import com.talvirio.hj.found.data.req.CurrencyBlogReq;
import com.talvirio.hj.found.data.req.GoodListReq;
import com.talvirio.hj.found.data.req.IgnoreUserReq;
import com.talvirio.hj.found.data.req.PostDetailsReq;
import com.talvirio.hj.found.data.req.PostListReq;
import com.talvirio.hj.found.data.req.PostSendReq;
import com.talvirio.hj.found.data.req.RepeatListReq;
import com.talvirio.hj.found.data.req.ReportReq;
import com.talvirio.hj.found.data.req.ShareListReq;
import com.talvirio.hj.found.data.req.ShareReq;
import com.talvirio.hj.found.data.req.WaterAliPayReq;
import com.talvirio.hj.found.data.req.WaterPayQueryReq;
import com.talvirio.hj.found.data.req.WaterWechatPayReq;
import com.talvirio.hj.found.data.req.ZanReq;
import com.talvirio.hj.found.data.resp.CurrencyBlogResp;
import com.talvirio.hj.found.data.resp.GoodListResp;
import com.talvirio.hj.found.data.resp.PostDetailsResp;
import com.talvirio.hj.found.data.resp.PostListResp;
import com.talvirio.hj.found.data.resp.RepeatListResp;
import com.talvirio.hj.found.data.resp.ShareListResp;
import com.talvirio.hj.found.data.resp.WaterPayQueryResp;
import com.talvirio.hj.found.data.resp.ZanResp;
import com.talvirio.hj.home.data.entity.OpenCityResp;
import com.talvirio.hj.home.data.entity.SearchMallEntity;
import com.talvirio.hj.integral.data.req.ExchangeRecordReq;
import com.talvirio.hj.integral.data.req.IntegralGoodDetailReq;
import com.talvirio.hj.integral.data.req.IntegralProductListReq;
import com.talvirio.hj.integral.data.req.IntegralRecordReq;
import com.talvirio.hj.integral.data.req.IntergralCenterReq;
import com.talvirio.hj.integral.data.req.IntergralConvertibleReq;
import com.talvirio.hj.integral.data.resp.ExchangeRecordResp;
import com.talvirio.hj.integral.data.resp.IntegralCenterResp;
import com.talvirio.hj.integral.data.resp.IntegralRecordResp;
import com.talvirio.hj.integral.data.resp.IntergralConvertibleResp;
import com.talvirio.hj.mine.data.req.AddUserAddressReq;
import com.talvirio.hj.mine.data.req.AllMessageReadReq;
import com.talvirio.hj.mine.data.req.CodeLoginOrRegisterReq;
import com.talvirio.hj.mine.data.req.CollectionListReq;
import com.talvirio.hj.mine.data.req.DelUserAddressReq;
import com.talvirio.hj.mine.data.req.FeedbackReq;
import com.talvirio.hj.mine.data.req.GetCaptchaReq;
import com.talvirio.hj.mine.data.req.GetOrderReq;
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
import com.talvirio.hj.pay.resp.AliPayResult;
import com.talvirio.hj.pay.resp.ICBCPayResp;
import com.talvirio.hj.serve.data.req.AddadviceReq;
import com.talvirio.hj.serve.data.req.CommentOrderReq;
import com.talvirio.hj.serve.data.req.GetAllOrderReq;
import com.talvirio.hj.serve.data.req.GroupBuyOrderCancelReq;
import com.talvirio.hj.serve.data.req.GroupBuyOrderDetailReq;
import com.talvirio.hj.serve.data.req.IdReq;
import com.talvirio.hj.serve.data.req.OrderIdReq;
import com.talvirio.hj.serve.data.req.PagingReq;
import com.talvirio.hj.serve.data.req.ShopCommentReq;
import com.talvirio.hj.serve.data.req.ShopOrderCancelReq;
import com.talvirio.hj.serve.data.req.ShopOrderDetailReq;
import com.talvirio.hj.serve.data.req.ShopOrderListReq;
import com.talvirio.hj.serve.data.resp.AllOrderResp;
import com.talvirio.hj.serve.data.resp.DineOrderListResp;
import com.talvirio.hj.serve.data.resp.EvaluateDishListResp;
import com.talvirio.hj.serve.data.resp.GroupBuyDetailResp;
import com.talvirio.hj.serve.data.resp.OrderDetailResp;
import com.talvirio.hj.serve.data.resp.OrderProgressResp;
import com.talvirio.hj.serve.data.resp.OrderResp;
import com.talvirio.hj.serve.data.resp.ShopOrderDetailResp;
import com.talvirio.hj.serve.data.resp.ShopOrderListResp;
import com.talvirio.hj.serve.data.resp.UpdateOrderStateResp;
import com.talvirio.hj.welfare.data.daoentry.WelfareStepBean;
import com.talvirio.hj.welfare.data.req.AdvicePublicGoodReq;
import com.talvirio.hj.welfare.data.req.FocusPublicReq;
import com.talvirio.hj.welfare.data.req.IntegralSearchShopReq;
import com.talvirio.hj.welfare.data.req.LoveAssistranceReq;
import com.talvirio.hj.welfare.data.req.NeedHelpReq;
import com.talvirio.hj.welfare.data.req.PublicGoodIdReq;
import com.talvirio.hj.welfare.data.req.ScoreLoveRankReq;
import com.talvirio.hj.welfare.data.req.TotalLoveValueReq;
import com.talvirio.hj.welfare.data.req.WelfareHomeReq;
import com.talvirio.hj.welfare.data.resp.IntegralGoodDetailBean;
import com.talvirio.hj.welfare.data.resp.IntegralSearchShopResp;
import com.talvirio.hj.welfare.data.resp.LoveAssistranceResp;
import com.talvirio.hj.welfare.data.resp.LoveRankListResp;
import com.talvirio.hj.welfare.data.resp.PublicWelfareResp;
import com.talvirio.hj.welfare.data.resp.SelectGoodDetailsForUpdateResp;
import com.talvirio.hj.welfare.data.resp.TotalLoveValueResp;
import com.talvirio.hj.welfare.data.resp.WelfareDetailsResp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Implementing classes must supply every method, including both findRedPointByUser overloads.
 * Adding a method here breaks every implementer until it is added there too. Under RxJava 2 an
 * Observable may not emit null, so an implementation must emit a non-null value or just complete.
 */
public interface LifePlusSource {

    /**
     * The same User type comes back from getUserData, passWordLogin, thirdRegister and
     * mergeUserAccount, so one piece of caller code can handle the user from any of these flows.
     */
    Observable<User> codeLoginOrRegister(CodeLoginOrRegisterReq req);

    Observable<User> getUserData(UserIdReq req);

    /**
     * A list result still arrives as one emission holding the whole list. An empty result must be
     * an empty list, because RxJava 2 rejects null items.
     */
    Observable<List<UsableGroupBuyResp>> getUsableGroupBuyList(UserIdReq req);

    Observable<OrderProgressResp> orderProgress(OrderIdReq req);

    Observable<List<IntegralSearchShopResp>> getintegralProductList(IntegralProductListReq req);

    /**
     * With an Object result, callers can only usefully react to success or error. The emitted
     * value is untyped and has to be cast if its contents are needed.
     */
    Observable<Object> cancelDineOrder(IdReq req);

    Observable<IntergralConvertibleResp> convertibleGoods(IntergralConvertibleReq req);

    Observable<AllOrderResp> getAllOrderList(GetAllOrderReq req);

    /**
     * shopCancelReq and shopConfirm take the same ShopOrderCancelReq and both yield a String.
     * Changing that request class affects both the cancel and the confirm calls.
     */
    Observable<String> shopCancelReq(ShopOrderCancelReq req);

    Observable<List<OrderResp>> getUserOrderList(GetOrderReq req);

    Observable<Object> quitLogin(UserIdReq req);

    Observable<Object> feedback(FeedbackReq req);

    Observable<ShopOrderDetailResp> getShopOrderDetail(ShopOrderDetailReq req);

    Observable<List<ShopOrderListResp>> getShopOrderList(ShopOrderListReq req);

    Observable<List<GetUserAddressResp>> getUserAddress(GetUserAddressReq req);

    Observable<Object> getCaptcha(GetCaptchaReq req);

    Observable<GroupBuyDetailResp> getGroupBuyDetail(GroupBuyOrderDetailReq req);

    Observable<Object> cancelGroupBuyOrder(GroupBuyOrderCancelReq req);

    Observable<EvaluateDishListResp> getCommentInfoByOrderId(OrderIdReq req);

    Observable<Object> setAllMessageRead(AllMessageReadReq req);

    /**
     * The page number is a separate int argument rather than a field of SystemMessageReq. Callers
     * paging through messages change this argument and can reuse the same request object.
     */
    Observable<SystemMessageResp> getSystemMessageList(int page, SystemMessageReq req);

    Observable<Object> deleteDineOrder(IdReq req);

    /**
     * PagingReq carries any paging for dine orders, unlike getSystemMessageList and
     * getVoucherDetails, which take the page as their own argument.
     */
    Observable<List<DineOrderListResp>> findDineOrderByUserId(PagingReq req);

    Observable<Object> cancelTimeoutDineOrder(UserIdReq req);

    Observable<Object> commentOrder(CommentOrderReq req);

    Observable<Object> shopCommentOrder(ShopCommentReq req);

    Observable<OrderDetailResp> getOrderDetail(OrderIdReq req);

    /**
     * getVoucherList and getVoucherListByCart share VoucherSellInfoIdReq and the same list type.
     * Callers can switch between them without converting the request or the result.
     */
    Observable<List<VoucherListResp>> getVoucherList(VoucherSellInfoIdReq req);

    Observable<List<VoucherListResp>> getVoucherListByCart(VoucherSellInfoIdReq req);

    Observable<IntegralRecordResp> getIntegralRecord(IntegralRecordReq req);

    /**
     * FocusPublicReq also drives supportPublicGood, getGoodDetails, submitPublic and delPublic, so
     * a field added to it is sent by all five calls.
     */
    Observable<Boolean> getFocusPublicGood(FocusPublicReq req);

    Observable<SignInfoResp> getSignInfoList(KtUserIdReq req);

    Observable<Boolean> supportPublicGood(FocusPublicReq req);

    Observable<WelfareDetailsResp> getGoodDetails(FocusPublicReq req);

    /**
     * As with getSystemMessageList, the page is passed beside the request object instead of inside
     * it.
     */
    Observable<List<VoucherListDetailsResp>> getVoucherDetails(int page, VoucherListDetailsIdReq req);

    /**
     * icbcWaterPay and aliWaterPay take the same WaterAliPayReq but return different payment
     * result types. Callers must pick the method that matches the chosen channel before building
     * the request.
     */
    Observable<ICBCPayResp> icbcWaterPay(WaterAliPayReq req);

    Observable<User> passWordLogin(PassWordLoginReq req);

    /**
     * Returns WaterPayQueryResp for a WaterPayQueryReq, separate from the three payment calls that
     * start a payment.
     */
    Observable<WaterPayQueryResp> queryWaterPay(WaterPayQueryReq req);

    Observable<Object> cancelSpikeOrder(OrderIdReq orderIdReq);

    Observable<AliPayResult> aliWaterPay(WaterAliPayReq req);

    Observable<Object> updateUserData(UpdateUserDataReq req);

    Observable<Object> addUserAddress(AddUserAddressReq req);

    /**
     * Unlike the other two water payment calls, the WeChat variant has its own request type,
     * WaterWechatPayReq, and reuses WechatPayResp from the dining package.
     */
    Observable<WechatPayResp> wechatWaterPay(WaterWechatPayReq req);

    Observable<Object> upDateUserAddress(UpdateUserAddressReq req);

    Observable<Object> delUserAddress(DelUserAddressReq req);

    /**
     * A group of order actions shares OrderIdReq as the request: cancelOrderOrRefund,
     * deleteSendOrder, requestRefound, confirmReceipt, locationRiderAndState and againUserCart.
     * Each of them sends the same shape of request.
     */
    Observable<Object> cancelOrderOrRefund(OrderIdReq req);

    Observable<Object> cancelTimeoutOrderByUserId(UserIdReq req);

    Observable<Object> deleteSendOrder(OrderIdReq orderIdsReqEntity);

    Observable<Object> requestRefound(OrderIdReq req);

    Observable<Object> confirmReceipt(OrderIdReq req);

    Observable<UpdateOrderStateResp> locationRiderAndState(OrderIdReq req);

    /**
     * Boolean results, here and in the welfare focus calls, arrive as a single emitted value. A
     * false value is a normal emission, not an error.
     */
    Observable<Boolean> againUserCart(OrderIdReq req);

    Observable<List<LoveAssistranceResp>> getPublicGoodListByType(LoveAssistranceReq req);

    Observable<List<MyCommentResp>> getMyComment(MyCommentReq req);

    Observable<CollectionListResp> getCollectionList(CollectionListReq req);

    /**
     * This call takes no request argument at all, whereas getMallCategories and getShoppingBanner
     * take an EmptyReq placeholder.
     */
    Observable<ArrayList<OpenCityResp>> getOpenCity();

    Observable<List<SellInfoResp>> getVoucherSellList(VoucherListReq req);

    Observable<PublicWelfareResp> getPublicWelfare(WelfareHomeReq req);

    /**
     * Results typed as ArrayList, rather than List, tie callers to that concrete class. Changing
     * the type here means changing every caller that stores the result.
     */
    Observable<ArrayList<ShoppingCategoryResp>> getMallCategories(EmptyReq emptyReq);

    Observable<ArrayList<ShoppingBannerResp>> getShoppingBanner(EmptyReq emptyReq);

    Observable<ArrayList<ShoppingSellsResp>> getMallSells(ShoppingSellsReq req);

    Observable<ShoppingSellCommentsResp> getSellComments(ShoppingSellCommentsReq req);

    Observable<ArrayList<SearchMallsResp>> getSearchMalls(SearchMallsReq req);

    Observable<ArrayList<SearchEasyMallsResp>> getSearchEasyMalls(SearchMallsReq req);

    /**
     * Takes the same SearchMallsReq as getSearchEasyMalls but returns a single SearchMallEntity
     * instead of a list. Callers choosing between the two must handle different result shapes.
     */
    Observable<SearchMallEntity> getSearchEasyMallsVersion340(SearchMallsReq req);

    Observable<ArrayList<MyHistoricalAdviceResps>> historicalAdvice(MyHistoricalAdviceReq req);

    Observable<MyHistoricalAdviceResps> getHistoryAdviceDetail(KtHistoryAdviceDetailReq req);

    Observable<PersonalResp> getUserInfo(KtUserRegionIdReq req);

    Observable<Object> addAdvice(AddadviceReq req);

    Observable<Object> hiddenRedPointByUser(RedPointDismissReq req);

    Observable<Object> reportReview(ReportReq req);

    Observable<RepeatListResp> getRepeaList(RepeatListReq req);

    Observable<PostDetailsResp> getPostDetails(PostDetailsReq req);

    Observable<List<PostListResp>> getPostList(PostListReq req);

    Observable<List<GoodListResp>> getGoodList(GoodListReq req);

    Observable<List<ShareListResp>> getShareList(ShareListReq req);

    /**
     * The response is typed as EmptyReq, the same type postSend returns. Subscribers receive an
     * EmptyReq instance on success.
     */
    Observable<EmptyReq> postShare(ShareReq req);

    Observable<Object> ignoreFocused(IgnoreUserReq req);

    Observable<CurrencyBlogResp> getRecommendAndBlogList(CurrencyBlogReq req);

    Observable<EmptyReq> postSend(PostSendReq req);

    /**
     * zanRepeat and zanPost share ZanReq and ZanResp and differ only in the method chosen.
     * clickZan, further down, uses its own request and returns an untyped result.
     */
    Observable<ZanResp> zanRepeat(ZanReq req);

    Observable<ZanResp> zanPost(ZanReq req);

    /**
     * phoneBind returns an Integer, so callers must read meaning from the number emitted, much as
     * they do with hasReaTips.
     */
    Observable<Integer> phoneBind(PhoneBindReq req);

    Observable<User> thirdRegister(ThirdRegisterReq req);

    Observable<SeeQRcodeResp> getSeeQRcode(IntegralIdReq req);

    Observable<List<IntegralSearchShopResp>> getIntegralSearchShop(IntegralSearchShopReq req);

    Observable<Object> clickZan(ClickZanReq req);

    Observable<List<ExchangeRecordResp>> getExchangeRecord(ExchangeRecordReq req);

    Observable<IntegralCenterResp> getIntegrationCenter(IntergralCenterReq req);

    Observable<String> shopConfirm(ShopOrderCancelReq req);

    Observable<List<LoveAssistranceResp>> getNeedHelpGoodList(NeedHelpReq req);

    Observable<LoveRankListResp> scoreLoveRank(ScoreLoveRankReq req);

    /**
     * The caller builds the RequestBody itself, including its media type and encoding, because no
     * typed request is used. getOssToken2 works the same way but returns SecurityTokenResp2.
     */
    Observable<SecurityTokenResp> getOssToken(RequestBody params);

    Observable<String> getUserSign(KtUserIdReq req);

    /**
     * getSystemTime takes no input and emits a single Long.
     */
    Observable<Long> getSystemTime();

    Observable<SecurityTokenResp2> getOssToken2(RequestBody body);

    Observable<TotalLoveValueResp> getUserScoreList(TotalLoveValueReq req);

    /**
     * The request is WelfareStepBean from the welfare daoentry package, so that class is used
     * directly as the outgoing request for this call.
     */
    Observable<String> insertPublic(WelfareStepBean req);

    Observable<Object> submitPublic(FocusPublicReq req);

    Observable<Object> delPublic(FocusPublicReq req);

    Observable<SelectGoodDetailsForUpdateResp> selectGoodDetailsForUpdate(PublicGoodIdReq req);

    Observable<IntegralGoodDetailBean> getIntegralGoodDetial(IntegralGoodDetailReq req);

    Observable<Object> advicePublicGood(AdvicePublicGoodReq req);

    Observable<User> mergeUserAccount(MergeUserReq req);

    /**
     * This overload and the next differ only in parameter type: KtUserIdReq here, UserIdReq below.
     * Java picks the overload from the argument's compile-time type, and a bare null argument
     * would not compile because it matches both.
     */
    Observable<RedPointResp> findRedPointByUser(KtUserIdReq req);

    Observable<RedPointResp> findRedPointByUser(UserIdReq req);

    Observable<Integer> hasReaTips(KtUserIdReq req);

    /**
     * getUserSignRemind takes UserSignRemindReq, whereas getUserSign takes KtUserIdReq. Both emit
     * a String.
     */
    Observable<String> getUserSignRemind(UserSignRemindReq req);
}

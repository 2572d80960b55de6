/*
 * Implements LifePlusSource as a single shared instance that turns each data request of the app
 * into a network call. On first use it builds six service interfaces from HttpManager's base
 * Retrofit and keeps the context it was given, and every later call reuses them. Nearly every
 * method takes the same path: it wraps the caller's request object in a new HttpReq, calls the
 * service method for that purpose, and maps the resulting Observable through an HttpResultFunc
 * built from the stored context and a value of the emitted type. The two OSS token methods skip
 * both the wrapping and the mapping. No method here subscribes, so subscription and scheduling are
 * left to the caller.
 */
package com.talvirio.hj.net;

import android.content.Context;

import com.alvilia.library.http.HttpManager;
import com.alvilia.library.http.HttpReq;
import com.alvilia.library.http.HttpResultFunc;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.badge.data.req.RedPointDismissReq;
import com.talvirio.hj.badge.data.resp.RedPointResp;
import com.talvirio.hj.dining.data.req.EmptyReq;
import com.talvirio.hj.dining.data.resp.WechatPayResp;
import com.talvirio.hj.ecommerce.ShoppingService;
import com.talvirio.hj.ecommerce.data.req.SearchMallsReq;
import com.talvirio.hj.ecommerce.data.req.ShoppingSellCommentsReq;
import com.talvirio.hj.ecommerce.data.req.ShoppingSellsReq;
import com.talvirio.hj.ecommerce.data.resp.SearchEasyMallsResp;
import com.talvirio.hj.ecommerce.data.resp.SearchMallsResp;
import com.talvirio.hj.ecommerce.data.resp.ShoppingBannerResp;
import com.talvirio.hj.ecommerce.data.resp.ShoppingCategoryResp;
import com.talvirio.hj.ecommerce.data.resp.ShoppingSellCommentsResp;
import com.talvirio.hj.ecommerce.data.resp.ShoppingSellsResp;
import com.talvirio.hj.found.data.FoundService;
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
import com.talvirio.hj.integral.IntegralService;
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
import com.talvirio.hj.mine.data.MineService;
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
import com.talvirio.hj.serve.data.ServiceService;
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
import com.talvirio.hj.welfare.WelfareService;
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

public class LifePlusRepository implements LifePlusSource {
	/**
	 * Shared by both getInstance overloads. It is built once and never reset here, so the context
	 * and services chosen on the first call stay in use for as long as the class stays loaded.
	 */
	private static LifePlusRepository instance;

	/**
	 * Handed to every HttpResultFunc. It is assigned only in the constructor, so it holds
	 * whichever context the first getInstance call supplied.
	 */
	private Context mContext;

	/**
	 * Each service field holds the Retrofit-generated implementation of its interface. The package
	 * of a request type does not decide which service carries it: for example, the found-package
	 * post, share and like calls below go through mMineService.
	 */
	private MineService mMineService;
	private ServiceService mServiceService;
	private FoundService mFoundService;
	private WelfareService welfareService;
	private IntegralService integralService;
	private ShoppingService mShoppingService;

	/**
	 * Creates all six services eagerly, so any exception thrown by getRetrofit or create shows up
	 * on the first getInstance call rather than on a later request.
	 */
	private LifePlusRepository(Context context) {
		mContext = context;
		// All six services ask HttpManager for Retrofits.base, so all of them use whatever that
		// Retrofit is configured with. Only the two OSS token calls supply their own absolute URL
		// per request.
		mMineService = HttpManager.getRetrofit(HttpManager.Retrofits.base).create(MineService.class);
		mServiceService = HttpManager.getRetrofit(HttpManager.Retrofits.base).create(ServiceService.class);
		mFoundService = HttpManager.getRetrofit(HttpManager.Retrofits.base).create(FoundService.class);
		welfareService = HttpManager.getRetrofit(HttpManager.Retrofits.base).create(WelfareService.class);
		integralService = HttpManager.getRetrofit(HttpManager.Retrofits.base).create(IntegralService.class);
		mShoppingService = HttpManager.getRetrofit(HttpManager.Retrofits.base).create(ShoppingService.class);
	}

	/**
	 * Both static getters are synchronized on the class, so two threads racing on first use still
	 * build only one instance. This overload calls checkNotNull and getApplicationContext on its
	 * argument even when the instance already exists. Storing the application context rather than,
	 * say, an Activity keeps this static object from holding on to a screen.
	 */
	public synchronized static LifePlusRepository getInstance(Context context) {
		context = EmptyUtils.checkNotNull(context).getApplicationContext();
		// Lazy creation: the first caller of either overload decides mContext. Later calls return
		// the same object and ignore the context they pass.
		if (instance == null) {
			instance = new LifePlusRepository(context);
		}
		return instance;
	}

	/**
	 * Variant for callers that have no context; it asks LifePlusApplication for one. Unlike the
	 * other overload, it does not call getApplicationContext itself, so the constructor receives
	 * exactly what that getter returns.
	 */
	public synchronized static LifePlusRepository getInstance() {
		Context context = LifePlusApplication.getInstance().getContext();
		if (instance == null) {
			instance = new LifePlusRepository(context);
		}
		return instance;
	}

	//密码登录
	@Override
	public Observable<User> passWordLogin(PassWordLoginReq req) {
		// This is the pattern most methods follow. The request is wrapped in a new HttpReq and
		// sent through the service, and map applies HttpResultFunc to each response. The type
		// argument User makes the stream emit User, and a freshly built User is passed as the
		// second argument.
		return mMineService.passWordLogin(new HttpReq<>(req)).map(new HttpResultFunc<User>(mContext, new User()));
	}

	//手机验证码登录
	@Override
	public Observable<User> codeLoginOrRegister(CodeLoginOrRegisterReq req) {
		// Uses the same User-typed mapping as passWordLogin, so code login and password login
		// reach subscribers as the same type.
		return mMineService.codeLoginOrRegister(new HttpReq<>(req)).map(new HttpResultFunc<User>(mContext, new User()));
	}

	//第三方注册
	@Override
	public Observable<User> thirdRegister(ThirdRegisterReq req) {
		return mMineService.thirdRegister(new HttpReq<>(req)).map(new HttpResultFunc<User>(mContext, new User()));
	}

	//手机号绑定
	@Override
	public Observable<Integer> phoneBind(PhoneBindReq req) {
		// The second HttpResultFunc argument here is the literal 1, autoboxed to Integer to match
		// the type argument. hasReaTips passes 0 in the same slot.
		return mMineService.phoneBind(new HttpReq<>(req)).map(new HttpResultFunc<Integer>(mContext, 1));
	}

	//获取验证码
	@Override
	public Observable<Object> getCaptcha(GetCaptchaReq req) {
		// The diamond on HttpResultFunc<> is inferred as Object from the new Object() argument and
		// the declared Observable<Object> return type.
		return mMineService.getCaptcha(new HttpReq<>(req)).map(new HttpResultFunc<>(mContext, new Object()));
	}

	//退出登录
	@Override
	public Observable<Object> quitLogin(UserIdReq userId) {
		// Only sends the wrapped UserIdReq. Nothing in this method touches local login state; any
		// such work is left to the subscriber.
		return mMineService.quitLogin(new HttpReq<>(userId)).map(new HttpResultFunc<>(mContext, new Object()));
	}

	//获取用户资料
	@Override
	public Observable<User> getUserData(UserIdReq userId) {
		return mMineService.getUserData(new HttpReq<>(userId)).map(new HttpResultFunc<User>(mContext, new User()));
	}

	//编辑用户资料
	@Override
	public Observable<Object> updateUserData(UpdateUserDataReq req){
		return mMineService.updateUserData(new HttpReq<>(req)).map(new HttpResultFunc<Object>(mContext, new Object()));
	}

	//获取用户地址列表
	@Override
	public Observable<List<GetUserAddressResp>> getUserAddress(GetUserAddressReq req){
		// The element type is spelled out on HttpResultFunc, and the ArrayList<> argument infers
		// its element type from it, so the list passed in is a new, empty list of
		// GetUserAddressResp.
		return mMineService.getUserAddress(new HttpReq<>(req)).map(new HttpResultFunc<List<GetUserAddressResp>>(mContext, new ArrayList<>()));
	}

	//添加用户地址
	@Override
	public Observable<Object> addUserAddress(AddUserAddressReq req){
		return mMineService.addUserAddress(new HttpReq<>(req)).map(new HttpResultFunc<Object>(mContext, new Object()));
	}

	//修改用户地址
	@Override
	public Observable<Object> upDateUserAddress(UpdateUserAddressReq req){
		return mMineService.upDateUserAddress(new HttpReq<>(req)).map(new HttpResultFunc<Object>(mContext, new Object()));
	}

	//删除用户地址
	@Override
	public Observable<Object> delUserAddress(DelUserAddressReq req){
		return mMineService.delUserAddress(new HttpReq<>(req)).map(new HttpResultFunc<Object>(mContext, new Object()));
	}

	//查询用户消息列表
	@Override
	public Observable<SystemMessageResp> getSystemMessageList(int type,SystemMessageReq systemMessageReq){
		// type travels as a separate service argument next to the wrapped body, so it is not a
		// field of SystemMessageReq. Where it lands in the HTTP request is decided by the service
		// interface.
		return mMineService.getSystemMessageList(type,new HttpReq<>(systemMessageReq)).map(new HttpResultFunc<SystemMessageResp>(mContext, new SystemMessageResp()));
	}

	//全部消息已读
	@Override
	public Observable<Object> setAllMessageRead(AllMessageReadReq req){
		return mMineService.setAllMessageRead(new HttpReq<>(req)).map(new HttpResultFunc<Object>(mContext, new Object()));
	}

	//合并账号
	@Override
	public Observable<User> mergeUserAccount(MergeUserReq req){
		// Emits a User, the same type as the login and register calls above.
		return mMineService.mergeUserAccount(new HttpReq<>(req)).map(new HttpResultFunc<User>(mContext, new User()));
	}

	//查询订单列表
	@Override
	public Observable<List<OrderResp>> getUserOrderList(GetOrderReq req){
		// The order calls go through mServiceService, not mMineService, even though GetOrderReq
		// comes from the mine package.
		return mServiceService.getUserOrderList(new HttpReq<>(req)).map(new HttpResultFunc<List<OrderResp>>(mContext, new ArrayList<>()));
	}

	//全部订单列表
	@Override
	public Observable<AllOrderResp> getAllOrderList(GetAllOrderReq req){
		return mServiceService.getAllOrderList(new HttpReq<>(req)).map(new HttpResultFunc<AllOrderResp>(mContext, new AllOrderResp()));
	}



	//取消订单(外卖订单)
	@Override
	public Observable<Object> cancelOrderOrRefund(OrderIdReq req){
		return mServiceService.cancelOrderOrRefund(new HttpReq<>(req)).map(new HttpResultFunc<Object>(mContext, new Object()));
	}

	//取消该用户超时订单
	@Override
	public Observable<Object> cancelTimeoutOrderByUserId(UserIdReq req){
		// Takes only a UserIdReq, so no individual order is picked on the client.
		// cancelTimeoutDineOrder below uses the same request type for dine-in orders.
		return mServiceService.cancelTimeoutOrderByUserId(new HttpReq<>(req)).map(new HttpResultFunc<Object>(mContext, new Object()));
	}

	//取消堂食超时订单
	@Override
	public Observable<Object> cancelTimeoutDineOrder(UserIdReq req){
		return mServiceService.cancelTimeoutDineOrder(new HttpReq<>(req)).map(new HttpResultFunc<Object>(mContext, new Object()));
	}

	//外卖订单详情
	@Override
	public Observable<OrderDetailResp> getOrderDetail(OrderIdReq req){
		return mServiceService.getOrderDetail(new HttpReq<>(req)).map(new HttpResultFunc<OrderDetailResp>(mContext, new OrderDetailResp()));
	}

	//定位骑手&订单状态
	@Override
	public Observable<UpdateOrderStateResp> locationRiderAndState(OrderIdReq req){
		// Makes a single request per subscription. Repeated position updates require the caller to
		// resubscribe or repeat the stream.
		return mServiceService.locationRiderAndState(new HttpReq<>(req)).map(new HttpResultFunc<UpdateOrderStateResp>(mContext, new UpdateOrderStateResp()));
	}

	//确认收货
	@Override
	public Observable<Object> confirmReceipt(OrderIdReq req){
		return mServiceService.confirmReceipt(new HttpReq<>(req)).map(new HttpResultFunc<Object>(mContext, new Object()));
	}

	//根据订单id获取评论内容
	@Override
	public Observable<EvaluateDishListResp> getCommentInfoByOrderId(OrderIdReq req){
		return mServiceService.getCommentInfoByOrderId(new HttpReq<>(req)).map(new HttpResultFunc<EvaluateDishListResp>(mContext, new EvaluateDishListResp()));
	}

	//订单评价
	@Override
	public Observable<Object> commentOrder(CommentOrderReq req){
		return mServiceService.commentOrder(new HttpReq<>(req)).map(new HttpResultFunc<Object>(mContext, new Object()));
	}

	//查询现金账户是否产生应支付款项
	@Override
	public Observable<WaterPayQueryResp> queryWaterPay(WaterPayQueryReq req) {
		// This query and the three payment-info calls that follow all go through mFoundService.
		return mFoundService.queryWaterPay(new HttpReq<>(req)).map(new HttpResultFunc<WaterPayQueryResp>(mContext, new WaterPayQueryResp()));
	}

	//订单获取支付宝支付信息
	@Override
	public Observable<AliPayResult> aliWaterPay(WaterAliPayReq req) {
		return mFoundService.aliWaterPay(new HttpReq<>(req)).map(new HttpResultFunc<AliPayResult>(mContext, new AliPayResult()));
	}

	//订单获取微信支付信息
	@Override
	public Observable<WechatPayResp> wechatWaterPay(WaterWechatPayReq req) {
		return mFoundService.wechatWaterPay(new HttpReq<>(req)).map(new HttpResultFunc<WechatPayResp>(mContext, new WechatPayResp()));
	}

	//现金账户缴费获取工行支付信息
	@Override
	public  Observable<ICBCPayResp> icbcWaterPay(WaterAliPayReq req){
		// Reuses WaterAliPayReq as its request type, so the ICBC and Alipay calls send the same
		// request shape. They differ only in the service method and in the emitted type,
		// ICBCPayResp.
		return mFoundService.icbcWaterPay(new HttpReq<>(req)).map(new HttpResultFunc<ICBCPayResp>(mContext, new ICBCPayResp()));
	}

	//获取服务器时间
	@Override
	public Observable<Long> getSystemTime() {
		// No request data is needed, so a bare new Object() is wrapped in HttpReq. The result is
		// mapped as Long, with the literal 1L in the second HttpResultFunc slot.
		return mServiceService.getSystemTime(new HttpReq<>(new Object())).map(new HttpResultFunc<Long>(mContext, 1L));
	}

	/**
	 * Fetches progress for one OrderIdReq and maps it to OrderProgressResp, using the same
	 * HttpResultFunc step as getOrderDetail.
	 */
	@Override
	public Observable<OrderProgressResp> orderProgress(OrderIdReq req) {
		return mServiceService.orderProgress(new HttpReq<>(req)).map(new HttpResultFunc<OrderProgressResp>(mContext, new OrderProgressResp()));
	}

	//获取oss token
	@Override
	public Observable<SecurityTokenResp> getOssToken(RequestBody body) {
		// Unlike the other methods, this one neither wraps the body in HttpReq nor maps through
		// HttpResultFunc. The caller builds the okhttp RequestBody, the service receives a fixed
		// absolute URL as its first argument, and the service's Observable is returned as is, so
		// any result checking falls to the subscriber.
		return mMineService.getOssToken("https://api.example/fhgl-middleware/clientFile/clientUploadUrlResp",body);
	}

	/**
	 * Sends the same URL string as getOssToken and differs only in the service method and the
	 * emitted type, SecurityTokenResp2. Changing the URL means changing it in both methods.
	 */
	@Override
	public Observable<SecurityTokenResp2> getOssToken2(RequestBody body) {
		return mMineService.getOssToken2("https://api.example/fhgl-middleware/clientFile/clientUploadUrlResp",body);
	}

    //查询代金券
	@Override
	public Observable<List<VoucherListResp>> getVoucherList(VoucherSellInfoIdReq req){
		// getVoucherList and getVoucherListByCart take the same VoucherSellInfoIdReq and emit the
		// same list type; only the service method differs.
		return mMineService.getVoucherList(new HttpReq<>(req)).map(new HttpResultFunc<List<VoucherListResp>>(mContext, new ArrayList<>()));
	}

	//查询代金券(能使用代金券的)
	@Override
	public Observable<List<VoucherListResp>> getVoucherListByCart(VoucherSellInfoIdReq req){
		return mMineService.getVoucherListByCart(new HttpReq<>(req)).map(new HttpResultFunc<List<VoucherListResp>>(mContext, new ArrayList<>()));
	}

	//意见反馈
	@Override
	public Observable<Object> feedback(FeedbackReq req){
		return mMineService.feedback(new HttpReq<>(req)).map(new HttpResultFunc<Object>(mContext, new Object()));
	}

	//查询收藏夹列表
	@Override
	public Observable<CollectionListResp> getCollectionList(CollectionListReq req){
		return mMineService.getCollectionList(new HttpReq<>(req)).map(new HttpResultFunc<CollectionListResp>(mContext, new CollectionListResp()));
	}

	//查询代金券详情
	@Override
	public Observable<List<VoucherListDetailsResp>> getVoucherDetails(int cartId, VoucherListDetailsIdReq req){
		// cartId is passed to the service separately from the wrapped body, the same way type is
		// passed in getSystemMessageList.
		return mMineService.getVoucherDetails(cartId,new HttpReq<>(req)).map(new HttpResultFunc<List<VoucherListDetailsResp>>(mContext, new ArrayList<>()));

	}

	//再来一单
	@Override
	public Observable<Boolean> againUserCart(OrderIdReq req){
		// The Boolean result has false as the second HttpResultFunc argument, whereas the welfare
		// focus and support calls pass true in the same slot.
		return mServiceService.againUserCart(new HttpReq<>(req)).map(new HttpResultFunc<Boolean>(mContext, false));
	}

	//查询可继续支付的拼团列表
	@Override
	public Observable<List<UsableGroupBuyResp>> getUsableGroupBuyList(UserIdReq req){
		// Listing and reading group-buy orders go through mMineService, while cancelling a
		// group-buy order below goes through mServiceService.
		return mMineService.getUsableGroupBuyList(new HttpReq<>(req)).map(new HttpResultFunc<List<UsableGroupBuyResp>>(mContext, new ArrayList<>()));
	}

	//查询拼团详情
	@Override
	public Observable<GroupBuyDetailResp> getGroupBuyDetail(GroupBuyOrderDetailReq req){
		return mMineService.getGroupBuyDetail(new HttpReq<>(req)).map(new HttpResultFunc<GroupBuyDetailResp>(mContext, new GroupBuyDetailResp()));
	}

	//查询我的堂食订单列表
	@Override
	public Observable<List<DineOrderListResp>> findDineOrderByUserId(PagingReq req){
		return  mServiceService.findDineOrderByUserId(new HttpReq<>(req)).map(new HttpResultFunc<List<DineOrderListResp>>(mContext, new ArrayList<>()));
	}
	
	//订单退款申请
	@Override
	public Observable<Object> requestRefound(OrderIdReq req){
		// requestRefound is the spelling used on LifePlusSource, in this class and on the service,
		// so renaming it means changing all three.
		return mServiceService.requestRefound(new HttpReq<>(req)).map(new HttpResultFunc<Object>(mContext, new Object()));
	}

	//堂食订单列表取消订单
	@Override
	public Observable<Object> cancelDineOrder(IdReq req){
		// Dine-in cancel and delete take IdReq, while the delivery-order calls take OrderIdReq, so
		// the two kinds of order are addressed with different request types.
		return mServiceService.cancelDineOrder(new HttpReq<>(req)).map(new HttpResultFunc<Object>(mContext, new Object()));
	}

	//拼团订单列表取消订单
	@Override
	public Observable<Object> cancelGroupBuyOrder(GroupBuyOrderCancelReq req){
		return mServiceService.cancelGroupBuyOrder(new HttpReq<>(req)).map(new HttpResultFunc<Object>(mContext, new Object()));
	}

	//删除送货id 服务订单
	@Override
	public Observable<Object> deleteSendOrder(OrderIdReq req){
		return mServiceService.deleteSendOrder(new HttpReq<>(req)).map(new HttpResultFunc<Object>(mContext, new Object()));
	}

	//删除堂食id 服务订单
	@Override
	public Observable<Object> deleteDineOrder(IdReq req){
		return mServiceService.deleteDineOrder(new HttpReq<>(req)).map(new HttpResultFunc<Object>(mContext, new Object()));
	}

	//查询推荐与趣店列表
	@Override
	public Observable<CurrencyBlogResp> getRecommendAndBlogList(CurrencyBlogReq req){
		// The recommend-list call and clickZan use mServiceService even though their request types
		// come from the found package; the next three found calls use mFoundService.
		return mServiceService.getRecommendAndBlogList(new HttpReq<>(req)).map(new HttpResultFunc<CurrencyBlogResp>(mContext, new CurrencyBlogResp()));
	}

	//发现点赞接口
	@Override
	public Observable<Object> clickZan(ClickZanReq req){
		return mServiceService.clickZan(new HttpReq<>(req)).map(new HttpResultFunc<Object>(mContext, new Object()));
	}

	//屏蔽关注
	@Override
	public Observable<Object> ignoreFocused(IgnoreUserReq req){
		return mFoundService.ignoreFocused(new HttpReq<>(req)).map(new HttpResultFunc<Object>(mContext, new Object()));
	}

	//举报评论接口
	@Override
	public Observable<Object> reportReview(ReportReq req){
		return mFoundService.reportReview(new HttpReq<>(req)).map(new HttpResultFunc<Object>(mContext, new Object()));
	}

	//获取指定帖子信息
	@Override
	public Observable<PostDetailsResp> getPostDetails(PostDetailsReq req){
		return mFoundService.getPostDetails(new HttpReq<>(req)).map(new HttpResultFunc<PostDetailsResp>(mContext, new PostDetailsResp()));
	}

	@Override
	public Observable<RepeatListResp> getRepeaList(RepeatListReq req) {
		// This is the only method whose second HttpResultFunc argument is built with constructor
		// data: a RepeatListResp made from an empty string and an empty list. This call and the
		// ones down to postShare all go through mMineService.
		return mMineService.getRepeaList(new HttpReq<>(req)).map(new HttpResultFunc<RepeatListResp>(mContext, new RepeatListResp("",new ArrayList<>())));
	}

	@Override
	public Observable<List<GoodListResp>> getGoodList(GoodListReq req) {
		return mMineService.getGoodList(new HttpReq<>(req)).map(new HttpResultFunc<List<GoodListResp>>(mContext, new ArrayList<>()));
	}

	@Override
	public Observable<List<ShareListResp>> getShareList(ShareListReq req) {
		return mMineService.getShareList(new HttpReq<>(req)).map(new HttpResultFunc<List<ShareListResp>>(mContext, new ArrayList<>()));
	}

	@Override
	public Observable<List<PostListResp>> getPostList(PostListReq req) {
		return mMineService.getPostList(new HttpReq<>(req)).map(new HttpResultFunc<List<PostListResp>>(mContext, new ArrayList<>()));
	}

	@Override
	public Observable<ZanResp> zanPost(ZanReq req) {
		return mMineService.zanPost(new HttpReq<>(req)).map(new HttpResultFunc<ZanResp>(mContext, new ZanResp()));
	}

	@Override
	public Observable<ZanResp> zanRepeat(ZanReq req) {
		return mMineService.zanRepeat(new HttpReq<>(req)).map(new HttpResultFunc<ZanResp>(mContext, new ZanResp()));
	}

	@Override
	public Observable<EmptyReq> postSend(PostSendReq req) {
		// Emits EmptyReq, the same class used as a request type in the shopping calls. Subscribers
		// receive whatever HttpResultFunc yields for that type.
		return mMineService.postSend(new HttpReq<>(req)).map(new HttpResultFunc<EmptyReq>(mContext, new EmptyReq()));
	}

	@Override
	public Observable<List<MyCommentResp>> getMyComment(MyCommentReq req) {
		// Delegates to getCommentList on the service, so the service method name differs from this
		// one.
		return mMineService.getCommentList(new HttpReq<>(req)).map(new HttpResultFunc<List<MyCommentResp>>(mContext, new ArrayList<>()));
	}

	@Override
	public Observable<EmptyReq> postShare(ShareReq req) {
		return mMineService.postShare(new HttpReq<>(req)).map(new HttpResultFunc<EmptyReq>(mContext, new EmptyReq()));
	}

	@Override
	public Observable<List<LoveAssistranceResp>> getPublicGoodListByType(LoveAssistranceReq req) {
		// The welfare calls that leave the diamond on HttpResultFunc<> rely on the declared return
		// type for inference. For this call, that type is List<LoveAssistranceResp>.
		return welfareService.getPublicGoodListByType(new HttpReq<>(req)).map(new HttpResultFunc<>(mContext, new ArrayList<>()));
	}

	@Override
	public Observable<WelfareDetailsResp> getGoodDetails(FocusPublicReq req) {
		return welfareService.getGoodDetails(new HttpReq<>(req)).map(new HttpResultFunc<>(mContext, new WelfareDetailsResp()));
	}

	@Override
	public Observable<Boolean> getFocusPublicGood(FocusPublicReq req) {
		// getFocusPublicGood and supportPublicGood both take FocusPublicReq and both hand true to
		// HttpResultFunc; only the service method differs.
		return welfareService.getFocusPublicGood(new HttpReq<>(req)).map(new HttpResultFunc<>(mContext, true));

	}

	@Override
	public Observable<Boolean> supportPublicGood(FocusPublicReq req) {
		return welfareService.supportPublicGood(new HttpReq<>(req)).map(new HttpResultFunc<>(mContext, true));
	}

	@Override
	public Observable<List<LoveAssistranceResp>> getNeedHelpGoodList(NeedHelpReq req) {
		return welfareService.getNeedHelpGoodList(new HttpReq<>(req)).map(new HttpResultFunc<>(mContext, new ArrayList<>()));
	}

	@Override
	public Observable<LoveRankListResp> scoreLoveRank(ScoreLoveRankReq req) {
		return welfareService.scoreLoveRank(new HttpReq<>(req)).map(new HttpResultFunc<LoveRankListResp>(mContext, new LoveRankListResp()));
	}

	@Override
	public Observable<TotalLoveValueResp> getUserScoreList(TotalLoveValueReq req) {
		return welfareService.getUserScoreList(new HttpReq<>(req)).map(new HttpResultFunc<TotalLoveValueResp>(mContext, new TotalLoveValueResp()));
	}

	@Override
	public Observable<Object> advicePublicGood(AdvicePublicGoodReq req) {
		return welfareService.advicePublicGood(new HttpReq<>(req)).map(new HttpResultFunc<>(mContext, new Object()));
	}

	@Override
	public Observable<String> insertPublic(WelfareStepBean req) {
		// Sends a WelfareStepBean from the daoentry package directly as the body, rather than a
		// req class, and maps the result as String.
		return welfareService.insertPublic(new HttpReq<>(req)).map(new HttpResultFunc<String>(mContext, ""));
	}

	@Override
	public Observable<PublicWelfareResp> getPublicWelfare(WelfareHomeReq req) {
		return welfareService.getPublicWelfare(new HttpReq<>(req)).map(new HttpResultFunc<PublicWelfareResp>(mContext, new PublicWelfareResp()));
	}

	@Override
	public Observable<Object> submitPublic(FocusPublicReq req) {
		// submitPublic and delPublic share FocusPublicReq with the focus, support and details
		// calls, so one request object can drive any of them.
		return welfareService.submitPublic(new HttpReq<>(req)).map(new HttpResultFunc<>(mContext, new Object()));
	}

	@Override
	public Observable<Object> delPublic(FocusPublicReq req) {
		return welfareService.delPublic(new HttpReq<>(req)).map(new HttpResultFunc<>(mContext, new Object()));
	}

	@Override
	public Observable<SelectGoodDetailsForUpdateResp> selectGoodDetailsForUpdate(PublicGoodIdReq req) {
		// Keyed by PublicGoodIdReq rather than FocusPublicReq, unlike the other welfare detail
		// call, getGoodDetails.
		return welfareService.selectGoodDetailsForUpdate(new HttpReq<>(req)).map(new HttpResultFunc<>(mContext, new SelectGoodDetailsForUpdateResp()));
	}


	//查询代金券销售
	@Override
	public Observable<List<SellInfoResp>> getVoucherSellList(VoucherListReq req){
		return mMineService.getVoucherSellList(new HttpReq<>(req)).map(new HttpResultFunc<List<SellInfoResp>>(mContext, new ArrayList<>()));
	}

    //获取个人签到记录
	@Override
	public Observable<SignInfoResp> getSignInfoList(KtUserIdReq req){
		// The sign calls take KtUserIdReq, while many other mine calls take UserIdReq. Both
		// request types exist side by side, as the two findRedPointByUser overloads show.
		return mMineService.getSignInfoList(new HttpReq<>(req)).map(new HttpResultFunc<SignInfoResp>(mContext, new SignInfoResp()));
	}

	//用户签到
	@Override
	public Observable<String> getUserSign(KtUserIdReq req){
		return mMineService.getUserSign(new HttpReq<>(req)).map(new HttpResultFunc<String>(mContext, ""));
	}

	//签到提醒
	@Override
	public Observable<String> getUserSignRemind(UserSignRemindReq req){
		return mMineService.getUserSignRemind(new HttpReq<>(req)).map(new HttpResultFunc<String>(mContext, ""));
	}

	//积分:获取积分超市商品分类
	@Override
	public Observable<List<IntegralSearchShopResp>> getIntegralSearchShop(IntegralSearchShopReq req){
		// IntegralSearchShopReq and its response come from the welfare package, but the call goes
		// through integralService. getintegralProductList emits the same
		// List<IntegralSearchShopResp> type.
		return integralService.getIntegralSearchShop(new HttpReq<>(req)).map(new HttpResultFunc<List<IntegralSearchShopResp>>(mContext, new ArrayList<>()));
	}

	//积分:积分明细
	@Override
	public Observable<IntegralRecordResp> getIntegralRecord(IntegralRecordReq req){
		return integralService.getIntegralRecord(new HttpReq<>(req)).map(new HttpResultFunc<IntegralRecordResp>(mContext, new IntegralRecordResp()));
	}

	//积分:兑换记录
	@Override
	public Observable<List<ExchangeRecordResp>> getExchangeRecord(ExchangeRecordReq req){
		return integralService.getExchangeRecord(new HttpReq<>(req)).map(new HttpResultFunc<List<ExchangeRecordResp>>(mContext, new ArrayList<>()));
	}

	//积分:积分中心
	@Override
	public Observable<IntegralCenterResp> getIntegrationCenter(IntergralCenterReq req){
		return integralService.getIntegrationCenter(new HttpReq<>(req)).map(new HttpResultFunc<IntegralCenterResp>(mContext, new IntegralCenterResp()));
	}

	//积分:商品列表
	@Override
	public Observable<List<IntegralSearchShopResp>> getintegralProductList(IntegralProductListReq req){
		return integralService.getintegralProductList(new HttpReq<>(req)).map(new HttpResultFunc<List<IntegralSearchShopResp>>(mContext, new ArrayList<>()));
	}

	//积分:兑换商品
	@Override
	public Observable<IntergralConvertibleResp> convertibleGoods(IntergralConvertibleReq req){
		return integralService.convertibleGoods(new HttpReq<>(req)).map(new HttpResultFunc<IntergralConvertibleResp>(mContext, new IntergralConvertibleResp()));
	}

	//积分:商品详情
	@Override
	public Observable<IntegralGoodDetailBean> getIntegralGoodDetial(IntegralGoodDetailReq req){
		// Named getIntegralGoodDetial here and on LifePlusSource, but it delegates to
		// getIntegralGoodDetail on the service. The emitted IntegralGoodDetailBean comes from the
		// welfare package.
		return integralService.getIntegralGoodDetail(new HttpReq<>(req)).map(new HttpResultFunc<IntegralGoodDetailBean>(mContext, new IntegralGoodDetailBean()));
	}

	//用户中心
	@Override
	public Observable<PersonalResp> getUserInfo(KtUserRegionIdReq req) {
		return mMineService.getUserInfo(new HttpReq<>(req)).map(new HttpResultFunc<PersonalResp>(mContext, new PersonalResp()));
	}

	@Override
	public Observable<ArrayList<ShoppingBannerResp>> getShoppingBanner(EmptyReq req) {
		// The shopping calls declare ArrayList rather than List results. The HttpResultFunc type
		// argument is therefore spelled as ArrayList too, so that map yields the declared
		// Observable type.
		return mShoppingService.getShoppingBanner(new HttpReq<>(req)).map(new HttpResultFunc<ArrayList<ShoppingBannerResp>>(mContext, new ArrayList<>()));
	}

	@Override
	public Observable<ArrayList<ShoppingCategoryResp>> getMallCategories(EmptyReq req) {
		return mShoppingService.getMallCategories(new HttpReq<>(req)).map(new HttpResultFunc<ArrayList<ShoppingCategoryResp>>(mContext, new ArrayList<>()));
	}

	@Override
	public Observable<ArrayList<ShoppingSellsResp>> getMallSells(ShoppingSellsReq req) {
		return mShoppingService.getMallSells(new HttpReq<>(req)).map(new HttpResultFunc<ArrayList<ShoppingSellsResp>>(mContext, new ArrayList<>()));
	}

	@Override
	public Observable<ArrayList<SearchMallsResp>> getSearchMalls(SearchMallsReq req) {
		return mShoppingService.getSearchMalls(new HttpReq<>(req)).map(new HttpResultFunc<ArrayList<SearchMallsResp>>(mContext, new ArrayList<>()));
	}

	@Override
	public Observable<ArrayList<SearchEasyMallsResp>> getSearchEasyMalls(SearchMallsReq req) {
		return mShoppingService.getSearchEasyMalls(new HttpReq<>(req)).map(new HttpResultFunc<ArrayList<SearchEasyMallsResp>>(mContext, new ArrayList<>()));
	}

	@Override
	public Observable<SearchMallEntity> getSearchEasyMallsVersion340(SearchMallsReq req) {
		// Takes the same request as getSearchEasyMalls but calls a different service method and
		// emits a single SearchMallEntity instead of a list.
		return mShoppingService.getSearchEasyMallsVersion340(new HttpReq<>(req)).map(new HttpResultFunc<SearchMallEntity>(mContext, new SearchMallEntity()));
	}

	@Override
	public Observable<ArrayList<OpenCityResp>> getOpenCity() {
		// Needs no input, so, like getSystemTime, it wraps a bare Object; unlike getSystemTime, it
		// uses mMineService.
		return mMineService.getOpenCity(new HttpReq<>(new Object())).map(new HttpResultFunc<ArrayList<OpenCityResp>>(mContext, new ArrayList<>()));
	}

	@Override
	public Observable<ShopOrderDetailResp> getShopOrderDetail(ShopOrderDetailReq req) {
		return mShoppingService.getShopOrderDetail(new HttpReq<>(req)).map(new HttpResultFunc<ShopOrderDetailResp>(mContext, new ShopOrderDetailResp()));
	}

	@Override
	public Observable<List<ShopOrderListResp>> getShopOrderList(ShopOrderListReq req) {
		// Unlike its shopping neighbours, this returns List rather than ArrayList and leaves the
		// HttpResultFunc type to inference from that return type.
		return mShoppingService.getShopOrderList(new HttpReq<>(req)).map(new HttpResultFunc<>(mContext, new ArrayList<>()));
	}

	@Override
	public Observable<ShoppingSellCommentsResp> getSellComments(ShoppingSellCommentsReq req) {
		return mShoppingService.getSellComments(new HttpReq<>(req)).map(new HttpResultFunc<ShoppingSellCommentsResp>(mContext, new ShoppingSellCommentsResp()));
	}

	@Override
	public Observable<SeeQRcodeResp> getSeeQRcode(IntegralIdReq req) {
		// The QR code lookup takes IntegralIdReq from the mine package and goes through
		// mMineService.
		return mMineService.getSeeQRcode(new HttpReq<>(req)).map(new HttpResultFunc<SeeQRcodeResp>(mContext, new SeeQRcodeResp()));
	}

	@Override
	public Observable<String> shopCancelReq(ShopOrderCancelReq req) {
		// Delegates to shopCancelOrder on the service. shopConfirm below takes the same
		// ShopOrderCancelReq type and is also mapped as String.
		return mShoppingService.shopCancelOrder(new HttpReq<>(req)).map(new HttpResultFunc<String>(mContext,""));
	}

	@Override
	public Observable<String> shopConfirm(ShopOrderCancelReq req) {
		return mShoppingService.shopConfirm(new HttpReq<>(req)).map(new HttpResultFunc<String>(mContext,""));
	}

	@Override
	public Observable<Object> shopCommentOrder(ShopCommentReq req){
		// Delegates to shopComment on mShoppingService; ShopCommentReq comes from the serve
		// package.
		return mShoppingService.shopComment(new HttpReq<>(req)).map(new HttpResultFunc<Object>(mContext, new Object()));
	}

	//获取用户最新的未读提示
	@Override
	public Observable<RedPointResp> findRedPointByUser(UserIdReq req){
		// findRedPointByUser is overloaded by request type. A UserIdReq argument reaches
		// findRedPointByUser on the service, and a KtUserIdReq reaches findRedPointByUser2. Java
		// picks the overload from the argument's static type at compile time.
		return mMineService.findRedPointByUser(new HttpReq<>(req)).map(new HttpResultFunc<RedPointResp>(mContext, new RedPointResp()));
	}

	@Override
	public Observable<RedPointResp> findRedPointByUser(KtUserIdReq ktUserIdReq) {
		return mMineService.findRedPointByUser2(new HttpReq<>(ktUserIdReq)).map(new HttpResultFunc<RedPointResp>(mContext, new RedPointResp()));
	}

	//取消用户最新的未读提示
	@Override
	public Observable<Object> hiddenRedPointByUser(RedPointDismissReq req){
		return mMineService.hiddenRedPointByUser(new HttpReq<>(req)).map(new HttpResultFunc<Object>(mContext, new Object()));
	}

	@Override
	public Observable<Integer> hasReaTips(KtUserIdReq ktUserIdReq) {
		// Maps the result to Integer with 0 in the second HttpResultFunc slot.
		return mMineService.hasReaTips(new HttpReq<>(ktUserIdReq)).map(new HttpResultFunc<Integer>(mContext, 0));

	}

	//我的历史建议
	@Override
	public Observable<ArrayList<MyHistoricalAdviceResps>> historicalAdvice(MyHistoricalAdviceReq req) {
		// Returns an ArrayList of MyHistoricalAdviceResps, while getHistoryAdviceDetail emits a
		// single object of the same class.
		return mMineService.historicalAdvice(new HttpReq<>(req)).map(new HttpResultFunc<ArrayList<MyHistoricalAdviceResps>>(mContext, new ArrayList<>()));
	}

	//历史建议详情
	@Override
	public Observable<MyHistoricalAdviceResps> getHistoryAdviceDetail(KtHistoryAdviceDetailReq req) {
		return mMineService.getHistoryAdviceDetail(new HttpReq<>(req)).map(new HttpResultFunc<MyHistoricalAdviceResps>(mContext, new MyHistoricalAdviceResps()));
	}

	@Override
	public Observable<Object> cancelSpikeOrder(OrderIdReq req) {
		// cancelSpikeOrder and addAdvice go through mServiceService, whereas the historical-advice
		// reads above go through mMineService.
		return mServiceService.cancelSpikeOrder(new HttpReq<>(req)).map(new HttpResultFunc<Object>(mContext, new Object()));
	}

	@Override
	public Observable<Object> addAdvice(AddadviceReq req) {
		return mServiceService.addAdvice(new HttpReq<>(req)).map(new HttpResultFunc<Object>(mContext, new Object()));
	}

}

/*
 * Declares the shop module's HTTP API as a Retrofit interface. Each method is a POST whose JSON
 * body is an HttpReq wrapper, and whose reply is parsed into an HttpJSONResult of the declared
 * type and emitted through an RxJava Observable. It covers category menus, dish specs, search and
 * comments, the shopping cart, price calculation, order placement, the payment channels and a set
 * of mall endpoints. Several cart paths are bound more than once with different request and
 * response types, so the method a caller picks decides how the same server reply is typed.
 */
package com.talvirio.hj.shop.data.net;

import com.alvilia.library.http.HttpJSONResult;
import com.alvilia.library.http.HttpReq;
import com.talvirio.hj.dining.data.req.EmptyReq;
import com.talvirio.hj.dining.data.resp.WechatPayResp;
import com.talvirio.hj.ecommerce.data.req.AfterChoiceReq;
import com.talvirio.hj.ecommerce.data.req.ShopCreateOrderReq;
import com.talvirio.hj.ecommerce.data.req.ShopPayReq;
import com.talvirio.hj.ecommerce.data.resp.AfterChoiceResp;
import com.talvirio.hj.ecommerce.data.resp.ShopCreateOrderResp;
import com.talvirio.hj.pay.req.AliPayReq;
import com.talvirio.hj.pay.req.TravelPayReq;
import com.talvirio.hj.pay.req.WechatPayReq;
import com.talvirio.hj.pay.resp.AliPayResult;
import com.talvirio.hj.pay.resp.ICBCPayResp;
import com.talvirio.hj.pay.resp.PayListResp;
import com.talvirio.hj.pay.resp.TravelPayResp;
import com.talvirio.hj.shop.data.bean.DishPraiseRatioBean;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.bean.GoodsSpecItem;
import com.talvirio.hj.shop.data.bean.ShopMenuBean;
import com.talvirio.hj.shop.data.bean.ShopSecondMenuBean;
import com.talvirio.hj.shop.data.bean.ShopTrolleyItemBean;
import com.talvirio.hj.shop.data.entity.FoodEvaluateEntity;
import com.talvirio.hj.shop.data.req.AllShoppingCartInfoReq;
import com.talvirio.hj.shop.data.req.CartAccountReq;
import com.talvirio.hj.shop.data.req.ChoiceVocherReq;
import com.talvirio.hj.shop.data.req.ChooseSendOrDineReq;
import com.talvirio.hj.shop.data.req.ClearCarReq;
import com.talvirio.hj.shop.data.req.ClearCartReq;
import com.talvirio.hj.shop.data.req.DeleteDishReq;
import com.talvirio.hj.shop.data.req.DishCommentReq;
import com.talvirio.hj.shop.data.req.DishIdReq;
import com.talvirio.hj.shop.data.req.DishSearchReq;
import com.talvirio.hj.shop.data.req.FoodDetailReq;
import com.talvirio.hj.shop.data.req.GlobalShoppingReq;
import com.talvirio.hj.shop.data.req.PayOrderReq;
import com.talvirio.hj.shop.data.req.SellInfoIdReq;
import com.talvirio.hj.shop.data.req.SendPriceReq;
import com.talvirio.hj.shop.data.req.ShareRedirectReq;
import com.talvirio.hj.shop.data.req.ShopCommentReq;
import com.talvirio.hj.shop.data.req.ShopDetailReq;
import com.talvirio.hj.shop.data.req.ShopShoppingCartClearReq;
import com.talvirio.hj.shop.data.req.ShopShoppingCartInfoReq;
import com.talvirio.hj.shop.data.req.ShoppingTrolleyReq;
import com.talvirio.hj.shop.data.req.SpikeAccountReq;
import com.talvirio.hj.shop.data.req.SpikeOrderReq;
import com.talvirio.hj.shop.data.req.TypeIdReq;
import com.talvirio.hj.shop.data.req.UpdateShoppingCartReq;
import com.talvirio.hj.shop.data.req.shop.ShopCountReq;
import com.talvirio.hj.shop.data.resp.CartAccountResp;
import com.talvirio.hj.shop.data.resp.ChoiceVocherResp;
import com.talvirio.hj.shop.data.resp.ChooseSendOrDineResp;
import com.talvirio.hj.shop.data.resp.CreateOrderResp;
import com.talvirio.hj.shop.data.resp.FoodDetailResp;
import com.talvirio.hj.shop.data.resp.GlobalShopingResp;
import com.talvirio.hj.shop.data.resp.SendPriceResp;
import com.talvirio.hj.shop.data.resp.ShopCommentResp;
import com.talvirio.hj.shop.data.resp.ShopDetailResp;
import com.talvirio.hj.shop.data.resp.ShoppingTrolleyResp;
import com.talvirio.hj.shop.data.resp.shop.ShopCountResp;
import com.talvirio.hj.shop.data.resp.shoppingcart.ShoppingCartUpdateResp;
import com.talvirio.hj.shop.data.resp.shoppingcart.UserShoppingCartResp;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Paths are relative, so Retrofit joins them to the base URL it was built with. The Observable
 * return types need an RxJava 2 call adapter registered on that Retrofit instance.
 */
public interface ShopService {

    /**
     * 切换领取方式
     *
     * @param req
     * @return
     */
    @POST("priceCalculation/switchDishType")
    Observable<HttpJSONResult<ChooseSendOrDineResp>> chooseSendOrDine(@Body HttpReq<ChooseSendOrDineReq> req);

    /**
     * 选择优惠券
     *
     * @param req
     * @return
     */
    @POST("priceCalculation/switchVoucher")
    Observable<HttpJSONResult<ChoiceVocherResp>> choiceVocher(@Body HttpReq<ChoiceVocherReq> req);

    /**
     * Fetches the category menus for a TypeIdReq and reads the reply as a list of ShopMenuBean.
     */
    @POST("es/types")
    Observable<HttpJSONResult<List<ShopMenuBean>>> shopEsTypes(@Body HttpReq<TypeIdReq> req);

    /**
     * Uses the same es/types endpoint as shopEsTypes, but deserializes the reply into
     * ShopSecondMenuBean items, so callers choose the shape by choosing the method.
     */
    @POST("es/types")
    Observable<HttpJSONResult<List<ShopSecondMenuBean>>> shopEsTypesV2(@Body HttpReq<TypeIdReq> req);

    /**
     * The dishId argument fills the {dishId} segment, so 42 gives dishSpec/42. The reply maps each
     * key to its list of GoodsSpecItem, and the body is an untyped HttpReq.
     */
    @POST("dishSpec/{dishId}")
    Observable<HttpJSONResult<Map<String, List<GoodsSpecItem>>>> searchDishSpec(@Path("dishId") Integer dishId, @Body HttpReq req);

    /**
     * 加入购物车
     */
    @POST("cart/updateUserCart")
    Observable<HttpJSONResult<Object>> updateUserCart(@Body HttpReq<ShopTrolleyItemBean> req);

    /**
     * 删除菜品
     */
    @POST("cart/deleteDish")
    Observable<HttpJSONResult<Object>> deleteDish(@Body HttpReq<DeleteDishReq> req);

    /**
     * Pays a tour POI order at the fixed path and reads the reply as TravelPayResp.
     */
    @POST("tourPoiOrder/pay")
    Observable<HttpJSONResult<TravelPayResp>> tourPoiOrderPay(@Body HttpReq<TravelPayReq> req);

    @POST
    Observable<HttpJSONResult<WechatPayResp>> tourPoiOrderPay(@Url String url, @Body HttpReq<TravelPayReq> req);

    /**
     * Places a seckill order, and the reply uses the same CreateOrderResp type as placeOrder.
     */
    @POST("seckill/seckillPlaceOrder")
    Observable<HttpJSONResult<CreateOrderResp>> spikeOrder(@Body HttpReq<SpikeOrderReq> req);

    /**
     * Settlement summary for a seckill order, returned in the same CartAccountResp shape as
     * getAccountOrder.
     */
    @POST("seckill/seckillAccountOrder")
    Observable<HttpJSONResult<CartAccountResp>> getSpikeAccountOrder(@Body HttpReq<SpikeAccountReq> req);

    /**
     * Reads all of the user's carts as GlobalShopingResp entries. getAllShoppingCartInfo calls the
     * same path with different request and response types.
     */
    @POST("cart/getUserCarts")
    Observable<HttpJSONResult<List<GlobalShopingResp>>> getGlobalCarts(@Body HttpReq<GlobalShoppingReq> req);

    /**
     * The userId goes into the URL, so 7 gives cart/count/7. The reply is an Integer count, and a
     * body argument must still be passed.
     */
    @POST("cart/count/{userId}")
    Observable<HttpJSONResult<Integer>> getGlobalShoppingNum(@Path("userId") int userId, @Body HttpReq<Object> req);

    /**
     * 查询用户的购物车
     */
    @POST("cart/getUserCart")
    Observable<HttpJSONResult<ShoppingTrolleyResp>> getUserCart(@Body HttpReq<ShoppingTrolleyReq> req);

    /**
     * 下单接口
     */
    @POST("placeOrder")
    Observable<HttpJSONResult<CreateOrderResp>> placeOrder(@Body HttpReq<PayOrderReq> req);

    /**
     * 请求商家信息
     */
    @POST("dish/getShopperDetail")
    Observable<HttpJSONResult<ShopDetailResp>> getShopperDetail(@Body HttpReq<ShopDetailReq> req);

    /**
     * 获取菜品详情信息
     */
    @POST("dish/findShopDishesByDishesId")
    Observable<HttpJSONResult<FoodDetailResp>> findShopDishesByDishesId(@Body HttpReq<FoodDetailReq> req);

    /**
     * 查询商家评论信息
     */
    @POST("findSellComment")
    Observable<HttpJSONResult<ShopCommentResp>> findSellComment(@Body HttpReq<ShopCommentReq> req);

    /**
     * 查询菜品评论信息
     */
    @POST("findCommentByDishId")
    Observable<HttpJSONResult<List<FoodEvaluateEntity>>> findCommentByDishId(@Body HttpReq<DishCommentReq> req);

    /**
     * 商家点击收藏
     */
    @POST("updateSellCollecting")
    Observable<HttpJSONResult<Object>> updateCollectStatus(@Body HttpReq<ClearCarReq> req);

    /**
     * 获取某个餐的运费
     */
    @POST("priceCalculation/getSendPrice")
    Observable<HttpJSONResult<SendPriceResp>> getSendPrice(@Body HttpReq<SendPriceReq> req);

    /**
     * 微信支付
     */
    @POST("pay/wechatOrder")
    Observable<HttpJSONResult<WechatPayResp>> wechatOrder(@Body HttpReq<WechatPayReq> req);

    /**
     * 支付宝支付
     */
    @POST("pay/alipayOrder")
    Observable<HttpJSONResult<AliPayResult>> alipayOrder(@Body HttpReq<AliPayReq> req);

    /**
     * 清空购物车
     */
    @POST("cart/deleteUserCart")
    Observable<HttpJSONResult<Object>> clearUserCart(@Body HttpReq<ClearCarReq> req);

    /**
     * 菜品好评率
     */
    @POST("dish/findPraiseRatioByDishId")
    Observable<HttpJSONResult<DishPraiseRatioBean>> findPraiseRatioByDishId(@Body HttpReq<DishIdReq> req);

    /**
     * 分享商家
     */
    @POST("shareRedirect")
    Observable<HttpJSONResult<Object>> shareRedirect(@Body HttpReq<ShareRedirectReq> req);

    /**
     * Requests the cart settlement summary described by CartAccountReq and reads it as
     * CartAccountResp.
     */
    @POST("cart/getAccountOrder")
    Observable<HttpJSONResult<CartAccountResp>> getAccountOrder(@Body HttpReq<CartAccountReq> req);

    /**
     * Returns the server time as a Long, and the request body is an untyped HttpReq.
     */
    @POST("getSystemDataTime")
    Observable<HttpJSONResult<Long>> getSystemTime(@Body HttpReq req);

    /**
     * 清空商家购物车
     */
    @POST("cart/deleteUserCart")
    Observable<HttpJSONResult<Object>> deleteUserCart(@Body HttpReq<ClearCartReq> req);

    /**
     * The ICBC payment reuses AliPayReq as its request body and reads the reply as ICBCPayResp.
     */
    @POST("pay/icbcOrder")
    Observable<HttpJSONResult<ICBCPayResp>> icbcOrder(@Body HttpReq<AliPayReq> req);

    /**
     * Lists the payment methods the server reports, and the request needs only an EmptyReq
     * payload.
     */
    @POST("pay/listEffectivePayment")
    Observable<HttpJSONResult<List<PayListResp>>> payListRespPayListResp(@Body HttpReq<EmptyReq> req);

    /**
     * 获取全部购物车信息
     */
    @POST("cart/getUserCarts")
    Observable<HttpJSONResult<List<UserShoppingCartResp>>> getAllShoppingCartInfo(@Body HttpReq<AllShoppingCartInfoReq> req);

    /**
     * Reads one shop's cart as UserShoppingCartResp. getUserCart calls the same path with
     * ShoppingTrolleyReq and ShoppingTrolleyResp.
     */
    @POST("cart/getUserCart")
    Observable<HttpJSONResult<UserShoppingCartResp>> getShopShoppingCartInfo(@Body HttpReq<ShopShoppingCartInfoReq> req);

    /**
     * This is the third binding of cart/deleteUserCart, after clearUserCart and deleteUserCart,
     * and it differs only in the request type that is serialized.
     */
    @POST("cart/deleteUserCart")
    Observable<HttpJSONResult<Object>> deleteShoppingCartInfo(@Body HttpReq<ShopShoppingCartClearReq> req);

    /**
     * Calls the same path as updateUserCart, but types the reply as ShoppingCartUpdateResp instead
     * of Object.
     */
    @POST("cart/updateUserCart")
    Observable<HttpJSONResult<ShoppingCartUpdateResp>> updateShopShoppingCartInfo(@Body HttpReq<UpdateShoppingCartReq> req);


    /**
     * Searches dishes with a DishSearchReq and returns the matches as FoodDetailBean items.
     */
    @POST("dish/search")
    Observable<HttpJSONResult<List<FoodDetailBean>>> dishSearch(@Body HttpReq<DishSearchReq> req);

    /**
     * 获取商家优惠券信息
     */
    @POST("dish/getSellCredentials")
    Observable<HttpJSONResult<List<FoodDetailBean>>> getSellCredentials(@Body HttpReq<SellInfoIdReq> req);


    /**
     * This and the following calls use mall/ paths under the same base URL. This one sends an
     * AfterChoiceReq and reads AfterChoiceResp.
     */
    @POST("mall/userAddress/afterChoice")
    Observable<HttpJSONResult<AfterChoiceResp>> afterChoice(@Body HttpReq<AfterChoiceReq> req);

    /**
     * Creates a mall order with ShopCreateOrderReq and ShopCreateOrderResp, separate from
     * placeOrder and its types.
     */
    @POST("mall/order/placeOrder")
    Observable<HttpJSONResult<ShopCreateOrderResp>> shopPlaceOrder(@Body HttpReq<ShopCreateOrderReq> req);

    /**
     * Pays a mall order, and the reply is read as WechatPayResp, the same type wechatOrder
     * returns.
     */
    @POST("mall/pay/payOrder")
    Observable<HttpJSONResult<WechatPayResp>> shopPay(@Body HttpReq<ShopPayReq> req);

    /**
     * Mall settlement summary for a ShopCountReq, read as ShopCountResp.
     */
    @POST("mall/userCart/getAccountOrder")
    Observable<HttpJSONResult<ShopCountResp>> getUserShopCart(@Body HttpReq<ShopCountReq> req);

}

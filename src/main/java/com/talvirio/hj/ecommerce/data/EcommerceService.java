/*
 * Declares the mall's HTTP endpoints. They cover system time, category lists, goods search,
 * detail, specs, praise ratio and reviews, shop detail and reviews, sales credentials, shared-link
 * redirects, cart reading, editing and deleting, checkout, order placement, and Alipay or WeChat
 * payment orders. Every call is a POST whose body is an HttpReq wrapper, and every reply is an
 * RxJava Observable of HttpJSONResult carrying the typed payload. Calls keyed by a goods id also
 * put that id into the URL path. The es/types path is declared twice, so its reply can be read
 * either as a ShopMenuBean list or as a ShopSecondMenuBean list.
 */
package com.talvirio.hj.ecommerce.data;

import com.alvilia.library.http.HttpJSONResult;
import com.alvilia.library.http.HttpReq;
import com.talvirio.hj.ecommerce.data.bean.GoodEvaluateBean;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.data.req.ClearEcommerceCarReq;
import com.talvirio.hj.ecommerce.data.req.EShopDetailReq;
import com.talvirio.hj.ecommerce.data.req.EShoppingTrolleyReq;
import com.talvirio.hj.ecommerce.data.req.GoodCommentReq;
import com.talvirio.hj.ecommerce.data.req.GoodSearchReq;
import com.talvirio.hj.ecommerce.data.req.UpdateEShoppingCartReq;
import com.talvirio.hj.ecommerce.data.resp.EShopDetailResp;
import com.talvirio.hj.ecommerce.data.resp.EcommerceTrolleyResp;
import com.talvirio.hj.ecommerce.data.resp.GoodDetailResp;
import com.talvirio.hj.ecommerce.data.resp.SpecResultResp;
import com.talvirio.hj.pay.req.AliPayReq;
import com.talvirio.hj.pay.req.WechatPayReq;
import com.talvirio.hj.pay.resp.AliPayResult;
import com.talvirio.hj.pay.resp.WeiXinPayResult;
import com.talvirio.hj.shop.data.bean.DishPraiseRatioBean;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.bean.ShopMenuBean;
import com.talvirio.hj.shop.data.bean.ShopSecondMenuBean;
import com.talvirio.hj.shop.data.bean.ShopTrolleyItemBean;
import com.talvirio.hj.shop.data.req.CartAccountReq;
import com.talvirio.hj.shop.data.req.PayOrderReq;
import com.talvirio.hj.shop.data.req.SellInfoIdReq;
import com.talvirio.hj.shop.data.req.ShareRedirectReq;
import com.talvirio.hj.shop.data.req.ShopCommentReq;
import com.talvirio.hj.shop.data.req.TypeIdReq;
import com.talvirio.hj.shop.data.resp.CartAccountResp;
import com.talvirio.hj.shop.data.resp.CreateOrderResp;
import com.talvirio.hj.shop.data.resp.ShopCommentResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit builds the implementation from these annotations, and each path is resolved against
 * that Retrofit instance's base URL. With the RxJava adapter a request is sent when the returned
 * Observable is subscribed, not when the method is called. Methods taking the raw HttpReq type
 * accept a wrapper of any payload, and those typed Object declare no specific reply payload.
 */
public interface EcommerceService {

    /**
     * 获取系统时间
     *
     * @return
     */
    @POST("getSystemDataTime")
    Observable<HttpJSONResult<Long>> getSystemTime(@Body HttpReq req);

    /**
     * 查询商城列表
     *
     * @param req
     * @return
     */
    @POST("es/types")
    Observable<HttpJSONResult<List<ShopMenuBean>>> shopEsTypes(@Body HttpReq<TypeIdReq> req);

    /**
     * 查询商城列表v2
     *
     * @param req
     * @return
     */
    @POST("es/types")
    Observable<HttpJSONResult<List<ShopSecondMenuBean>>> shopEsTypesV2(@Body HttpReq<TypeIdReq> req);

    /**
     * 商品列表
     *
     * @param goodSearchReq
     * @return
     */
    @POST("mall/goods/search")
    Observable<HttpJSONResult<List<GoodsListBean>>> dishSearch(@Body HttpReq<GoodSearchReq> goodSearchReq);

    /**
     * 根据商城id查询商城详情
     *
     * @param eShopDetailReq
     * @return
     */
    @POST("mall/sell/detail")
    Observable<HttpJSONResult<EShopDetailResp>> getShopperDetail(@Body HttpReq<EShopDetailReq> eShopDetailReq);

    /**
     * 通过商品Id获取商品详情
     *
     * @param dishId
     * @return
     */
    @POST("mall/goods/{goodsId}")
    Observable<HttpJSONResult<GoodDetailResp>> findShopDishesByDishesId(@Path("goodsId") Integer dishId,@Body HttpReq request);


    /**
     * 查询销售信息详情
     *
     * @param sellInfoIdReq
     * @return
     */
    @POST("dish/getSellCredentials")
    Observable<HttpJSONResult<List<FoodDetailBean>>> getSellCredentials(@Body HttpReq<SellInfoIdReq> sellInfoIdReq);

    /**
     * 查询商品用户评论列表
     *
     * @param goodCommentReq
     * @return
     */
    @POST("mall/goods/comments")
    Observable<HttpJSONResult<List<GoodEvaluateBean>>> findCommentByDishId(@Body HttpReq<GoodCommentReq> goodCommentReq);

    /**
     * 查询商品评价
     * @param goodsId
     * @param request
     * @return
     */
    @POST("mall/goods/praiseRatio/{goodsId}")
    Observable<HttpJSONResult<DishPraiseRatioBean>> findPraiseRatioByDishId(@Path("goodsId") Integer goodsId, @Body HttpReq request);

    /**
     * 查询商家评论
     *
     * @param shopCommentReq
     * @return
     */
    @POST("findSellComment")
    Observable<HttpJSONResult<ShopCommentResp>> findSellComment(@Body HttpReq<ShopCommentReq> shopCommentReq);


    /**
     * 新增--修改购物车
     */
    @POST("cart/updateUserCart")
    Observable<HttpJSONResult<Object>> updateUserCart(@Body HttpReq<ShopTrolleyItemBean> shopTrolleyItemBeanHttpReq);

    /**
     * 结算购物车,生成账单
     *
     * @param cartAccountReq
     * @return
     */
    @POST("cart/getAccountOrder")
    Observable<HttpJSONResult<CartAccountResp>> getAccountOrder(@Body HttpReq<CartAccountReq> cartAccountReq);

    /**
     * 下单
     *
     * @param payOrderReq
     * @return
     */
    @POST("placeOrder")
    Observable<HttpJSONResult<CreateOrderResp>> placeOrder(@Body HttpReq<PayOrderReq> payOrderReq);

    /**
     * alipay下单
     *
     * @param aliPayReq
     * @return
     */
    @POST("pay/alipayOrder")
    Observable<HttpJSONResult<AliPayResult>> alipayOrder(@Body HttpReq<AliPayReq> aliPayReq);

    /**
     * weChat下单
     *
     * @param wechatPayReq
     * @return
     */
    @POST("pay/wechatOrder")
    Observable<HttpJSONResult<WeiXinPayResult>> wechatOrder(@Body HttpReq<WechatPayReq> wechatPayReq);

    /**
     * 分享跳转
     *
     * @param req
     * @return
     */
    @POST("shareRedirect")
    Observable<HttpJSONResult<Object>> shareRedirect(@Body HttpReq<ShareRedirectReq> req);

    /**
     * 查询商品规格
     *
     * @param goodId
     * @param request
     * @return
     */
    @POST("mall/goods/spec/{goodsId}")
    Observable<HttpJSONResult<SpecResultResp>> searchDishSpec(@Path("goodsId") Integer goodId, @Body HttpReq request);

    /**
     * 获取商城购物车信息
     * @param shopEshoppingCartReq
     * @return
     */
    @POST("mall/userCart/getUserCart")
    Observable<HttpJSONResult<EcommerceTrolleyResp>> getShopShoppingCartInfo(@Body HttpReq<EShoppingTrolleyReq>  shopEshoppingCartReq);

    /**
     * 修改商城购物车信息
     * @param upShopEshoppingCarReq
     * @return
     */
    @POST("mall/userCart/editCart")
    Observable<HttpJSONResult<Object>> updateEShopCartInfo(@Body HttpReq<UpdateEShoppingCartReq>  upShopEshoppingCarReq);

    /**
     * 删除商城购物车信息
     * @param ecommerceCarReq
     * @return
     */
    @POST("mall/userCart/deleteUserCart")
    Observable<HttpJSONResult<Object>> deleteShoppingCartInfo(@Body HttpReq<ClearEcommerceCarReq> ecommerceCarReq);
}

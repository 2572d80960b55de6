/*
 * Declares the contract that ShopRepository implements: one method per shop, cart, checkout,
 * voucher, payment and search request, each taking a request object or a bare id and returning an
 * RxJava Observable of the parsed result. Two names are overloaded by parameter type, getUserCart
 * (ShoppingTrolleyReq or ShopCountReq) and placeOrder (PayOrderReq or ShopCreateOrderReq), and
 * each overload has its own result type, so the argument's static type decides which endpoint is
 * called. Methods returning Observable<Object> give callers no typed payload, only completion or
 * an error.
 */
package com.talvirio.hj.net;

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

/**
 * @Description:店铺相关业务的数据接口
 */
public interface ShopSource {


    /**
     * 获取全部商家性质
     *
     * @param req return List<ShopMenuBean>------
     */
    Observable<List<ShopMenuBean>> shopEsTypes(TypeIdReq req);

    /**
     * 获取二级分类
     *
     * @param req return List<ShopSecondMenuBean>------
     */
    Observable<List<ShopSecondMenuBean>> shopEsTypesV2(TypeIdReq req);

    /**
     * 获取商家详情
     *
     * @param req ShopDetailReq------
     */
    Observable<ShopDetailResp> getShopperDetail(ShopDetailReq req);

    /**
     * 查询购物车，获取购物车列表
     *
     * @param req ShoppingTrolleyReq------
     */
    Observable<ShoppingTrolleyResp> getUserCart(ShoppingTrolleyReq req);

    /**
     * 新增或修改购物车商品，
     */
    Observable<Object> updateUserCart(ShopTrolleyItemBean req);

    /**
     * 清空购物车
     */
    Observable<Object> clearUserCart(ClearCarReq req);

    /**
     * @param req SellInfoIdReq------
     */
    Observable<List<FoodDetailBean>> getSellCredentials(SellInfoIdReq req);

    /**
     * 获取商家评价
     *
     * @param req ShopCommentReq------
     */
    Observable<ShopCommentResp> findSellComment(ShopCommentReq req);

    /**
     * 获取商品好评率
     *
     * @param req DishIdReq------
     */
    Observable<DishPraiseRatioBean> findPraiseRatioByDishId(DishIdReq req);

    /**
     * 根据商品id获取商品评论信息
     *
     * @param req DishCommentReq------
     */
    Observable<List<FoodEvaluateEntity>> findCommentByDishId(DishCommentReq req);

    /**
     * 根据商品id获取菜品详情
     *
     * @param req FoodDetailReq------
     */
    Observable<FoodDetailResp> findShopDishesByDishesId(FoodDetailReq req);

    /**
     * 支付宝支付
     *
     * @param req AliPayReq
     */
    Observable<AliPayResult> alipayOrder(AliPayReq req);

    /**
     * 微信支付
     *
     * @param req WechatPayReq
     */
    Observable<WechatPayResp> wechatOrder(WechatPayReq req);

    /**
     * 工行聚合支付
     *
     * @param req AliPayReq
     */
    Observable<ICBCPayResp> icbcOrder(AliPayReq req);

    /**
     * 旅行下单，微信支付
     *
     * @param req TravelPayReq
     */
    Observable<WechatPayResp> travelOrder(TravelPayReq req);

    /**
     * 获取系统时间
     */
    Observable<Long> getSystemTime();

    /**
     * 下单
     */
    Observable<CreateOrderResp> placeOrder(PayOrderReq req);

    /**
     * 秒杀下单
     */
    Observable<CreateOrderResp> spikeOrder(SpikeOrderReq req);

    /**
     * 购物车去结算
     */
    Observable<CartAccountResp> getAccountOrder(CartAccountReq req);

    /**
     * 秒杀去结算
     */
    Observable<CartAccountResp> getSpikeAccountOrder(SpikeAccountReq req);

    /**
     * 获取配送费
     *
     * @param req SendPriceReq------
     */
    Observable<SendPriceResp> getSendPrice(SendPriceReq req);

    /**
     * 选择配送或堂食
     *
     * @param req ChooseSendOrDineReq------
     */
    Observable<ChooseSendOrDineResp> chooseSendOrDine(ChooseSendOrDineReq req);

    /**
     * 选择优惠券
     *
     * @param req ChoiceVocherReq------
     */
    Observable<ChoiceVocherResp> choiceVocher(ChoiceVocherReq req);

    /**
     * Global cart listing; the implementation returns a List of GlobalShopingResp, starting from
     * an empty list as its value argument.
     */
    Observable<List<GlobalShopingResp>> getGlobalCarts(GlobalShoppingReq req);

    /**
     * Result typed Object: callers learn only whether the deletion completed or failed.
     */
    Observable<Object> deleteDish(DeleteDishReq req);

    /**
     * Returns the same FoodDetailBean element type as getSellCredentials, so both results can feed
     * the same list handling.
     */
    Observable<List<FoodDetailBean>> dishSearch(DishSearchReq req);

    /**
     * Shares ClearCarReq with clearUserCart; a change to that request class affects both calls.
     */
    Observable<Object> updateCollectStatus(ClearCarReq req);

    /**
     * Takes the raw dish id instead of a request object; the implementation sends it as a separate
     * argument with an empty body and returns specs grouped in a map keyed by String.
     */
    Observable<Map<String, List<GoodsSpecItem>>> searchDishSpec(Integer dishId);

    //===============购物车接口====================
    Observable<List<UserShoppingCartResp>> getAllShoppingCartInfo(AllShoppingCartInfoReq req);

    /**
     * Per-shop counterpart of getAllShoppingCartInfo: returns a single UserShoppingCartResp where
     * that method returns a list of them.
     */
    Observable<UserShoppingCartResp> getShopShoppingCartInfo(ShopShoppingCartInfoReq req);

    /**
     * Returns ShoppingCartUpdateResp, unlike updateUserCart, which yields Object, so callers of
     * this cart family can read data back from an update.
     */
    Observable<ShoppingCartUpdateResp> updateShopShoppingCartInfo(UpdateShoppingCartReq req);

    /**
     * Deletion for this cart family; takes ShopShoppingCartClearReq, which differs from the
     * ClearCarReq of clearUserCart and the ClearCartReq of deleteUserCart.
     */
    Observable<Object> deleteShoppingCartInfo(ShopShoppingCartClearReq req);

    /**
     * Result typed Object, so only success or failure reaches the caller.
     */
    Observable<Object> shareRedirect(ShareRedirectReq req);

    /**
     * Takes a primitive int user id, so unlike searchDishSpec's Integer it can never be null; the
     * result is an Integer.
     */
    Observable<Integer> getGlobalShoppingNum(int userId);

    /**
     * Uses ClearCartReq, not the similarly named ClearCarReq that clearUserCart takes; passing the
     * other one does not compile against this signature.
     */
    Observable<Object> deleteUserCart(ClearCartReq req);

    /**
     * 获取购物车数量信息
     */
    Observable<ShopCountResp> getUserCart(ShopCountReq req);

    /**
     * 下单
     */
    Observable<ShopCreateOrderResp> placeOrder(ShopCreateOrderReq req);

    /**
     * 店铺订单支付
     */
    Observable<WechatPayResp> shopPay(ShopPayReq req);

    /**
     * 获取支付方式
     */
    Observable<List<PayListResp>> listEffectivePayment(EmptyReq req);

    /**
     * 获取选择优惠后的信息
     *
     * @param req 获取优惠列表信息需要用的参数
     */
    Observable<AfterChoiceResp> afterChoice(AfterChoiceReq req);

}

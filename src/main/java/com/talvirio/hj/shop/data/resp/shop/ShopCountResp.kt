/*
 * Mutable bundle of goods, seller, address and price fields; all have defaults, so ShopCountResp()
 * needs no arguments.
 */
package com.talvirio.hj.shop.data.resp.shop

data class ShopCountResp(
        var goodsList: List<Goods>? = null,
        var mallSellInfo: MallSellInfo? = null,
        var userAddress: UserAddress? = null,
        var postage: Double = 0.00, //邮费
        var totalGoodsPrice: Double = 0.00, //商品总价
        var totalPrice: String = "0.0"
)

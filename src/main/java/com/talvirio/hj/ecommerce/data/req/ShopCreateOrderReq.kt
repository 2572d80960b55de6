/*
 * Holds the data for creating a shop order: amount, remark, seller, address and user IDs, plus
 * delivery and freight details; the amount, weight and distance are strings.
 */
package com.talvirio.hj.ecommerce.data.req

data class ShopCreateOrderReq(
    var actualPrice: String,//订单金额
    var remark: String,//备注内容
    var sellId: Int,//商户ID
    var userAddressId: Int,//收货地址ID
    var userId: Int,//用户ID

    //运费相关部分
    val deliveryMethod: Int,
    val freight: Double,
    var  sumGoodsWeight: String ,//总计重量
    var  sellToUserDistance: String,
    val regionId: Int,
    val freeDelivery: Int
)

package com.talvirio.hj.ecommerce.data.resp

/**
 * @Package: com.talvirio.hj.ecommerce.data.resp
 */
data class ShopCreateOrderResp (
    /**
     *
    {
        orderId: "订单id",
        totalPrice: "订单金额",
        msg: "状态msg"
    }
     */
    var orderId: String = "",
    var totalPrice: String = "",
    var msg: String = "",
    var distanceOrWeightErrMsg : String = "", //如果超过距离和重量 给用户的提示
    var sellName : String = ""
)

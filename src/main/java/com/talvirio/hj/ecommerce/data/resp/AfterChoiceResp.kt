package com.talvirio.hj.ecommerce.data.resp

/**
 * @Package: com.talvirio.hj.ecommerce.data.resp
 */
data class AfterChoiceResp (
    /**
     *       "deliveryMethod":"配送方式=1 自提，=2配送",
    "goodsSellPrice":"通路价钱",
    "freight":"运费",
    "actualPrice":"实际支付价格",
    "freeDelivery":"用户地址在送货范围内，包邮金额",
     */
    var deliveryMethod: Int = 0,
    var goodsSellPrice: Double = 0.0,//实际应付
    var freight: Double = 0.0,//运费 未起送费
    var actualPrice: Double = 0.0,//实际价格，包含运费的那个
    var freeDelivery : Int = 0,// 大于等于此金额 包邮
    var sumGoodsWeight : String = "", // 总重量
    var sellToUserDistance : String = "",//通路到用户的距离
    var regionId : Int = 0


)

package com.talvirio.hj.errands.data.req

/**
 * Confirm-order request for an errand. Amounts and coordinates are held as strings,
 * expectedDeliveryTime as a Long, and only sellId may be null.
 */
data class ErrandConfirmOrderReq(
    var actualPrice: String, //实际支付价格
    var appVersion: String, //客户端版本号
    var buyAddr: String, //购买位置
    var buyDescAddress: String, //买入地址
    var buyLat: String, //购买纬度
    var buyLng: String, //购买经度
    var deliveryPrice: String, //配送费
    var estGoodPrice: String, //物品预估金额
    var expectedDeliveryTime: Long, //预计送达时间
    var imageUrls: String, //物品图片
    var isBuyNearby: Int, //是否就近购买
    var orderDetails: String, //商品描述
    var regionId: String, //区域id
    var remark: String, //备注
    var sellId: Int?, //商家id 可为空, 不传就可
    var sendAddress: String, //送达地址
    var tipFee: String, //小费
    var userId: Int, //用户id
    var userLat: String, //下单纬度
    var userLng: String, //下单经度
    var userName: String, //联系人姓名
    var userPhone: String, //联系人手机
)

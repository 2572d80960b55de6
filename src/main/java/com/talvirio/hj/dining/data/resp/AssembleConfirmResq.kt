/*
 * Holds an order confirmation reply: order ids, status and times, plus code and message shown on
 * failure.
 */
package com.talvirio.hj.dining.data.resp

/**
 * orderStatus defaults to -1, not 0; being a plain class, it gets no generated equals or copy.
 */
class AssembleConfirmResq(
        var orderId: Int = 0,                   //订单id
        var createTime: Long = 0,               //订单创建时间
        var orderNo: String = "",               //订单号
        var nowTime: Long = 0,                  //当前时间
        var orderStatus: Int = -1,              //订单状态
        var statusCode: String = "",            //返回状态失败显示的code码
        var statusMsg: String = ""             //返回状态失败显示的msg
)

package com.talvirio.hj.errands.event

/**
 * @描述 刷新相关
 *
 */
class ReFreshErrandOrderDetailEvent(val orderId :String)

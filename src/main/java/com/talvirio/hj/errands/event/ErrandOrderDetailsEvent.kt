package com.talvirio.hj.errands.event

/**
 * @描述 刷新订单列表
 *
 */
class ErrandOrderDetailsEvent

package com.talvirio.hj.event

/**
 * <pre>
 * 秒杀支付成功
 * </pre>
 */

class SeckillPaySuccessEvent

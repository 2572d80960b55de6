package com.talvirio.hj.event

/**
 * <pre>
 * 保证金支付成功
 * </pre>
 */

class BailPaySuccessEvent

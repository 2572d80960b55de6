package com.talvirio.hj.event

/**
 * <pre>
 * 拍卖支付成功
 * </pre>
 */

class AuctionPaySuccessEvent

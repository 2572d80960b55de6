package com.talvirio.hj.event

/**
 *商户端订单状况
 * */
class ConfirmReceiptEvent(var isConfirmReceipt: Boolean)

package com.talvirio.hj.ecommerce.data.event;

/**
 * 购物车同步通知
 */
public class EShoppingTrolleySycEvent {
}

package com.talvirio.hj.shop.data.event;

/**
 * 功能描述:同步购物车通知
 **/

public class ShoppingTrolleySycEvent {
}

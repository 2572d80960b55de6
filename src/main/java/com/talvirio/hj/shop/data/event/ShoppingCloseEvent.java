package com.talvirio.hj.shop.data.event;

/**
 * 功能描述:购物车关闭通知
 **/

public class ShoppingCloseEvent {
}

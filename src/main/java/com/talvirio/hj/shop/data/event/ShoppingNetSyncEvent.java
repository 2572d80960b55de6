package com.talvirio.hj.shop.data.event;

/**
 * 功能描述：通知购物车服务器请求
 **/

public class ShoppingNetSyncEvent {
}

/*
 * Holds the two int codes for sending now versus sending at a chosen time.
 */
package com.talvirio.hj.shop.state;

public interface DeliveryTimeType {
    /**立即送出*/
    int SEND_QUICKLY = 11;
    /**选择时间*/
    int SEND_ON_TIME = 12;
}

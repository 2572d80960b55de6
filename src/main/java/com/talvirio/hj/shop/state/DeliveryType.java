/*
 * Holds int codes for dining in (0) and for delivery (1).
 */
package com.talvirio.hj.shop.state;

/**配送方式*/
public interface DeliveryType {
    int DINE = 0;
    int SEND = 1;
}

/*
 * A GroupSelectManager with no additions, used for the delivery-time selection group.
 */
package com.talvirio.hj.shop.state;

public class DeliveryTimeManager extends GroupSelectManager{
}

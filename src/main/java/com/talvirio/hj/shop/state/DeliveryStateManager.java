/*
 * Declares a GroupSelectManager subclass, adding nothing, for the delivery-state selection group.
 */
package com.talvirio.hj.shop.state;

public class DeliveryStateManager extends GroupSelectManager{
}

/*
 * An empty marker type; receivers can act on its class alone.
 */
package com.talvirio.hj.ecommerce.data.event;

public class EShoppingFinishEvent {
}

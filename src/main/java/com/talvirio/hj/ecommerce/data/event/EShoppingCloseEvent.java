/*
 * A marker type with no fields; a receiver can react only to its class.
 */
package com.talvirio.hj.ecommerce.data.event;

public class EShoppingCloseEvent {
}

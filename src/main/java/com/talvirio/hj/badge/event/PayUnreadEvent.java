/*
 * Empty class with no fields or methods; an instance carries no data beyond its type.
 */
package com.talvirio.hj.badge.event;

public class PayUnreadEvent {
}

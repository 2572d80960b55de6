/*
 * Declares a member-less class, so any use of it can rely only on its type.
 */
package com.talvirio.hj.badge.event;

public class RedPointEvent {
}

/*
 * Empty event type that carries no data; only its class identifies it.
 */
package com.talvirio.hj.errands.event

class ErrandAddressEvent

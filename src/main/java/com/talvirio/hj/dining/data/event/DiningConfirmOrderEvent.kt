/*
 * Carries no fields, so only its type identifies this event.
 */
package com.talvirio.hj.dining.data.event

class DiningConfirmOrderEvent {
}

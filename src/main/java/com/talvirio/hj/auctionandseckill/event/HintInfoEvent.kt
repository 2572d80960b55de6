/*
 * Carries a read-only list of hint strings as one event object.
 */
package com.talvirio.hj.auctionandseckill.event

class HintInfoEvent(val hintList: List<String>)

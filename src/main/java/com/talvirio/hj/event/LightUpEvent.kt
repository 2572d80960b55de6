/*
 * Event that carries a numeric value and a reset flag.
 */
package com.talvirio.hj.event

class LightUpEvent (var num:Double,var reset:Boolean)

/*
 * Wraps one read-only sell id; as a plain class, equality is by identity.
 */
package com.talvirio.hj.dining.data.req

class SellIdReq(val sellId:Int)

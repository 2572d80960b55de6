/*
 * Wraps a single required order id as the only field.
 */
package com.talvirio.hj.dining.data.req

data class OrderIdReq(val id: Int)

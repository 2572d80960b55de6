/*
 * Holds one integer id; as a data class it gets value equality and copy.
 */
package com.talvirio.hj.mine.data.req

data class IntegralIdReq(val id: Int)

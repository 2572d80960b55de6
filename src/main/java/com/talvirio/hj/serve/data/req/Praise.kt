/*
 * Pairs a goods id with an integer isGood value; both can be reassigned.
 */
package com.talvirio.hj.serve.data.req

data class Praise(
    var goodsId: Int,
    var isGood: Int
)

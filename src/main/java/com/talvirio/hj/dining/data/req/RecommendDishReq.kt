/*
 * Mutable holder pairing a sell id with a recommended dish name.
 */
package com.talvirio.hj.dining.data.req

data class RecommendDishReq(
    var sellId:Int=0,
    var dishName:String=""
)

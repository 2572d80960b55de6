/*
 * Immutable data holding one order's rating: a comment plus separate rider service and speed
 * grades.
 */
package com.talvirio.hj.errands.data.req

data class ErrandEvaluateReq (
    val comment:String,
    val isAnonymous:Int,
    val orderId:String,
    val riderServiceGrade:Int,
    val riderSpeedGrade:Int,
    val userId:Int,
    val userName:String
)

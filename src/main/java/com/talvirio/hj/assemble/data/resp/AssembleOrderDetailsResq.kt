/*
 * Carries one group-buy order's details as an immutable value; every field has a default, with -1
 * marking both status fields as unset.
 */
package com.talvirio.hj.assemble.data.resp

data class AssembleOrderDetailsResq(
    val groupbuyId: Int=0,
    val goodsPicUrl: String = "",
    val endTime: Long = 0,
    val currentTime: Long=0,
    val activityName:String="",
    val groupCount: Int=0,
    val groupbuyPrice: Double=0.0,
    val marketPrice: Double=0.0,
    val groupbuyStatus: Int=-1,
    val orderNo: String="",
    val groupMember: java.util.ArrayList<String>?=null,
    val status:Int=-1,
    val lessMember:Int=0,
    val inviteRewardPrice: Double = 0.0,
    val orderId: String = ""
)

/*
 * Mutable holder for a report on a sell entry, with the reporter's contact details.
 */
package com.talvirio.hj.dining.data.req

import java.util.ArrayList

/**
 * Only the optional advice fields and the picture list can be null.
 */
data class ReportShopReq(
        var sellId:Int=0,
        var adviceType:String="",
        var adviceContent:String?=null,
        var adviceDetailTypes:String?=null,
        var adviceDetailContent:String?=null,
        var userId:Int=0,
        var userName:String="",
        var userPhone:String="",
        var advicePics:ArrayList<String>?=null
)

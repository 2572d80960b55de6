/*
 * Holds a flat record of mutable fields, with no behaviour beyond what a Kotlin data class
 * generates.
 */
package com.talvirio.hj.dining.data.resp

/**
 * Every parameter has a default, so a no-argument constructor exists and unset values read as 0,
 * 0.0 or an empty string rather than null; equals and hashCode compare all 21 fields.
 */
data class DiningSellInfo(
        var id: Int = 0,
        var sellName: String = "",
        var sellAddress: String = "",
        var sellGrade: Double = 0.0,
        var perCapita: Double = 0.0,
        var hereLabel: String = "",
        var label: String = "",
        var sellCall: String = "",
        var sellPhone: String = "",
        var sellStatus: String = "",
        var sellSendBeginTime: Long = 0,
        var sellSendEndTime: Long = 0,
        var sellWeekBegin: String = "",
        var sellWeekEnd: String = "",
        var lat: Double = 0.0,
        var lng: Double = 0.0,
        var cookRemark: String = "",
        var cookName: String = "",
        var cookImgUrl: String = "",
        var sellId: Int = 0,
        var sellImgUrlOne: String = ""
)

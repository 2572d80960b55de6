/*
 * Holds one application's description text, requested amount, user id and two picture lists, each
 * field defaulting to empty or zero.
 */
package com.talvirio.hj.welfare.data.daoentry

data class PublicGoodDesc (
    var applydesc: String = "",
    var applymoney: Long = 0,
    var applyname: String = "",
    var applywords: String = "",
    var picList: ArrayList<Pic> = arrayListOf(),
    var provePicList: ArrayList<ProvePic> = arrayListOf(),
    var userid: Int = 0
)

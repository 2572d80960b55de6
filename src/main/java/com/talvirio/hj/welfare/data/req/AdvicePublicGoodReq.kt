/*
 * Request carrying an advice submission: identity documents, phone, text and pictures.
 */
package com.talvirio.hj.welfare.data.req

import com.talvirio.hj.welfare.data.daoentry.AdvicePic

/**
 * As a plain class, instances compare by reference.
 */
class AdvicePublicGoodReq (
    val publicgoodid: Int,
    val username: String,
    val useridcard: String,
    val useridcardfront: String,
    val useridcardbehind: String,
    val userphone: String,
    val advicedesc: String,
    val advicePicList: MutableList<AdvicePic> = mutableListOf()
)

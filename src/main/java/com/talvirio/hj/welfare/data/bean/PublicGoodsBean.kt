/*
 * One public-goods application entry with an id, applyName and applyMoney text.
 */
package com.talvirio.hj.welfare.data.bean

data class PublicGoodsBean(
        var id: Int=0,
        var applyName: String? = null,
        var applyMoney: String? =null)

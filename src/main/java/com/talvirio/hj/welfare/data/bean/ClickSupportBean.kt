package com.talvirio.hj.welfare.data.bean

import com.google.gson.Gson

/**
 * A support click told to the details page's script: toString is its JSON object.
 */
data class ClickSupportBean(
        var url: String? = null,
        var type: Boolean = false) {
    override fun toString(): String = Gson().toJson(this)
}

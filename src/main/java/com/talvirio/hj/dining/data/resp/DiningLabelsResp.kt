/*
 * An id and a nullable name for one dining label.
 */
package com.talvirio.hj.dining.data.resp

data class DiningLabelsResp(
    val id: Int,
    val name: String?,
)

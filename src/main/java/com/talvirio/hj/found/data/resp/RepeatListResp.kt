/*
 * Pairs a list of RepeatListChild entries with a lastReplyName string.
 */
package com.talvirio.hj.found.data.resp

data class RepeatListResp(
    val lastReplyName: String,
    val list: List<RepeatListChild>
)

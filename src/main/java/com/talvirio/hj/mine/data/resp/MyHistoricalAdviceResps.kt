/*
 * Holds one past advice entry: its text, id, types, image links, read flag and reply, with empty
 * defaults.
 */
package com.talvirio.hj.mine.data.resp

data class MyHistoricalAdviceResps(
    var adviceContext: String = "",
    var adviceId: Int = 0,
    var adviceType: String = "",
    var adviceTypes: List<String>? = null,
    var imageUrl: String = "",
    var imageUrls: List<String>? = null,
    var isRead: Int = 0,
    var replyContext: String = ""
)

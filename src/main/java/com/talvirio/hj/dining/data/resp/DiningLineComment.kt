/*
 * Mutable record of one comment: its text, star rating, author, seller and counters, plus nested
 * lists of dish details and pictures.
 */
package com.talvirio.hj.dining.data.resp

data class DiningLineComment(
    var id: Int,
    var comment: String,
    var star: Double,
    var userId: Int,
    var userName: String,
    var userHead: String,
    var sellId: Int,
    var sellName: String,
    var focusCount: Int,
    var zanCount: Int,
    var shareCount: Int,
    var replyCount: Int,
    var deliciousLevel: Int,
    var underLineCommentDetails: List<DiningLineCommentDetail>,
    var underLineCommentPics: List<DiningLineCommentPic>
)

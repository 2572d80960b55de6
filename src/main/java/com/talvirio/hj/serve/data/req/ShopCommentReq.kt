/*
 * Collects a review: its text, up to three image URLs, three integer grades, an anonymity flag and
 * Praise entries.
 */
package com.talvirio.hj.serve.data.req

data class ShopCommentReq(
    var commentContent: String ="",
    var commentImgUrlOne: String ="",
    var commentImgUrlTwo: String ="",
    var commentImgUrlThree: String ="",
    var descriptionMatchGrade: Int=0,
    var isAnonymous: Int=0,
    var orderId: String="",
    var praiseList: List<Praise>? = null,
    var sellId: Int=0,
    var serviceAttitudeGrade: Int=0,
    var speedGrade: Int=0,
    var userId: Int=0,
    var userName: String=""
)

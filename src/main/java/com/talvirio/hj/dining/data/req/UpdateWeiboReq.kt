/*
 * Holds the request body for updating a review: comment text, three star ratings, yes/no flags,
 * shop, user, order and attached dish and picture lists.
 */
package com.talvirio.hj.dining.data.req

import java.util.ArrayList

/**
 * Every field is a mutable var with a default of zero or null, so it can be built empty and filled
 * later; the yes/no flags are Int, not Boolean.
 */
data class UpdateWeiboReq(
    var comment: String? = null,                                    //评论内容
    var dishStar: Int = 0,                                          //菜品评分
    var envStar: Int = 0,                                           //环境评分
    var serviceStar: Int = 0,                                       //服务评分
    var isAnonymous: Int = 0,                                       //是否匿名
    var isGood: Int = 0,                                            //是否好评
    var sellId: Int = 0,                                            //商店sellId
    var userId: Int = 0,                                            //用户Id
    var underLineCommentDetails: ArrayList<UpdateWeiboDishItem>? = null,    //点评菜品
    var underLineCommentPics: ArrayList<DiningWeiboPicReq>? = null,         //点评图片
    var orderId: Int = 0                                            //订单Id
)

/*
 * Holds the public-welfare page data: user info, love score, total value, carousel pictures and
 * public goods. Every field has a default, so an empty instance can be built and filled in later.
 */
package com.talvirio.hj.welfare.data.resp

import com.talvirio.hj.welfare.data.bean.PublicGoodsBean
import com.talvirio.hj.welfare.data.bean.TurnPicturesBean

class PublicWelfareResp(
    /**
     * 用户昵称
     */
    var userName: String? = null,
    /**
     * 用户头像
     */
    var userHead: String? = null,
    /**
     * 用户爱心值
     */
    var score: Int = 0,
    /**
     * 价值总金额
     */
    var totalPrice: String? = null,
    /**
     * 捐赠轮播图
     */
    var turnPictures: List<TurnPicturesBean>? = null,
    /**
     * 公益商品
     */
    var publicGoods: List<PublicGoodsBean>? = null
)

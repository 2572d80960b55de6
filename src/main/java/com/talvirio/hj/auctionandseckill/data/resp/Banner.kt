/*
 * Holds one banner: a picture URL and a target URL.
 */
package com.talvirio.hj.auctionandseckill.data.resp

data class Banner(
    val pictureUrl: String,
    val turnToUrl: String
)

/*
 * Carries nullable banner, timeline and hit lists plus two strings that default to empty.
 */
package com.talvirio.hj.auctionandseckill.data.resp

data class MarketBannerResp(
    val activedTimeline: List<String>? = null,
    val banners: List<Banner>? = null,
    val dateStr: String = "",
    val title: String = "",
    val hitInfos: List<String>? = null
)

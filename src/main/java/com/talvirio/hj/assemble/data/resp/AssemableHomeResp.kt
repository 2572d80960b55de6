/*
 * Home response; every field has a default, so AssemableHomeResp() builds an empty one.
 */
package com.talvirio.hj.assemble.data.resp

data class AssemableHomeResp(
    var bannerList: List<Banner>?=null,
    var currentTime: Long=0,
    var groupbuyList: List<Groupbuy>?=null
)

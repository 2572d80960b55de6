/*
 * Carries the seller ID and user ID for a shop count request, both as mutable Ints.
 */
package com.talvirio.hj.shop.data.req.shop

data class ShopCountReq(
        var sellId: Int,
//        商家ID
        var userId: Int,//用户ID
        )

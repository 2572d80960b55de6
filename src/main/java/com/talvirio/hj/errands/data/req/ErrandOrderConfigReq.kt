/*
 * Mutable holder whose fields are all nullable and default to null, so callers set only what they
 * know. Coordinates are kept as strings here, unlike the Double coordinates in ErrandsHomePageReq.
 */
package com.talvirio.hj.errands.data.req

class ErrandOrderConfigReq(
    var userId : Int? = null,
    var sellId : Int? = null,
    var  buyLat : String? = null,
    var  buyLng : String? = null,
    var  userLat : String? = null,
    var  regionId : String? = null,
    var  userLng : String? = null
)

/*
 * Holds one shop video entry; the defaults let it be built without arguments.
 */
package com.talvirio.hj.dining.data.resp

data class DiningShopVideo(
    var  id : Int = 0,
    var picUrl: String = "",
    var  videoUrl : String = ""
)

/*
 * Bundles picture, dish and video lists, each defaulting to a new empty list.
 */
package com.talvirio.hj.dining.data.resp

import java.util.ArrayList

data class SellInfoPic(
        var sellPics: ArrayList<DiningSellPic> = arrayListOf(),
        var shopDishes: ArrayList<DiningShopDishes> = arrayListOf(),
        var sellVideos: ArrayList<DiningShopVideo> = arrayListOf()

)

/*
 * Callbacks that fill a shop album screen with dishes, photos, videos and overall sell info, with
 * each kind arriving through its own call.
 */
package com.talvirio.hj.dining.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.dining.data.resp.DiningSellPic
import com.talvirio.hj.dining.data.resp.DiningShopDishes
import com.talvirio.hj.dining.data.resp.DiningShopVideo
import com.talvirio.hj.dining.data.resp.SellInfoPic

import java.util.ArrayList

interface IDiningShopAlbum : BaseView {
    /**
     * These lists arrive as a mutable java.util.ArrayList rather than a read-only List.
     */
    fun showShopDishes(shopDishes: ArrayList<DiningShopDishes>)
    fun showSellPics(sellPics: ArrayList<DiningSellPic>)
    fun showShopVideos(sellVideos: ArrayList<DiningShopVideo>)
    fun showSellInfo(result: SellInfoPic)


}

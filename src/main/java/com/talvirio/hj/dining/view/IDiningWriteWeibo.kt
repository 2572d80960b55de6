/*
 * Callbacks for a post-writing screen: upload success or failure, recommended dishes, and
 * restoring a cached draft field by field, from pictures and text to star ratings and the
 * anonymity flag.
 */
package com.talvirio.hj.dining.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.dining.data.entity.DiningRecommendDishEntity
import com.talvirio.hj.dining.data.entity.DiningWeiboPicEntity
import com.talvirio.hj.dining.data.req.UpdateWeiboDishItem
import com.talvirio.hj.dining.data.resp.DiningWeiboPublishSuccess

import java.util.ArrayList

interface IDiningWriteWeibo : BaseView {
    fun uoloadSuccess(weiboPublishSuccess: DiningWeiboPublishSuccess)
    fun uploadFail(message: String)
    fun showRecommendDishes(recommendDishes: ArrayList<DiningRecommendDishEntity>)
    fun loadCacheWeiboPic(picList: ArrayList<DiningWeiboPicEntity>)
    fun loadCacheComment(comment: String)
    fun loadCacheRecommendDishes(recommendDishes: ArrayList<UpdateWeiboDishItem>)
    fun loadCacheDishStar(dishTaste: Int)
    fun loadCacheEnvStar(enviroment: Int)
    fun loadCacheServiceStar(service: Int)
    /**
     * isAnonymous is an Int rather than a Boolean, as are the three star values above it.
     */
    fun loadCacheIsAnonymous(isAnonymous: Int)
}

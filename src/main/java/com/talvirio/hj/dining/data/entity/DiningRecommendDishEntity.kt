/*
 * Holds one dish's recommendation figures and flag, with a clone that builds an independent copy.
 */
package com.talvirio.hj.dining.data.entity

data class DiningRecommendDishEntity (
    var id : Int = 0
    ,var dishName : String = ""
    ,var dishCategory : String = ""
    ,var dishImgUrl : String = ""
    ,var dishSellPrice : Double = 0.0
    ,var dishPraiseRate : Double = 0.0
    ,var recommendCount :Int = 0
    ,var isRecommend: Boolean = false
) : Cloneable {
   /**
    * Copies all eight properties into a fresh default instance, so the copy's fields can be
    * reassigned without changing the original.
    */
   public override fun clone() : DiningRecommendDishEntity {
       val cloned = DiningRecommendDishEntity()
       cloned.id = id
       cloned.dishName = dishName
       cloned.dishCategory = dishCategory
       cloned.dishImgUrl = dishImgUrl
       cloned.dishSellPrice = dishSellPrice
       cloned.dishPraiseRate = dishPraiseRate
       cloned.recommendCount = recommendCount
       cloned.isRecommend = isRecommend
       return cloned
   }
}

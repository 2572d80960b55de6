/*
 * Mutable pairing of a dish id and dish name, both defaulted.
 */
package com.talvirio.hj.dining.data.req

data class UpdateWeiboDishItem(
        var dishId:Int=0,
        var dishName:String=""
)

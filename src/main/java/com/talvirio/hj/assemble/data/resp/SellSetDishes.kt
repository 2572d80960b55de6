/*
 * Immutable value holding one dish's category, name, number and price.
 */
package com.talvirio.hj.assemble.data.resp

data class SellSetDishes(
        val dishCategory: String,
        val dishName: String,
        val dishNumber: Int,
        val dishPrice: Double
)

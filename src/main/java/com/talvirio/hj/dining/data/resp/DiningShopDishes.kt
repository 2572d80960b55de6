/*
 * Holds one dish record and lets Android pass it between components by flattening it into a
 * Parcel. writeToParcel writes all fourteen fields in declaration order. The secondary
 * constructor, reached through CREATOR.createFromParcel, reads them back in that same order, so
 * the two lists must always change together.
 */
package com.talvirio.hj.dining.data.resp

import android.os.Parcel
import android.os.Parcelable

data class DiningShopDishes(
    var id: Int,
    var dishName: String,
    var dishCategory: String,
    var dishSellPrice: Double,
    var dishMarketPrice: Double,
    var dishImgUrl: String,
    var sellId: Int,
    var salesCount: Int,
    var dishGrade: Double,
    var dishPraiseRate: Double,
    var dishNumber: Int,
    var dishLimit: Int,
    var dishNowNumber: Int,
    var recommendCount: Int,
    ) :Parcelable{
    /**
     * Each read must match writeToParcel in order and type: a shifted read assigns values to the
     * wrong fields, and the !! calls throw if a string slot reads back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(dishName)
        parcel.writeString(dishCategory)
        parcel.writeDouble(dishSellPrice)
        parcel.writeDouble(dishMarketPrice)
        parcel.writeString(dishImgUrl)
        parcel.writeInt(sellId)
        parcel.writeInt(salesCount)
        parcel.writeDouble(dishGrade)
        parcel.writeDouble(dishPraiseRate)
        parcel.writeInt(dishNumber)
        parcel.writeInt(dishLimit)
        parcel.writeInt(dishNowNumber)
        parcel.writeInt(recommendCount)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiningShopDishes> {
        override fun createFromParcel(parcel: Parcel): DiningShopDishes {
            return DiningShopDishes(parcel)
        }

        override fun newArray(size: Int): Array<DiningShopDishes?> {
            return arrayOfNulls(size)
        }
    }
}

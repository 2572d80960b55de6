/*
 * Holds one points-exchange item's details, including share fields, and implements Parcelable so
 * IntegralGoodDetailBean can nest it and restore it field by field.
 */
package com.talvirio.hj.welfare.data.resp

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so an instance can be built with no arguments: numbers start at 0
 * and strings at null.
 */
data class IntegralGoodDetailResp(
    val exchangeIntegral: Int = 0,
    val goodImg: String? = null,
    val goodName: String? = null,
    val useAddress: String? = null,//商品适用地址
    val goodDesc: String? = null,
    val tips: String? = null,
    val id: Int = 0,
    val shareTitle: String? = null,
    val shareContent: String? = null,
    val sharePic: String? = null,
    val virtualSalesCount: Int = 0
):Parcelable{
    /**
     * Reads the eleven values positionally in writeToParcel's order: int, five strings, int, three
     * strings, int; adding or moving a property means changing both in step.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()) {
    }

    /**
     * Null strings are written so that readString returns null, so nullable fields survive the
     * round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(exchangeIntegral)
        parcel.writeString(goodImg)
        parcel.writeString(goodName)
        parcel.writeString(useAddress)
        parcel.writeString(goodDesc)
        parcel.writeString(tips)
        parcel.writeInt(id)
        parcel.writeString(shareTitle)
        parcel.writeString(shareContent)
        parcel.writeString(sharePic)
        parcel.writeInt(virtualSalesCount)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntegralGoodDetailResp> {
        override fun createFromParcel(parcel: Parcel): IntegralGoodDetailResp {
            return IntegralGoodDetailResp(parcel)
        }

        override fun newArray(size: Int): Array<IntegralGoodDetailResp?> {
            return arrayOfNulls(size)
        }
    }
}

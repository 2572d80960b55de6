/*
 * Holds one item from an integral shop search so it can be passed in an Android Parcel. The Parcel
 * constructor reads the fields back in the order writeToParcel writes them. The CREATOR companion
 * calls that constructor whenever a Parcel is unpacked.
 */
package com.talvirio.hj.welfare.data.resp

import android.os.Parcel
import android.os.Parcelable

data class IntegralSearchShopResp (
    val exchangeIntegral: Int,

    val goodImg: String,
    val goodName: String,

    val id: Int,
    val virtualSalesCount: Int
) : Parcelable {

    /**
     * Reads must keep writeToParcel's order (Int, String, String, Int, Int), or the values land in
     * the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(exchangeIntegral)
        parcel.writeString(goodImg)
        parcel.writeString(goodName)
        parcel.writeInt(id)
        parcel.writeInt(virtualSalesCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntegralSearchShopResp> {
        override fun createFromParcel(parcel: Parcel): IntegralSearchShopResp {
            return IntegralSearchShopResp(parcel)
        }

        override fun newArray(size: Int): Array<IntegralSearchShopResp?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Paged search of shop goods by name that can travel through an Android Parcel, written and read
 * back in one fixed field order.
 */
package com.talvirio.hj.welfare.data.req

import android.os.Parcel
import android.os.Parcelable

data class IntegralSearchShopReq(
    var goodName: String,
    val pageNo: Int,
    val pageSize: Int = 10

) :Parcelable {
    /**
     * The !! makes a null string read from the parcel throw instead of building a request with no
     * name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(goodName)
        parcel.writeInt(pageNo)
        parcel.writeInt(pageSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild Parcelable objects, so the
     * companion carries that name.
     */
    companion object CREATOR : Parcelable.Creator<IntegralSearchShopReq> {
        override fun createFromParcel(parcel: Parcel): IntegralSearchShopReq {
            return IntegralSearchShopReq(parcel)
        }

        override fun newArray(size: Int): Array<IntegralSearchShopReq?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries a shop name, a label, begin and end times stored as Long values, and an id, and
 * implements Parcelable so an instance can be written into a Parcel and rebuilt from it.
 */
package com.talvirio.hj.dining.data.entity

import android.os.Parcel
import android.os.Parcelable

data class DiningShopInfoEntity(
    var shopName: String = "",
    var label: String = "",
    var sellSendBeginTime: Long = 0,
    var sellSendEndTime: Long = 0,
    var sellId: Int = 0
) : Parcelable {

    /**
     * Must read in writeToParcel's order: two strings, two longs, then one int; a null string read
     * fails the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shopName)
        parcel.writeString(label)
        parcel.writeLong(sellSendBeginTime)
        parcel.writeLong(sellSendEndTime)
        parcel.writeInt(sellId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiningShopInfoEntity> {
        override fun createFromParcel(parcel: Parcel): DiningShopInfoEntity {
            return DiningShopInfoEntity(parcel)
        }

        override fun newArray(size: Int): Array<DiningShopInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}

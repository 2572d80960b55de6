/*
 * Carries an image URL, a name, a price and an integer type, and implements Parcelable so an
 * instance can be written into an Android Parcel and rebuilt field by field.
 */
package com.talvirio.hj.dining.data.entity

import android.os.Parcel
import android.os.Parcelable

data class DiningImageEntity(
    val imgUrl: String = "",
    var name: String = "",
    val price: Double = 0.0,
    val type: Int
) : Parcelable {
    /**
     * Reads string, string, double, int in exactly the order writeToParcel writes them; reordering
     * either side mixes up values, and a null string read throws at the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imgUrl)
        parcel.writeString(name)
        parcel.writeDouble(price)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiningImageEntity> {
        override fun createFromParcel(parcel: Parcel): DiningImageEntity {
            return DiningImageEntity(parcel)
        }

        override fun newArray(size: Int): Array<DiningImageEntity?> {
            return arrayOfNulls(size)
        }
    }

}

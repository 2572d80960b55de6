/*
 * Holds two message strings and an integer reminder value, and makes them Parcelable:
 * writeToParcel writes the three fields and CREATOR rebuilds an instance by reading them back in
 * the same order.
 */
package com.talvirio.hj.home.data.entity

import android.os.Parcel
import android.os.Parcelable

data class HomeSignInfoEntity(
    val lowerMessage: String = "",
    val needRemind: Int = 0,
    val upperMessage: String = ""
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly (string, int, string); a null string read
     * here throws at the !! assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lowerMessage)
        parcel.writeInt(needRemind)
        parcel.writeString(upperMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeSignInfoEntity> {
        override fun createFromParcel(parcel: Parcel): HomeSignInfoEntity {
            return HomeSignInfoEntity(parcel)
        }

        override fun newArray(size: Int): Array<HomeSignInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}

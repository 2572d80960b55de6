/*
 * Holds an image's complete URL and suffix URL as a Parcelable, writing both strings to a Parcel
 * and reading them back through CREATOR in that order.
 */
package com.talvirio.hj.dining.data.entity

import android.os.Parcel
import android.os.Parcelable

data class DiningWeiboPicEntity (var completeUrl : String = "", var suffixUrl : String = "") : Parcelable {

    /**
     * Order must match writeToParcel: completeUrl first, then suffixUrl.
     */
    constructor(parcel : Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel : Parcel, flags : Int) {
        parcel.writeString(completeUrl)
        parcel.writeString(suffixUrl)
    }

    override fun describeContents() : Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiningWeiboPicEntity> {
        override fun createFromParcel(parcel : Parcel) : DiningWeiboPicEntity {
            return DiningWeiboPicEntity(parcel)
        }

        override fun newArray(size : Int) : Array<DiningWeiboPicEntity?> {
            return arrayOfNulls(size)
        }
    }
}

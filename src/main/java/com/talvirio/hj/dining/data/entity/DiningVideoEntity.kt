/*
 * Holds a video's id, video URL and picture URL, and lets Android pass it between components as a
 * Parcelable by writing those three fields to a Parcel and reading them back through CREATOR in
 * the same order.
 */
package com.talvirio.hj.dining.data.entity

import android.os.Parcel
import android.os.Parcelable

data class DiningVideoEntity (var id : Int = 0, var videoUrl : String = "", var picUrl : String = "") : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them; a null string read here throws.
     */
    constructor(parcel : Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel : Parcel, flags : Int) {
        parcel.writeInt(id)
        parcel.writeString(videoUrl)
        parcel.writeString(picUrl)
    }

    override fun describeContents() : Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiningVideoEntity> {
        override fun createFromParcel(parcel : Parcel) : DiningVideoEntity {
            return DiningVideoEntity(parcel)
        }

        override fun newArray(size : Int) : Array<DiningVideoEntity?> {
            return arrayOfNulls(size)
        }
    }
}

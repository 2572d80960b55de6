/*
 * Carries one subscript record's text, URL, type, click strategy and update time, and makes it
 * Parcelable: writeToParcel serializes the seven fields in declaration order and CREATOR rebuilds
 * an instance through the Parcel constructor.
 */
package com.talvirio.hj.home.data.entity

import android.os.Parcel
import android.os.Parcelable

data class SubscriptEntity(
        val clickStrategy: Int,
        val subscriptId: Int,
        val subscriptText: String,
        val subscriptType: Int,
        val subscriptUrl: String,
        val titleId: String ,
        val updateTime: Long
):Parcelable {
    /**
     * Reads int, int, string, int, string, string, long to match writeToParcel; changing one side
     * alone would misread every later field, and a null string throws at !!.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(clickStrategy)
        parcel.writeInt(subscriptId)
        parcel.writeString(subscriptText)
        parcel.writeInt(subscriptType)
        parcel.writeString(subscriptUrl)
        parcel.writeString(titleId)
        parcel.writeLong(updateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptEntity> {
        override fun createFromParcel(parcel: Parcel): SubscriptEntity {
            return SubscriptEntity(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptEntity?> {
            return arrayOfNulls(size)
        }
    }
}

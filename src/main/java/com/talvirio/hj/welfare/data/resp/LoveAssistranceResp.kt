/*
 * Carries one love-assistance entry as a Parcelable. writeToParcel writes the seven fields in
 * declaration order, and the Parcel constructor reads them back in that same order, so adding or
 * moving a field means changing both. CREATOR rebuilds instances through that constructor.
 */
package com.talvirio.hj.welfare.data.resp

import android.os.Parcel
import android.os.Parcelable

data class LoveAssistranceResp(
    val applyName: String,
    val applyPic: String,
    val createTime: Long,
    val focusProgess: String,
    val id: Int,
    val status: Int,
    var supportCount: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(applyName)
        parcel.writeString(applyPic)
        parcel.writeLong(createTime)
        parcel.writeString(focusProgess)
        parcel.writeInt(id)
        parcel.writeInt(status)
        parcel.writeInt(supportCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoveAssistranceResp> {
        override fun createFromParcel(parcel: Parcel): LoveAssistranceResp {
            return LoveAssistranceResp(parcel)
        }

        override fun newArray(size: Int): Array<LoveAssistranceResp?> {
            return arrayOfNulls(size)
        }
    }
}

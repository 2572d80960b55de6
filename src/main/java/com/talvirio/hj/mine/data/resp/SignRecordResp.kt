/*
 * One sign-in record: consecutive count, sign time as a Long and its kind, parcelled as int, long,
 * int in a fixed order. SignInfoResp reads lists of these through the companion CREATOR.
 */
package com.talvirio.hj.mine.data.resp

import android.os.Parcel
import android.os.Parcelable

/**
 * 签到记录
 */
data class SignRecordResp(
        //连续签到次数
        val continuitySignCount: Int,
        //签到时间
        val signTime: Long,
        //0、签到 1、补签
        val signState: Int
) : Parcelable {
    /**
     * Reads int, long, int as writeToParcel writes them; reading signTime as an int would misalign
     * signState.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readLong(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(continuitySignCount)
        parcel.writeLong(signTime)
        parcel.writeInt(signState)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * With the companion named CREATOR, the class name itself serves as the Creator passed to
     * createTypedArrayList.
     */
    companion object CREATOR : Parcelable.Creator<SignRecordResp> {
        override fun createFromParcel(parcel: Parcel): SignRecordResp {
            return SignRecordResp(parcel)
        }

        override fun newArray(size: Int): Array<SignRecordResp?> {
            return arrayOfNulls(size)
        }
    }

}

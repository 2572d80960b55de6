/*
 * Describes one row of the love-value ranking and makes it Parcelable so rows can travel in a
 * Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 * CREATOR calls that constructor to rebuild a row, and newArray returns a null-filled array.
 */
package com.talvirio.hj.welfare.data.resp

import android.os.Parcel
import android.os.Parcelable

/**
 * 描述：爱心值榜单
 */
data class LoveScoreRankResp(
    /**
     * 昵称
     */
    val userName: String,
    /**
     * 头像
     */
    val userHead: String,
    /**
     * id
     */
    val id: Int,
    /**
     * userId
     */
    val userId: Int,
    /**
     * 爱心值
     */
    val score: String
) : Parcelable {
    /**
     * score is stored and sent as a String, while id and userId go as Ints.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeString(userHead)
        parcel.writeInt(id)
        parcel.writeInt(userId)
        parcel.writeString(score)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoveScoreRankResp> {
        override fun createFromParcel(parcel: Parcel): LoveScoreRankResp {
            return LoveScoreRankResp(parcel)
        }

        override fun newArray(size: Int): Array<LoveScoreRankResp?> {
            return arrayOfNulls(size)
        }
    }
}

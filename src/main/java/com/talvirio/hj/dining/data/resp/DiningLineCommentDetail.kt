/*
 * Immutable record of one dish entry under a comment, able to travel through an Android Parcel;
 * the secondary constructor must read the fields in the same order writeToParcel writes them.
 */
package com.talvirio.hj.dining.data.resp

import android.os.Parcel
import android.os.Parcelable

data class DiningLineCommentDetail(
    val id: Int,
    val commentId: Int,
    val dishId: Int,
    val dishName: String
) : Parcelable {
    /**
     * Reads back three ints and then the name, matching writeToParcel; the !! throws if the stored
     * string was null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(commentId)
        parcel.writeInt(dishId)
        parcel.writeString(dishName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR because Android looks up that field to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<DiningLineCommentDetail> {
        override fun createFromParcel(parcel: Parcel): DiningLineCommentDetail {
            return DiningLineCommentDetail(parcel)
        }

        override fun newArray(size: Int): Array<DiningLineCommentDetail?> {
            return arrayOfNulls(size)
        }
    }
}

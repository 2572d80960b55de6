/*
 * Carries a points total together with a list of GoodListBean and a list of TurnPictureListBean,
 * and can itself be parcelled as one value. Each list is written and read through its element
 * type's CREATOR.
 */
package com.talvirio.hj.integral.data.resp

import android.os.Parcel
import android.os.Parcelable

data class IntegralCenterResp(
        var integralTotalCount: Int = 0,
        var goodList: List<GoodListBean>? = null,
        var turnPictureList: List<TurnPictureListBean>? = null
) : Parcelable {
    /**
     * The reads follow the write order: the total, then the goods, then the pictures; a list
     * written as null is read back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.createTypedArrayList(GoodListBean),
            parcel.createTypedArrayList(TurnPictureListBean)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(integralTotalCount)
        parcel.writeTypedList(goodList)
        parcel.writeTypedList(turnPictureList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntegralCenterResp> {
        override fun createFromParcel(parcel: Parcel): IntegralCenterResp {
            return IntegralCenterResp(parcel)
        }

        override fun newArray(size: Int): Array<IntegralCenterResp?> {
            return arrayOfNulls(size)
        }
    }

}

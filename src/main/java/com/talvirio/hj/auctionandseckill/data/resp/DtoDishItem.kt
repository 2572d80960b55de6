/*
 * Describes one dish line with its images, name, price, quantity, id and specs, and implements
 * Parcelable by hand. Values are read back positionally, so writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.talvirio.hj.auctionandseckill.data.resp

import android.os.Parcel
import android.os.Parcelable

data class DtoDishItem(
    var dishImgUrl: String = "",
    var dishImgUrlTwo: String = "",
    var dishImgUrlThree: String = "",
    var dishesName: String = "",//产品名称
    var conditions: String = "",
    var unitPrice: Double = 0.0,
    var quantity: Int = 0,
    var dishesId: Int = 0,
    var specs: String = ""
) : Parcelable {
    /**
     * Each string is read with !!, so a null string in the parcel throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dishImgUrl)
        parcel.writeString(dishImgUrlTwo)
        parcel.writeString(dishImgUrlThree)
        parcel.writeString(dishesName)
        parcel.writeString(conditions)
        parcel.writeDouble(unitPrice)
        parcel.writeInt(quantity)
        parcel.writeInt(dishesId)
        parcel.writeString(specs)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DtoDishItem> {
        override fun createFromParcel(parcel: Parcel): DtoDishItem {
            return DtoDishItem(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the system to fill.
         */
        override fun newArray(size: Int): Array<DtoDishItem?> {
            return arrayOfNulls(size)
        }
    }

}

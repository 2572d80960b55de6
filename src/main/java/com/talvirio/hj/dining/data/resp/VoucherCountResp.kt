/*
 * Voucher count that Android can parcel, writing and reading a single int in matching order.
 */
package com.talvirio.hj.dining.data.resp

import android.os.Parcel
import android.os.Parcelable

/**
 * 优惠券数量
 */
class VoucherCountResp(var count: Int = 0): Parcelable {
    /**
     * Restores count from the one int that writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR because Android's Parcelable lookup needs a static field with that name.
     */
    companion object CREATOR : Parcelable.Creator<VoucherCountResp> {
        override fun createFromParcel(parcel: Parcel): VoucherCountResp {
            return VoucherCountResp(parcel)
        }

        override fun newArray(size: Int): Array<VoucherCountResp?> {
            return arrayOfNulls(size)
        }
    }
}

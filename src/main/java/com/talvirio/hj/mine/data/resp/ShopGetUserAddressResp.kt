/*
 * Holds one user address record (ids, address text, consignee name and phone, coordinates kept as
 * strings, default flag, distance and region fields) and makes it Parcelable. writeToParcel writes
 * the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so the two must always change together.
 */
package com.talvirio.hj.mine.data.resp

import android.os.Parcel
import android.os.Parcelable

class ShopGetUserAddressResp(
        var id: Int = 0,
        var userID: Int = 0,
        var descAddress: String? = null,
        var streetAddress: String? = null,
        var consigneeName: String? = null,
        var consigneePhone: String? = null,
        var lat: String? = null,
        var lng: String? = null,
        var isDefault: Boolean = false,
        var overDistance: Int = 0,
        var regionId: String? = null,
        var titleAddress: String? = null) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; one mismatch shifts every
     * later value. isDefault comes back true only when the stored int is 1.
     */
    constructor(source: Parcel) : this(
    source.readInt(),
    source.readInt(),
    source.readString(),
    source.readString(),
    source.readString(),
    source.readString(),
    source.readString(),
    source.readString(),
    1 == source.readInt(),
    source.readInt(),
    source.readString(),
    source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeInt(userID)
            writeString(descAddress)
            writeString(streetAddress)
            writeString(consigneeName)
            writeString(consigneePhone)
            writeString(lat)
            writeString(lng)
            // The Boolean is stored as an int, true as 1 and false as 0, which the constructor
            // maps back by comparing with 1.
            writeInt((if (isDefault) 1 else 0))
            writeInt(overDistance)
            writeString(regionId)
            writeString(titleAddress)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopGetUserAddressResp> = object : Parcelable.Creator<ShopGetUserAddressResp> {
            override fun createFromParcel(source: Parcel): ShopGetUserAddressResp {
                return ShopGetUserAddressResp(source)
            }

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<ShopGetUserAddressResp?> {
                return arrayOfNulls(size)
            }
        }
    }

}

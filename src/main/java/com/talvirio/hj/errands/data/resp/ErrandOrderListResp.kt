/*
 * Holds one errand order so it can travel through Android Parcels. The CREATOR companion hands an
 * incoming Parcel to the secondary constructor, which reads the values back in the same order that
 * writeToParcel wrote them. Parcel stores no field names, so the two lists must stay in the same
 * order. Adding, removing or reordering a property without changing both lists shifts every later
 * value or throws while reading.
 */
package com.talvirio.hj.errands.data.resp

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so a partly filled response can still be built. isBuyNearby,
 * orderStatus and payType default to -1, while sellId defaults to 0.
 */
data class ErrandOrderListResp(
    val actualPrice: Double = 0.0,
    val appVersion: String = "",
    val buyAddr: String = "",
    val buyDescAddress: String = "",
    val buyLat: String = "",
    val buyLng: String = "",
    val createTime: Long = 0L,
    val deliveryDistance: Double = 0.0,
    val deliveryPrice: Double = 0.0,
    val estGoodPrice: Double = 0.0,
    val expectedDeliveryTime: Long = 0L,
    val imageUrls: String = "",
    val isBuyNearby: Int = -1,
    val nowTime: Long = 0L,
    val orderDetails: String = "",
    val orderId: String = "",
    val orderStatus: Int = -1,
    val payType: Int = -1,
    val regionId: String = "",
    val remark: String = "",
    val riderName: String = "",
    val riderPhone: String = "",
    val sellId: Int = 0,
    val sendAddress: String = "",
    val tipFee: Double = 0.0,
    val userLat: String = "",
    val userLng: String = "",
    val userName: String = "",
    val userPhone: String = "",
    val sellName: String = ""
) : Parcelable{
    /**
     * Arguments are positional and follow the declaration order of the primary constructor. Each
     * readString()!! throws if the Parcel holds a null string at that position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * flags is not used. Every value is written with the primitive or string writer that the
     * constructor reads back at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(actualPrice)
        parcel.writeString(appVersion)
        parcel.writeString(buyAddr)
        parcel.writeString(buyDescAddress)
        parcel.writeString(buyLat)
        parcel.writeString(buyLng)
        parcel.writeLong(createTime)
        parcel.writeDouble(deliveryDistance)
        parcel.writeDouble(deliveryPrice)
        parcel.writeDouble(estGoodPrice)
        parcel.writeLong(expectedDeliveryTime)
        parcel.writeString(imageUrls)
        parcel.writeInt(isBuyNearby)
        parcel.writeLong(nowTime)
        parcel.writeString(orderDetails)
        parcel.writeString(orderId)
        parcel.writeInt(orderStatus)
        parcel.writeInt(payType)
        parcel.writeString(regionId)
        parcel.writeString(remark)
        parcel.writeString(riderName)
        parcel.writeString(riderPhone)
        parcel.writeInt(sellId)
        parcel.writeString(sendAddress)
        parcel.writeDouble(tipFee)
        parcel.writeString(userLat)
        parcel.writeString(userLng)
        parcel.writeString(userName)
        parcel.writeString(userPhone)
        parcel.writeString(sellName)
    }

    /**
     * Returning 0 means the contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<ErrandOrderListResp> {
        override fun createFromParcel(parcel: Parcel): ErrandOrderListResp {
            return ErrandOrderListResp(parcel)
        }

        /**
         * The slots start as null, and the Parcel machinery fills them with createFromParcel.
         */
        override fun newArray(size: Int): Array<ErrandOrderListResp?> {
            return arrayOfNulls(size)
        }
    }
}

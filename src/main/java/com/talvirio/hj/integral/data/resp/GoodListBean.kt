/*
 * Holds one exchangeable goods item from a response and lets it pass through an Android Parcel. A
 * Parcel stores no field names, so writeToParcel and the Parcel constructor must handle the same
 * fields in the same order. CREATOR builds new instances from a Parcel by calling that
 * constructor. The three share fields and updateTime are typed Any? and are never written, so an
 * unparcelled copy has them null.
 */
package com.talvirio.hj.integral.data.resp

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, which lets the Parcel constructor start from this() and then
 * assign fields one by one; data class equals and copy still cover all twenty-one properties,
 * unparcelled ones included.
 */
data class GoodListBean(
        var id: Int = 0,
        var goodName: String? = null,
        var goodDesc: String? = null,
        var tips: String? = null,
        var exchangeIntegral: Int = 0,
        var useAddress: String? = null,
        var shelfStatus: Int = 0,
        var shelfTime: Long = 0,
        var goodNum: Int = 0,
        var goodImg: String? = null,
        var validBeginTime: Long = 0,
        var validEndTime: Long = 0,
        var shareTitle: Any? = null,
        var shareContent: Any? = null,
        var sharePic: Any? = null,
        var worthMoney: Int = 0,
        var createTime: Long = 0,
        var updateTime: Any? = null,
        var sort: Int = 0,
        var isRecommend: Int = 0,
        var virtualSalesCount: Int = 0
) : Parcelable {
    // Reads back exactly what writeToParcel writes; the share fields and updateTime are not parcelled.
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        goodName = parcel.readString()
        goodDesc = parcel.readString()
        tips = parcel.readString()
        exchangeIntegral = parcel.readInt()
        useAddress = parcel.readString()
        shelfStatus = parcel.readInt()
        shelfTime = parcel.readLong()
        goodNum = parcel.readInt()
        goodImg = parcel.readString()
        validBeginTime = parcel.readLong()
        validEndTime = parcel.readLong()
        // worthMoney comes straight after validEndTime because both sides skip the share fields.
        worthMoney = parcel.readInt()
        createTime = parcel.readLong()
        sort = parcel.readInt()
        isRecommend = parcel.readInt()
        virtualSalesCount = parcel.readInt()
    }

    /**
     * The write order is the wire format: adding or moving a field here without the same change in
     * the Parcel constructor shifts every later read onto the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(goodName)
        parcel.writeString(goodDesc)
        parcel.writeString(tips)
        parcel.writeInt(exchangeIntegral)
        parcel.writeString(useAddress)
        parcel.writeInt(shelfStatus)
        parcel.writeLong(shelfTime)
        parcel.writeInt(goodNum)
        parcel.writeString(goodImg)
        parcel.writeLong(validBeginTime)
        parcel.writeLong(validEndTime)
        parcel.writeInt(worthMoney)
        parcel.writeLong(createTime)
        parcel.writeInt(sort)
        parcel.writeInt(isRecommend)
        parcel.writeInt(virtualSalesCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks this creator up under the name CREATOR when unparcelling, so the companion
     * object must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<GoodListBean> {
        override fun createFromParcel(parcel: Parcel): GoodListBean {
            return GoodListBean(parcel)
        }

        override fun newArray(size: Int): Array<GoodListBean?> {
            return arrayOfNulls(size)
        }
    }

}

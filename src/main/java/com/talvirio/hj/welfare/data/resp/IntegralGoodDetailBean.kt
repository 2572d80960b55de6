/*
 * Pairs one goods-detail record with its list of picture strings and makes both Parcelable, so the
 * whole bundle can be written to a Parcel and rebuilt together.
 */
package com.talvirio.hj.welfare.data.resp

import android.os.Parcel
import android.os.Parcelable

/**
 * 积分商品详情：商品信息 [userIntegrationGood] 与图片集合 [goodPicList]
 */
data class IntegralGoodDetailBean(
    var goodPicList: ArrayList<String>? = null,
    var userIntegrationGood: IntegralGoodDetailResp? = null
):Parcelable{
    /**
     * Reads in exactly the order writeToParcel writes: string list first, then the nested detail
     * using its class loader; a null list or null detail comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readParcelable(IntegralGoodDetailResp::class.java.classLoader)){

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(goodPicList)
        parcel.writeParcelable(userIntegrationGood, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because the framework looks up a static field of that name to rebuild
     * instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<IntegralGoodDetailBean> {
        override fun createFromParcel(parcel: Parcel): IntegralGoodDetailBean {
            return IntegralGoodDetailBean(parcel)
        }

        override fun newArray(size: Int): Array<IntegralGoodDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a dining set's detail as mutable fields with defaults and moves it between Android
 * components through a Parcel. writeToParcel writes every field in declaration order. The Parcel
 * constructor, reached through CREATOR.createFromParcel, reads them back in that same order, so
 * the two lists must change together. Two helpers split the comma-joined sellSetType and hereLabel
 * strings into lists.
 */
package com.talvirio.hj.dining.data.resp

import android.os.Parcel
import android.os.Parcelable

data class DiningSetInfoDetailResp(
    var createTime: Long = 0,
    var remark: String = "",
    var shareDiscount: Int = 0,
    var holidayUseable: Int = 0,
    var sellSetPrice: Double = 0.0,
    var uselessDays: String = "",
    var sellId: Int = 0,
    var id: Int = 0,
    var sellSetDishes: MutableList<DiningSetDishItem> = mutableListOf(),
    var sellSetStartTime: Long = 0,
    var sellSetType: String = "",
    var sellSetEndTime: Long = 0,
    var sellSetName: String = "",
    var sellSetUseTime: String = "",
    var sellName: String = "",
    var sellSetMarketPrice: Double = 0.0,
    var hasBox: Int = 0,
    var hereLabel: String = "",
    var sellImgUrlOne: String = "",
    var saleCount: Int = 0,
    var sellSetUrlList: ArrayList<String> = arrayListOf()
): Parcelable {

    /**
     * Each read must match the type and position of the write at the same step in writeToParcel,
     * or every later field shifts. The dish list is rebuilt with the item class's own CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(DiningSetDishItem.CREATOR)!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.createStringArrayList()!!
    ) {
    }

    // Comma-separated set types, empty entries skipped
    fun getSetStringByType(): ArrayList<String> {
        // For example "a,,b," splits into a, empty, b, empty and yields [a, b]. An empty
        // sellSetType splits into one empty entry and gives an empty list.
        val setStringTypeList = sellSetType.split(",")
        val resultList = arrayListOf<String>()
        setStringTypeList.forEach {
            if (it.isEmpty()) {
                // This returns from the lambda only, so it acts as a continue for the current
                // entry.
                return@forEach
            }
            resultList.add(it)
        }
        return resultList
    }

    // Comma-separated labels, empty entries skipped
    fun getHearLables(): ArrayList<String> {
        val result = arrayListOf<String>()
        // This follows the same split-and-skip rule as getSetStringByType, so a blank hereLabel
        // gives an empty list.
        hereLabel.split(",").forEach {
            if (it.isEmpty()) {
                return@forEach
            }
            result.add(it)
        }
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTime)
        parcel.writeString(remark)
        parcel.writeInt(shareDiscount)
        parcel.writeInt(holidayUseable)
        parcel.writeDouble(sellSetPrice)
        parcel.writeString(uselessDays)
        parcel.writeInt(sellId)
        parcel.writeInt(id)
        // This is read back by createTypedArrayList in the constructor.
        parcel.writeTypedList(sellSetDishes)
        parcel.writeLong(sellSetStartTime)
        parcel.writeString(sellSetType)
        parcel.writeLong(sellSetEndTime)
        parcel.writeString(sellSetName)
        parcel.writeString(sellSetUseTime)
        parcel.writeString(sellName)
        parcel.writeDouble(sellSetMarketPrice)
        parcel.writeInt(hasBox)
        parcel.writeString(hereLabel)
        parcel.writeString(sellImgUrlOne)
        parcel.writeInt(saleCount)
        parcel.writeStringList(sellSetUrlList)
    }

    /**
     * Zero flags no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR lets the Android framework find this as the class's Parcelable factory.
     */
    companion object CREATOR : Parcelable.Creator<DiningSetInfoDetailResp> {
        override fun createFromParcel(parcel: Parcel): DiningSetInfoDetailResp {
            return DiningSetInfoDetailResp(parcel)
        }

        override fun newArray(size: Int): Array<DiningSetInfoDetailResp?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Sign-in summary made Parcelable: three ints, the record list and today's state. The list is
 * written with writeTypedList and read back through SignRecordResp's CREATOR, so each record's own
 * layout nests inside this one.
 */
package com.talvirio.hj.mine.data.resp

import android.os.Parcel
import android.os.Parcelable

/**
 * 签到
 */
class SignInfoResp(
        //连续签到天数
        var continuitySignDayCount: Int = 0,
        //积分总数
        var integrationCount: Int = 0,
        //提醒开关(0关闭，1打开)
        var reminderSwitch: Int = 0,
        //签到记录
        var userSignList: List<SignRecordResp>? = null,
        //0未签到，1已签到
        var signState: Int = 0
) : Parcelable {
    /**
     * Reads in write order: three ints, the list, then signState. A null list written by
     * writeTypedList reads back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.createTypedArrayList(SignRecordResp),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(continuitySignDayCount)
        parcel.writeInt(integrationCount)
        parcel.writeInt(reminderSwitch)
        parcel.writeTypedList(userSignList)
        parcel.writeInt(signState)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android needs.
     */
    companion object CREATOR : Parcelable.Creator<SignInfoResp> {
        override fun createFromParcel(parcel: Parcel): SignInfoResp {
            return SignInfoResp(parcel)
        }

        override fun newArray(size: Int): Array<SignInfoResp?> {
            return arrayOfNulls(size)
        }
    }

}

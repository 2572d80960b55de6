/*
 * Describes one carousel picture record, with its display window, jump target, share text and
 * region, and makes it Parcelable so Android can pass it through a Parcel. The secondary
 * constructor reads fields back in exactly the order writeToParcel writes them. The CREATOR
 * companion rebuilds instances and arrays from that stream.
 */
package com.talvirio.hj.integral.data.resp

import android.os.Parcel
import android.os.Parcelable

/**
 * 轮播图
 */
data class TurnPictureListBean(
    val id : Int = 0,
    val pictureType : String? = null,//图片类型
    val pictureName : String? = null,//图片名称
    val pictureUrl : String? = null,//图片url
    val pictureInfo : String? = null,//图片描述
    val activeStatus : String? = null,//是否启用
    val turnToSell : String? = null,//是否注册未下单专享
    val turnToUrl : String? = null,//跳转地址
    val turnWeekBegin : Int = 0,//显示轮播图周几开始(注册后)
    val turnWeekEnd : Int = 0,//显示轮播图周几结束(注册后)
    val turnBeginTime : Long = 0L,//开始显示时间
    val turnEndTime : Long = 0L,//结束显示时间
    val createTime : Long = 0L,//创建时间
    val updateTime : Long = 0L,//修改时间
    val sharePictureUrl : String? = null,//分享内容图片地址
    val shareTitle : String? = null,//分享标题
    val shareContent : String? = null,//分享描述
    val regionId : Int = 0//地域
):Parcelable{
    /**
     * Read order must mirror writeToParcel: one int, seven strings, two ints, four longs, three
     * strings, one int. Any reordering or added field on one side only shifts values into the
     * wrong properties. Null strings survive the round trip because readString can return null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    /**
     * Flags are ignored; every field is written the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(pictureType)
        parcel.writeString(pictureName)
        parcel.writeString(pictureUrl)
        parcel.writeString(pictureInfo)
        parcel.writeString(activeStatus)
        parcel.writeString(turnToSell)
        parcel.writeString(turnToUrl)
        parcel.writeInt(turnWeekBegin)
        parcel.writeInt(turnWeekEnd)
        parcel.writeLong(turnBeginTime)
        parcel.writeLong(turnEndTime)
        parcel.writeLong(createTime)
        parcel.writeLong(updateTime)
        parcel.writeString(sharePictureUrl)
        parcel.writeString(shareTitle)
        parcel.writeString(shareContent)
        parcel.writeInt(regionId)
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the static creator field when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<TurnPictureListBean> {
        override fun createFromParcel(parcel: Parcel): TurnPictureListBean {
            return TurnPictureListBean(parcel)
        }

        /**
         * Returns a size-length array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<TurnPictureListBean?> {
            return arrayOfNulls(size)
        }
    }
}

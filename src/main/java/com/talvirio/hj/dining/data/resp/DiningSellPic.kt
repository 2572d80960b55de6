/*
 * Holds a shop picture's id and URL and passes it through Android Parcels.
 */
package com.talvirio.hj.dining.data.resp

import android.os.Parcel
import android.os.Parcelable

/**
 * description:商铺图片信息
*/

data class DiningSellPic(
	var id: Int = 0,//图片id
	var picUrl: String = ""//图片路径
) : Parcelable {
	/**
	 * Reads id then picUrl, matching the order writeToParcel uses; a null string throws.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readInt(),
		parcel.readString()!!
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeString(picUrl)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Named CREATOR so Android can rebuild instances from a Parcel.
	 */
	companion object CREATOR : Parcelable.Creator<DiningSellPic> {
		override fun createFromParcel(parcel: Parcel): DiningSellPic {
			return DiningSellPic(parcel)
		}

		override fun newArray(size: Int): Array<DiningSellPic?> {
			return arrayOfNulls(size)
		}
	}
}

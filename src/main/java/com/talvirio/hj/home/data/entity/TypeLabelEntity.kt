/*
 * Holds a label name and its list of label entries as a Parcelable, so Android can pass it between
 * components, with CREATOR rebuilding instances from a Parcel.
 */
package com.talvirio.hj.home.data.entity

import android.os.Parcel
import android.os.Parcelable

data class TypeLabelEntity(val labelName: String, val labels: List<LabelEntity>) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            TODO("labels")
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(labelName)
    }

    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TypeLabelEntity> {
        override fun createFromParcel(parcel: Parcel): TypeLabelEntity {
            return TypeLabelEntity(parcel)
        }

        /**
         * The framework fills the typed array of nulls, sized by size, itself.
         */
        override fun newArray(size: Int): Array<TypeLabelEntity?> {
            return arrayOfNulls(size)
        }
    }
}

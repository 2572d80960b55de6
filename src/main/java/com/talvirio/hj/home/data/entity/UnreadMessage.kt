/*
 * Carries an unread message count as a Parcelable; writeToParcel writes one Int and the Parcel
 * constructor reads one Int back.
 */
package com.talvirio.hj.home.data.entity

import android.os.Parcel
import android.os.Parcelable

data class UnreadMessage(val unreadMassageCount: Int) : Parcelable {
  constructor(parcel: Parcel) : this(
    parcel.readInt()) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // This write must stay in step with the readInt in the Parcel constructor.
    parcel.writeInt(unreadMassageCount)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<UnreadMessage> {
    override fun createFromParcel(parcel: Parcel): UnreadMessage {
      return UnreadMessage(parcel)
    }

    override fun newArray(size: Int): Array<UnreadMessage?> {
      return arrayOfNulls(size)
    }
  }
}

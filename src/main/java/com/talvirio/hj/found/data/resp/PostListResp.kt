/*
 * Carries one comment row and lets it pass through an Android Parcel. writeToParcel writes all
 * thirteen fields in declaration order, and the Parcel constructor reads them back in that same
 * order. Adding, removing or reordering a field therefore means changing both places together, or
 * values land in the wrong fields. CREATOR is the hook Android uses to rebuild instances.
 */
package com.talvirio.hj.found.data.resp

import android.os.Parcel
import android.os.Parcelable

/**
 * Only zanCount and isZan are var, so only those two can change after construction.
 */
data class PostListResp(
    val comment: String,
    val commentId: Int,
    val createTime: Long,
    val deliciousLevel: String,
    val id: Int,
    val new_reply_user_name: String,
    val parentId: Int,
    val reply_reply_count: Int,
    val userHead: String,
    val userId: Int,
    val userName: String,
    var zanCount: Int,
    var isZan: Int
): Parcelable{
    // Reads the fields in the same order writeToParcel writes them.
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readInt(),
            source.readLong(),
            source.readString()!!,
            source.readInt(),
            source.readString()!!,
            source.readInt(),
            source.readInt(),
            source.readString()!!,
            source.readInt(),
            source.readString()!!,
            source.readInt(),
            source.readInt()
    )

    /**
     * The reading constructor applies !! to every string it reads; this holds because every String
     * field here is non-nullable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(comment)
        writeInt(commentId)
        writeLong(createTime)
        writeString(deliciousLevel)
        writeInt(id)
        writeString(new_reply_user_name)
        writeInt(parentId)
        writeInt(reply_reply_count)
        writeString(userHead)
        writeInt(userId)
        writeString(userName)
        writeInt(zanCount)
        writeInt(isZan)
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostListResp> = object : Parcelable.Creator<PostListResp> {
            override fun createFromParcel(source: Parcel): PostListResp = PostListResp(source)
            override fun newArray(size: Int): Array<PostListResp?> = arrayOfNulls(size)
        }
    }
}

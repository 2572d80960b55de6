package com.talvirio.hj.dining.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * File path of a picked picture: a file uri gives its path, a content uri the path the media store
 * keeps for it (null when it keeps none).
 */
object PhotoHelper {

    fun getRealPathFromUri(context: Context, uri: Uri): String? {
        if ("file" == uri.scheme) return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
            if (it.moveToFirst()) return it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
        }
        return null
    }
}

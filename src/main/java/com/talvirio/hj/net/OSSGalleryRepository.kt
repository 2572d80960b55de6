/*
 * Serves OSS image metadata requests from a single shared instance, created lazily and
 * thread-safely. The constructor captures the application context. Each getOSSImageInfo call
 * forwards the path to a GalleryService, which is built on first use from the base Retrofit.
 */
package com.talvirio.hj.net

import android.content.Context
import com.alvilia.library.http.HttpManager
import com.talvirio.hj.LifePlusApplication
import com.talvirio.hj.dining.data.entity.ossentity.OSSImageInfoEntity
import com.talvirio.hj.dining.data.net.GalleryService
import io.reactivex.Observable

class OSSGalleryRepository private constructor() : OSSGallerySource {
    private val context: Context?
    private val galleryService by lazy {
        HttpManager.getRetrofit(HttpManager.Retrofits.base).create(GalleryService::class.java)
    }

    companion object {
        val instance: OSSGalleryRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OSSGalleryRepository()
        }
    }

    init {
        context = LifePlusApplication.getInstance().getContext()
    }

    override fun getOSSImageInfo(path: String): Observable<OSSImageInfoEntity> {
        return galleryService.getOSSImageInfo(path)
    }

}

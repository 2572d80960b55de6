/*
 * Fetches an OSSImageInfoEntity by GET from a URL given per call, with no HttpJSONResult wrapper.
 */
package com.talvirio.hj.dining.data.net

import com.talvirio.hj.dining.data.entity.ossentity.OSSImageInfoEntity

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Url

interface GalleryService {

    @GET
    fun getOSSImageInfo(@Url imageInfo: String): Observable<OSSImageInfoEntity>
}

/*
 * Declares the contract for fetching OSS image metadata by path as an Observable.
 */
package com.talvirio.hj.net

import com.talvirio.hj.dining.data.entity.ossentity.OSSImageInfoEntity
import io.reactivex.Observable

interface OSSGallerySource {
    fun getOSSImageInfo(path: String): Observable<OSSImageInfoEntity>
}

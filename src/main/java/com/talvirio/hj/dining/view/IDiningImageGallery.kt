/*
 * Callback that gives an image gallery screen the info for one OSS image.
 */
package com.talvirio.hj.dining.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.dining.data.entity.ossentity.OSSImageInfoEntity

interface IDiningImageGallery : BaseView {
    fun showImageInfo(resp: OSSImageInfoEntity)
}

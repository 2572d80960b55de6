/*
 * Wraps one FileSize under a property that is also named FileSize.
 */
package com.talvirio.hj.dining.data.entity.ossentity

data class OSSImageInfoEntity(
    var FileSize: FileSize = FileSize()
)

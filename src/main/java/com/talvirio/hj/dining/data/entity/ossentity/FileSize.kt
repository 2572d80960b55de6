/*
 * Holds a size value as a string, defaulting to "0" when absent.
 */
package com.talvirio.hj.dining.data.entity.ossentity

data class FileSize(
    var value: String = "0"
)

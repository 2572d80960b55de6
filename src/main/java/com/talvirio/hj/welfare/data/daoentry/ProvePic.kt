/*
 * Same shape as Pic: an applypic value plus a local file path.
 */
package com.talvirio.hj.welfare.data.daoentry

data class ProvePic(
    var applypic: String = "",
    var localFilePath: String = ""
)

package com.talvirio.hj.welfare.data.daoentry

/**
 * Entry of authUserPicList; dataIsComplete checks only that the list is non-empty.
 */
data class AuthUserPic(
    val authuserorgpic: String = ""
)

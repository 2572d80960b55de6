/*
 * Two distinct compile-time integer request codes, 101 and 102.
 */
package com.talvirio.hj.dining.data.constant

const val REQUEST_CODE_TAKE_PHOTO_KT = 101

const val REQUEST_CODE_ALBUM_KT = 102

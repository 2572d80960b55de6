/*
 * Declares a single callback that is invoked to signal completion.
 */
package com.talvirio.hj.dining.presenter

interface OssCallback {

    fun ok()
}

/*
 * Abstract presenter that adds nothing to BasePresenter and passes its type parameter V straight
 * through.
 */
package com.talvirio.hj.badge

import com.alvilia.library.base.BasePresenter

abstract class BadgeBasePresenter<V>:BasePresenter<V>()

/*
 * Marker view interface that adds no members of its own to BaseView.
 */
package com.talvirio.hj.errands.view

import com.alvilia.library.base.BaseView

interface ErrandsView : BaseView{
}

package com.talvirio.hj.dining.gallery

import android.content.Context
import android.util.AttributeSet
import cn.jzvd.JzvdStd

/**
 * The gallery's video player; its fragment hides the top and bottom bars.
 */
class CustomJzvdStd : JzvdStd {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}

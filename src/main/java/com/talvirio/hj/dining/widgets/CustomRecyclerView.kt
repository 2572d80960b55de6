/*
 * Lets the list measure its height against a very large AT_MOST bound instead of the parent's
 * height spec, so it can take the full height of its content.
 */
package com.talvirio.hj.dining.widgets

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View

class CustomRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Let the list take its full content height
        val customHeightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
        // Integer.MAX_VALUE shr 2 keeps the size inside the 30 bits a MeasureSpec has for size,
        // because the top two bits hold the mode.
        super.onMeasure(widthMeasureSpec, customHeightSpec)
    }
}

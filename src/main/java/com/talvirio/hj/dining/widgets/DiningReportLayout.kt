/*
 * A RelativeLayout row that inflates a name label, a remark label and a check icon, and works as a
 * toggle. A click on the row flips the private checked flag, and setChecked and setUnchecked set
 * it from code. Each change is pushed to the icon and the name label through their selected state.
 * hasChecked reads the flag back.
 */
package com.talvirio.hj.dining.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvirio.hj.R

/**
 * des:举报
 */
class DiningReportLayout : RelativeLayout {
    /**
     * This flag is the only record of the check state, and the views show it only after
     * refreshCheckStatus runs.
     */
    private var checked = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.dining_widget_report_item, this, true)

        // The listener is on the layout itself, so a tap anywhere on the row toggles it, not only
        // a tap on the icon.
        setOnClickListener {
            checked = !checked
            refreshCheckStatus()
        }
    }

    fun hideRemark() {
        findViewById<TextView>(R.id.tv_remark).visibility = View.GONE
    }

    fun showRemark() {
        findViewById<TextView>(R.id.tv_remark).visibility = View.VISIBLE
    }

    var name: String
        get() = findViewById<TextView>(R.id.tv_name).text.toString()
        set(name) {
            findViewById<TextView>(R.id.tv_name).text = name
        }

    fun setRemark(remark: String) {
        findViewById<TextView>(R.id.tv_remark).text = remark
    }

    fun setChecked() {
        this.checked = true
        refreshCheckStatus()
    }

    fun setUnchecked() {
        this.checked = false
        refreshCheckStatus()
    }

   private fun refreshCheckStatus() {
        findViewById<ImageView>(R.id.iv_check).setSelected(checked)
        findViewById<TextView>(R.id.tv_name).setSelected(checked)
    }

    fun hasChecked(): Boolean {
        return checked
    }
}

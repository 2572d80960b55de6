/*
 * Shows a static layout under a fixed title string, with the top back view closing the screen; it
 * needs no presenter data and is opened through gotoPage.
 */
package com.talvirio.hj.welfare.activity

import android.content.Context
import android.content.Intent
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.base.BaseView
import com.talvirio.hj.R
import kotlinx.android.synthetic.main.activity_letter_of_attorney.*

class LetterOfAttorneyActivity : BaseActivity<BaseView, BasePresenter<BaseView>>() {
    override fun isActionBarEnabled() = false

    override fun getLayoutId() = R.layout.activity_letter_of_attorney

    override fun initData2() {
        top_center_title.text = "隐私政策"
        top_back.setOnClickListener {
            finish()
        }
    }

    companion object {
        /**
         * Passes no extras, since initData2 reads nothing from the intent.
         */
        fun gotoPage(context: Context) {
            context.startActivity(Intent(context, LetterOfAttorneyActivity::class.java))
        }
    }
}

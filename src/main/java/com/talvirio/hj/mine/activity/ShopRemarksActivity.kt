/*
 * Lets the user edit a free-text remark and returns it to the calling activity. gotoPage passes in
 * the current text and remembers the request code in a companion field. Both the back button and
 * the confirm button finish with that same code as the result code, with the edited text under
 * KEY_REMARK. A counter of the form n/80 follows the text as it changes.
 */
package com.talvirio.hj.mine.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.base.BaseView
import com.talvirio.hj.R
import kotlinx.android.synthetic.main.activity_shop_remarks.*

class ShopRemarksActivity : BaseActivity<BaseView, BasePresenter<BaseView>>() {

    companion object {
        val KEY_REMARK =  "KEY_REMARK"
        /**
         * Static, so it holds whatever request code the most recent gotoPage call used. The
         * returned result code is this value.
         */
        var requestCodeRemark =  0

        /**
         * The remark extra is always written, so an omitted remark arrives as an empty string.
         */
        fun gotoPage(activity : Activity,remark : String = "",requestCode: Int){
            requestCodeRemark = requestCode
            var intent = Intent(activity, ShopRemarksActivity::class.java)
            intent.putExtra(KEY_REMARK,remark)
            activity.startActivityForResult(intent,requestCode)
        }
    }

    private val remark by lazy { intent.getStringExtra(KEY_REMARK) }

    override fun initData2() {
        initListener()
        et_remark_content.setText(remark)
        // Places the cursor after the prefilled text.
        et_remark_content.setSelection(remark.length)
    }

    private fun initListener() {
        top_back.setOnClickListener {
            // Back returns the current text too, so leaving this way keeps the edits, just as
            // confirming does.
            val setIntent = Intent()
            setIntent.putExtra(KEY_REMARK, et_remark_content.text.toString())
            setResult(requestCodeRemark, setIntent)
            finish()

        }
        et_remark_content.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // An empty or null text shows 0/80; otherwise the current length is shown, for example
            // 12/80.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)){
                    remark_count.text = "0/80"
                }else {
                    remark_count.text = "${s?.length}/80"
                }
            }

        })
        remark_ok.setOnClickListener {
            val setIntent = Intent()
            setIntent.putExtra(KEY_REMARK, et_remark_content.text.toString())
            setResult(requestCodeRemark, setIntent)
            finish()

        }
    }

    override fun isActionBarEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shop_remarks
    }
}

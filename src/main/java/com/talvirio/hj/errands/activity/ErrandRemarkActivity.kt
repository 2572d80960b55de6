/*
 * Edits a free-text remark of at most 200 characters and returns it to the caller under KEY_BODY.
 * gotoPage passes in the existing text and saves the request code in a companion field shared by
 * all instances. That code is later used as the result code. A text watcher cuts longer input, and
 * the submit button checks the length again.
 */
package com.talvirio.hj.errands.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.base.BaseView
import com.alvilia.library.utils.ToastUtil
import com.talvirio.hj.R
import kotlinx.android.synthetic.main.activity_errand_remark.*

class ErrandRemarkActivity : BaseActivity<BaseView, BasePresenter<BaseView>>(){
    companion object {
        fun gotoPage(context: Activity, body:String,  requestCode:Int) {
            // This is kept statically and later given to setResult, so the caller gets back the
            // number it launched with. Each gotoPage call overwrites it.
            myRequestCode = requestCode
            val intent = Intent(context, ErrandRemarkActivity::class.java)
            intent.putExtra(KEY_BODY,body)
            context.startActivityForResult(intent,requestCode)
        }

        val KEY_BODY = "keybody"
        var myRequestCode  = 0
    }


    val body  by  lazy {
        intent.getStringExtra(KEY_BODY)
    }

    override fun getLayoutId(): Int = R.layout.activity_errand_remark

    override fun isActionBarEnabled() = false

    override fun initData2() {

        // Prefills the edit box and puts the cursor at the end. This is skipped when the extra is
        // missing or empty.
        if(!TextUtils.isEmpty(body)){
            errand_remark_edit.setText(body)
            errand_remark_edit.setSelection(body.length)
        }
        iv_title_back.setOnClickListener(){
            finish()
        }


        errand_remark_btn.setOnClickListener(){
            // Second length check at submit time. Since the watcher truncates, the text normally
            // stays within 200 characters here.
            if(errand_remark_edit.text.toString().length > 200){
                ToastUtil.showTextToastCenter("最多输入200个字")
            }else{
                val intent = Intent()
                intent.putExtra(KEY_BODY,errand_remark_edit.text.toString())
                setResult(myRequestCode,intent)
                finish()
            }

        }
        errand_remark_edit.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Past 200 characters, it keeps the first 200, moves the cursor to the end and shows a
            // toast. Pasting 250 characters leaves 200. setText calls this again, but then the
            // length is 200 and nothing more happens.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(!TextUtils.isEmpty(s)){
                    if(s!!.length > 200){
                        val truncated = s.toString().substring(0,200)
                        errand_remark_edit.setText(truncated)
                        errand_remark_edit.setSelection(truncated.length)
                        ToastUtil.showTextToastCenter("最多输入200个字")
                    }
                }
            }

        })
    }
}

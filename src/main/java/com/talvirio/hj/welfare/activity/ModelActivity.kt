/*
 * Shows a titled web page: gotoPage puts a title and a path into the intent, and initData2 appends
 * that path to a fixed base address and loads the result in a WebViewFragment inside
 * fl_web_container.
 */
package com.talvirio.hj.welfare.activity

import android.content.Context
import android.content.Intent

import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.base.BaseView
import com.talvirio.hj.R
import com.talvirio.hj.webview.WebViewFragment

import kotlinx.android.synthetic.main.activity_model.*

class ModelActivity : BaseActivity<BaseView, BasePresenter<BaseView>>() {

    companion object {

        val KEY_TITLE = "KEY_TITLE"

        val KEY_URL = "KEY_URL"

        /**
         * Callers that omit both arguments get the default title and the "PDFOrder" path.
         */
        fun gotoPage(context: Context, title: String = "委托确认书", url: String = "PDFOrder") {
            val intent = Intent(context, ModelActivity::class.java)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_URL, url)
            context.startActivity(intent)
        }
    }

    val url: String? = "https://h5.example/lifeplus_active/#/"

    override fun isActionBarEnabled(): Boolean {
        return false
    }

    override fun initData2() {
        top_back.setOnClickListener { finish() }
        val title = intent.getStringExtra(KEY_TITLE)
        // The path is joined directly after the base, which ends in "#/", so the default yields
        // base plus "#/PDFOrder".
        val h5Url = url + intent.getStringExtra(KEY_URL)
        top_center_title.text = title
        val webFragment = WebViewFragment.newInstance(h5Url,"",null,"",false, -1)
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_web_container, webFragment)
                .commit()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_model;
    }

}

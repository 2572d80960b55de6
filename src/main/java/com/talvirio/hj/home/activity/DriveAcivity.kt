/*
 * Shows a WebViewDriveFragment that loads the URL passed in through gotoPage's intent extra.
 * initData2 runs the setup in order: it sets the light status bar, then creates the fragment and
 * puts it into the container, then wires the back button. Both the top back image and onKeyBack
 * pass back handling on to the fragment's back method, so the back behaviour lives in the
 * fragment.
 */
package com.talvirio.hj.home.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.base.BaseView
import com.alvilia.library.utils.StatusBarUtil
import com.talvirio.hj.R
import com.talvirio.hj.home.fragment.WebViewDriveFragment

class DriveAcivity : BaseActivity<BaseView, BasePresenter<BaseView>>() {
    override fun isActionBarEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_drive
    }

    companion object {
        val KEY_LOAD_URL = "loadUrl"
        //跳转方法
        @JvmStatic
        fun gotoPage(context: Context, loadUrl: String) {
            val intent = Intent(context, DriveAcivity::class.java)
            intent.putExtra(KEY_LOAD_URL, loadUrl)
            context.startActivity(intent)
        }
    }

    /**
     * Read lazily from the launching intent on first use; it is null when the activity was started
     * without the extra.
     */
    private val loadUrl: String? by lazy { intent.getStringExtra(KEY_LOAD_URL) }
    //网页fragment
    var mWebViewFragment: WebViewDriveFragment? = null


    override fun initData2() {
        initView()
        initData()
        initListener()
    }

    /**
     * 初始化view
     */
    fun initView() {
        //状态栏字体颜色更改为黑色
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true)
    }

    /**
     * 加载网页fragment
     */
    fun initData() {
        //拿到fragment
        mWebViewFragment = WebViewDriveFragment.newInstance(loadUrl, "")
        //添加fragment
        supportFragmentManager.beginTransaction().replace(
            R.id.fl_tickets_web_container,
            mWebViewFragment!!
        ).commit()
    }

    /**
     * 点击事件
     */
    fun initListener() {
        findViewById<ImageView>(R.id.iv_drive_top_back).setOnClickListener {
            onKeyBack(false)
        }
    }

    override fun onKeyBack(isKeyBack: Boolean) {
        // The ?. call skips back handling while initData has not yet created the fragment.
        mWebViewFragment?.back(isKeyBack, false)
    }
}

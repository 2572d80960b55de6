/*
 * Shows a WebViewTicketsFragment that loads the URL given to gotoPage, with back and share buttons
 * in the top bar. initData2 sets the status bar style, puts the fragment into the container and
 * then adds the click listeners. Because isEventBusEnabled returns true, the two @Subscribe
 * methods receive TicketsShareEvent and LightUpEvent on the main thread. This lets other code show
 * or hide the share button and change the screen brightness. The share button does no sharing
 * itself; it runs a JavaScript function inside the loaded page.
 */
package com.talvirio.hj.home.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.base.BaseView
import com.alvilia.library.utils.StatusBarUtil
import com.talvirio.hj.R
import com.talvirio.hj.event.LightUpEvent
import com.talvirio.hj.event.TicketsShareEvent
import com.talvirio.hj.home.fragment.WebViewTicketsFragment
import com.talvirio.hj.utils.BrightnessTools
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 功能：电子小票
 */
class TicketsActivity : BaseActivity<BaseView, BasePresenter<BaseView>>() {
    override fun isActionBarEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_tickets
    }

    companion object {
        val KEY_LOAD_URL = "loadUrl"
        //跳转方法
        @JvmStatic
        fun gotoPage(context: Context, loadUrl: String) {
            val intent = Intent(context, TicketsActivity::class.java)
            intent.putExtra(KEY_LOAD_URL, loadUrl)
            context.startActivity(intent)
        }
    }

    /**
     * Read lazily from the launching intent; it is null if the extra is missing.
     */
    private val loadUrl: String? by lazy { intent.getStringExtra(KEY_LOAD_URL) }
    //网页fragment
    var mWebViewFragment: WebViewTicketsFragment? = null


    override fun initData2() {

        initView()
        initData()
        initListener()
    }

    /**
     * 初始化view
     */
    fun initView() {
        // Passes false where DriveAcivity passes true for its status bar.
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false)
    }

    /**
     * 加载网页fragment
     */
    fun initData() {
        //拿到fragment
        mWebViewFragment = WebViewTicketsFragment.newInstance(loadUrl, "")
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
        findViewById<ImageView>(R.id.iv_tickets_top_back).setOnClickListener {
            onKeyBack(false)
        }

        findViewById<ImageView>(R.id.iv_tickets_share).setOnClickListener {
            // Calls the page's own handleShareButton JavaScript through the fragment instead of
            // sharing natively; nothing happens while the fragment is null.
            mWebViewFragment?.loadUrl("javascript:handleShareButton()")
        }
    }

    override fun onKeyBack(isKeyBack: Boolean) {
        mWebViewFragment?.back(isKeyBack, false)
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * 是否显示右上角图标
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTicketsShare(ticketsShreEvent: TicketsShareEvent) {
        // Uses GONE rather than INVISIBLE, so the hidden button gives up its space in the top bar.
        if (ticketsShreEvent.isShowHide) {
            findViewById<ImageView>(R.id.iv_tickets_share).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.iv_tickets_share).visibility = View.GONE
        }
    }


    /**
     * 修改屏幕亮度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLightUp(lightUpEvent: LightUpEvent) {

        // When reset is set, it applies the brightness that BrightnessTools reads as the screen's
        // current setting; otherwise it applies the event's num.
        if (lightUpEvent.reset) {
            val screenBrightness = BrightnessTools.getScreenBrightness(activity)
            BrightnessTools.setBrightness(activity, screenBrightness)
        } else {
            BrightnessTools.setBrightness(activity, lightUpEvent.num)
        }
    }

}

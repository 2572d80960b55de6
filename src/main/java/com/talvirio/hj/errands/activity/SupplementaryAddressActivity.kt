/*
 * Lets the user add free-text detail to an address passed in through intent extras. On confirm it
 * broadcasts the result over EventBus and closes. gotoPage packs the address, coordinates and
 * adcode into the intent, and lazy properties read them back on first use. The confirm button
 * posts a bare ErrandAddressEvent first, then an AddressEvent carrying the displayed address, the
 * typed supplement, the coordinates and the adcode. Separately, a touch hook hides the soft
 * keyboard when a tap lands outside the focused EditText.
 */
package com.talvirio.hj.errands.activity

import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.utils.ToastUtil
import com.talvirio.hj.R
import com.talvirio.hj.errands.event.AddressEvent
import com.talvirio.hj.errands.event.ErrandAddressEvent
import com.talvirio.hj.errands.presenter.ErrandEvaluatePresenter
import com.talvirio.hj.errands.view.ErrandEvaluateView
import kotlinx.android.synthetic.main.activity_supplementary_address.*
import org.greenrobot.eventbus.EventBus

class SupplementaryAddressActivity : BaseActivity<ErrandEvaluateView, ErrandEvaluatePresenter>(), TextWatcher {


    override fun getLayoutId(): Int {
        return R.layout.activity_supplementary_address
    }


    /**
     * These are read from the intent on first access. Missing coordinates fall back to 0.0, and
     * missing strings come back as null.
     */
    private val lat: Double by lazy { intent.getDoubleExtra(KEY_LAT, 0.0) }
    private val lng: Double by lazy { intent.getDoubleExtra(KEY_LNG, 0.0) }
    private val adcode by lazy { intent.getStringExtra(KEY_ADCODE) }
    private val address by lazy { intent.getStringExtra(KEY_ADDRESS) }

    override fun initData2() {
        tvTitle.text = "补充地址"
        tv_selected_address.text = address
        et_supplement_address.addTextChangedListener(this)
        bt_supplement_sure.setOnClickListener {
            EventBus.getDefault().post(ErrandAddressEvent())
            // The address is taken from the text view's current content, not from the address
            // extra, alongside the field's typed text.
            EventBus.getDefault().post(AddressEvent(tv_selected_address.text.toString(), et_supplement_address.text.toString(), lat, lng, adcode))
            finish()
        }
    }


    override fun afterTextChanged(s: Editable?) {
        // The toast fires only when the length is exactly 200. A length of 199 or 201 produces
        // nothing.
        if (!TextUtils.isEmpty(s) && s.toString().length == 200) {
            ToastUtil.showToast("最多输入200字")
        }

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }


    /**
     * Only ACTION_DOWN is inspected. Every event, including the one that hid the keyboard, still
     * goes on to super, so the tap also reaches its target view.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            var v = currentFocus
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v!!.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        // Window coordinates of the focused EditText are compared with the touch point, using
        // strict bounds. For a field at (20,300) sized 600x100, a tap at (50,350) returns false
        // and keeps the keyboard, while a tap at (50,500) returns true. A tap exactly on an edge
        // counts as outside.
        if (v != null && v is EditText) {
            var location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            var left = location[0]
            var top = location[1]
            var bottom = top + v.getHeight()
            var right = left + v.getWidth()
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        // 如果焦点不是EditText则忽略
        return false
    }

    private fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            var im = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // With HIDE_NOT_ALWAYS, the keyboard stays up if it was opened with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }


    companion object {

        private const val KEY_ADDRESS = "address"
        private const val KEY_LAT = "lat"
        private const val KEY_LNG = "lng"
        private const val KEY_ADCODE = "adcode"
        /**
         * Every argument has a default, so a call with only a context starts the screen with an
         * empty address, coordinates of 0.0 and an empty adcode.
         */
        fun gotoPage(context: Context, address: String = "", lat: Double = 0.0, lng: Double = 0.0, adcode: String = "") {
            val intent = Intent(context, SupplementaryAddressActivity::class.java)
            intent.putExtra(KEY_ADDRESS, address)
            intent.putExtra(KEY_LAT, lat)
            intent.putExtra(KEY_LNG, lng)
            intent.putExtra(KEY_ADCODE, adcode)
            context.startActivity(intent)
        }
    }
}

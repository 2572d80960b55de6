/*
 * Lets a user file a food-safety complaint against a seller. The seller id, earlier advice text
 * and picture list come from the launching intent. Five fixed categories are shown as check rows,
 * and on confirm the checked names and the typed description go to the presenter. The presenter
 * answers through reportSuccess or reportFailed. Success posts ReportSuccessEvent on the default
 * EventBus and closes the screen, so callers should launch through goToPage so the extra keys
 * match the lazy readers.
 */
package com.talvirio.hj.dining.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.utils.LogUtil
import com.alvilia.library.utils.ToastUtil
import com.talvirio.hj.R
import com.talvirio.hj.dining.data.event.ReportSuccessEvent
import com.talvirio.hj.dining.presenter.DiningFoodSafetyReportPresenter
import com.talvirio.hj.dining.view.IDiningFoodSafetyReport
import kotlinx.android.synthetic.main.activity_dining_food_safety_report.*
import org.greenrobot.eventbus.EventBus

class DiningFoodSafetyReportActivity : BaseActivity<IDiningFoodSafetyReport, DiningFoodSafetyReportPresenter>(),IDiningFoodSafetyReport{


    /**
     * Falls back to 0 when the extra is missing; lazy, so the intent is read only on first use.
     */
    private val sellId: Int by lazy {
        intent.getIntExtra(KEY_SELL_ID, 0)
    }

    private val adviceContent: String? by lazy {
        intent.getStringExtra(KEY_ADVICE_CONTENT)
    }

    private val advicePics: ArrayList<String>? by lazy {
        intent.getStringArrayListExtra(KEY_ADVICE_PICS)
    }

    /**
     * Index order matters: initShow assigns entries 0 to 4 to the five rows, and these exact
     * strings become the category text sent in the report.
     */
    private val foodReportTypes: ArrayList<String> by lazy {
        val reportTypes = ArrayList<String>()
        reportTypes.add("商户疑似无营业执照或食品经营许可证")
        reportTypes.add("商户营业执照或食品经营许可证疑似假证")
        reportTypes.add("商户疑似超范围经营")
        reportTypes.add("卫生环境较差")
        reportTypes.add("食物变质、过期或有异物")
        reportTypes
    }

    override fun createPresenter() = newPresenter()

    protected fun newPresenter() = DiningFoodSafetyReportPresenter()

    override fun initData2() {
        initListener()
        initShow()
    }

    fun initListener() {
        tv_btn_confirm.setOnClickListener {
            // The joined type string is built here for logging and built again inside reportShop.
            LogUtil.e("appendAdviceDetailTypes():" + appendAdviceDetailTypes())
            reportShop()
        }
        et_advice_detail_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Shows the current length against 200, for example 37 characters gives
                    // "37/200"; the limit itself is not checked in this method.
                    tv_word_count.setText(s.length.toString() + "/200")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    private fun initShow() {
        tvTitle.text = "食品安全类举报"
        drl_type_one.name= foodReportTypes[0]
        drl_type_two.name = foodReportTypes[1]
        drl_type_three.name = foodReportTypes[2]
        drl_type_four.name = foodReportTypes[3]
        drl_type_five.name = foodReportTypes[4]
        // Only the third category, operating beyond licensed scope, gets a visible remark.
        drl_type_three.setRemark("*商家经营范围超出资质证书所示范围")
        drl_type_three.showRemark()
    }

    private fun reportShop() {
        // A blank description blocks the request, but no checked category is required;
        // adviceContent and advicePics are passed on as received.
        if (getAdviceDetailContent().isNullOrEmpty()) {
            ToastUtil.showToast(activity, "请填写举报描述")
        } else {
           (presenter as DiningFoodSafetyReportPresenter).report(sellId, adviceContent, getAdviceDetailTypes(), getAdviceDetailContent(), advicePics)
        }
    }



    /**
     * Empty text becomes null so the check and the presenter see one form; whitespace-only text is
     * not empty and passes.
     */
    private fun getAdviceDetailContent() = et_advice_detail_content.editableText.toString().let {
        if (it.isNullOrEmpty()) {
            null
        } else {
            it
        }
    }

    /**
     * An empty join, meaning nothing was checked, is sent as null rather than "".
     */
    private fun getAdviceDetailTypes() = appendAdviceDetailTypes().let {
        if (it.isNullOrEmpty()) {
            null
        } else {
            it
        }
    }

    /**
     * Each checked row appends a comma plus its name, then the leading comma is dropped: rows one
     * and four checked give ",A,D" and then "A,D". With nothing checked this returns "".
     */
    private fun appendAdviceDetailTypes(): String {
        val stringBuffer = StringBuilder()
        if (drl_type_one.hasChecked()) {
            stringBuffer.append(",").append(drl_type_one.name)
        }
        if (drl_type_two.hasChecked()) {
            stringBuffer.append(",").append(drl_type_two.name)
        }
        if (drl_type_three.hasChecked()) {
            stringBuffer.append(",").append(drl_type_three.name)
        }
        if (drl_type_four.hasChecked()) {
            stringBuffer.append(",").append(drl_type_four.name)
        }
        if (drl_type_five.hasChecked()) {
            stringBuffer.append(",").append(drl_type_five.name)
        }
        if (stringBuffer.isNotEmpty()) {
            stringBuffer.deleteCharAt(0)
        }
        return stringBuffer.toString()
    }

    override fun reportFailed() {
        ToastUtil.showToast(activity, "请求失败，请稍后再试")
    }

    override fun reportSuccess() {
        ToastUtil.showToast(activity, "感谢您的投诉建议，我们会尽快处理")
        // Posted before finish so any subscriber registered on the default bus hears of the
        // success.
        EventBus.getDefault().post(ReportSuccessEvent())
        finish()
    }

    companion object {

        const val KEY_SELL_ID = "sellId"
        const val KEY_ADVICE_CONTENT = "adviceContent"
        const val KEY_ADVICE_PICS = "advicePics"

        /**
         * Null adviceContent or advicePics are stored as null extras and read back as null by the
         * lazy properties.
         */
        fun goToPage(context: Context, sellId: Int, adviceContent:String?,advicePics:ArrayList<String>?){
            val intent = Intent(context, DiningFoodSafetyReportActivity::class.java)
            intent.putExtra(KEY_SELL_ID,sellId)
            intent.putExtra(KEY_ADVICE_CONTENT,adviceContent)
            intent.putStringArrayListExtra(KEY_ADVICE_PICS,advicePics)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_dining_food_safety_report
}

/*
 * Lets the user choose a year and month from two wheels and sends the choice back to the caller as
 * a "year-month" string with a two-digit month. The starting selection comes from the CHOOSE_TIME
 * extra, or from the current date when that extra is empty or has no dash. Each wheel's listener
 * updates selectYear or selectMonth and refreshes the preview text. The Done button formats the
 * same two fields into the result, using result code 300.
 */
package com.talvirio.hj.welfare.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.base.BaseView
import com.alvilia.library.utils.EmptyUtils
import com.talvirio.hj.R
import kotlinx.android.synthetic.main.activity_selecttimepicker.*
import java.util.Calendar

/**
 * 选择时间PickerActivity
 */
class SelectTimePickerActivity : BaseActivity<BaseView, BasePresenter<BaseView>>() {

    /**
     * Starting year and zero-based month (0–11) that position the wheels when the screen opens.
     */
    var year: Int = 0
    var month: Int = 0

    /**
     * First year listed on the year wheel. The list runs from here up to the current year,
     * inclusive.
     */
    var startYear: Int = 2018

    /**
     * The current selection, changed by the wheel listeners and read by the Done button. The month
     * here is 1-based.
     */
    var selectMonth: Int = 0
    var selectYear: Int = 0


    override fun getLayoutId(): Int {
        return R.layout.activity_selecttimepicker
    }

    override fun initData2() {
        initView()
        initWheel()
    }


    fun initWheel() {
        // Expects a "year-month" string with numbers on both sides of the dash, such as "2021-07",
        // which gives year 2021 and month 6. Any parts after the second are ignored.
        val chooseTime = intent.getStringExtra(CHOOSE_TIME)
        if (EmptyUtils.isEmpty(chooseTime)) {
            val instance = Calendar.getInstance()
            instance.timeInMillis = System.currentTimeMillis()
            year = instance.get(Calendar.YEAR)
            month = instance.get(Calendar.MONTH)
        } else {
            val split = chooseTime.split("-")
            if (split.size > 1) {
                year = split[0].toInt()
                month = split[1].toInt() - 1
            } else {
                val instance = Calendar.getInstance()
                instance.timeInMillis = System.currentTimeMillis()
                year = instance.get(Calendar.YEAR)
                month = instance.get(Calendar.MONTH)
            }
        }

        val currentYear = Calendar.getInstance()
        // The selection starts from the parsed or current values, so pressing Done without moving
        // a wheel returns the starting date.
        selectYear = year
        // month is zero-based, selectMonth holds the displayed month (1-12)
        selectMonth = month + 1


        //初始化年
        val yearList = ArrayList<String>()
        val endYear = currentYear.get(Calendar.YEAR)
        var itemYear = startYear
        while (itemYear <= endYear) {
            yearList.add(itemYear.toString() + "年")
            itemYear++
        }
        wheel_year.setCyclic(false)
        wheel_year.adapter = ArrayWheelAdapter(yearList)
        // The wheel index is the offset from startYear. For example, year 2020 gives index 2.
        wheel_year.currentItem = year - startYear
        // A month below 10 gets a leading zero, so 3 shows as "2020-03" and 11 shows as "2020-11".
        tv_select_year.text = selectYear.toString() + (if ((selectMonth / 10) < 1) "-0" else "-") + selectMonth
        wheel_year.setOnItemSelectedListener {
            // Gets the year back by removing the suffix from the label, because the list holds
            // display strings rather than numbers.
            selectYear = yearList[it].removeSuffix("年").toInt()
            if ((selectMonth / 10) < 1) {
                tv_select_year.text = selectYear.toString() + "-0" + selectMonth
            } else {
                tv_select_year.text = selectYear.toString() + "-" + selectMonth
            }
        }


        //初始化月
        val monthList = ArrayList<String>()
        var startMonth = 1
        while (startMonth <= 12) {
            monthList.add(startMonth.toString() + "月")
            startMonth++
        }
        wheel_month.setCyclic(false)
        wheel_month.adapter = ArrayWheelAdapter(monthList)
        // The month list starts at 1, so the zero-based month is already the correct index. For
        // example, month 6 selects "7月".
        wheel_month.currentItem = month
        wheel_month.setOnItemSelectedListener {
            // Stores the 1-based month taken from the label, matching the format the Done button
            // uses.
            selectMonth = monthList[it].removeSuffix("月").toInt()
            if ((selectMonth / 10) < 1) {
                tv_select_year.text = selectYear.toString() + "-0" + selectMonth
            } else {
                tv_select_year.text = selectYear.toString() + "-" + selectMonth
            }
        }


    }

    fun initView() {
        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })

        tvTitle.text = "选择时间"
        tvRigth.visibility = View.VISIBLE
        tvRigth.text = "完成"
        tvRigth.setTextColor(resources.getColor(R.color.color_ff6866))

        tvRigth.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent()
                if ((selectMonth / 10) < 1) {
                    intent.putExtra(CHOOSE_TIME, selectYear.toString() + "-0" + selectMonth)
                } else {
                    intent.putExtra(CHOOSE_TIME, selectYear.toString() + "-" + selectMonth)
                }
                // Result code 300 is the same number goConfirm uses as its request code. The data
                // uses the same zero-padding as the preview text.
                setResult(300, intent)
                finish()
            }

        })
    }


    companion object {
        /**
         * Extra key used both for the incoming starting date and for the returned choice.
         */
        val CHOOSE_TIME: String = "chooseTime"

        @JvmStatic
        fun goToPage(context: Activity, dateToYYMM: String) {
            val intent = Intent(context, SelectTimePickerActivity::class.java)
            intent.putExtra(CHOOSE_TIME, dateToYYMM)
            context.startActivityForResult(intent, 300)
        }
    }
}

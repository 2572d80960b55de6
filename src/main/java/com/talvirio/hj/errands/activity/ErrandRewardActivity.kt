/*
 * Lets the user pick a reward amount, either from a grid of preset values or by typing one, and
 * returns it to the calling activity. gotoPage stores the request code and starts the screen with
 * the upper limit (KEY_BODY) and the previous choice (KEY_TEXT). initView builds the grid and
 * restores that previous choice. Grid taps and typing both overwrite Text_Pay. The confirm button
 * checks Text_Pay against the limit before sending it back through setResult.
 */
package com.talvirio.hj.errands.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.base.BaseView
import com.alvilia.library.utils.DensityUtil
import com.alvilia.library.utils.ToastUtil
import com.alvilia.library.widgets.ClearEditTextView
import com.alvilia.library.widgets.GridSpacingItemDecoration
import com.talvirio.hj.R
import com.talvirio.hj.errands.adapter.ErrandRewardAdapter
import com.talvirio.hj.utils.FilterEmojiTextWatcher
import kotlinx.android.synthetic.main.activity_errand_reward.*

class ErrandRewardActivity : BaseActivity<BaseView?, BasePresenter<BaseView?>?>() {
    // Holds the current choice as text. Its initial value is the same sentinel as strList[0] and
    // means no reward; grid taps and text edits both replace it.
    var Text_Pay = "不给了"
    val strList = ArrayList<String>()

    override fun isActionBarEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_errand_reward
    }

    override fun initData2() {
        initView()
        iv_title_back.setOnClickListener { finish() }

        errand_remark_btn.setOnClickListener {
            // The sentinel skips both numeric checks. Text that does not parse counts as 0.0, so
            // it ends at the zero check. With body "30", the input "35" gets the limit toast and
            // "abc" gets the zero toast.
            if (TextUtils.isEmpty(Text_Pay)) {
                ToastUtil.showTextToastCenter("请输入打赏金额")
            } else if (Text_Pay != "不给了" && (Text_Pay.toDoubleOrNull() ?: 0.0) > java.lang.Double.parseDouble(body)) {
                ToastUtil.showTextToastCenter("打赏金额不能超过" + body + "元")
            } else if (Text_Pay != "不给了" && (Text_Pay.toDoubleOrNull() ?: 0.0) == 0.0) {
                ToastUtil.showTextToastCenter("打赏金额不能为0元")
            } else {
                val intent = Intent()
                intent.putExtra(KEY_BODY, Text_Pay)
                // The result code is the request code passed to gotoPage, not RESULT_OK, so the
                // caller must match on that value.
                setResult(myRequestCode, intent)
                finish()
            }
        }
    }

    val body by lazy { intent.getStringExtra(KEY_BODY) }

    val payText by lazy { intent.getStringExtra(KEY_TEXT) }

    private fun initView() {
        errand_reward_tips.isEnabled = false
        errand_reward_tips.text = "最高不能超过${body}元"
        strList.add("不给了")
        strList.add("5")
        strList.add("10")
        strList.add("15")
        strList.add("20")
        strList.add("25")
        val gridLayoutManager = GridLayoutManager(this, 3)
        errand_reward_rc.layoutManager = gridLayoutManager
        val itemDecoration = GridSpacingItemDecoration(3, DensityUtil.dip2px(12f, this), false)
        errand_reward_rc.addItemDecoration(itemDecoration)
        val errandRewardAdapter = ErrandRewardAdapter(R.layout.item_errand_reward, strList, this)
        errand_reward_rc.adapter = errandRewardAdapter
        // A previous choice that equals a preset selects that grid cell; any other value is
        // treated as a typed amount.
        val i = strList.indexOf(payText)
        Log.e("jdawjdjawd", i.toString() + "---" + payText)
        // A non-zero typed amount leaves no cell selected (-1); an empty or zero value selects
        // position 0. payText must therefore be empty, a preset, or numeric.
        if (i == -1) {
            if (!TextUtils.isEmpty(payText)) {
                if (payText.toDouble() != 0.0) {
                    errandRewardAdapter.setCurrentPos(i)
                } else {
                    errandRewardAdapter.setCurrentPos(0)
                }
            } else {
                errandRewardAdapter.setCurrentPos(0)
            }
        } else {
            errandRewardAdapter.setCurrentPos(i)
        }
        // Refills the field with a typed amount, for example "12" with the cursor after it. This
        // runs before the text watcher is attached, so it does not reset the selection.
        if (!TextUtils.isEmpty(payText) && payText != "不给了") {
            if (payText.toDouble() != 0.0 && (i == -1)) {
                Text_Pay = payText
                errand_reward_edit.setText(payText)
                errand_reward_rmb.visibility = View.VISIBLE
                errand_reward_edit.setSelection(payText.length)
            }
        }
        errandRewardAdapter.setOnItemClickListener { _, _, position ->
            errand_reward_edit.setText("")
            errand_reward_tips.isEnabled = false
            errandRewardAdapter.setCurrentPos(position)
            errandRewardAdapter.notifyDataSetChanged()
            Text_Pay = strList[position]
            Log.e("当前打赏", "---" + Text_Pay)
        }
        errand_reward_edit.setOnClearListener(object : ClearEditTextView.OnClearListener {
            override fun onClear() {
                errand_reward_edit.setText("")
                errand_reward_tips.isEnabled = false
            }
        })
        val maxReward = body.toDouble()
        errand_reward_edit.addTextChangedListener(object : FilterEmojiTextWatcher(this@ErrandRewardActivity) {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // Any edit deselects the presets; emptying the field falls back to the sentinel at
                // position 0.
                errandRewardAdapter.setCurrentPos(-1)
                errandRewardAdapter.notifyDataSetChanged()
                if (!TextUtils.isEmpty(s)) {
                    Text_Pay = s.toString()
                    errand_reward_rmb.visibility = View.VISIBLE
                    // Highlight the limit hint when the entered amount exceeds it
                    errand_reward_tips.isEnabled = (s.toString().toDoubleOrNull() ?: 0.0) > maxReward
                } else {
                    Text_Pay = "不给了"
                    errand_reward_rmb.visibility = View.GONE
                    errand_reward_tips.isEnabled = false
                    errandRewardAdapter.setCurrentPos(0)
                    errandRewardAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    companion object {
        val KEY_BODY = "keybody"
        val KEY_TEXT = "keytext"

        /**
         * Shared static state, so the latest gotoPage call decides which code setResult uses.
         */
        var myRequestCode = 0

        /**
         * body is the maximum amount; text_Pay is the previous choice to restore.
         */
        fun gotoPage(context: Activity, body: String, requestCode: Int, text_Pay: String) {
            myRequestCode = requestCode
            val intent = Intent(context, ErrandRewardActivity::class.java)
            intent.putExtra(KEY_BODY, body)
            intent.putExtra(KEY_TEXT, text_Pay)
            context.startActivityForResult(intent, requestCode)
        }
    }
}

/*
 * Shows the signed-in user's love value: the total passed in by the caller, this month's count,
 * and a paged list of entries. After the views are set up, the presenter first fetches the system
 * time, which becomes the month key. The first page is then requested with refresh true. Each page
 * is either replaced or appended in onUserScoreList, while load-more and the month picker issue
 * further requests. dateToYYMM is the shared state every request sends.
 */
package com.talvirio.hj.welfare.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.alvilia.library.base.BaseActivity
import com.alvilia.library.router.RouterManager
import com.alvilia.library.utils.DateUtils
import com.alvilia.library.utils.EmptyUtils
import com.talvirio.hj.R
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.utils.LoveShareUtils
import com.talvirio.hj.welfare.adapter.OnceLoveValueItemAdapter
import com.talvirio.hj.welfare.data.resp.TotalLoveValueResp
import com.talvirio.hj.welfare.presenter.TotalLoveValuePresenter
import com.talvirio.hj.welfare.view.ITotalLoveValueView
import kotlinx.android.synthetic.main.activity_total_love_value.*

class TotalLoveValueActivity : BaseActivity<ITotalLoveValueView, TotalLoveValuePresenter>(), ITotalLoveValueView {

    // The only type actually sent to getUserScoreList here.
    private val TYPE_MOTH = 1
    private val TYPE_DATE = 2

    private val mLoveValueAdapter: OnceLoveValueItemAdapter by lazy {
        OnceLoveValueItemAdapter()
    }

    // Month key sent with every score request and handed to the picker. It stays empty until
    // onGetSystemTime or a non-empty picker result sets it.
    var dateToYYMM = ""
    var year = 0
    var month = 0

    private var scoreLove = ""

    companion object {
        private const val SCORE_LOVE_VALUE = "score_love_value"

        @JvmStatic
        fun goToPage(context: Context, score: String) {
            val intent = Intent(context, TotalLoveValueActivity::class.java)
            intent.putExtra(SCORE_LOVE_VALUE, score)
            context.startActivity(intent)
        }

    }

    override fun getLayoutId() = R.layout.activity_total_love_value

    override fun createPresenter() = newPresenter()

    override fun isActionBarEnabled() = false

    // initView attaches the adapter before initListener sets up load-more and the empty view. Only
    // then does initData start the request chain.
    override fun initData2() {
        initView()
        initListener()
        initData()
    }

    private fun initView() {

        scoreLove = intent.getStringExtra(SCORE_LOVE_VALUE)

        tv_score_love.text = scoreLove

        recycler_view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler_view.adapter = mLoveValueAdapter

    }

    private fun initListener() {

        iv_back.setOnClickListener {
            finish()
        }

        tv_back.setOnClickListener {
            finish()
        }

        tv_select_time.setOnClickListener {
            SelectTimePickerActivity.goToPage(this, dateToYYMM)
        }

        mLoveValueAdapter.run {
            setEnableLoadMore(true)
            // Asks for the next page with refresh false, so results are appended. Without a
            // signed-in user it opens login instead.
            setOnLoadMoreListener({
                if (!UserInfoUtils.userIsNull()) {
                    presenter.getUserScoreList(TYPE_MOTH, dateToYYMM, false)
                } else
                    RouterManager.startLoginActivity(this@TotalLoveValueActivity)
            }, recycler_view)
        }
        // Shown by the adapter when it holds no entries. Its back button closes the page like the
        // header buttons.
        val inflate = LayoutInflater.from(this).inflate(R.layout.item_view_love_assistance_empty, null)
        inflate.findViewById<TextView>(R.id.tv_content).text = "赶快为公益事业付出一份力量吧～"
        val tv_back_welfare = inflate.findViewById<TextView>(R.id.tv_back_welfare)
        tv_back_welfare.visibility = View.VISIBLE
        tv_back_welfare.run { setOnClickListener { finish() } }

        mLoveValueAdapter.emptyView = inflate

        tv_share.setOnClickListener {

            // Shares the score passed in at launch, not the monthly count.
            LoveShareUtils().showDialog(this, scoreLove)
        }


    }

    private fun initData() {
        if (!UserInfoUtils.userIsNull())
            presenter.getSystemTime()
        else
            RouterManager.startLoginActivity(this)
    }

    override fun onGetSystemTime(systemTime: Long) {
        // The presenter's time is formatted into the month key before the first list request, so
        // the list starts at the server's current month.
        dateToYYMM = DateUtils.getDateToYYMM(systemTime)
        presenter.getUserScoreList(TYPE_MOTH, dateToYYMM, true)
    }

    override fun onUserScoreList(totalLoveValueResp: TotalLoveValueResp, refresh: Boolean) {


        mLoveValueAdapter.run {

            tv_moth_love_value.text = "本月爱心值: " + totalLoveValueResp.scoreCount
            val scoreList = totalLoveValueResp.usrePublicGoodResults

            // Refresh replaces the list and otherwise appends. A null list changes no data, yet
            // load-more still ends below.
            if (refresh) {
                scoreList?.let { mLoveValueAdapter.replaceData(it) }
            } else
                scoreList?.let { mLoveValueAdapter.addData(it) }

            loadMoreComplete()
            // a page shorter than 10 items means there is nothing more to load
            if (scoreList == null || scoreList.size < 10) {
                loadMoreEnd()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 300 is handled, and the result intent is then required to be non-null.
        // An empty choice keeps the current month.
        if (resultCode == 300) {
            val chooseTime = data!!.getStringExtra(SelectTimePickerActivity.CHOOSE_TIME)
            if (!EmptyUtils.isEmpty(chooseTime)) {
                dateToYYMM = chooseTime!!
                tv_select_time.text = dateToYYMM

                // refresh is true, so the new month's entries replace the old month's list.
                presenter.getUserScoreList(TYPE_MOTH, dateToYYMM, true)

            }
        }
    }

    protected fun newPresenter(): TotalLoveValuePresenter {
        return TotalLoveValuePresenter()
    }


}

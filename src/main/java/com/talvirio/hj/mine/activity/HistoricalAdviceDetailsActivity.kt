/*
 * Shows one piece of submitted feedback. The activity reads an id and a read flag from its
 * launching intent and asks the presenter to load the details. When the presenter calls back
 * getHistoryAdviceDetail, it fills in the content, the reply, the type and a three-column picture
 * grid. Tapping a picture opens the gallery on the stored image list. Opening unread feedback
 * posts an event for the list screen. Start the activity through goToPage so that both extras are
 * set.
 */
package com.talvirio.hj.mine.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.gallery.GalleryActivity
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.StrUtils
import com.alvilia.library.widgets.RecyclerViewSpacesItemDecoration
import com.talvirio.hj.R
import com.talvirio.hj.event.RefreshHistoricalAdviceListEvent
import com.talvirio.hj.mine.adapter.RecordPicAdapter
import com.talvirio.hj.mine.data.resp.MyHistoricalAdviceResps
import com.talvirio.hj.mine.presenter.HistoricalAdviceDetailsPresenter
import com.talvirio.hj.mine.view.HistoricalAdviceDetailsView

import kotlinx.android.synthetic.main.activity_historical_advice_details.*

import org.greenrobot.eventbus.EventBus

class HistoricalAdviceDetailsActivity: BaseActivity<HistoricalAdviceDetailsView, HistoricalAdviceDetailsPresenter>(), HistoricalAdviceDetailsView{
    /**
     * Falls back to 0 when the extra is missing, and that value is passed to the presenter as the
     * id.
     */
    private val id : Int by lazy { intent.getIntExtra(HISTORICALADVICEID, 0) }
    /**
     * Falls back to -1 when the extra is missing, so no refresh event is posted, because only 0
     * triggers one.
     */
    private val isRead: Int by lazy { intent.getIntExtra(ISREAD, -1)}
    private val historicalAdviceDeatailPicAdapter: RecordPicAdapter by lazy { RecordPicAdapter() }
    /**
     * Set from the response and read by the grid's click listener, so the gallery opens on the
     * list the adapter shows.
     */
    var imageUrls: ArrayList<String>? = null

    override fun getLayoutId(): Int {
        return  R.layout.activity_historical_advice_details

    }

    override fun createPresenter(): HistoricalAdviceDetailsPresenter? {
        return  newPresenter()
    }

    override fun initData2() {
        tvTitle.text = "历史建议"
        (presenter as HistoricalAdviceDetailsPresenter).getHistoryAdviceDetail(id,isRead)
        initRecy()
    }

    private fun initRecy() {
        // Adds 15 of right spacing after each picture cell.
        rv_historical_advice.addItemDecoration(RecyclerViewSpacesItemDecoration(HashMap<String, Int>().apply { put("right_decoration", 15) }))
        rv_historical_advice.layoutManager = GridLayoutManager(this, 3)
        rv_historical_advice.adapter = historicalAdviceDeatailPicAdapter
        historicalAdviceDeatailPicAdapter.setOnItemClickListener {
            _,_,position ->
                GalleryActivity.goToPage(this,imageUrls,position,true,-1)
        }
    }

    protected fun newPresenter(): HistoricalAdviceDetailsPresenter = HistoricalAdviceDetailsPresenter()

    override fun getHistoryAdviceDetail(myHistoricalAdviceResps: MyHistoricalAdviceResps) {

        tv_historical_advice_content.text = "反馈内容：${StrUtils.filterEmpty(myHistoricalAdviceResps.adviceContext)}"
        // The reply block appears only when a reply exists; otherwise it is removed from the
        // layout.
        if (!StrUtils.isEmpty(myHistoricalAdviceResps.replyContext)) {
            ll_historical_reply.visibility = View.VISIBLE
            tv_historical_reply.text = StrUtils.filterEmpty(myHistoricalAdviceResps.replyContext)
        } else {
            ll_historical_reply.visibility = View.GONE
        }
        // Only feedback opened as unread (0) posts the event, which carries the response's own id
        // and read state.
        if (isRead == 0) {
            EventBus.getDefault().post(RefreshHistoricalAdviceListEvent(myHistoricalAdviceResps.adviceId, myHistoricalAdviceResps.isRead))
        }

        // Every occurrence of each digit code is swapped for its label, so "1,3" becomes "系统,骑手".
        // Labels contain no digits, so later replacements never touch earlier ones.
        var adviceType = myHistoricalAdviceResps.adviceType
        if (adviceType.contains("1")){
            adviceType = adviceType.replace("1","系统")
        }
        if (adviceType.contains("2")){
            adviceType = adviceType.replace("2","商家")
        }
        if (adviceType.contains("3")){
            adviceType = adviceType.replace("3","骑手")
        }
        if (adviceType.contains("4")){
            adviceType = adviceType.replace("4","其他")
        }

        tv_historical_advice_type.text = "反馈类型：$adviceType"
        imageUrls = myHistoricalAdviceResps.imageUrls as ArrayList<String>?
        if (EmptyUtils.isEmpty(imageUrls)) {
            // A null or empty list hides the grid entirely.
            rv_historical_advice.visibility = View.GONE
        } else {
            rv_historical_advice.visibility = View.VISIBLE
            imageUrls?.let { historicalAdviceDeatailPicAdapter.replaceData(it) }
        }
    }

    companion object{
        private const val HISTORICALADVICEID = "historicalAdviceId"
        private const val ISREAD = "isRead"
        /**
         * Puts both extras that the lazy id and isRead fields read into the intent.
         */
        fun goToPage(context: Context,historicalAdviceId:Int,isRead: Int) {
            val intent = Intent(context, HistoricalAdviceDetailsActivity::class.java)
            intent.putExtra(HISTORICALADVICEID,historicalAdviceId)
            intent.putExtra(ISREAD,isRead)
            context.startActivity(intent)
        }
    }
}

/*
 * Runs the public-welfare screen. On start it loads the home summary and the first page of the
 * assistance list through the presenter, then opens a STOMP socket whose topic pushes live updates
 * to the scrolling total. Presenter callbacks fill the banner, the user card, the number counter
 * and a rotating text line that a self-rescheduling timer task drives, and the list grows one page
 * per load-more request. The socket lifecycle, topic and send subscriptions share one
 * CompositeDisposable, which is replaced before each connect and disposed in onDestroy; one
 * Handler runs both the delayed first send and the reconnect attempts.
 */
package com.talvirio.hj.welfare.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpJSONResult
import com.alvilia.library.router.RouterManager
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.StrUtils
import com.google.gson.GsonBuilder
import com.talvirio.hj.LifePlusApplication
import com.talvirio.hj.R
import com.talvirio.hj.constant.RequestCode
import com.talvirio.hj.constant.ResultCode
import com.talvirio.hj.dining.dividers.ShopCouponTitleDivider
import com.talvirio.hj.event.RefreshWelfareListEvent
import com.talvirio.hj.glide.GlideOptionsUtil
import com.talvirio.hj.mine.activity.LoginCodeActivity
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.utils.DataUtils
import com.talvirio.hj.utils.ThreadUtil
import com.talvirio.hj.utils.WebUtils
import com.talvirio.hj.welfare.adapter.LoveAssistanceAdapter
import com.talvirio.hj.welfare.data.bean.TurnPicturesBean
import com.talvirio.hj.welfare.data.resp.LoveAssistranceResp
import com.talvirio.hj.welfare.data.resp.PublicWelfareResp
import com.talvirio.hj.welfare.presenter.PublicWelfarePresenter
import com.talvirio.hj.welfare.socket.RestClient
import com.talvirio.hj.welfare.stomp.Stomp
import com.talvirio.hj.welfare.stomp.StompClient
import com.talvirio.hj.welfare.stomp.dto.LifecycleEvent
import com.talvirio.hj.welfare.stomp.dto.StompHeader
import com.talvirio.hj.welfare.view.IPublicWelfareView
import com.talvirio.hj.welfare.widgets.MultiScrollNumber
import com.talvirio.hj.welfare.widgets.WelfareHeaderView

import io.reactivex.CompletableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.activity_public_welfare.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PublicWelfareActivity : BaseActivity<IPublicWelfareView, PublicWelfarePresenter>(), IPublicWelfareView {
    /**
     * Holds the last home summary; it stays null until onGetHomeInfo runs, so until then the help
     * buttons do nothing.
     */
    private var intentData: PublicWelfareResp? = null

    override fun createPresenter(): PublicWelfarePresenter {
        return newPresenter()
    }

    /**
     * The order matters: views and adapter are wired before any data request can call back into
     * them, and the socket starts last. It starts even when no user is signed in.
     */
    override fun initData2() {
        initView()
        initData()
        initListener()
        initWebSocket()

    }

    /**
     * Created on first use, so the load-more listener and the EventBus handler share this one
     * adapter instance.
     */
    private val loveAssistanceAdapter: LoveAssistanceAdapter by lazy { LoveAssistanceAdapter("loveAssistance") }
    /**
     * Only banner entries with a non-null picture URL are kept here, and the banner click handler
     * indexes into this list by position.
     */
    private var turnPictureList: List<TurnPicturesBean>? = null
    private fun initView() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Scroll offsets are in pixels. Below 230 (for example, 100) the first title shows,
            // and at 230 or more the second one does. The listener needs API 23, so older devices
            // keep the initial title.
            nested_scroll_home.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                tv_title_center_welfare.text = if (scrollY < 230) "大家的爱心" else "公益"
            }
        }
        initRecycler()
    }

    private fun initRecycler() {
        recycler_view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler_view.adapter = loveAssistanceAdapter
        //分割线
        recycler_view.addItemDecoration(ShopCouponTitleDivider(this))
        //实例化一个空布局View：即暂无内容
        var emptyView = LayoutInflater.from(this).inflate(R.layout.item_view_love_assistance_empty, null)
        var textView = emptyView.findViewById<TextView>(R.id.tv_content)
        textView.text = "赶快为公益事业付出一份力量吧～"
        //为Adapter设置空View
        loveAssistanceAdapter.emptyView = emptyView
        //开启上拉加载
        // 设置该 adapter 请求加载数据的监听
        // isRefresh 表示该集合数据是否刷新显示，设置 false 时直接在原基础上追加数据
        loveAssistanceAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            (presenter as PublicWelfarePresenter).getPublicGoodListByType("", false, 2, 5)
        }, recycler_view)

        // Looks up the tapped row by its adapter position and opens the detail page with that
        // item's id.
        loveAssistanceAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, pos ->
                var data = loveAssistanceAdapter.data
                var loveAssistranceResp = data[pos] as LoveAssistranceResp
                var id = loveAssistranceResp.id
                WelfareDetailsActivity.goToPage(this, id, false, "loveAssistance")
            }

    }

    /**
     * With no signed-in user it only routes to login, so neither the summary nor the list is
     * requested.
     */
    private fun initData() {
        if (!UserInfoUtils.userIsNull()) {
            (presenter as PublicWelfarePresenter).getHomeInfo()
            (presenter as PublicWelfarePresenter).getPublicGoodListByType("", true, 2, 5)
        } else {
            RouterManager.startLoginActivity(this)
        }

    }

    /**
     * The lambdas read intentData and the counter text when they are clicked, not when they are
     * set up, so they show whatever the latest home response wrote.
     */
    private fun initListener() {
        iv_right_help.setOnClickListener {
            intentData?.let { EveryoneHelpActivity.goToPage(this, it.userName, it.userHead, it.score) }
        }
        tv_below_love_view.setOnClickListener {
            intentData?.let { EveryoneHelpActivity.goToPage(this, it.userName, it.userHead, it.score) }
        }
        tv_love_number.setOnClickListener {
            TotalLoveValueActivity.goToPage(this, tv_love_number.text.toString())
        }
        tv_below_love_view.setOnClickListener {
            TotalLoveValueActivity.goToPage(this, tv_love_number.text.toString())
        }
        iv_back.setOnClickListener {
            setResult(ResultCode.PUBLIC_WELFARE_RESULT_CODE)
            finish()
        }
        tv_back.setOnClickListener {
            setResult(ResultCode.PUBLIC_WELFARE_RESULT_CODE)
            finish()
        }
        ll_love_assistance.setOnClickListener {
            LoveAssistanceActivity.goToPage(this)
        }
        iv_need_help.setOnClickListener {

            NeedHelpActivity.goToPage(this)
        }

        // A tap opens the entry's turnToUrl in the web page only when the URL is non-empty. A tap
        // is ignored while no entries have loaded.
        home_banner.setOnHeaderViewClickListener(object : WelfareHeaderView.HeaderViewClickListener {
            override fun HeaderViewClick(position: Int) {
                turnPictureList?.let {
                    if (it.isNotEmpty()) {
                        val turnToRecommend = it[position]
                        if (!StrUtils.isEmpty(turnToRecommend.turnToUrl)) {
                            WebUtils.startWebByUrl(activity, turnToRecommend.turnToUrl, "", false)
                        }
                    }
                }
            }
        })
        // The current location and region code from the application object are passed as a Bundle,
        // together with the web page.
        ll_bazaar.setOnClickListener {
            val params = Bundle()
            params.putString("lat", "" + LifePlusApplication.getInstance().lat.toString())
            params.putString("lng", "" + LifePlusApplication.getInstance().log.toString())
            params.putString("regionId", LifePlusApplication.getInstance().adCode)
            WebUtils.startWebByUrl(this, String.format("https://welfare.example/lifeplus_active/#/activity/app?activeType=%d", 13), "爱心购买", false, "environmentalCharitySale", params)
        }
        ll_environmental_protection.setOnClickListener {
            WebUtils.startWebByUrl(this, String.format("https://welfare.example/lifeplus_active/#/activity/app?activeType=%d", 2), "环保公益", false, "environmentalCharitySale")
        }
    }

    /**
     * Marquee lines read by FloatTask; the banner's local list in onGetHomeInfo is a separate
     * variable with the same name.
     */
    private var list = ArrayList<String>()
    override fun onGetHomeInfo(result: PublicWelfareResp) {
        val list = ArrayList<String>()
        intentData = result
        var turnPictures = result.turnPictures
        if (turnPictures != null && turnPictures.isNotEmpty()) {
            home_banner.visibility = View.VISIBLE
            // When no banner entry has a picture URL, the banner is still made visible, with an
            // empty image list.
            turnPictureList = turnPictures.filter { it.pictureUrl != null }
            for (turnPicturesBean in turnPictures) {
                turnPicturesBean.pictureUrl?.let { list.add(it) }
            }
            home_banner.setImgUrlData(list).build()
        } else {
            home_banner.visibility = View.GONE
        }


        tv_user_name.text = result.userName
        tv_love_number.text = "" + result.score
        tv_score_total.setTextColors(R.color.white)
        tv_score_total.setTextSize(dp2px(this, 10f))
        tv_score_total.setInterpolator(DecelerateInterpolator())
        tv_score_total.setScollAnimationMode(MultiScrollNumber.Mode.SCOREBOARD)
        // Formatting errors from DataUtils are swallowed, so a malformed total leaves the counter
        // at its previous value.
        result.totalPrice?.let {
            try {
                tv_score_total.setNumber(DataUtils.dataFormat(it))
            } catch (e: Exception) {

            }
        }
        Glide.with(activity)
                .load(result.userHead)
                .apply(GlideOptionsUtil.getAvatarNoAnOptions())
                .into(civ_user_avatar)

        // Cleared first so that a repeated home response replaces the marquee lines instead of
        // appending to them.
        this.list.clear()
        for (publicGoodsBean in result.publicGoods!!) {
            var double = publicGoodsBean.applyMoney
            if (double != null) {
                // applyMoney is divided by 100 before display; for example, 12345 becomes 123.45
                // before the BigDecimalUtils formatter turns it into text.
                var div = BigDecimalUtils.div(double.toDouble(), 100.0)
                this.list.add("${publicGoodsBean.applyName}收到生活Plus平台${BigDecimalUtils.showNoZeroTwoFloorStr(div)}元援助")
            } else {
                this.list.add("${publicGoodsBean.applyName}收到生活Plus平台0元援助")
            }
        }
        // The first marquee line appears 2.5 s after data arrives. After that, each FloatTask
        // schedules the next one.
        timer = Timer()
        timer?.schedule(FloatTask(), 2500)
    }

    // 跑马灯
    private var mLoopCount = 0
    private var timer: Timer? = null

    /**
     * Runs on the Timer thread, so the view work is posted to the UI thread.
     */
    inner class FloatTask : TimerTask() {
        override fun run() {
            runOnUiThread {
                if (!EmptyUtils.isEmpty(list)) {
                    if (list.size > 0) {
                        // Cycles through the lines. With 3 lines and mLoopCount at 4, index 1 is
                        // shown. The chain stops if the list is empty and ends once onDestroy
                        // nulls the timer.
                        val id = mLoopCount % list.size
                        auto_text.previous()
                        auto_text.setText(list[id])
                        mLoopCount++
                        if (timer != null) {
                            timer?.schedule(FloatTask(), 2500)
                        }
                    }
                }
            }
        }

    }

    /**
     * With isRefresh true the list is replaced, and otherwise the page is appended. A page shorter
     * than 10 items (for example, 7) marks the end, so load-more stops asking.
     */
    override fun getPublicGoodListByType(loveAssistanceList: MutableList<LoveAssistranceResp>, isRefresh: Boolean) {
        if (isRefresh) {
            loveAssistanceAdapter.replaceData(loveAssistanceList)
        } else {
            loveAssistanceAdapter.addData(loveAssistanceList)
        }
        loveAssistanceAdapter.loadMoreComplete()
        if (loveAssistanceList.size < 10) {
            loveAssistanceAdapter.loadMoreEnd()
        }
    }

    /*==============================WebSocket============================*/
    private var mRestPingDisposable: Disposable? = null
    /**
     * Null until initWebSocket runs; the later socket methods dereference it with !!, so they
     * depend on that call coming first.
     */
    private var mStompClient: StompClient? = null
    private var compositeDisposable: CompositeDisposable? = null
    protected fun newPresenter(): PublicWelfarePresenter {
        return PublicWelfarePresenter()
    }

    private val mTimeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    private val mGson = GsonBuilder().create()
    /**
     * Builds an OkHttp-based STOMP client for the fixed endpoint and connects at once.
     */
    private fun initWebSocket() {
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "ws://welfare.example:9009/endpointPublic")
        connectStomp()
    }

    private fun connectStomp() {
        val headers = ArrayList<StompHeader>()
        // Both client and server heartbeats are set to 1000 ms before the connection opens.
        mStompClient!!.withClientHeartbeat(1000).withServerHeartbeat(1000)

        // Must run before the lifecycle subscription is added, because compositeDisposable starts
        // out null and the !! below would throw.
        resetSubscriptions()

        val dispLifecycle = mStompClient!!.lifecycle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ lifecycleEvent ->
                    when (lifecycleEvent.type) {
                        // On open, the retry state is reset, so a later error starts a fresh run
                        // of up to 100 attempts. The topic subscribe and send are delayed by 500
                        // ms.
                        LifecycleEvent.Type.OPENED -> {
                            toast("Stomp connection opened")
                            isRepeat = true
                            count = 0
                            mHandler.postDelayed({ sendEchoViaStomp() }, 500)
                        }
                        // Each error clears isRepeat and schedules another attempt. Errors from
                        // reconnects land here again, so count grows by one per failed attempt.
                        LifecycleEvent.Type.ERROR -> {
                            Log.e(TAG, "Stomp connection error", lifecycleEvent.exception)
                            toast("Stomp connection error")
                            isRepeat = false
                            reConnection()
                        }
                        LifecycleEvent.Type.CLOSED -> {
                            toast("Stomp connection closed")
                            isRepeat = false
                        }
                        LifecycleEvent.Type.FAILED_SERVER_HEARTBEAT -> toast("Stomp failed server heartbeat")
                    }
                }, { throwable -> Log.e(TAG, "Error on Stomp connection", throwable) })

        // Adding the subscription here lets resetSubscriptions and onDestroy cancel lifecycle
        // monitoring.
        compositeDisposable!!.add(dispLifecycle)

        mStompClient!!.connect(headers)
    }

    /**
     * Tracked separately so that a re-subscribe after reconnecting can drop the previous topic
     * subscription.
     */
    private var dispTopic: Disposable? = null
    private fun receiveGreetings() {
        // CompositeDisposable.remove also disposes the old subscription, so repeated OPENED events
        // never stack topic listeners.
        if (dispTopic != null && compositeDisposable != null) {
            compositeDisposable?.remove(dispTopic!!)
        }

        dispTopic = mStompClient!!.topic("/system/public/good")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ topicMessage ->
                    Log.d(TAG, "Received " + topicMessage.payload)
                    // Only a String in obj updates the counter, with animation; any other payload
                    // is logged and ignored.
                    val result = mGson.fromJson(topicMessage.payload, HttpJSONResult::class.java)
                    val obj = result.obj
                    if (obj is String) {
                        ThreadUtil.runOnUIThread {
                            tv_score_total.setNumberWithAnimation(DataUtils.dataFormat(obj))
                        }
                    }
                }, { throwable ->
                    Log.e(TAG, "Error on subscribe topic", throwable)
                })

        compositeDisposable!!.add(dispTopic!!)
    }

    /**
     * Does nothing if the socket closed during the 500 ms delay. Otherwise it subscribes to the
     * topic first, so pushes that follow the send are caught.
     */
    private fun sendEchoViaStomp() {
        if (!mStompClient!!.isConnected) return
        receiveGreetings()

        compositeDisposable!!.add(mStompClient!!.send("/system")
                .compose(applySchedulers())
                .subscribe(
                        {
                            Log.d(TAG, "STOMP echo send successfully")
                        },
                        { throwable ->
                            Log.e(TAG, "Error send STOMP echo", throwable)
                            throwable.message?.let {
                                toast(it)
                            }
                        }
                ))
    }

    /**
     * Sends a timestamped echo through the REST client; the subscription is kept so that onDestroy
     * can dispose it.
     */
    private fun sendEchoViaRest(v: View) {
        mRestPingDisposable = RestClient.getInstance().exampleRepository
                .sendRestEcho("Echo REST " + mTimeFormat.format(Date()))
                .compose(applySchedulers())
                .subscribe(
                        {
                            Log.d(TAG, "REST echo send successfully")
                        }
                ) { throwable ->
                    Log.e(TAG, "Error send REST echo", throwable)
                    throwable.message?.let {
                        toast(it)
                    }
                }
    }

    /**
     * Only writes to the log at info level; no on-screen message appears.
     */
    private fun toast(text: String) {
        Log.i(TAG, text)
    }

    /**
     * Subscribes on the io scheduler and delivers the result on the main thread.
     */
    fun applySchedulers(): CompletableTransformer {
        // The upstream subscribes on the io pool, delivers on the main thread and unsubscribes on
        // a new thread.
        return CompletableTransformer { upstream ->
            upstream.unsubscribeOn(Schedulers.newThread())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Counts reconnect attempts since the last successful open.
     */
    private var count = 0
    private var isRepeat = false
    private val mHandler = Handler()
    private fun reConnection() {
        // Retries while the connection is not open and fewer than 100 attempts have run, each 3 s
        // after the error. Reconnects call connect() without the header list used for the first
        // connect.
        if (!isRepeat && count < 100) {
            mHandler.postDelayed({
                count++
                println(RestClient.stringNowTime() + " : 开始第" + count + "次重连.....")
                if (mStompClient != null) {
                    mStompClient?.connect()
                }
            }, (3 * 1000).toLong())
        } else {
            // After 100 attempts, disposing the composite ends lifecycle monitoring, so no further
            // errors can trigger retries.
            println(RestClient.stringNowTime() + " : 断线重连100次之后仍然未成功,结束重连.....")
            resetSubscriptions()
        }
    }


    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel. For example, 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28.
     */
    private fun dp2px(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * Disposes every tracked subscription and starts a fresh container, since a disposed
     * CompositeDisposable rejects anything added later.
     */
    private fun resetSubscriptions() {
        if (compositeDisposable != null) {
            compositeDisposable!!.dispose()
        }
        compositeDisposable = CompositeDisposable()
    }

    /**
     * Disconnects the socket and then clears pending Handler posts, so no delayed echo or
     * reconnect runs after destruction.
     */
    override fun onDestroy() {
        if (mStompClient != null) {
            // disconnect is called whether the client is connected or still connecting.
            mStompClient!!.disconnect()
        }
        // Passing null removes every pending callback and message on this Handler.
        mHandler.removeCallbacksAndMessages(null)
        if (mRestPingDisposable != null) mRestPingDisposable!!.dispose()
        if (compositeDisposable != null) {
            if (dispTopic != null) {
                compositeDisposable!!.remove(dispTopic!!)
            }
            compositeDisposable!!.dispose()
            compositeDisposable = null
        }
        // Cancelling and nulling the timer ends the FloatTask chain; a task already queued to the
        // UI thread still runs once.
        if (timer != null) {
            timer?.cancel()
            timer = null
        }

        super.onDestroy()
    }

    /**
     * Applies the support change to the matching row, then reloads the first page in refresh mode,
     * so the list is replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventSupportCount(refreshWelfareListEvent: RefreshWelfareListEvent?) {
        if (refreshWelfareListEvent != null) {
            var publicGoodId = refreshWelfareListEvent.publicGoodId
            var strStatus = refreshWelfareListEvent.strStatus
            var isSupport = refreshWelfareListEvent.isSupport
            loveAssistanceAdapter.supportRefresh(publicGoodId, strStatus, isSupport)
            (presenter as PublicWelfarePresenter).getPublicGoodListByType("", true, 2, 5)
        }
    }

    /**
     * Back sets the same result code as both back buttons before finishing, so the caller sees one
     * result however the screen is left.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(ResultCode.PUBLIC_WELFARE_RESULT_CODE)
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun isActionBarEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int = R.layout.activity_public_welfare

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * goToPage and goToPageStartActivityForResult both open the login screen instead when no user
     * is signed in.
     */
    companion object {
        private const val PASS_CODE: String = "passCode"
        private const val LOGIN: String = "login"
        private val TAG = "PublicWelfareActivity"
        @JvmStatic
        fun goToPage(context: Context) {
            if (UserInfoUtils.userIsNull()) {
                val intent = Intent(context, LoginCodeActivity::class.java)
                context.startActivity(intent)
            } else {
                val intent = Intent(context, PublicWelfareActivity::class.java)
                context.startActivity(intent)
            }
        }

        /**
         * The result request code is used only on the signed-in path; the login screen is started
         * without a result.
         */
        fun goToPageStartActivityForResult(context: Activity) {
            if (UserInfoUtils.userIsNull()) {
                val intent = Intent(context, LoginCodeActivity::class.java)
                context.startActivity(intent)
            } else {
                val intent = Intent(context, PublicWelfareActivity::class.java)
                context.startActivityForResult(intent, RequestCode.PUBLIC_WELFARE_REQUEST_CODE)
            }
        }

    }


}

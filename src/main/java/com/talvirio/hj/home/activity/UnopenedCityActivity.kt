/*
 * Shows a three-column grid of open cities and lets the user pick one to return to the caller.
 * initData2 sets up the status bar, the grid and the back button, and then asks the presenter for
 * cities. The presenter answers through getOpenCity, which fills the adapter. A tap on any city
 * except the trailing "more cities" entry caches its region and coordinates in SPUtil, puts them
 * on the result intent and finishes.
 */
package com.talvirio.hj.home.activity

import android.support.v7.widget.GridLayoutManager
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.SPUtil
import com.alvilia.library.utils.StatusBarUtil
import com.alvilia.library.utils.StrUtils
import com.alvilia.library.widgets.RecyclerViewSpacesItemDecoration
import com.talvirio.hj.R
import com.talvirio.hj.constant.ResultCode
import com.talvirio.hj.home.adapter.HomeOpenCityAdapter
import com.talvirio.hj.home.data.entity.OpenCityResp
import com.talvirio.hj.home.presenter.UnopenedCityPresenter
import com.talvirio.hj.home.view.UnopenedCityView
import kotlinx.android.synthetic.main.activity_unopened_city.*

/**
 * 尚未开通城市
 */
class UnopenedCityActivity : BaseActivity<UnopenedCityView, UnopenedCityPresenter>(), UnopenedCityView {
    // Created on first use in initRecycler, which attaches it to the grid before getOpenCity adds
    // any data.
    private val homeOpenCityAdapter: HomeOpenCityAdapter by lazy { HomeOpenCityAdapter() }
    // Collects the filtered cities plus the trailing entry before they are handed to the adapter
    // in one addData call.
    internal var list: ArrayList<OpenCityResp> = ArrayList()
    override fun createPresenter(): UnopenedCityPresenter? {
        return newPresenter()
    }

    protected fun newPresenter(): UnopenedCityPresenter {
        return UnopenedCityPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_unopened_city
    }

    // The request goes out last, so the adapter is already attached and the click listener set
    // when results arrive.
    override fun initData2() {
        initView()
        initRecycler()
        initListener()
        (presenter as UnopenedCityPresenter).getOpenCity()
    }

    override fun isActionBarEnabled(): Boolean {
        return false
    }

    fun initListener() {
        iv_unopened_top_back.setOnClickListener { v -> finish() }
    }

    private fun initView() {
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false)
    }

    fun initRecycler() {
        rv_open_city.layoutManager = GridLayoutManager(activity, 3)
        rv_open_city.isNestedScrollingEnabled = false
        rv_open_city.adapter = homeOpenCityAdapter
        val flags = HashMap<String, Int>()
        flags["top_decoration"] = 15
        flags["left_decoration"] = 12
        rv_open_city.addItemDecoration(RecyclerViewSpacesItemDecoration(flags))
        // Only the tapped entry's regionName decides the branch: the trailing entry is ignored, so
        // tapping it leaves the screen open.
        homeOpenCityAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data[position] as OpenCityResp
            if (!StrUtils.isEquals("更多城市\n入驻中…", data.regionName)) {
                // Coordinates are stored as strings under "lat" and "log", alongside the region
                // id.
                SPUtil.getInstance().setCache("regionId", data.regionId.toString())
                SPUtil.getInstance().setCache("lat", data.lat.toString())
                SPUtil.getInstance().setCache("log", data.lng.toString())
                intent.putExtra("latitude", data.lat)
                intent.putExtra("longitude", data.lng)
                intent.putExtra("data", data.goverAddress)
                intent.putExtra("regionId", data.regionId.toString())
                // The caller must check for ResultCode.UNOPEN_CITY to read the chosen city's
                // coordinates, address and region id.
                setResult(ResultCode.UNOPEN_CITY, intent)
                finish()
            }
        }
    }

    override fun getOpenCity(openCityResps: ArrayList<OpenCityResp>) {
        // An empty response adds nothing, not even the trailing entry, so the grid stays empty.
        if (openCityResps.size > 0) {
            val size = openCityResps.size
            for (i in 0 until size) {
                val openCityResp = openCityResps[i]
                if (!StrUtils.isEmpty(openCityResp.regionName)) {
                    list.add(openCityResp)
                }
            }
            // Appended after the filter so it sits in the last cell; its regionName matches the
            // text compared in the click listener and in the adapter's colouring.
            list.add(OpenCityResp("", 0.toDouble(), 0.toDouble(), 1, "更多城市\n入驻中…", "", ""))
            homeOpenCityAdapter.addData(list)
        }
    }
}

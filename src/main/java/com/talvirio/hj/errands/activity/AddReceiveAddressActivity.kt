/*
 * Lets the user pick a delivery address on a Baidu map, either from nearby POIs or from typed
 * keyword suggestions, then opens SupplementaryAddressActivity with the chosen text, coordinates
 * and adcode. A LocationClient fix fills the city label and centers the map. Each map drag
 * reverse-geocodes the new center into the POI list and refreshes adcode. The one GeoCoder is
 * shared, so whichever path last called setOnGetGeoCodeResultListener decides what a
 * reverse-geocode result does. An optional start point and radius from the launching intent gate
 * every pick, and an ErrandAddressEvent closes the screen.
 */
package com.talvirio.hj.errands.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.sug.SuggestionResult
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.base.BaseView
import com.alvilia.library.utils.DistanceUtils
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.ToastUtil
import com.talvirio.hj.LifePlusApplication
import com.talvirio.hj.R
import com.talvirio.hj.errands.adapter.PoiAddressAdapter
import com.talvirio.hj.errands.adapter.SearchAddressAdapter
import com.talvirio.hj.errands.event.ErrandAddressEvent
import com.talvirio.hj.home.activity.CityPickerActivity
import kotlinx.android.synthetic.main.activity_add_receive.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The layout is fixed by getLayoutId, and setup runs in initData2: views, then listeners, then
 * location. The base presenter and view are used only as generic parameters.
 */
class AddReceiveAddressActivity : BaseActivity<BaseView, BasePresenter<BaseView>>() {

    // 百度地图
    private var mBaiduMap: BaiduMap? = null
    /**
     * Created anew in initLocationClient, and stopped and nulled in onDestroy after its listener
     * is unregistered.
     */
    private var mLocationClient: LocationClient? = null
    private var myLocationListener: MyLocationListener? = null

    /**
     * Both search objects are created in initData2 and destroyed in onDestroy, so no listener may
     * use them after that.
     */
    private var suggestionSearch: SuggestionSearch? = null
    private var geoCoder: GeoCoder? = null
    /**
     * The keys match the constants in gotoPage. The fallbacks apply only when an extra is absent,
     * and gotoPage always writes all three.
     */
    private val lat by lazy { intent.getDoubleExtra("lat", 0.0) }
    private val lng by lazy { intent.getDoubleExtra("lng", 0.0) }
    /**
     * The picked point must be strictly closer than this value to (lat, lng), as measured by
     * DistanceUtils.calculateDistance.
     */
    private val limitDistance by lazy { intent.getDoubleExtra("limitDistance", 20.0) }

    // 当前定位到经纬度
    var latitude: Double = 0.0
    /**
     * Holds the last chosen or resolved point, already trimmed by subLength. A POI tap, a
     * suggestion tap, a location fix or a map drag each overwrite it.
     */
    var longitude: Double = 0.0

    val poiAddressAdapter by lazy { PoiAddressAdapter() }
    val searchAddressAdapter by lazy { SearchAddressAdapter() }
    /**
     * The result code CityPickerActivity must return for request 1001 before onActivityResult
     * accepts the picked city.
     */
    val CITY_SERARCH_RESULT_CODE = 1000

    /**
     * Stays empty until a reverse geocode returns at least one POI, so a POI tapped before that is
     * sent with an empty adcode.
     */
    private var adcode = ""

    /**
     * Becomes false after the first non-empty text change and is never set back.
     */
    private var isFirstInput = true
    /**
     * Turned off in initData2 only when start point and limit are all 0.0.
     */
    private var isNeedJudgeDistance = true

    override fun getLayoutId() = R.layout.activity_add_receive

    override fun initData2() {
        tvTitle.text = "选择购买地址"
        geoCoder = GeoCoder.newInstance()
        if (!LifePlusApplication.getInstance().city.isNullOrEmpty()) {
            btn_poi.text = LifePlusApplication.getInstance().city
        } else {
            btn_poi.text = "定位失败"
        }
        // For example, gotoPage(context) with its defaults writes 0.0, 0.0, 0.0, so picks are
        // never distance-checked. gotoPage(context, 30.1, 120.2, 5.0) keeps the check on.
        if (lat == 0.0 && lng == 0.0 && limitDistance == 0.0) {
            isNeedJudgeDistance = false
        }
        suggestionSearch = SuggestionSearch.newInstance()

        initRecycler()
        initListener()
        startLocation()
    }

    private fun initRecycler() {
        location_recyclerView.layoutManager = LinearLayoutManager(location_recyclerView.context, LinearLayoutManager.VERTICAL, false)
        location_recyclerView.adapter = poiAddressAdapter
        rv_search_result.layoutManager = LinearLayoutManager(rv_search_result.context, LinearLayoutManager.VERTICAL, false)
        rv_search_result.adapter = searchAddressAdapter
    }

    /**
     * The field city is declared further down. It is filled only by the location listener or the
     * city picker, so at this point it still holds its initial empty string.
     */
    private fun initListener() {
        suggestionSearch?.requestSuggestion(SuggestionSearchOption().keyword("").city(city))
        suggestionSearch?.setOnGetSuggestionResultListener {
            println("res  " + it.toString())
        }
        // Suggestions are requested only when both the text and city are non-empty. Every other
        // case hides the result panel and the cancel button.
        edit_poi.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (!EmptyUtils.isEmpty(editable.toString())) {
                    // Until a location fix or a picked city sets city, typing never reaches the
                    // suggestion service.
                    if (!EmptyUtils.isEmpty(city)) {
                        // On the first non-empty input a suggestion request is sent and the
                        // listener registered here. The lines below send it again and re-register.
                        // Each registration captures the current text editable, which decides
                        // whether the "no result" toast is shown.
                        if (isFirstInput) {
                            suggestionSearch?.requestSuggestion(SuggestionSearchOption().keyword(editable.toString()).city(city))
                            suggestionSearch?.setOnGetSuggestionResultListener {
                                if (it != null && it.allSuggestions != null) {
                                    layout_search_result.visibility = View.VISIBLE
                                    tv_cancel.visibility = View.VISIBLE
                                    searchAddressAdapter.setNewData(it.allSuggestions as List<Any>)
                                } else {
                                    if (editable.toString().isNotEmpty()) {
                                        //这里提示没找到结果,不搜索无提示
                                        ToastUtil.showTextToastCenter("抱歉未找到结果")
                                    }
                                    tv_cancel.visibility = View.GONE
                                    layout_search_result.visibility = View.GONE
                                }
                            }
                            isFirstInput = false
                        }
                        // Each keystroke sends a request and swaps in a new listener, so the
                        // newest listener handles any response that arrives. A null result or a
                        // null allSuggestions list hides the panel.
                        suggestionSearch?.requestSuggestion(SuggestionSearchOption().keyword(editable.toString()).city(city))
                        suggestionSearch?.setOnGetSuggestionResultListener {
                            if (it != null && it.allSuggestions != null) {
                                layout_search_result.visibility = View.VISIBLE
                                tv_cancel.visibility = View.VISIBLE
                                searchAddressAdapter.setNewData(it.allSuggestions as List<Any>)
                            } else {
                                if (editable.toString().isNotEmpty()) {
                                    //这里提示没找到结果,不搜索无提示
                                    ToastUtil.showTextToastCenter("抱歉未找到结果")
                                }
                                tv_cancel.visibility = View.GONE
                                layout_search_result.visibility = View.GONE
                            }
                        }
                    } else {
                        tv_cancel.visibility = View.GONE
                        layout_search_result.visibility = View.GONE
                    }
                } else {
                    tv_cancel.visibility = View.GONE
                    layout_search_result.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        // Clearing the text also triggers afterTextChanged with an empty string, which hides the
        // cancel button as well.
        iv_clear_search.setOnClickListener {
            edit_poi.setText("")
            layout_search_result.visibility = View.GONE
        }
        // Unlike the clear icon, this also dismisses the keyboard and hides itself directly.
        tv_cancel.setOnClickListener {
            edit_poi.setText("")
            hideSoftInput()
            layout_search_result.visibility = View.GONE
            tv_cancel.visibility = View.GONE
        }
        // The POI list item is used directly, with no further geocoding. adcode comes from
        // whichever reverse geocode last filled the list.
        poiAddressAdapter.setOnItemClickListener { adapter, view, position ->
            val poiInfo = poiAddressAdapter.getItem(position) as PoiInfo
            // Coordinates are trimmed before the distance check, so the checked point and the
            // point passed on are the same.
            latitude = subLength(poiInfo.location.latitude)
            longitude = subLength(poiInfo.location.longitude)
            // The address passed on is the POI name joined directly to its address, with no
            // separator.
            if (isNeedJudgeDistance) {
                if (DistanceUtils.calculateDistance(lat, lng, latitude, longitude) < limitDistance) {
                    SupplementaryAddressActivity.gotoPage(this, poiInfo.name + poiInfo.address, latitude, longitude, adcode)
                } else {
                    ToastUtil.showTextToastCenter("购买地址不能超出跑腿最大距离（" + limitDistance + "Km以内）")
                }
            } else {
                SupplementaryAddressActivity.gotoPage(this, poiInfo.name + poiInfo.address, latitude, longitude, adcode)
            }
        }

        // A suggestion has a point and key but no adcode here, so a reverse geocode of the point
        // supplies the adcode before the next page opens.
        searchAddressAdapter.setOnItemClickListener { adapter, view, position ->
            val suggestionInfo = searchAddressAdapter.getItem(position) as SuggestionResult.SuggestionInfo?
            hideSoftInput()
            val llLocation = suggestionInfo?.pt
            // Suggestions without a point cannot be placed, so only the toast is shown.
            if (suggestionInfo != null && llLocation != null) {
                latitude = subLength(llLocation.latitude)
                longitude = subLength(llLocation.longitude)
                if (isNeedJudgeDistance) {
                    if (DistanceUtils.calculateDistance(lat, lng, latitude, longitude) < limitDistance) {
                        geoCoder?.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
                            override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult) {
                            }

                            override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult) {
                            }
                        })
                        // This listener replaces the empty one registered just above.
                        // The reverse-geocode result reaches this one, and it
                        // opens SupplementaryAddressActivity with that result's adcode. It also
                        // displaces the POI-list listener until the map is moved again.
                        geoCoder?.reverseGeoCode(ReverseGeoCodeOption().location(LatLng(latitude, longitude)))
                        geoCoder?.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
                            override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult) {
                                SupplementaryAddressActivity.gotoPage(this@AddReceiveAddressActivity, suggestionInfo.key, latitude, longitude, reverseGeoCodeResult.adcode.toString())
                            }

                            override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult) {
                            }
                        })
                    } else {
                        ToastUtil.showTextToastCenter("购买地址不能超出跑腿最大距离（" + limitDistance + "Km以内）")
                    }
                } else {
                    // This is the same reverse-geocode-then-open flow as above, used when no
                    // distance limit applies.
                    geoCoder?.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
                        override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult) {
                        }

                        override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult) {
                        }
                    })
                    geoCoder?.reverseGeoCode(ReverseGeoCodeOption().location(LatLng(latitude, longitude)))
                    geoCoder?.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
                        override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult) {
                            SupplementaryAddressActivity.gotoPage(this@AddReceiveAddressActivity, suggestionInfo.key, latitude, longitude, reverseGeoCodeResult.adcode.toString())
                        }

                        override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult) {
                        }
                    })
                }

            } else {
                ToastUtil.showTextToastCenter("暂无地址")
            }
        }

        // The current label goes to the picker with every character up to a space trimmed from
        // both ends. The result comes back to onActivityResult under request 1001.
        btn_poi.setOnClickListener {
            val intent = Intent(this@AddReceiveAddressActivity, CityPickerActivity::class.java)
            intent.putExtra("fromWhere", "LocationActivity")
            intent.putExtra("city", btn_poi.text.toString().trim { it <= ' ' })
            startActivityForResult(intent, 1001)
        }
    }

    /**
     * Declared after initListener but initialized with the instance, so it is empty until a
     * location fix or a picker result arrives.
     */
    private var city = ""

    /**
     * Any other request or result code, or null data, leaves city and the label unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == CITY_SERARCH_RESULT_CODE) {
            data?.let {
                val city = it.getStringExtra("selectCity")
                this.city = city
                btn_poi.text = city
            }
        }
    }

    /**
     * Does nothing unless a view has focus and is attached to a window, because hiding needs that
     * view's window token.
     */
    private fun hideSoftInput() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // 得到当前界面的焦点视图
        val focusView = currentFocus
        if (imm.isActive && focusView != null && focusView.windowToken != null) {
            imm.hideSoftInputFromWindow(focusView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Map setup comes before the client starts, so the first fix can move the map and set the
     * location layer.
     */
    private fun startLocation() {
        mBaiduMap = location_map.map
        mBaiduMap?.clear()
        mBaiduMap?.isMyLocationEnabled = true
        //普通地图
        mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL
        //改变当前缩放级别
        mBaiduMap?.setMapStatus(MapStatusUpdateFactory.zoomTo(19f))
        mBaiduMap?.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChange(mapStatus: MapStatus) {}

            override fun onMapStatusChangeStart(mapStatus: MapStatus) {}

            override fun onMapStatusChangeStart(mapStatus: MapStatus, i: Int) {
            }

            // Only the end of a pan or zoom triggers a lookup, which avoids a reverse geocode on
            // every intermediate frame.
            override fun onMapStatusChangeFinish(mapStatus: MapStatus) {
                var geo = mapStatus.target
                getAddressInfo(geo) // 根据经纬度获取信息
            }
        })

        // 初始化定位服务
        initLocationClient()
        // The client was just created by initLocationClient, so the double-bang holds. It is
        // restarted if already running and started otherwise.
        if (mLocationClient!!.isStarted) {
            mLocationClient?.restart()
        } else {
            mLocationClient?.start()
        }
    }

    private fun initLocationClient() {
        mLocationClient = LocationClient(this.applicationContext)
        myLocationListener = MyLocationListener()
        mLocationClient?.registerLocationListener(myLocationListener)

        // bd09ll is the Baidu coordinate system the map view uses, so fixes can be placed on the
        // map without conversion.
        val option = LocationClientOption()
        // 设置定位模式
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        // 是否返回手机的方向指向
        option.setNeedDeviceDirect(true)
        // 是否打开GPS
        option.isOpenGps = true
        // 是否返回地址
        option.setAddrType("all")
        // 设置坐标系类别
        option.setCoorType("bd09ll")
        // 是否需要地址信息
        option.setIsNeedAddress(true)
        // The option must be set before start or restart in startLocation for it to apply.
        mLocationClient?.locOption = option
    }

    //定位的监听器
    inner class MyLocationListener : BDLocationListener {
        /**
         * A null fix is ignored entirely, so the label, map and POI list keep their previous
         * state.
         */
        override fun onReceiveLocation(location: BDLocation?) {
            if (location == null) {
                return
            }
            // The district, not the city, becomes the suggestion city and button label.
            val city = location.district
            this@AddReceiveAddressActivity.city = city
            // The application-wide city is filled only if it is still empty, so an earlier value
            // is never overwritten here.
            if (EmptyUtils.isEmpty(LifePlusApplication.getInstance().city)) {
                LifePlusApplication.getInstance().city = city
            }
            btn_poi.text = city
            latitude = subLength(location.latitude)
            longitude = subLength(location.longitude)
            // This listener fills the POI list around the device position. A later map drag
            // replaces it through getAddressInfo.
            geoCoder?.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
                override fun onGetGeoCodeResult(result: GeoCodeResult?) {
                    result?.let {
                        val error = it.error
                        if (error == SearchResult.ERRORNO.NO_ERROR) {
                        }
                    }
                }

                override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                    if (result == null || result.error !== SearchResult.ERRORNO.NO_ERROR) {
                        //详细地址有误或者无返回结果
                        ToastUtil.showTextToastCenter("抱歉未找到结果")
                    }
                    val infoList = result!!.poiList
                    if (infoList != null && infoList.size > 0) {
                        poiAddressAdapter.setNewData(infoList as List<Any>)
                        // adcode is refreshed here, from the device-location reverse geocode,
                        // and in getAddressInfo after a map drag, each only when the result has
                        // POIs.
                        adcode = result.adcode.toString()
                    }
                }
            })
            // The map is fed untrimmed coordinates, while the latitude and longitude fields keep
            // the trimmed values.
            val ll = LatLng(location.latitude, location.longitude)
            geoCoder?.reverseGeoCode(ReverseGeoCodeOption().location(ll))

            // Accuracy and direction are fixed constants, not values read from the fix.
            val locData = MyLocationData.Builder()
                    .accuracy(10f)
                    .direction(100f)
                    .latitude(location.latitude)
                    .longitude(location.longitude)
                    .build()
            //定位图层显示方式
            mBaiduMap?.setMyLocationData(locData)
            // Animates the camera to the fix while keeping the zoom level set in startLocation.
            val u = MapStatusUpdateFactory.newLatLng(ll)
            mBaiduMap?.animateMapStatus(u)
            //去掉百度地图缩放控件
            location_map.showZoomControls(false)
        }
    }

    /**
     * 根据经纬度查询地址信息
     */
    private fun getAddressInfo(geo: LatLng) {
        // Clears overlays on every map-drag lookup before registering this listener and issuing
        // the request.
        mBaiduMap!!.clear()
        geoCoder?.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(result: GeoCodeResult?) {
                result?.let {
                    val error = it.error
                    if (error == SearchResult.ERRORNO.NO_ERROR) {
                    }
                }

            }

            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                if (result == null || result.error !== SearchResult.ERRORNO.NO_ERROR) {
                    //详细地址有误或者无返回结果
                    ToastUtil.showTextToastCenter("抱歉未找到结果")
                }
                val poiList = result!!.poiList
                if (poiList != null && poiList.size > 0) {
                    poiAddressAdapter.setNewData(poiList as List<Any>)
                    adcode = result.adcode.toString()
                }
                // Unlike the device-location listener, this one also moves latitude and longitude
                // to the geocoded point. A POI tap then overwrites them again.
                val latlng = result.location
                latlng?.let {
                    latitude = subLength(it.latitude)
                    longitude = subLength(it.longitude)
                }
            }
        })
        geoCoder?.reverseGeoCode(ReverseGeoCodeOption().location(geo))
    }

    /**
     * Cuts the decimal text of a coordinate to 15 characters when it is longer than 16. For
     * example, 39.915123456789012 has 18 characters, becomes "39.915123456789" and then
     * 39.915123456789. A 16-character value is returned unchanged.
     */
    fun subLength(latOrLng: Double): Double {
        var latOrLngStr = latOrLng.toString()
        if (latOrLngStr.length > 16) {
            latOrLngStr = latOrLngStr.substring(0, 15)
            return latOrLngStr.toDouble()
        } else return latOrLng
    }

    /**
     * Closes this picker on the main thread whenever an ErrandAddressEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddressEvent(event: ErrandAddressEvent) {
        this.finish()
    }

    /**
     * Marks this activity as an event subscriber, so onAddressEvent can receive events.
     */
    override fun isEventBusEnabled() = true

    /**
     * Unregisters the location listener before stopping the client, so no late fix reaches a
     * destroyed activity. Then it releases both Baidu search objects.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideSoftInput()
        myLocationListener?.let {
            mLocationClient?.unRegisterLocationListener(it)
        }
        mLocationClient?.stop()
        mLocationClient = null
        geoCoder?.destroy()
        suggestionSearch?.destroy()
    }

    companion object {

        private const val KEY_LAT = "lat"
        private const val KEY_LNG = "lng"
        private const val KEY_LIMITDISTANCE = "limitDistance"

        /**
         * The keys must match the intent reads in the lazy fields. Leaving all three at 0.0 turns
         * the distance check off in initData2.
         */
        fun gotoPage(context: Context, lat: Double = 0.0, lng: Double = 0.0, limitDistance: Double = 0.0) {
            val intent = Intent(context, AddReceiveAddressActivity::class.java)
            intent.putExtra(KEY_LAT, lat)
            intent.putExtra(KEY_LNG, lng)
            intent.putExtra(KEY_LIMITDISTANCE, limitDistance)
            context.startActivity(intent)
        }
    }
}

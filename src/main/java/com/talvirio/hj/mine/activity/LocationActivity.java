/*
 * Lets the user pick a delivery address on a Baidu map and returns it to the calling screen.
 * initData2 wires the views, then asks for fine location. Once location is allowed, startLocation
 * builds a fresh LocationClient. Its fix, or the lat/lng passed in the intent, is reverse-geocoded
 * into a list of nearby POIs, and every finished map move repeats that lookup for the new center.
 * Typing, or pressing Enter, runs a keyword suggestion search limited to the city field, which a
 * fix or the city picker fills. Tapping a POI or a suggestion finishes the screen with result code
 * 8002 and the extras address, address_detail, latitude, longitude and adCode; the shared latitude
 * and longitude fields are overwritten along each of these paths.
 */
package com.talvirio.hj.mine.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.home.activity.CityPickerActivity;
import com.talvirio.hj.mine.adapter.PoiAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * tvTitle and ivBack are inherited from BaseActivity, and initData2 and getLayoutId override its
 * hooks. This activity also serves as the click listener for the back and city buttons, which is
 * why onClick switches on the view id.
 */
public class LocationActivity extends BaseActivity {
    private MapView mMapView = null;
    private PoiAdapter poiAdapter;
    private RecyclerView location_recyclerView;
    private String address;//地址信息
    private EditText edit_poi;//搜索框
    private GeoCoder geoCoder;//解析经纬度
    private GeoCoder reverseGeoCoder;
    private TextView btn_poi;//选择城市
    public static final int CITY_SERARCH_RESULT_CODE  = 1000; //选择城市结果
    /**
     * Keeps the previous value when a fix carries no radius, since it is only written when
     * hasRadius is true.
     */
    float radius;//精度范围
    /**
     * Coordinates already cut by subLength. The location callback, the map-center lookup and the
     * item taps all overwrite them, and the item taps put them into the result intent.
     */
    double latitude;//纬度
    double longitude;//经度
    private LocationClient mLocationClient = null;//定位服务的客户端。宿主程序在客户端声明此类，并调用，目前只支持在主线程中启动
    private MyLocationListener myLocationListener;//定位结果监听
    private BaiduMap mBaiduMap;
    /**
     * Cleared in initView when the intent carries both lat and lng, and never set back to true.
     * While it is false, every location fix is replaced by that saved point.
     */
    private Boolean isFirstLoc = true; // 是否首次定位
    /**
     * Latest suggestion list. PoiListView and the suggestion item click both read this field
     * directly, so it must be assigned before a new adapter is attached.
     */
    List<SuggestionResult.SuggestionInfo> suggestions;
    private String oldLat;
    private String oldLng;
    /**
     * Scopes the suggestion searches. It starts empty, so typing searches nothing until a fix or
     * the city picker fills it.
     */
    private String city = "";
    private SuggestionSearch suggestionSearch;
    private ListView rv_search_result;
    /**
     * A new instance is built for every suggestion result instead of refreshing the old one.
     */
    PoiListView suggestionAdapter = null;
    private LinearLayout layout_search_result;

    @Override
    protected void initData2() {
        // initView must run first: initData registers listeners on edit_poi and rv_search_result
        // and may start location at once, and startLocation needs mMapView from initView.
        initView();
        initData();
    }

    public void initView() {
        ImageView ivLocation = findViewById(R.id.start_location);
        tvTitle.setText("确认收货地址");
        ivBack.setOnClickListener(this);
        btn_poi = findViewById(R.id.btn_poi);
        rv_search_result = findViewById(R.id.rv_search_result);
        btn_poi.setOnClickListener(this);
        location_recyclerView = findViewById(R.id.location_recyclerView);
        location_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        edit_poi = findViewById(R.id.edit_poi);
        layout_search_result = findViewById(R.id.layout_search_result);
        // Each tap reruns startLocation, which replaces the LocationClient with a new one.
        ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startLocation();
            }
        });
        mMapView = (MapView) findViewById(R.id.bmapView);
        // Shared by the location callback and getAddressInfo. Each sets its own result listener
        // right before its request, so the latest request takes the listener over.
        geoCoder = GeoCoder.newInstance();
        //读取保存的经纬度
        oldLat = getIntent().getStringExtra("lat");
        oldLng = getIntent().getStringExtra("lng");
        // The non-short-circuit & still gives true only when both extras exist. In that case the
        // saved point replaces every later fix in MyLocationListener.
        if (oldLat != null & oldLng != null) {
            isFirstLoc = false;
        }
        // Only the button shows the app-wide city here. The city field stays empty, so suggestion
        // search waits for a fix or a picked city.
        if (!TextUtils.isEmpty(LifePlusApplication.getInstance().city)) {
            btn_poi.setText(LifePlusApplication.getInstance().city);
        } else {
            btn_poi.setText("定位失败");
        }

    }

    public void initData() {
        // Starts location directly when the permission is already granted; otherwise it requests
        // the permission and starts location from the permission callback.
        getPersimmions();
        suggestionSearch = SuggestionSearch.newInstance();
        edit_poi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Skips the search when the box is empty or no city is known yet, since the
                // request is limited to city.
                if (EmptyUtils.isEmpty(editable.toString()) || EmptyUtils.isEmpty(city)) {
                    return;
                }
                try {
                    // The listener is attached after the request and replaced on every keystroke.
                    // It reads the live editable when the result arrives, so the length check
                    // below sees the text as it is at that moment.
                    suggestionSearch.requestSuggestion((new SuggestionSearchOption())
                            .keyword(editable.toString()).city(city));
                    suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
                        @Override
                        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                            // With no results, the panel stays visible with a toast while text
                            // remains, and is hidden once the box is empty. The previous
                            // suggestions and adapter are left in place.
                            if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                                //未找到相关结果
                                layout_search_result.setVisibility(View.GONE);
                                if (editable.toString().length() > 0) {
                                    layout_search_result.setVisibility(View.VISIBLE);
                                    ToastUtil.showToast(LocationActivity.this, "未找到相关结果");
                                } else {
                                    layout_search_result.setVisibility(View.GONE);
                                }
                                return;
                            }
                            // The list is stored before the adapter is built, because PoiListView
                            // reads the suggestions field in getCount and getView.
                            layout_search_result.setVisibility(View.VISIBLE);
                            //获取在线建议检索结果
                            suggestions = suggestionResult.getAllSuggestions();
                            suggestionAdapter = new PoiListView(LocationActivity.this);
                            rv_search_result.setAdapter(suggestionAdapter);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        edit_poi.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Reacts to the send action or to a hardware Enter key. keyEvent can be null for
                // editor actions, hence the check before reading its key code.
                if (i == EditorInfo.IME_ACTION_SEND || (keyEvent != null
                        && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Trimmed, so an entry of only spaces searches nothing; the event is still
                    // consumed below.
                    String tag = edit_poi.getText().toString().trim();
                    if (!TextUtils.isEmpty(tag)) {
                        suggestionSearch.requestSuggestion((new SuggestionSearchOption())
                                .keyword(tag).city(city));
                        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
                            @Override
                            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                                // An empty result shows the panel but keeps the previous list.
                                if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                                    //未找到相关结果
                                    layout_search_result.setVisibility(View.VISIBLE);
                                    return;
                                }
                                layout_search_result.setVisibility(View.VISIBLE);
                                //获取在线建议检索结果
                                suggestions = suggestionResult.getAllSuggestions();
                                suggestionAdapter = new PoiListView(LocationActivity.this);
                                rv_search_result.setAdapter(suggestionAdapter);
                            }
                        });
                    }
                    // Returns true to consume the action even when nothing was searched. Returning
                    // false lets other keys reach their default handling.
                    return true;
                }
                return false;
            }
        });
        // A separate geocoder for suggestion taps, so its listener never replaces the one on
        // geoCoder that serves the map and its POI list.
        reverseGeoCoder = GeoCoder.newInstance();

        rv_search_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i points into the suggestions field, which is the list the current
                // PoiListView displays.
                final SuggestionResult.SuggestionInfo suggestionInfo = suggestions.get(i);
                final Intent intent = new Intent();
                hideSoftInput();
                // Suggestions without a point cannot be reverse-geocoded for an adCode, so the
                // user gets a toast and stays on the screen.
                if (suggestionInfo.pt != null) {
                    // The truncated values are used both for the lookup and for the result, so the
                    // adCode belongs to the exact coordinates returned.
                    latitude = subLength(suggestionInfo.getPt().latitude);
                    longitude = subLength(suggestionInfo.getPt().longitude);
                    reverseGeoCoder.reverseGeoCode(
                            new ReverseGeoCodeOption().location(new LatLng(latitude, longitude)));
                    // The intent is filled only in this callback, because adCode comes from the
                    // reverse lookup. The screen finishes when the callback arrives.
                    reverseGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                        @Override
                        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                        }

                        @Override
                        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult Result) {
                            intent.putExtra("adCode", "" + Result.getAdcode());
                            intent.putExtra("latitude", latitude);
                            intent.putExtra("longitude", longitude);
                            intent.putExtra("address", suggestionInfo.key);
                            // City and district are joined with no separator, the same text
                            // PoiListView shows as the row subtitle.
                            intent.putExtra("address_detail", suggestionInfo.city + suggestionInfo.district);
                            // Same result code as the POI list taps, so the caller handles all
                            // selection paths alike.
                            setResult(8002, intent);
                            finish();
                        }
                    });
                } else {
                    ToastUtil.showToast(LocationActivity.this, "暂无地址");
                }
            }
        });
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_poi:
                // Passes the current button text to the picker. The answer comes back in
                // onActivityResult under request code 1001.
                Intent toPickCity = new Intent(LocationActivity.this, CityPickerActivity.class);
                toPickCity.putExtra("fromWhere", "LocationActivity");
                toPickCity.putExtra("city", btn_poi.getText().toString().trim());
                startActivityForResult(toPickCity, 1001);
                break;
            case R.id.top_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a city picked with the picker's result code changes city and the button; a cancel
        // leaves both as they were. The map and the POI list are not moved.
        if (requestCode == 1001
                && resultCode == CITY_SERARCH_RESULT_CODE
                && data != null) {
            city = data.getStringExtra("selectCity");
            btn_poi.setText(city);
        }
    }

    // 开始定位
    private void startLocation() {
        // 默认本地图层
        mBaiduMap = mMapView.getMap();
        // mBaiduMap is assigned here before the client starts, and the location callback and
        // getAddressInfo rely on it. clear removes overlays left from earlier runs.
        mBaiduMap.clear();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//显示普通地图
        // Zoom 19 is set before any fix arrives. The later center move in the location callback
        // changes only the center.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(19.0f);
        //改变地图状态
        mBaiduMap.setMapStatus(msu);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            /**
             * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
             * @param status 地图状态改变开始时的地图状态
             */
            public void onMapStatusChangeStart(MapStatus status) {
            }

            /**
             * 地图状态变化中
             * @param status 当前地图状态
             */
            public void onMapStatusChange(MapStatus status) {
            }

            /**
             * 地图状态改变结束
             * @param status 地图状态改变结束后的地图状态
             */
            public void onMapStatusChangeFinish(MapStatus status) {
                // When a pan or zoom ends, the new center is reverse-geocoded, which replaces the
                // POI list with places around it.
                LatLng latlng = status.target;//地图状态
                getAddressInfo(latlng);
            }

            @Override
            public void onMapStatusChangeStart(MapStatus arg0, int arg1) {

            }

        });
        // 定位初始化
        initLocationClient();
        // Restarts the client if it already runs; otherwise starts it. The options set in
        // initLocationClient apply in either case.
        if (mLocationClient.isStarted()) {
            mLocationClient.restart();
        } else {
            mLocationClient.start();
        }
    }

    private void initLocationClient() {
        // The old client is unregistered and stopped first, so tapping the locate button again
        // leaves no earlier client sending fixes.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myLocationListener);
            mLocationClient.stop();
        }
        // 定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        // 初始化定位监听器
        myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);
        //通过LocationClientOption设置LocationClient相关参数(可选) --配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        //设置定位模式，高精度，低功耗，仅设备()
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置是否需要设备方向
        option.setNeedDeviceDirect(true);
        //设置是否打开gps进行定位,默认false
        option.setOpenGps(true);

        option.setAddrType("all");
        //可选，设置返回经纬度坐标类型，默认gcj02，gcj02：国测局坐标；bd09ll：百度经纬度坐标；bd09：百度墨卡托坐标；海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("bd09ll"); //可选默认 gcj02
        //设置是否需要地址信息，默认为无地址
        option.setIsNeedAddress(true);
        // The options take effect only once set on the client, which startLocation then starts.
        mLocationClient.setLocOption(option);
    }

    @TargetApi(23)
    private void getPersimmions() {
        // Runtime permissions exist from API 23 on; older versions go straight to startLocation.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            List<String> permissionList = new ArrayList<>();
            int permissionState = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            // Without the permission, location starts only after onRequestPermissionsResult
            // reports it granted.
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                String[] permission = new String[]
                        {Manifest.permission.ACCESS_FINE_LOCATION};
                // The same request code is checked in onRequestPermissionsResult.
                int reqCode = 0x7F;
                this.requestPermissions(permission, reqCode);
                return;
            } else {
                startLocation();
            }
        } else {
            //android6.0以下版本无需动态申请权限
            startLocation();
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0x7F) {
            // An empty or denied answer leaves location off. Suggestion search then needs a city
            // from the picker.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                return;
            } else {
                startLocation();
            }
        }
    }

    private void getAddressInfo(LatLng latLng) {
        // Removes overlays before looking up the new center.
        mBaiduMap.clear();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            // 反地理编码查询结果回调函数
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // On error, a toast is shown and the current list and coordinates are kept.
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    ToastUtil.showToast("抱歉，未能找到结果");
                    return;
                }
                final List<PoiInfo> poiList = result.getPoiList();/*获取附近POI信息*/
                // An empty POI list keeps the previous adapter, so the old list stays visible.
                if (poiList != null && poiList.size() > 0) {
                    poiAdapter = new PoiAdapter(R.layout.item_location, poiList);
                    location_recyclerView.setAdapter(poiAdapter);
                    poiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            PoiInfo poiInfo = poiList.get(position);
                            Intent intent = new Intent();
                            intent.putExtra("address", poiInfo.name);
                            intent.putExtra("address_detail", poiInfo.address);
                            // The returned coordinates are the tapped POI's own, truncated. adCode
                            // comes from the center's reverse result and is the same for every POI
                            // in this list.
                            latitude = subLength(poiInfo.getLocation().latitude);
                            longitude = subLength(poiInfo.getLocation().longitude);
                            intent.putExtra("latitude", latitude);
                            intent.putExtra("longitude", longitude);
                            intent.putExtra("adCode", "" + result.getAdcode());
                            setResult(8002, intent);
                            finish();
                        }
                    });
                }
                // When present, the result location becomes the shared latitude and longitude, so
                // those fields follow the map center.
                LatLng location = result.getLocation();
                if (location != null) {
                    latitude = subLength(location.latitude);/*获取当前位置的经纬度*/
                    longitude = subLength(location.longitude);
                }
            }

            // Does nothing; only reverse lookups are requested on this geocoder.
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // 获取经纬度
                if (result != null) {
                    if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                        // 详情见错误码表。
                    }
                }
            }
        };
        // 设置地理编码检索监听者
        geoCoder.setOnGetGeoCodeResultListener(listener);
        // The listener is set before the request so that this center's reply is handled by it. It
        // replaces the listener set by the location callback.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * 定位结果回调，更新地图中心点及周边POI列表
     */
    class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // With saved coordinates, the real fix is discarded and a new BDLocation holding only
            // those two values is used. Double.valueOf throws NumberFormatException if either
            // extra is not a number.
            if (!isFirstLoc) {
                location = new BDLocation();
                location.setLongitude(Double.valueOf(oldLng));
                location.setLatitude(Double.valueOf(oldLat));
            }
            // Uses the city from the fix, falling back to the app-wide city when the fix has none.
            String city = location.getCity();
            if (city == null) {
                city = LifePlusApplication.getInstance().city;
            }
            // Fills the field that limits suggestion searches, which unblocks typing-based search.
            LocationActivity.this.city = city;
            // The app-wide city is written only while it is empty, so the first known city is kept
            // there.
            if (EmptyUtils.isEmpty(LifePlusApplication.getInstance().city)) {
                //定位城市
                LifePlusApplication.getInstance().city = city;
            }
            btn_poi.setText(city);

            //获取纬度信息
            latitude = subLength(location.getLatitude());
            //获取经度信息
            longitude = subLength(location.getLongitude());

            if (location.hasRadius()) {
                //获取定位精度，默认值为0.0f
                radius = location.getRadius();
            }
            // Same POI handling as in getAddressInfo, except that errors use Toast directly and
            // the result location is not copied back into latitude and longitude.
            OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
                @Override
                // 反地理编码查询结果回调函数
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    if (result == null
                            || result.error != SearchResult.ERRORNO.NO_ERROR) {
                        Toast.makeText(LocationActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG)
                                .show();
                        return;
                    }
                    final List<PoiInfo> poiList = result.getPoiList();/*获取附近POI信息*/
                    if (poiList != null && poiList.size() > 0) {
                        poiAdapter = new PoiAdapter(R.layout.item_location, poiList);
                        location_recyclerView.setAdapter(poiAdapter);
                        poiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                PoiInfo poiInfo = poiList.get(position);
                                // The tapped POI's truncated coordinates replace the shared ones
                                // before being put into the intent.
                                latitude = subLength(poiInfo.getLocation().latitude);
                                longitude = subLength(poiInfo.getLocation().longitude);
                                Intent intent = new Intent();
                                intent.putExtra("address", poiInfo.name);
                                intent.putExtra("address_detail", poiInfo.address);
                                intent.putExtra("latitude", latitude);
                                intent.putExtra("longitude", longitude);
                                intent.putExtra("adCode", "" + result.getAdcode());
                                setResult(8002, intent);
                                finish();
                            }
                        });
                    }
                }

                public void onGetGeoCodeResult(GeoCodeResult result) {
                    //  获取经纬度
                    if (result != null) {
                        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                            // 详情见错误码表。
                        }
                    }
                }
            };

            // 设置地理编码检索监听者
            geoCoder.setOnGetGeoCodeResultListener(listener);
            // The lookup uses the raw coordinates of the fix, not the truncated fields.
            LatLng ptCenter = new LatLng(location.getLatitude(), location.getLongitude());
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(ptCenter));
            address = location.getAddrStr();//具体地址
            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(10)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);
            //设置地图中心点
            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            // newLatLng changes only the center, so the zoom of 19 set in startLocation stays.
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
            mBaiduMap.animateMapStatus(u);
            mMapView.showZoomControls(false);//隐藏缩放按钮
        }

    }

    //经纬度字符串长度超过16位时，截取前15位
    public double subLength(double value) {
        // String.valueOf gives the shortest text for the double. Text over 16 characters, sign and
        // point included, is cut to its first 15 characters and parsed again. For example, a value
        // printing as 116.4041234567891 (17 characters) becomes 116.40412345678, while 39.915
        // stays as it is. Cutting digits moves the value toward zero rather than rounding it.
        String val = String.valueOf(value);
        if (val.length() > 16) {
            return Double.parseDouble(val.substring(0, 15));
        }
        return value;
    }

    @Override
    protected void onDestroy() {
        // myLocationListener and mLocationClient are assigned together in initLocationClient, so a
        // non-null listener means a client exists to unregister from.
        super.onDestroy();
        if (myLocationListener != null) {
            mLocationClient.unRegisterLocationListener(myLocationListener);
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        // Clearing the client means the next initLocationClient has nothing to stop.
        mLocationClient = null;
        if(geoCoder != null){
            geoCoder.destroy();
        }
        if (reverseGeoCoder != null) {
            reverseGeoCoder.destroy();
        }
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
        }
        // mMapView is set to null after destroy, so MyLocationListener drops any fix that still
        // arrives.
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
    }

    @Override
    public int getLayoutId() {
        // Must provide every view id looked up in initView, including bmapView and both result
        // lists.
        return R.layout.activity_location;
    }


    //搜索建议列表
    class PoiListView extends BaseAdapter {
        /**
         * The adapter keeps no copy of the list: getCount, getItem and getView read the outer
         * suggestions field, which must be non-null when the adapter is attached.
         */
        private LayoutInflater inflater;//视图容器


        public PoiListView(Activity activity) {
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return suggestions.size();
        }

        @Override
        public Object getItem(int i) {
            return suggestions.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            ViewHoler holder = null;
            // A row is inflated only when no recycled view is offered. The holder stored in the
            // tag saves the findViewById calls when a row is reused.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_location_poi, parent, false);
                holder = new ViewHoler();
                holder.titleView = (TextView) convertView.findViewById(R.id.poi_item_text);
                holder.contentView = (TextView) convertView.findViewById(R.id.poi_item_contetn);
                convertView.setTag(holder);
            } else {
                holder = (ViewHoler) convertView.getTag();
            }
            SuggestionResult.SuggestionInfo suggest =
                    (SuggestionResult.SuggestionInfo) getItem(i);
            holder.titleView.setText(suggest.key);
            // The subtitle is the city followed by the district, the same text returned as
            // address_detail.
            String contentTxt = suggest.city + suggest.district;
            holder.contentView.setText(contentTxt);
            return convertView;
        }

        /**
         * Holds the title and subtitle views of one row.
         */
        class ViewHoler {
            TextView titleView;
            TextView contentView;
        }
    }

}

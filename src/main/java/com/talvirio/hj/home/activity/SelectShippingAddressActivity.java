/*
 * Lets the user choose a delivery location and returns it to the caller as a result Intent
 * carrying latitude, longitude, data and regionId, then finishes. The location can come from a
 * device location fix, a tap on a saved user address, a tap on an open-city tag, or a keyword
 * suggestion that is reverse-geocoded for its adcode. Results arrive through callbacks: the
 * location listeners call address(), and the presenter calls getAddressSuccess and getOpenCity.
 * The shared type field decides whether a fix only relabels the screen or returns a result. It
 * also decides which listener onStop unregisters.
 */
package com.talvirio.hj.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.NetUtils;
import com.alvilia.library.utils.SPUtil;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ToastUtil;
import com.alvilia.library.widgets.ClearEditTextView;
import com.alvilia.library.widgets.flowlayout.FlowLayout;
import com.alvilia.library.widgets.flowlayout.TagFlowLayout;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.constant.RequestCode;
import com.talvirio.hj.constant.ResultCode;
import com.talvirio.hj.home.adapter.OpenCityAdapter;
import com.talvirio.hj.home.data.entity.OpenCityResp;
import com.talvirio.hj.location.LocationService;
import com.talvirio.hj.location.MyLocationListener;
import com.talvirio.hj.mine.activity.NewAddressActivity;
import com.talvirio.hj.mine.activity.ReceivingAddressActivity;
import com.talvirio.hj.mine.adapter.ReceivingAddressAdapter;
import com.talvirio.hj.mine.data.resp.GetUserAddressResp;
import com.talvirio.hj.mine.presenter.ReceivingAddressPresenter;
import com.talvirio.hj.mine.view.ReceivingAddressView;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;
import com.talvirio.hj.utils.GpsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements AddressLocation so the registered MyLocationListener can hand fixes back through
 * address(). Implements ReceivingAddressView so the presenter can deliver saved addresses and open
 * cities.
 */
public class SelectShippingAddressActivity extends BaseActivity implements MyLocationListener.AddressLocation, ReceivingAddressView {
    private static final String KEY_ADDRESS = "key_address";
    @BindView(R.id.current_location)
    TextView currentLocation;
    @BindView(R.id.location_again)
    TextView locationAgain;
    @BindView(R.id.rv_Shipping_address)
    RecyclerView rvShippingAddress;
    @BindView(R.id.tfl_open_city)
    TagFlowLayout tflOpenCity;
    @BindView(R.id.et_city_search)
    ClearEditTextView etCitySearch;
    @BindView(R.id.lv_poi)
    ListView lvPoi;
    @BindView(R.id.bg_view)
    View bgView;
    @BindView(R.id.tv_address_search_cancle)
    TextView tvAddressSearchCancle;
    @BindView(R.id.tv_city)
    TextView tvCity;
    /**
     * Suggestion list shared by the two search callbacks, PoiListView and the item click handler.
     * It is replaced wholesale on each non-null result, so list positions always index the latest
     * search.
     */
    List<SuggestionResult.SuggestionInfo> suggestions;
    @BindView(R.id.ll_poi)
    LinearLayout llPoi;
    private ReceivingAddressPresenter mReceivingAddressPresenter;
    private List<GetUserAddressResp> addressList = new ArrayList<>();
    private ReceivingAddressAdapter mReceivingAddressAdapter;
    private LocationService locationService;
    /**
     * The two listeners are registered separately: this one for the first fix (type 2) and the
     * next one for a relocate. onStop can then unregister only the one in use.
     */
    private MyLocationListener mListenerCurrentLocation = new MyLocationListener(0);
    private MyLocationListener mListenerAgainLocation = new MyLocationListener(1);

    /**
     * Truncated coordinates of the tapped suggestion. They are set before the reverse geocode
     * request and read back inside its callback.
     */
    private double latitude, longitude;
    /**
     * Saved address read in initData. It stays on the label when a type-2 fix arrives with empty
     * content.
     */
    private String addressLocation;
    private SuggestionSearch suggestionSearch;
    private GeoCoder geoCoder;
    /**
     * Set by initLocation: 2 for the fix started from initData2, 3 for one started by reLocation.
     * logAddress and onStop branch on it.
     */
    private int type;
    PoiListView poiAdapter = null;
    /**
     * Entries are only appended, in getOpenCity. The tag adapter's positions index directly into
     * this list.
     */
    ArrayList<OpenCityResp> openCities = new ArrayList<>();
    GpsUtil gpsUtil = new GpsUtil();

    @Override
    protected BasePresenter createPresenter() {
        // initPresenter also stores the instance in mReceivingAddressPresenter. initData calls
        // through that field, so this must have run before initData2.
        return initPresenter();
    }

    @Override
    protected void initData2() {
        // Location starts first so a fix can arrive while the views and lists below are still
        // being set up. geoCoder is created before initListener, whose suggestion click handler
        // uses it.
        initLocation(2);
        geoCoder = GeoCoder.newInstance();
        initData();
        initToolbar();
        initListener();
        initRecycler();
    }


    private void initData() {
        // Both presenter requests are asynchronous. Their answers land in getOpenCity and
        // getAddressSuccess.
        mReceivingAddressPresenter.getOpenCity();
        addressLocation = UserInfoUtils.address();
        if (!StrUtils.isEmpty(addressLocation)) {
            currentLocation.setText(addressLocation);
        }
        // Saved addresses are fetched only for a logged-in user. Otherwise the list stays empty.
        if (LifePlusApplication.getInstance().user != null) {
            int id = LifePlusApplication.getInstance().user.getId();
            mReceivingAddressPresenter.getAddresss(id);
        }
        // suggestionSearch is created before the network and GPS checks below can return early.
        // Keyword search therefore still works when those checks fail.
        suggestionSearch = SuggestionSearch.newInstance();
        if (LifePlusApplication.getInstance().city != null) {
            tvCity.setText(LifePlusApplication.getInstance().city);
        }
        // These checks only prompt for settings and relabel the screen. The location service was
        // already started in initData2 and keeps running.
        if (!NetUtils.isConnected(this)) {
            NetUtils.openSetting(this);
            return;
        }
        if (!gpsUtil.isOPen(this)) {
            gpsUtil.openGPS(this);
            currentLocation.setText("定位服务未开启");
            tvCity.setText("定位失败");
            return;
        }
        if (!gpsUtil.isLocation(this)) {
            gpsUtil.openGPS(this);
            currentLocation.setText("定位服务未开启");
            tvCity.setText("定位失败");
            return;
        }
    }


    // type 2: current location, otherwise: locate again
    private void initLocation(int type) {
        // Each call registers another listener, sets this activity as its callback, and restarts
        // the service. A relocate therefore adds mListenerAgainLocation alongside the first
        // listener.
        this.type = type;
        locationService = ((LifePlusApplication) getApplication()).locationService;
        if (type == 2) {
            locationService.registerListener(mListenerCurrentLocation);
            mListenerCurrentLocation.setAddressLocation(this);
        } else {
            locationService.registerListener(mListenerAgainLocation);
            mListenerAgainLocation.setAddressLocation(this);
        }
        locationService.start();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("选择收货地址");
        tvRigth.setVisibility(View.VISIBLE);
        // The right toolbar action depends on login state. onClickView re-checks the user, so it
        // still routes correctly if login state changes while the screen is open.
        if (LifePlusApplication.getInstance().user == null) {
            tvRigth.setText("立即登录");
        } else {
            tvRigth.setText("地址管理");
        }
    }

    protected ReceivingAddressPresenter initPresenter() {
        mReceivingAddressPresenter = new ReceivingAddressPresenter();
        return mReceivingAddressPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_shipping_address;
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.top_back://关闭
                finish();
                break;
            // Without a user this goes to login. Otherwise it opens address management, and
            // onActivityResult refreshes the list when request code 2 or 3 returns.
            case R.id.top_right_text:
                if (LifePlusApplication.getInstance().user == null) {
                    RouterManager.startLoginActivity(this);
                    break;
                }
                ReceivingAddressActivity.gotoPage(activity, 2);
                break;
            // Repeats the network and GPS checks from initData. reLocation runs only when all
            // three pass, so no relocate result is returned while location is off.
            case R.id.location_again://重新定位
                if (!NetUtils.isConnected(this)) {
                    NetUtils.openSetting(this);
                    return;
                }
                if (!gpsUtil.isOPen(this)) {
                    gpsUtil.openGPS(this);
                    currentLocation.setText("定位服务未开启");
                    tvCity.setText("定位失败");
                    return;
                }
                if (!gpsUtil.isLocation(this)) {
                    gpsUtil.openGPS(this);
                    currentLocation.setText("定位服务未开启");
                    tvCity.setText("定位失败");
                    return;
                }
                reLocation();
                break;
            case R.id.tv_city://切换城市
                startActivityForResult(new Intent(this, CityPickerActivity.class), RequestCode.CITY_SERARCH_RESULT_CODE);
                break;
            // Tapping the dim overlay makes the search field non-focusable so it drops focus. It
            // then routes the next tap on the field through the et_city_search case, which
            // restores focusability.
            case R.id.bg_view:
                etCitySearch.setFocusable(false);
                etCitySearch.setFocusableInTouchMode(false);
                etCitySearch.setOnClickListener(this);
                hideSoftInput();
                break;
            case R.id.et_city_search:
                etCitySearch.setFocusable(true);
                etCitySearch.setFocusableInTouchMode(true);
                bgView.setVisibility(View.VISIBLE);
                tvAddressSearchCancle.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_address_search_cancle:
                tvAddressSearchCancle.setVisibility(View.GONE);
                bgView.setVisibility(View.GONE);
                hideSoftInput();
                break;
        }
    }

    private void initListener() {
        tvRigth.setOnClickListener(this);
        locationAgain.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        bgView.setOnClickListener(this);
        etCitySearch.setFocusable(true);
        tvAddressSearchCancle.setOnClickListener(this);
        etCitySearch.setFocusableInTouchMode(true);
        // The overlay and cancel button follow the field's focus: both show on gaining focus and
        // both hide on losing it.
        etCitySearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                bgView.setVisibility(View.VISIBLE);
                tvAddressSearchCancle.setVisibility(View.VISIBLE);
            } else {
                bgView.setVisibility(View.GONE);
                tvAddressSearchCancle.setVisibility(View.GONE);
            }
        });
        etCitySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                LogUtil.e("beforeTextChanged=========");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                LogUtil.e("onTextChanged=========");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The overlay is hidden on every edit, even an empty one, so the suggestion panel
                // below it stays tappable.
                bgView.setVisibility(View.GONE);
                LogUtil.e("afterTextChanged=========");
                if (!EmptyUtils.isEmpty(s.toString())) {
                    try {
                        // The request is scoped to the city currently shown in tvCity, which the
                        // city picker can change. The listener is re-set after each request, so
                        // only the latest anonymous handler stays attached.
                        suggestionSearch.requestSuggestion(new SuggestionSearchOption()
                                .keyword(s.toString()).city(tvCity.getText().toString()));
                        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
                            @Override
                            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                                // A non-null result replaces suggestions and builds a fresh
                                // adapter. PoiListView reads the shared list, so the list must be
                                // assigned before the adapter is created.
                                if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
                                    llPoi.setVisibility(View.VISIBLE);
                                    suggestions = suggestionResult.getAllSuggestions();
                                    poiAdapter = new PoiListView(SelectShippingAddressActivity.this);
                                    lvPoi.setAdapter(poiAdapter);
                                } else {
                                    llPoi.setVisibility(View.GONE);
                                    // On an empty or null result the panel stays visible and a "no
                                    // results" toast is shown whenever the captured text is
                                    // non-empty.
                                    if (s.toString().length() > 0) {
                                        llPoi.setVisibility(View.VISIBLE);
                                        ToastUtil.showToast(SelectShippingAddressActivity.this, "未找到相关结果");
                                    } else {
                                        llPoi.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                    } catch (
                            Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        etCitySearch.setOnEditorActionListener((v, actionId, event) -> {
            // Handles the keyboard send action or a hardware Enter key. It returns true to consume
            // the event, even when no search is made.
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                hideSoftInput();
                String trim = etCitySearch.getText().toString().trim();
                // Searches only when both the trimmed keyword and the city label are non-empty,
                // unlike the TextWatcher path, which does not check the city.
                if (!TextUtils.isEmpty(trim) && !TextUtils.isEmpty(tvCity.getText().toString())) {
                    suggestionSearch.requestSuggestion(new SuggestionSearchOption()
                            .keyword(trim).city(tvCity.getText().toString()));
                    suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
                        @Override
                        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                            if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
                                llPoi.setVisibility(View.VISIBLE);
                                suggestions = suggestionResult.getAllSuggestions();
                                poiAdapter = new PoiListView(SelectShippingAddressActivity.this);
                                lvPoi.setAdapter(poiAdapter);
                            } else {
                                llPoi.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
                return true;
            }
            return false;
        });
        lvPoi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the suggestions list that built the adapter currently shown.
                SuggestionResult.SuggestionInfo info = suggestions.get(i);
                Intent intent = new Intent();
                hideSoftInput();
                // Suggestions without a point cannot be reverse-geocoded, so a toast is shown and
                // nothing is returned.
                if (info.pt == null) {
                    ToastUtil.showToast(SelectShippingAddressActivity.this, "暂无地址");
                    return;
                }
                // Coordinates are truncated by subLength before geocoding. The same truncated
                // values are put into the result.
                latitude = subLength(info.getPt().latitude);
                longitude = subLength(info.getPt().longitude);
                // The reverse geocode only supplies the adcode used as regionId. The text in data
                // comes from the suggestion itself.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latitude, longitude)));
                geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        intent.putExtra("latitude", latitude);
                        intent.putExtra("longitude", longitude);
                        // Avoids repeating the district. For example, with city "C", district "D"
                        // and key "D Road", data becomes "CD Road", while key "E Road" gives "CDE
                        // Road".
                        if (info.key.contains(info.district)) {
                            intent.putExtra("data", info.city + info.key);
                        } else {
                            intent.putExtra("data", info.city + info.district + info.key);
                        }
                        intent.putExtra("regionId", String.valueOf(reverseGeoCodeResult.getAdcode()));
                        setResult(ResultCode.SELECT_SHIPPING_LAT_LOG_CODE, intent);
                        finish();
                    }
                });
            }
        });
    }

    private void initRecycler() {
        // Binds the adapter to addressList itself. getAddressSuccess then refreshes by mutating
        // that list in place and notifying the adapter.
        mReceivingAddressAdapter = new ReceivingAddressAdapter(R.layout.item_receiving_address, addressList, 0);
        rvShippingAddress.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvShippingAddress.setAdapter(mReceivingAddressAdapter);
        mReceivingAddressAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetUserAddressResp data = addressList.get(position);
            if (data != null) {
                String streetAddress = data.getStreetAddress();
                String address = data.getTitleAddress();
                // The lat and lng strings are parsed with Double.valueOf. A missing or non-numeric
                // value throws, and the click then returns nothing.
                double lat = Double.valueOf(data.getLat());
                double lng = Double.valueOf(data.getLng());
                String regionId = data.getRegionId();
                // Caches regionId, lat and log before returning. The open-city tag path and the
                // location-fix path cache the same keys.
                SPUtil.getInstance().setCache("regionId", EmptyUtils.checkStringNull(regionId));
                SPUtil.getInstance().setCache("lat", String.valueOf(lat));
                SPUtil.getInstance().setCache("log", String.valueOf(lng));
                Intent intent = new Intent();
                intent.putExtra("latitude", lat);
                intent.putExtra("longitude", lng);
                // The title address is preferred. The street address is used only when the title
                // is empty.
                if (!StrUtils.isEmpty(address)) {
                    intent.putExtra("data", address);
                } else {
                    intent.putExtra("data", streetAddress);
                }
                intent.putExtra("regionId", regionId);
                setResult(ResultCode.SELECT_SHIPPING_ADDRESS_CODE, intent);
                finish();
            }
        });
        mReceivingAddressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the edit child view is handled. It opens the editor with request code 3, and
            // onActivityResult reloads the list when that returns.
            if (view.getId() == R.id.item_edit) {
                Intent intent = new Intent(SelectShippingAddressActivity.this, NewAddressActivity.class);
                intent.putExtra("address", addressList.get(position));
                startActivityForResult(intent, 3);
            }
        });
    }


    private void reLocation() {
        // Both labels show the in-progress text until logAddress runs. In type 3, logAddress
        // returns a result and finishes instead of resetting them.
        currentLocation.setText("正在定位中");
        locationAgain.setText("正在定位中");
        initLocation(3);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //bdLocation清除定位
        if (locationService != null) {
            // Unregisters only the listener that matches the current type, then stops the service.
            // A stop followed by a restart does not restart location here.
            if (type == 2) {
                locationService.unregisterListener(mListenerCurrentLocation);
            } else {
                locationService.unregisterListener(mListenerAgainLocation);
            }
            locationService.stop();
        }
    }

    @Override
    protected void onDestroy() {
        if (locationService != null) {
            // Unregisters both listeners, because a relocate may have left both registered. It
            // also destroys the search objects created in initData2 and initData.
            locationService.unregisterListener(mListenerCurrentLocation);
            locationService.unregisterListener(mListenerAgainLocation);
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 3 (address edit) and 2 (address management) both reload saved
            // addresses, but only while a user is logged in.
            case 3:
            case 2:

                if (UserInfoUtils.userIsNull()) {
                    return;
                }
                int id = UserInfoUtils.userId();
                ((ReceivingAddressPresenter) presenter).getAddresss(id);
                break;
            case RequestCode.CITY_SERARCH_RESULT_CODE:
                // A picked city replaces the tvCity label. Later suggestion requests are then
                // scoped to that city.
                if (data != null) {
                    String selectCity = data.getStringExtra("selectCity");
                    tvCity.setText(selectCity);
                }
                break;
        }


    }

    @Override
    public void getAddressSuccess(List<GetUserAddressResp> userAddressResps) {
        // An empty response is ignored, so the previously shown addresses stay. A non-empty one
        // fully replaces the list.
        if (userAddressResps.size() > 0) {
            addressList.clear();
            addressList.addAll(userAddressResps);
            mReceivingAddressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteAddressSuccess(Object o) {
        LogUtil.e("deleteuserAddressResps=========");
    }


    @Override
    public void getOpenCity(ArrayList<OpenCityResp> openCityResps) {
        if (openCityResps.size() > 0 && openCityResps != null) {
            for (int i = 0; i < openCityResps.size(); i++) {
                OpenCityResp openCityResp = openCityResps.get(i);
                // Cities with an empty region name are dropped. They neither become tags nor shift
                // the positions used in openCities.
                if (StrUtils.isEmpty(openCityResp.getRegionName())) {
                    //do no thing
                } else {
                    openCities.add(openCityResp);
                }
            }
            final OpenCityAdapter openCityAdapter = new OpenCityAdapter(openCities) {

                @Override
                public View getView(FlowLayout parent, int position, OpenCityResp openCityResp) {
                    // Each tag is inflated with tflOpenCity as parent but not attached, so the
                    // flow layout can add it itself.
                    TextView orgTv = (TextView) getLayoutInflater().inflate(R.layout.item_open_city_textview_layout,
                            tflOpenCity, false);

                    orgTv.setText(openCityResp.getRegionName());
                    return orgTv;
                }
            };
            tflOpenCity.setAdapter(openCityAdapter);
            // Unchecking is disabled and, below, at most one tag can be selected. A tap therefore
            // always selects exactly one city, whose selection handler returns immediately.
            tflOpenCity.setCanCancelCheck(false);
            openCityAdapter.setOnItemSelectListener((position, view) -> {
                Intent intent = new Intent();
                OpenCityResp openCityResp = openCities.get(position);
                // Caches the city's regionId and coordinates under the same keys as the other
                // paths. It then returns the city's address as data.
                SPUtil.getInstance().setCache("regionId", String.valueOf(openCityResp.getRegionId()));
                SPUtil.getInstance().setCache("lat", String.valueOf(openCityResp.getLat()));
                SPUtil.getInstance().setCache("log", String.valueOf(openCityResp.getLng()));
                intent.putExtra("latitude", openCityResp.getLat());
                intent.putExtra("longitude", openCityResp.getLng());
                intent.putExtra("data", openCityResp.getGoverAddress());
                intent.putExtra("regionId", String.valueOf(openCityResp.getRegionId()));
                setResult(ResultCode.SELECT_SHIPPING_ADDRESS_CODE, intent);
                finish();
            });

            tflOpenCity.setMaxSelectCount(1);
        }
    }

    public @Override
    void address(String content, double lat, double lng, String regionId) {
        // Called by whichever MyLocationListener is registered, once a fix yields an address.
        logAddress(content, lat, lng, regionId);
    }


    private void logAddress(String content, double lat, double lng, String regionId) {
        // The fix is cached even in type 2, where it only updates the label.
        SPUtil.getInstance().setCache("regionId", EmptyUtils.checkStringNull(regionId));
        SPUtil.getInstance().setCache("lat", String.valueOf(lat));
        SPUtil.getInstance().setCache("log", String.valueOf(lng));
        try {
            // The null check guards against a fix arriving when the bound view is no longer
            // available.
            if (currentLocation != null) {
                // Type 2 only refreshes the label, falling back to the saved address when content
                // is empty. Any other type returns the fix with SELECT_SHIPPING_AGAIN_POSITION and
                // closes the screen.
                if (type == 2) {
                    if (StrUtils.isEmpty(content)) {//为空情况
                        currentLocation.setText(addressLocation);
                    } else {
                        currentLocation.setText(content);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("latitude", lat);
                    intent.putExtra("longitude", lng);
                    intent.putExtra("data", content);
                    intent.putExtra("regionId", regionId);
                    setResult(ResultCode.SELECT_SHIPPING_AGAIN_POSITION, intent);
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * List adapter for suggestion results. It reads the activity's suggestions field on every call
     * rather than holding its own copy.
     */
    class PoiListView extends BaseAdapter {

        private LayoutInflater inflater;

        public PoiListView(Activity activity) {
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return suggestions.size();
        }

        @Override
        public Object getItem(int position) {
            return suggestions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHoler holder = null;
            // A recycled row keeps its holder in the view tag, so findViewById runs only when a
            // row is first inflated.
            if (view == null) {
                view = inflater.inflate(R.layout.item_location_poi, viewGroup, false);
                holder = new ViewHoler();
                holder.titleView = (TextView) view.findViewById(R.id.poi_item_text);
                holder.contentView = (TextView) view.findViewById(R.id.poi_item_contetn);
                view.setTag(holder);
            } else {
                holder = (ViewHoler) view.getTag();
            }
            SuggestionResult.SuggestionInfo suggestionInfo = (SuggestionResult.SuggestionInfo) getItem(i);
            holder.titleView.setText(suggestionInfo.key);
            // The second line shows city followed by district with no separator.
            holder.contentView.setText(suggestionInfo.city + suggestionInfo.district);
            return view;
        }

        class ViewHoler {
            TextView titleView;
            TextView contentView;
        }
    }

    //隐藏键盘
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hiding needs the focused view's window token. With no focused view, or no token, the
        // keyboard is left as is.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Shortens the decimal text of a coordinate when it is longer than 16 characters, by keeping
     * its first 15. For example, "39.91512345678901" has 17 characters and becomes
     * "39.915123456789". A string of 16 characters or fewer is returned unchanged.
     */
    public double subLength(double value) {
        String newStr = String.valueOf(value);
        if (newStr.length() > 16) {
            newStr = newStr.substring(0, 15);
            value = Double.parseDouble(newStr);
        }
        return value;
    }

}

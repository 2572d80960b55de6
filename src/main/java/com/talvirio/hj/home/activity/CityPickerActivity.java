/*
 * Lets the user pick a city, and returns the choice to the caller through setResult with code 1000
 * and the extra "selectCity". The indexed list starts from the provinces string-array resource,
 * and that same list is copied into the DAO table when the table is empty. Search text is matched
 * against the table with a substring LIKE query. A single header row shows the located city, the
 * open-city grid filled by the presenter callback, and recent-visit tags kept as JSON in
 * SharedPreferences. Every pick path records history and then finishes. The preferences field is
 * assigned only in selectHistoryList, which runs when the header binds. historyInsert and
 * historyDelete read that field, so they depend on that bind having happened.
 */
package com.talvirio.hj.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.NetUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ToastUtil;
import com.alvilia.library.widgets.ClearEditTextView;
import com.alvilia.library.widgets.CustomGridView;
import com.alvilia.library.widgets.flowlayout.FlowLayout;
import com.alvilia.library.widgets.flowlayout.TagAdapter;
import com.alvilia.library.widgets.flowlayout.TagFlowLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.greendao.GreenDaoManager;
import com.talvirio.hj.greendao.PlaceNameEntityDao;
import com.talvirio.hj.greendao.entity.PlaceNameEntity;
import com.talvirio.hj.home.adapter.CYBChangeCityGridViewAdapter;
import com.talvirio.hj.home.adapter.ContactAdapter;
import com.talvirio.hj.home.adapter.RecenVisitCityAdapter;
import com.talvirio.hj.home.data.entity.OpenCityResp;
import com.talvirio.hj.home.presenter.CityPickerPresenter;
import com.talvirio.hj.home.view.CityPickerView;
import com.talvirio.hj.location.LocationService;
import com.talvirio.hj.location.MyLocationListener;
import com.talvirio.hj.utils.GpsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.greendao.query.Query;
import org.jetbrains.annotations.NotNull;

public class CityPickerActivity extends BaseActivity implements  TextWatcher, CityPickerView, MyLocationListener.GetCity {

    /**
     * Used as the result code on every selection path, alongside the "selectCity" extra that holds
     * the chosen name.
     */
    public static final int CITY_SERARCH_RESULT_CODE = 1000;
    private static final int TYPE = 1;

     // 数据源
    private String[] cityArray = {"上海市", "杭州市", "北京市", "广州市", "天津市", "南京市", "武汉市", "苏州市", "福州市"};

    @BindView(R.id.topBack)
    ImageView topBack;
    @BindView(R.id.et_search)
    ClearEditTextView etSearch; // 搜索框
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    private SharedPreferences preferences;
    private CityPickerPresenter cityPickerPresenter;
    private CYBChangeCityGridViewAdapter cybChangeCityGridViewAdapter;
    private ContactAdapter mAdapter;
    /**
     * Rows currently shown. Replaced wholesale by each query result or by the full resource list,
     * then pushed to mAdapter.
     */
    private List<PlaceNameEntity> searchList;
    private BannerHeaderAdapter mBannerHeaderAdapter;
    private Context mContext;
    /**
     * 传递搜索城市
     **/
    private String strSearchCity;
    private PlaceNameEntityDao placeNameEntityDao;
    private LocationService locationService;
    /**
     * 定位监听，回传所在城市
     **/
    private MyLocationListener mListener = new MyLocationListener(0);
    /**
     * Reached from the header's relocate button through getActivity() to check and open network
     * and GPS settings.
     */
    GpsUtil gpsUtil = new GpsUtil();
    private RecenVisitCityAdapter recenVisitCityAdapter;
    /**
     * Open cities whose region name is non-empty. getOpenCity appends to it, and the header grid
     * adapter is built from it.
     */
    private ArrayList<OpenCityResp> list = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_picker;
    }

    @Override
    protected void initData2() {
        // Set first because the header's relocate click reads mContext through getActivity().
        mContext = this;
        // The DAO must exist before initAdapter, because initDatas queries it.
        initData();
        initView();
        initAdapter();
        // Runs after initAdapter, because it attaches the row click listener to mAdapter.
        initListener();
    }

    /**
     * Keeps the presenter in a field as well as returning it, so initAdapter can call getOpenCity
     * on it.
     */
    protected CityPickerPresenter createPresenterInstance() {
        cityPickerPresenter = new CityPickerPresenter();
        return cityPickerPresenter;
    }

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterInstance();
    }

    private void initData() {
        placeNameEntityDao = GreenDaoManager.getInstance().getDaoSession().getPlaceNameEntityDao();

    }

    private void initListener() {
        topBack.setOnClickListener(this);
        mAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            // Only a non-negative original position is treated as a real city row: its name is
            // recorded in history and returned.
            if (originalPosition >= 0) {
                historyInsert(entity.getCityUrl());
                Intent intent = new Intent();
                intent.putExtra("selectCity", entity.getCityUrl());
                setResult(CITY_SERARCH_RESULT_CODE, intent);
                finish();
            }
        });

        etSearch.addTextChangedListener(this);
        etSearch.setOnKeyListener(keyListener);

    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.topBack:
                finish();
                break;
            default:
                break;
        }
    }

    private void initView() {
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initAdapter() {

        mAdapter = new ContactAdapter(this);
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_Center();

        // The list shown comes from the resource array, not the DAO, so the first screen doesn't
        // wait for the background insert.
        searchList = initDatas();
        mAdapter.setDatas(searchList);

        indexableLayout.setCompareMode(0);

        // A single placeholder entry makes the header produce exactly one content row, indexed
        // under the arrow label.
        List<String> list = new ArrayList<>();
        list.add("");
        mBannerHeaderAdapter = new BannerHeaderAdapter("↑", null, list);
        indexableLayout.addHeaderAdapter(mBannerHeaderAdapter);
        /**请求开通城市集合 **/
        cityPickerPresenter.getOpenCity();

    }

    /**
     * Builds one entity per entry in the provinces array. If the table holds no rows, which is
     * true on first run, the same list is inserted on a new thread. Later runs find rows and skip
     * the insert. The resource-built list is returned either way.
     */
    private List<PlaceNameEntity> initDatas() {
        List<PlaceNameEntity> City = new ArrayList<>();
        String[] provincesArr = getResources().getStringArray(R.array.provinces);
        List<String> provincesList = Arrays.asList(provincesArr);

        for (int i = 0; i < provincesList.size(); i++) {
            City.add(new PlaceNameEntity(provincesList.get(i)));
        }
        List<PlaceNameEntity> storedPlaces = placeNameEntityDao.queryBuilder().list();

        LogUtil.e("size====" + storedPlaces.size());

        if (storedPlaces != null && storedPlaces.size() <= 0) {
            /**插入城市数据**/
            new Thread(() -> placeNameEntityDao.insertInTx(City)).start();
        }

        return City;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text runs a substring match: typing "州" becomes LIKE "%州%" and keeps every
        // stored name containing it. Empty text restores the full resource list.
        if (!TextUtils.isEmpty(s)) {
            Query<PlaceNameEntity> query = placeNameEntityDao.queryBuilder().where(PlaceNameEntityDao.Properties.CityUrl.like("%" + s + "%"))
                    .build();
            //全局变量
            strSearchCity = s.toString();
            searchList = query.list();
            // The toast warns about no matches, but the adapter is still given the empty list, so
            // the screen clears.
            if (searchList.size() == 0) {
                ToastUtil.showToast(CityPickerActivity.this, "没有找到相关地址");
            }
            mAdapter.setDatas(searchList);
            mAdapter.notifyDataSetChanged();
        } else {
            searchList = initDatas();
            if (searchList.size() == 0) {
                ToastUtil.showToast(CityPickerActivity.this, "没有找到相关地址");
            }
            mAdapter.setDatas(searchList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    // 监听 回车键
    View.OnKeyListener keyListener = (View v, int keyCode, KeyEvent event) -> {
        // 检测按下事件，并且是回车键
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            //实例化键盘管理器
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            //如果是打开状态
            if (imm.isActive()) {
                //关闭软键盘
                imm.hideSoftInputFromWindow(etSearch.getApplicationWindowToken(), 0);
            }
            // Reruns the search with the field's current contents.
            strSearchCity = etSearch.getText().toString();
            Query<PlaceNameEntity> query = placeNameEntityDao.queryBuilder().where(PlaceNameEntityDao.Properties.CityUrl.like("%" + strSearchCity + "%"))
                    .build();
            searchList = query.list();
            if (searchList.size() == 0) {
                ToastUtil.showToast(CityPickerActivity.this, "没有找到相关地址");
            }
            mAdapter.setDatas(searchList);
            mAdapter.notifyDataSetChanged();
        }
        // Returning false leaves the key event unconsumed, so the field's own handling still runs.
        return false;
    };

    /**
     * Stores the located name on the application object, where the header bind reads it. It then
     * rebinds the header to show it.
     */
    @Override
    public void getCity(String cityName) {
        LifePlusApplication.getInstance().city = cityName;
        if (mBannerHeaderAdapter != null) {
            mBannerHeaderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Skips entries whose region name is empty. The header is refreshed because its grid adapter
     * is built from list during binding.
     */
    @Override
    public void getOpenCity(@NotNull ArrayList<OpenCityResp> openCityRespList) {
        if (openCityRespList != null && openCityRespList.size() > 0) {
            for (int i = 0; i < openCityRespList.size(); i++) {
                OpenCityResp openCityResp = openCityRespList.get(i);
                if (!StrUtils.isEmpty(openCityResp.getRegionName())) {
                    list.add(openCityResp);
                }
            }
            if (mBannerHeaderAdapter != null) {
                mBannerHeaderAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Supplies the single header row: the current city with a relocate button, the open-city grid
     * and the recent-visit tags. Everything is wired again on each bind.
     */
    class BannerHeaderAdapter extends IndexableHeaderAdapter {
        private static final int TYPE = 1;


        public BannerHeaderAdapter(String index, String indexTitle, List<String> datas) {
            super(index, indexTitle, datas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(CityPickerActivity.this).inflate(R.layout.item_city_header, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
            VH vh = (VH) holder;
            // A null city starts location, and getCity later fills the name in and rebinds.
            if (LifePlusApplication.getInstance().city != null) {
                vh.cityText.setText(LifePlusApplication.getInstance().city);
            } else {
                vh.cityText.setText("正在定位中");
                initLocation();
            }

            /**点击从新定位**/
            vh.locationAgainText.setOnClickListener(v -> {

                // An offline device is sent to network settings. GPS is then opened if it is off,
                // or on but not providing location, and location restarts either way.
                if (!NetUtils.isConnected(getActivity().mContext)) {
                    NetUtils.openSetting(getActivity());
                }
                if (!getActivity().gpsUtil.isOPen(getActivity().mContext)) {
                    getActivity().gpsUtil.openGPS(getActivity().mContext);
                } else {
                    if (!getActivity().gpsUtil.isLocation(getActivity().mContext)) {
                        getActivity().gpsUtil.openGPS(getActivity().mContext);
                    }
                }
                vh.cityText.setText("正在定位中");
                getActivity().initLocation();
            });


            // Built fresh on every bind from the current open-city list, so cities added by
            // getOpenCity show after a rebind.
            cybChangeCityGridViewAdapter = new CYBChangeCityGridViewAdapter(CityPickerActivity.this, list);
            vh.gridView.setAdapter(cybChangeCityGridViewAdapter);
            vh.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Here list is still the activity's open-city field. The local list declared
                    // below is not yet in scope.
                    historyInsert(list.get(position).getRegionName());
                    Intent intent = new Intent();
                    intent.putExtra("selectCity", list.get(position).getRegionName());
                    setResult(CITY_SERARCH_RESULT_CODE, intent);

                    finish();
                }
            });


            //设置最近访问城市
            List<String> list = selectHistoryList();
            if (list != null && list.size() > 0) {
                vh.recentLayout.setVisibility(View.VISIBLE);
                recenVisitCityAdapter = new RecenVisitCityAdapter(list) {

                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_recent_visit_textview_layout, vh.tagLayout, false);
                        tv.setText(EmptyUtils.checkStringNull(s));
                        return tv;
                    }
                };
                vh.tagLayout.setAdapter(recenVisitCityAdapter);
                //选中后不可取消
                vh.tagLayout.setCanCancelCheck(false);

                recenVisitCityAdapter.setOnItemSelectListener(new TagAdapter.OnItemSelectListener() {
                    @Override
                    public void onSelect(int position, View view) {
                        // Delete-then-insert moves the city to the newest end. Re-adding an
                        // existing entry to a LinkedHashSet would keep its old position.
                        historyDelete(list.get(position));
                        historyInsert(list.get(position));
                        Intent intent = new Intent();
                        intent.putExtra("selectCity", list.get(position));
                        setResult(CITY_SERARCH_RESULT_CODE, intent);
                        finish();
                    }
                });
                //设置流式布局最多选一个
                vh.tagLayout.setMaxSelectCount(1);
            } else {
                vh.recentLayout.setVisibility(View.GONE);
            }


        }

        @Override
        public int getItemViewType() {
            return TYPE;
        }

        /**
         * Gives the lambdas above short access to the enclosing activity's fields and methods.
         */
        private CityPickerActivity getActivity() {
            return CityPickerActivity.this;
        }

        private class VH extends RecyclerView.ViewHolder {
            TextView cityText;
            TextView locationAgainText;
            CustomGridView gridView;
            LinearLayout recentLayout;
            TagFlowLayout tagLayout;

            public VH(View itemView) {
                super(itemView);
                gridView = itemView.findViewById(R.id.item_header_city_gridview);
                /**最近访问**/
                tagLayout = itemView.findViewById(R.id.tfl_city);
                recentLayout = itemView.findViewById(R.id.ll_recent_visited);
                /**当前城市**/
                cityText = itemView.findViewById(R.id.tv_city);
                locationAgainText = itemView.findViewById(R.id.location_again);
            }
        }

    }

    //获取定位信息
    private void initLocation() {
        // Each call registers mListener, points its callback at this activity and starts the
        // service. onStop undoes the registration and stops the service.
        locationService = ((LifePlusApplication) getApplication()).locationService;
        //注册监听
        locationService.registerListener(mListener);
        //设置传递接口
        mListener.setGetCity(CityPickerActivity.this);
        locationService.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The service is set only once initLocation has run, so the null check covers a stop
        // before any location request.
        if (locationService != null) {
            //注销监听
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
    }

    /**
     * Keeps at most six names, oldest first in insertion order. An empty or missing stored value
     * gives no set. With six stored (A…F), adding G makes seven. Reversing puts A last, so A, the
     * earliest entry, is removed and B…G is saved. A name already present is not added again and
     * keeps its position.
     */
    public void historyInsert(String city) {
        LinkedHashSet<String> historyList = new LinkedHashSet<>();
        String json = preferences.getString("historyList", "");
        LinkedHashSet<String> storedHistory = new Gson().fromJson(json, new TypeToken<LinkedHashSet<String>>() {
        }.getType());
        if (storedHistory != null) {
            historyList.addAll(storedHistory);
        }
        //有去重效果
        if (historyList.size() <= 6) {
            historyList.add(city);
        }
        //最近访问的城市为6个
        if (historyList.size() == 7) {
            List<String> reversedHistory = new ArrayList<>();
            reversedHistory.addAll(historyList);
            Collections.reverse(reversedHistory);
            //删除反转后的最后一个元素，即最早加入的城市
            historyList.remove(reversedHistory.get(reversedHistory.size() - 1));
        }
        preferences.edit().putString("historyList", new Gson().toJson(historyList)).apply();
    }

    /**
     * Reads the stored set, drops the given name if present, and writes the rest back in the same
     * order.
     */
    public void historyDelete(String city) {
        LinkedHashSet<String> historyList = new LinkedHashSet<String>();
        String json = preferences.getString("historyList", "");
        LinkedHashSet<String> storedHistory = new Gson().fromJson(json, new TypeToken<LinkedHashSet<String>>() {
        }.getType());
        if (storedHistory != null) {
            historyList.addAll(storedHistory);
        }
        historyList.remove(city);
        preferences.edit().putString("historyList", new Gson().toJson(historyList)).apply();
    }

    /**
     * Also initializes the preferences field, a file named after the package. Entries come back
     * newest first: a stored [A, B, C] returns [C, B, A].
     */
    public List<String> selectHistoryList() {
        List<String> lastList = new ArrayList<>();
        preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        String json = preferences.getString("historyList", "");
        if (json != null) {
            LinkedHashSet<String> storedHistory = new Gson().fromJson(json, new TypeToken<LinkedHashSet<String>>() {
            }.getType());
            LinkedHashSet<String> set = new LinkedHashSet<>();
            if (storedHistory != null) {
                set.addAll(storedHistory);
            }
            lastList.addAll(set);
            /**反转集合**/
            Collections.reverse(lastList);
        }
        return lastList;
    }


    @Override
    public void finish() {
        super.finish();
    }
}

/*
 * Shows a Baidu map route from the user's current position to a shop, and hands off to external
 * map apps for navigation. The user's position, address and city are read from the application
 * instance, and the shop comes in through intent extras. initData2 runs initData, which reads the
 * extras and picks a zoom level from the straight-line distance, then initView, which binds the
 * map, then requestPath, which starts driving, transit and walking searches and wires the tabs.
 * Each search answers through an OnGetRoutePlanResultListener callback. The callback stores the
 * first route line of that kind in a field and writes its duration into the matching tab, and the
 * driving answer is also drawn at once. A tab tap clears the map and redraws its stored route with
 * the shop info window, whose navigation link opens a popup offering the Gaode, Baidu and Tencent
 * apps.
 */
package com.talvirio.hj.shop.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.utils.AppUtil;
import com.alvilia.library.utils.DistanceUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.shop.custom.route.DrivingRouteOverlay;
import com.talvirio.hj.shop.custom.route.TransitRouteOverlay;
import com.talvirio.hj.shop.custom.route.WalkingRouteOverlay;
import com.talvirio.hj.shop.data.bean.Gps;
import com.talvirio.hj.shop.utils.PositionUtil;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class MapShopActivity extends BaseActivity implements OnGetRoutePlanResultListener {

    /**
     * Distance thresholds, paired by index with zoomMulti. initData multiplies the computed
     * distance by 1000 and picks the first mark above it. For example, 0.3 becomes 300, the first
     * mark above that is 500 at index 5, and the zoom is 15.
     */
    private int[] markDistance = {10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000,
            50000, 100000, 200000, 500000, 1000000, 2000000};
    /**
     * Must keep the same length as markDistance, which is 18 entries each, since the index found
     * in markDistance is used here directly.
     */
    private int[] zoomMulti = {20, 19, 18, 17, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3};
    /**
     * Intent extra keys. The coordinates travel as strings and are parsed back with Double.valueOf
     * in initData, requestPath and the popup handlers.
     */
    private static final String KEY_SELL_LAT = "key_sell_lat";
    private static final String KEY_SELL_LNG = "key_sell_lng";
    private static final String KEY_SELL_NAME = "key_sell_name";
    private static final String KEY_SELL_ADDRESS = "key_sell_address";

    /**
     * Scheme and host prefix of the Tencent map URI that invokeNavi builds.
     */
    public static final String BASE_URL = "qqmap://map/";
    private BaiduMap mBaiduMap;

    private String sellLat;
    private String sellLng;
    private String sellName;
    private String destinationAddress;
    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.tv_btn_1)
    TextView tvBtn1;
    @BindView(R.id.tv_btn_2)
    TextView tvBtn2;
    @BindView(R.id.tv_btn_3)
    TextView tvBtn3;

    /**
     * Doubles are turned into strings by concatenation. Any other way of starting this activity
     * must still supply both coordinate extras, because initData parses them with Double.valueOf.
     */
    public static void goToPage(Context context, double sellLat, double sellLng, String destinationAddress, String sellName) {
        Intent intent = new Intent(context, MapShopActivity.class);
        intent.putExtra(KEY_SELL_LAT, sellLat + "");
        intent.putExtra(KEY_SELL_LNG, sellLng + "");
        intent.putExtra(KEY_SELL_ADDRESS, destinationAddress);
        intent.putExtra(KEY_SELL_NAME, sellName);
        context.startActivity(intent);
    }

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_test;
    }

    /**
     * Order matters: initData fills sellLat and sellLng and the zoom, and initView sets mBaiduMap.
     * requestPath needs all of these.
     */
    @Override
    protected void initData2() {
        initData();
        initView();
        requestPath();
    }


    //初始化数据
    private void initData() {
        sellLat = getIntent().getStringExtra(KEY_SELL_LAT);
        sellLng = getIntent().getStringExtra(KEY_SELL_LNG);
        sellName = getIntent().getStringExtra(KEY_SELL_NAME);
        destinationAddress = getIntent().getStringExtra(KEY_SELL_ADDRESS);
        // Current address, reused as the transit start place name, as the Baidu origin name
        // argument and in the Tencent call.
        startAddress = LifePlusApplication.getInstance().nowaddress;
        // Straight-line distance between the shop and the user's current position, which only
        // serves to choose the zoom below.
        double distance = DistanceUtils.calculateDistance(Double.valueOf(sellLat), Double.valueOf(sellLng), LifePlusApplication.getInstance().nowlat, LifePlusApplication.getInstance().nowlog);
        int index = 0;
        while (index < markDistance.length) {
            if (distance * 1000 < markDistance[index]) {
                break;
            }
            index++;
        }
        // farther than every mark: keep the current zoom
        if (index >= markDistance.length) {
            return;
        }
        // When no mark matched, zoom stays at its default 0, and every "zoom > 0" check then
        // leaves the zoom from zoomToSpan in place.
        zoom = zoomMulti[index];


    }

    /**
     * Tabs 1 to 3 show the walking, transit and driving routes. Each tab reads its route field at
     * tap time, so it shows whatever the matching callback has stored by then.
     */
    private void initListener() {
        tvBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first keeps routes from stacking on the map. The info window is added
                // again right after the clear.
                mBaiduMap.clear();
               addInfoWindow(selllatLng);
                MyWalkingRouteOverlay overlay = new MyWalkingRouteOverlay(mBaiduMap);
                mBaiduMap.setOnMarkerClickListener(overlay);
                tvBtn1.setTextColor(ResUtils.getColor(MapShopActivity.this, R.color.color_blue_e6));
                tvBtn2.setTextColor(ResUtils.getColor(MapShopActivity.this, R.color.color_ff444655));
                tvBtn3.setTextColor(ResUtils.getColor(MapShopActivity.this, R.color.color_ff444655));
                overlay.setData(walkingRouteLine);
                overlay.addToMap();
                // zoomToSpan fits the route, and then the distance-based zoom, when one was
                // chosen, replaces its zoom level.
                overlay.zoomToSpan();
                if (zoom > 0) mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).build()));
            }
        });
        tvBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // transitRouteLine stays null until a transit result with NO_ERROR arrives, so
                // this tab shows a toast instead of drawing.
                if (transitRouteLine==null){
                    Toast.makeText(activity, "抱歉，未找到公交线路", Toast.LENGTH_SHORT).show();
                    return;
                }
                mBaiduMap.clear();
                addInfoWindow(selllatLng);
                MyTransitRouteOverlay overlay = new MyTransitRouteOverlay(mBaiduMap);
                mBaiduMap.setOnMarkerClickListener(overlay);
                tvBtn1.setTextColor(ResUtils.getColor(MapShopActivity.this, R.color.color_ff444655));
                tvBtn2.setTextColor(ResUtils.getColor(MapShopActivity.this, R.color.color_blue_e6));
                tvBtn3.setTextColor(ResUtils.getColor(MapShopActivity.this, R.color.color_ff444655));
                overlay.setData(transitRouteLine);
                overlay.addToMap();
                overlay.zoomToSpan();
                if (zoom > 0) mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).build()));
            }
        });
        tvBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.clear();
                addInfoWindow(selllatLng);
                MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
                mBaiduMap.setOnMarkerClickListener(overlay);
                tvBtn1.setTextColor(ResUtils.getColor(MapShopActivity.this, R.color.color_ff444655));
                tvBtn2.setTextColor(ResUtils.getColor(MapShopActivity.this, R.color.color_ff444655));
                tvBtn3.setTextColor(ResUtils.getColor(MapShopActivity.this, R.color.color_blue_e6));
                overlay.setData(drivingRouteLine);
                overlay.addToMap();
                overlay.zoomToSpan();
                if (zoom > 0) mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).build()));
            }
        });

        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private String startAddress;

    /**
     * Full-screen popup listing three map apps. Apps that AppUtil.isAvilible does not find by
     * package name get a "not installed" label, and each button checks again at tap time before
     * launching.
     */
    private void showPopwindow() {
        // The first child of the content view serves as the anchor for showAtLocation at the
        // bottom of the screen.
        View parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View popupWindow_view = View.inflate(this, R.layout.camera_pop_menu, null);
        TextView tvGaode = (TextView) popupWindow_view.findViewById(R.id.btn_camera_pop_camera);
        TextView tvBaidu = (TextView) popupWindow_view.findViewById(R.id.btn_camera_pop_album);
        TextView cancle = (TextView) popupWindow_view.findViewById(R.id.btn_camera_pop_cancel);
        TextView tvTencent = (TextView) popupWindow_view.findViewById(R.id.btn_camera_pop_qq);
        if (!AppUtil.isAvilible(this, "com.baidu.BaiduMap")) {
            tvBaidu.setText("百度地图(未安装)");
        }
        if (!AppUtil.isAvilible(this, "com.autonavi.minimap")) {
            tvGaode.setText("高德地图(未安装)");
        }
        if (!AppUtil.isAvilible(this, "com.tencent.map")) {
            tvTencent.setText("腾讯地图(未安装)");
        }
        // Width and height are MATCH_PARENT, and true makes the window focusable. The
        // semi-transparent black background set below fills the screen behind the menu.
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        View.OnClickListener pop_clickListener = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_camera_pop_camera:
                        if (AppUtil.isAvilible(MapShopActivity.this, "com.autonavi.minimap")) {
                            // Gaode receives the shop coordinates after
                            // PositionUtil.bd09_To_Gcj02, while the Baidu branch passes the raw
                            // extras unchanged.
                            Gps shopPosition = PositionUtil.bd09_To_Gcj02(Double.valueOf(sellLat), Double.valueOf(sellLng));
                            openGaoDeNavi(shopPosition.getWgLat() + "", shopPosition.getWgLon() + "");
                        } else {
                            ToastUtil.showToast("未安装高德地图");
                        }
                        break;
                    case R.id.btn_camera_pop_album:
                        if (AppUtil.isAvilible(MapShopActivity.this, "com.baidu.BaiduMap")) {
                            openBaiduNavi(LifePlusApplication.getInstance().nowlat + "", LifePlusApplication.getInstance().nowlog + "", sellLat, sellLng, startAddress, destinationAddress);
                        } else {
                            ToastUtil.showToast("未安装百度地图");
                        }
                        break;
                    case R.id.btn_camera_pop_qq:
                        if (AppUtil.isAvilible(MapShopActivity.this, "com.tencent.map")) {
                            Gps shopPosition = PositionUtil.bd09_To_Gcj02(Double.valueOf(sellLat), Double.valueOf(sellLng));
                            Gps userPosition = PositionUtil.bd09_To_Gcj02(LifePlusApplication.getInstance().nowlat, LifePlusApplication.getInstance().nowlog);
                            // Both positions go through the same conversion. Each is joined as
                            // "lat,lng" for fromcoord (user) and tocoord (shop), and coordType and
                            // policy are null, so invokeNavi leaves those parameters out.
                            invokeNavi(getApplicationContext(), "drive", null, destinationAddress, userPosition.getWgLat() + "," + userPosition.getWgLon(), startAddress, shopPosition.getWgLat() + "," + shopPosition.getWgLon(), null, "生活Plus");
                        } else {
                            ToastUtil.showToast("未安装腾讯地图");
                        }
                        break;
                    case R.id.btn_camera_pop_cancel:
                        popupWindow.dismiss();
                        break;
                    default:
                        break;
                }
                // Every tap, cancel included, ends with the popup dismissed once its case has run.
                popupWindow.dismiss();
            }
        };
        tvGaode.setOnClickListener(pop_clickListener);
        tvBaidu.setOnClickListener(pop_clickListener);
        cancle.setOnClickListener(pop_clickListener);
        tvTencent.setOnClickListener(pop_clickListener);
        popupWindow.setBackgroundDrawable(
                new ColorDrawable(0x30000000));
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public static void invokeNavi(Context context, @NonNull String type, String coordType
            , String from, String fromCoord, @NonNull String to, @NonNull String toCoord
            , String policy, @NonNull String referer) {
        StringBuffer buffer = new StringBuffer(BASE_URL);
        buffer.append("routeplan?");
        buffer.append("type=").append(type);
        buffer.append("&to=").append(to);
        buffer.append("&tocoord=").append(toCoord);
        buffer.append("&referer=").append(referer);
        if (!TextUtils.isEmpty(from)) {
            buffer.append("&from=").append(from);
        }
        if (!TextUtils.isEmpty(fromCoord)) {
            buffer.append("&fromcoord=").append(fromCoord);
        }
        if (!TextUtils.isEmpty(policy)) {
            buffer.append("&policy=").append(policy);
        }
        if (!TextUtils.isEmpty(coordType)) {
            buffer.append("&coord_type=").append(coordType);
        }
        Intent intent = new Intent();
        // The caller passes the application context, and starting an activity from a non-activity
        // context needs FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(buffer.toString()));
        context.startActivity(intent);
    }

    private void openGaoDeNavi(String lat, String lon) {
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                .append("com.talvirio.hj")
                .append("&lat=")
                .append(lat)
                .append("&lon=")
                .append(lon)
                .append("&dev=")
                .append(0)
                .append("&style=")
                .append(2);
        Intent intent = new Intent("android.intent.action.VIEW",
                android.net.Uri.parse("androidamap://navi?sourceApplication=com.talvirio.hj&lat=" + lat + "&lon=" + lon + "&dev=0"));
        // setPackage restricts the launch to the Gaode app.
        intent.setPackage("com.autonavi.minimap");
        // setData replaces the navi URI given to the constructor. The launched intent therefore
        // carries a poi keyword search for destinationAddress, and lat and lon do not reach it.
        intent.setData(Uri.parse("androidamap://poi?sourceApplication=softname&keywords=" + destinationAddress));
        startActivity(intent);
    }

    //百度地图
    private void openBaiduNavi(String nowlat, String nowlng, String selllat, String selllng, String nowaddress, String destinationName) {
        StringBuffer stringBuffer = new StringBuffer("baidumap://map/direction?origi=")
                .append("name:").append(nowaddress).append("|")
                .append("latlng:").append(nowlng).append(",").append(nowlat)
                .append("&destination=").append("name:").append(destinationName).append("|")
                .append("latlng:").append(selllng).append(",").append(selllat)
                .append("mode=riding&index=0&target=1 index=0&target=1");
        Intent intent = new Intent();
        // Only this URI is launched: origin and destination in lat,lng order, riding mode. The
        // nowaddress and destinationName arguments do not appear in it.
        intent.setData(Uri.parse("baidumap://map/direction?&origin=" + nowlat + "," + nowlng + "&destination=" + selllat + "," + selllng + "&mode=riding"));
        startActivity(intent);
    }

    /**
     * The map view is looked up by id rather than bound with BindView. The driving tab starts
     * highlighted because the driving callback draws its route as soon as it arrives.
     */
    private void initView() {
        mapView = findViewById(R.id.map_mapview);
        mBaiduMap = mapView.getMap();

        tvBtn3.setTextColor(ResUtils.getColor(this, R.color.color_blue_e6));
    }

    /**
     * MapView must receive the activity lifecycle calls, so onResume, onPause and onDestroy each
     * forward to it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // routePlanSearch exists only after requestPath has run, hence the null check before
        // releasing it.
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
    }

    /**
     * Created in requestPath and released in onDestroy, and it delivers every route callback to
     * this activity.
     */
    private RoutePlanSearch routePlanSearch;
    private PlanNode startNode;
    private PlanNode endNode;
    MapView mapView;
    /**
     * The shop position, set in requestPath and used as the anchor point of every info window.
     */
    private LatLng selllatLng;
    private WalkingRouteLine walkingRouteLine;
    /**
     * Zoom level from initData. 0 means no distance mark matched and no override is applied.
     */
    private int zoom;

    /**
     * Starts the three searches one after another. Their answers come back through the listener
     * methods, and each answer only fills its own field and tab.
     */
    private void requestPath() {
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);
        LatLng nowllatLng = new LatLng(LifePlusApplication.getInstance().nowlat, LifePlusApplication.getInstance().nowlog);
        selllatLng = new LatLng(Double.valueOf(sellLat), Double.valueOf(sellLng));
        startNode = PlanNode.withLocation(nowllatLng);
        endNode = PlanNode.withLocation(selllatLng);
        mBaiduMap.clear();
        routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode).to(endNode));
        // Unlike the driving and walking searches, transit is searched by city and place names:
        // nowcity as the city and startAddress and destinationAddress as the places, each passed
        // through EmptyUtils.checkStringNull.
        routePlanSearch.transitSearch((new TransitRoutePlanOption()).from(PlanNode.withCityNameAndPlaceName(EmptyUtils.checkStringNull(LifePlusApplication.getInstance().nowcity), EmptyUtils.checkStringNull(startAddress)))
                .city((EmptyUtils.checkStringNull(EmptyUtils.checkStringNull(LifePlusApplication.getInstance().nowcity))))
                .to(PlanNode.withCityNameAndPlaceName(EmptyUtils.checkStringNull(LifePlusApplication.getInstance().nowcity), EmptyUtils.checkStringNull(destinationAddress))));
        routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(startNode).to(endNode));
        // Listeners are attached after the searches start. A tab tapped before its result arrives
        // finds its route field still null.
        initListener();
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        LogUtil.e("onGetWalkingRouteResult:" + walkingRouteResult.toString());
        // The empty check runs before the error check, so a result without route lines returns
        // silently, with no toast.
        if (EmptyUtils.isEmpty(walkingRouteResult.getRouteLines())) {
            return;
        }
        if (walkingRouteResult == null || walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }

        // For an ambiguous address the dialog is shown and the method returns, leaving
        // walkingRouteLine unchanged.
        if (walkingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {

            //起终点或途经点地址有岐义
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setMessage("检索地址有歧义，请重新设置。\n可通过getSuggestAddrInfo()接口获得建议查询信息");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            return;
        }
        if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            walkingRouteLine = walkingRouteResult.getRouteLines().get(0);
            int duration = walkingRouteLine.getDuration();
            LogUtil.e("duration步行:" + duration);
            // Integer division truncates: a duration of 725 gives 725 / 60 = 12, and the tab reads
            // 步行 followed by 12分.
            String durationText = (duration / 60) + "分";
            tvBtn1.setText("步行\n" + durationText);

        }

    }

    /**
     * Builds the shop card shown at latLng, with name, address and a navigation link that opens
     * showPopwindow. The -105 y offset shifts the card up from the shop point.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void addInfoWindow(LatLng latLng) {
        View layout = LayoutInflater.from(this).inflate(R.layout.custom_marker2, null);
        TextView tvShopName = (TextView) layout.findViewById(R.id.shop_name);
        TextView tvShopAddress = (TextView) layout.findViewById(R.id.shop_address);
        TextView tvNavigation = (TextView) layout.findViewById(R.id.navigation_third_map);

        tvShopName.setText(sellName);
        tvShopAddress.setText(destinationAddress);

        tvNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopwindow();
            }
        });
        InfoWindow mInfoWindow = new InfoWindow(layout, latLng, -105);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }


    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
        LogUtil.e("onGetTransitRouteResult");
        // Only the first line is kept, but every line's steps are logged first.
        List<TransitRouteLine> list = transitRouteResult.getRouteLines();
        if (EmptyUtils.isEmpty(list)) {
            return;
        }
        for (TransitRouteLine transitRouteLine : list) {
            Log.e("MAPTEST", "transitRouteLine:" + transitRouteLine.getAllStep().toString());
        }

        if (transitRouteResult == null || transitRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }

        if (transitRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {

            //起终点或途经点地址有岐义
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setMessage("检索地址有歧义，请重新设置。\n可通过getSuggestAddrInfo()接口获得建议查询信息");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            return;
        }

        if (transitRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Shows the shop card as soon as a transit result succeeds, even though the transit
            // route itself is only drawn when its tab is tapped.
            addInfoWindow(selllatLng);
            transitRouteLine = transitRouteResult.getRouteLines().get(0);
            int duration = transitRouteLine.getDuration();
            String durationText = (duration / 60) + "分";
            tvBtn2.setText("公交\n" + durationText);
            LogUtil.e("duration:公交" + duration);
        }
    }

    /**
     * Null until a successful transit result. Tab 2 checks it before drawing.
     */
    private TransitRouteLine transitRouteLine;

    /**
     * No mass-transit, indoor or biking search is started in requestPath, so this callback and the
     * two at the end only log.
     */
    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
        LogUtil.e("onGetMassTransitRouteResult");
    }

    private DrivingRouteLine drivingRouteLine;

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        LogUtil.e("onGetDrivingRouteResult");
        // Same flow as the walking callback, but on success the route is also drawn at once,
        // making driving the first view shown.
        List<DrivingRouteLine> list = drivingRouteResult.getRouteLines();
        if (EmptyUtils.isEmpty(list)) {
            return;
        }
        for (DrivingRouteLine drivingRouteLine1 : list) {
            Log.e("MAPTEST", "drivingRouteLine:" + drivingRouteLine1.getAllStep().toString());
        }
        if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }

        if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setMessage("检索地址有歧义，请重新设置。\n可通过getSuggestAddrInfo()接口获得建议查询信息");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            return;
        }
        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            drivingRouteLine = drivingRouteResult.getRouteLines().get(0);
            int duration = drivingRouteLine.getDuration();
            LogUtil.e("duration打车:" + duration);
            addInfoWindow(selllatLng);


            String durationText = (duration / 60) + "分";
            tvBtn3.setText("打车\n" + durationText);

            addInfoWindow(selllatLng);
            // Same drawing steps as tab 3, without the map clear and the tab colouring.
            MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(drivingRouteLine);
            overlay.addToMap();
            overlay.zoomToSpan();
            if (zoom > 0) mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).build()));
        }

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
        LogUtil.e("onGetIndoorRouteResult");
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
        LogUtil.e("onGetBikingRouteResult");
    }

    /**
     * All three overlay subclasses differ only in their base class. Each swaps in the icon_st and
     * icon_en drawables for the start and terminal markers, and each is registered as the map's
     * marker click listener when drawn.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
        }

    }

    private class MyTransitRouteOverlay extends TransitRouteOverlay {

        /**
         * 构造函数
         *
         * @param baiduMap 该TransitOverlay引用的 BaiduMap
         */
        public MyTransitRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
        }


    }

    private class MyWalkingRouteOverlay extends WalkingRouteOverlay {

        public MyWalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
        }

    }


}

/*
 * Shows a rider's latest tracked position for one order on a Baidu map, with shop and delivery
 * markers, a distance label, and a zoom that fits the distance from shop to address. Startup and
 * the refresh button both go through getData, which builds a latest-point request and asks the
 * presenter for the order. The order data arrives in locationRiderSuccess, which queries the track
 * client and does all map work inside that query's callback. The request, client, order state,
 * retry flag, overlays and zoom are fields shared between these steps, so getData must run before
 * locationRiderSuccess can use them.
 */
package com.talvirio.hj.serve.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.track.LatestPoint;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.AntiShake;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.serve.data.resp.UpdateOrderStateResp;
import com.talvirio.hj.serve.entity.CurrentLocation;
import com.talvirio.hj.serve.presenter.TracingPresenter;
import com.talvirio.hj.serve.view.TracingView;
import com.talvirio.hj.utils.CommonUtil;
import com.talvirio.hj.utils.GeoHasher;
import com.talvirio.hj.utils.MapUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class TracingActivity extends BaseActivity implements TracingView {
    private MapUtil mapUtil = null;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private LBSTraceClient client;
    private ImageView iv_refresh;
    private AtomicInteger mSequenceGenerator;
    private LatestPointRequest request;
    private String orderId;
    private String entityName = "";
    private int orderState;
    private AntiShake mAntiShake;
    private boolean retried;
    /**
     * Markers added by the last successful callback; this stays null until the first one.
     */
    private List<Overlay> orderOverlays;

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createTracingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tracing;
    }

    /**
     * The extra keys set here must match the ones initView reads back; a missing extra reads back
     * as null there.
     */
    public static void goToPage(Context mContext,String orderId,String entityName){
        Intent intent = new Intent(mContext,TracingActivity.class);
        intent.putExtra("orderId",orderId);
        intent.putExtra("entityName",entityName);
        mContext.startActivity(intent);
    }

    /**
     * Order matters: initView fills the fields and finds the refresh button before the listener is
     * attached and before getData reads entityName and orderId.
     */
    @Override
    protected void initData2() {
        initView();
        initLisenter();
        getData();
    }

    private void initLisenter() {
        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // check() returning true marks a repeated tap, and that tap is dropped.
                if (mAntiShake.check()) {
                    return;
                }
                // Clearing the flag gives the refreshed query its own single retry.
                retried = false;
                getData();
            }
        });
    }

    private void initView() {
        mAntiShake=new AntiShake();
        entityName = getIntent().getStringExtra("entityName");
        orderId = getIntent().getStringExtra("orderId");
        iv_refresh = (ImageView) findViewById(R.id.iv_refresh);
        mMapView = (MapView)findViewById(R.id.tracing_mapView);
        mBaiduMap = mMapView.getMap();

        mapUtil = MapUtil.getInstance();
        // 初始化地图工具类
        mapUtil.init(mMapView);
    }

    /**
     * getData casts presenter to TracingPresenter, so anything returned here must still be one.
     */
    protected TracingPresenter createTracingPresenter(){
        return new TracingPresenter();
    }

    /**
     * Builds the track request, and the client on first use, before asking the presenter, because
     * locationRiderSuccess uses both. A fresh counter is made here, so every request carries
     * sequence 1.
     */
    private void getData(){
        mSequenceGenerator = new AtomicInteger();
        //获取轨迹点
        request = new LatestPointRequest(mSequenceGenerator.incrementAndGet(), 156868, entityName);
        // The client is created once and reused by every later refresh.
        if (client == null) {
            client = new LBSTraceClient(LifePlusApplication.getInstance().getContext());
        }
        ((TracingPresenter) presenter).locationRider(orderId);
    }

    double pi=Math.PI;

    /**
     * Returns great-circle distance in metres. fz works out to 2 − 2cos θ for central angle θ, so
     * sqrt(fz)/2 is sin(θ/2) and asin gives θ/2. Multiplying by 12,742,008 (twice a 6,371,004 m
     * radius) gives R·θ. Identical points give 0, and two equator points one degree apart give
     * about 111,195 m.
     */
    public double getDistance(double latitude1,double longitude1,double latitude2,double longitude2){
        double rad = pi / 180.0;
        double radLatitude1 = latitude1 * rad;
        double radLatitude2 = latitude2 * rad;

        double cs = Math.cos(radLatitude1)*2 * Math.cos(radLatitude2);
        double cg = Math.cos((longitude1 * rad) - (longitude2 * rad));
        double fz = (2.0-cs*cg);
        fz = fz - Math.sin(radLatitude1)*2 * Math.sin(radLatitude2);
        return 1.2742008E07* Math.asin(Math.sqrt(fz)/2);
    }

    /**
     * Label passed to the map status along with the distance; it changes only when the order state
     * is 3 or at least 4.
     */
    private String sellOrUser = "骑手距离您";
    @Override
    public void locationRiderSuccess(UpdateOrderStateResp data) {
        // parseInt throws NumberFormatException if the state is not a plain integer.
        orderState = Integer.parseInt(data.getOrderState());
        if ( orderState == 3 ){
            sellOrUser = "距离商家";
        } else if ( orderState >= 4 ){
            sellOrUser = "距离收货地址";
        }

        // Everything below runs in the track client's callback and uses the request built by
        // getData.
        client.queryLatestPoint(request, new OnTrackListener() {
            @Override
            public void onLatestPointCallback(LatestPointResponse response) {
                super.onLatestPointCallback(response);
                Log.e("onLatestPointCallback","onLatestPointCallback: "+response.toString());
                // Any non-zero status runs getData again, which goes back through the presenter
                // and queries again. This happens once until a success or a refresh, and only
                // while an entity name is set.
                if (0 != response.getStatus()) {
                    if(!TextUtils.isEmpty(entityName) && !retried) {
                        retried = true;
                        getData();
                    }
                    return;
                }
                retried = false;
                LatestPoint point = response.getLatestPoint();
                // A missing point, or one CommonUtil treats as zero, ends the pass without
                // touching the map.
                if (null == point || CommonUtil.isZeroPoint(point.getLocation().getLatitude(),
                        point.getLocation().getLongitude())) {
                    return;
                }

                // A point that mapUtil cannot convert also stops the pass here.
                LatLng currentLatLng = mapUtil.convertTrace2Map(point.getLocation());
                if (null == currentLatLng) {
                    return;
                }
                // The converted position is kept on CurrentLocation's static fields, which outlive
                // this activity.
                CurrentLocation.locTime = point.getLocTime();
                CurrentLocation.latitude = currentLatLng.latitude;
                CurrentLocation.longitude = currentLatLng.longitude;

                // Coordinates arrive as strings; a null or non-numeric value throws from
                // Double.valueOf.
                LatLng sellll = new LatLng(Double.valueOf(data.getSelllat()), Double.valueOf(data.getSelllng()));
                LatLng userll = new LatLng(Double.valueOf(data.getOrdlat()), Double.valueOf(data.getOrdlng()));

                List<OverlayOptions> overlayOptionsList = new ArrayList<OverlayOptions>();

                MarkerOptions sellMarker = new MarkerOptions().position(sellll).icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.shopicon));
                MarkerOptions userMarker = new MarkerOptions().position(userll).icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.usericon));
                overlayOptionsList.add(sellMarker);
                overlayOptionsList.add(userMarker);
                // Each successful callback replaces the shop marker and user marker it added
                // before.
                if (orderOverlays != null) {
                    for (Overlay overlay : orderOverlays) {
                        overlay.remove();
                    }
                }
                orderOverlays = mMapView.getMap().addOverlays(overlayOptionsList);

                double distance = 0.0;
                // State 3 measures to the shop and state 4 and above to the order address. Every
                // other state measures to the position held on the application object.
                if ( orderState == 3 ){
                    distance =  getDistance(currentLatLng.latitude,currentLatLng.longitude,Double.parseDouble(data.getSelllat()),Double.parseDouble(data.getSelllng()));
                }else if ( orderState >= 4 ){
                    distance =  getDistance(currentLatLng.latitude,currentLatLng.longitude,Double.parseDouble(data.getOrdlat()),Double.parseDouble(data.getOrdlng()));
                }else{
                    distance =  getDistance(currentLatLng.latitude,currentLatLng.longitude,LifePlusApplication.getInstance().lat,LifePlusApplication.getInstance().log);
                }

                // intValue truncates toward zero, so 1234.9 m becomes 1234.
                int iDistance = new Double(distance).intValue();

                if (null != mapUtil) {
                    //更新状态
                    mapUtil.updateStatus(currentLatLng, true, iDistance,sellOrUser);
                }
                // The distance from shop to address sets the zoom; the ×1000 below compares it
                // against the markDistance table.
                String countDistance = String.valueOf(GeoHasher.GetDistance(Double.valueOf(data.getSelllat()),
                        Double.valueOf(data.getSelllng()),Double.valueOf(data.getOrdlat()),Double.valueOf(data.getOrdlng())));

                double iCountDistance;
                // Strings longer than 18 characters are cut to their first 17 before parsing;
                // shorter ones are parsed whole.
                if(countDistance.length()>18){
                    iCountDistance = Double.parseDouble(countDistance.substring(0,17));
                }else{
                    iCountDistance = Double.parseDouble(countDistance);
                }
                // Band i is the open range from markDistance[i] to markDistance[i+1] and picks
                // zoomMulti[i]. For example, 1.5 becomes 1500, which lies between 1000 and 2000 at
                // i = 6 and gives zoom 14. A value on a boundary, below 10 or above 2000000
                // matches no band and keeps the zoom from the previous pass.
                for (int i = 0; i < (markDistance.length-1); i++) {
                    if(iCountDistance *1000 > markDistance[i] && iCountDistance *1000 < markDistance[i+1]){
                        zoom = zoomMulti[i];
                        break;
                    }
                }

                // Values up to 18 move one level closer, so the example's 14 ends as 15; 19 and 20
                // stay as they are.
                if(zoom<=18){
                    zoom = zoom+1;
                }

                // The camera centres on the rider's position, not on the markers.
                MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder().target(currentLatLng).zoom(zoom).rotate(360).build());
                //更新地图状态
                mMapView.getMap().setMapStatus(u);
            }
        });
    }

    /**
     * Parallel arrays of 18 entries each; because the loop stops one short, zoomMulti's last value
     * 3 is never picked.
     */
    private int[] markDistance = new int[] { 10 ,20 ,50 ,100 ,200 ,500 ,1000 ,2000 ,5000, 10000 , 20000 , 25000 ,50000 , 100000, 200000,  500000,  1000000 , 2000000 };
    private int[] zoomMulti = new int[]    { 20,   19,  18,  17 , 16 , 15,  14 ,  13 ,  12 ,  11  , 10    , 9    , 8   , 7  ,  6 ,    5, 4, 3};
    /**
     * Kept between callbacks and starts at 20.
     */
    private int zoom = 20;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Resume and pause are forwarded to mapUtil so the map follows the activity's lifecycle.
        super.onResume();
        mapUtil.onResume();
        mMapView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapUtil.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The map helper is cleared before the base class tears the activity down.
        mapUtil.clear();
        super.onDestroy();
    }
}

/*
 * Shows live delivery tracking for an order: a map with shop and customer markers, the rider's
 * latest reported position, a distance label, the expected delivery time, and buttons to phone the
 * rider or request a refund. initViews reads the arguments and starts getData, which builds a
 * latest-point request keyed by the rider phone and asks the presenter for the order state. When
 * updateOrderStateSuccess arrives, it stores the state and queries the trace client; on a usable
 * point it updates the static CurrentLocation, draws markers, computes a distance and sets the map
 * zoom. onAttach requires the hosting activity to implement FragmentInteraction.
 */
package com.talvirio.hj.serve.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.track.LatestPoint;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.alvilia.library.base.BaseLazyFragment;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.AntiShake;
import com.alvilia.library.utils.DateUtils;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.serve.activity.TracingActivity;
import com.talvirio.hj.serve.data.resp.UpdateOrderStateResp;
import com.talvirio.hj.serve.entity.CurrentLocation;
import com.talvirio.hj.serve.event.RefreshOrderEvent;
import com.talvirio.hj.serve.presenter.OrderDetailTracePresenter;
import com.talvirio.hj.serve.view.OrderDetailTraceView;
import com.talvirio.hj.utils.CommonUtil;
import com.talvirio.hj.utils.GeoHasher;
import com.talvirio.hj.utils.MapUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class OrderDetailTraceHeadFragment
        extends BaseLazyFragment
        implements OrderDetailTraceView {

    private BaiduMap baiduMap;
    /**
     * Built from the application context in getData; updateOrderStateSuccess relies on it having
     * been created there.
     */
    private LBSTraceClient client;
    /**
     * Rebuilt on each getData call and reused by every queryLatestPoint call.
     */
    private LatestPointRequest request;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.map)
    TextureMapView map;
    @BindView(R.id.tv_expected_time)
    TextView tvExpectedTime;
    @BindView(R.id.ll_expected_time)
    LinearLayout llExpectedTime;
    @BindView(R.id.tv_send_way)
    TextView tvSendWay;
    @BindView(R.id.tv_btn1)
    TextView tvBtn1;
    @BindView(R.id.tv_btn2)
    TextView tvBtn2;

    /**
     * getData replaces this with a fresh counter each time, so each request is built with sequence
     * number 1.
     */
    private AtomicInteger mSequenceGenerator;
    /**
     * The trace entity to look up, set to the rider phone in initViews; an absent phone leaves it
     * empty, which also blocks the retry in the trace callback.
     */
    private String entityName = "";

    private String riderPhone = "";
    private String orderId = "";
    private String expectedTime = "";
    /**
     * Compared in initViews: only when systemTime is greater than expectedDeliveryTime is tvBtn2's
     * visibility changed.
     */
    private long expectedDeliveryTime, systemTime;
    private int marketingOrderType;
    /**
     * The last state from updateOrderStateSuccess; it chooses the distance target and label, and
     * sureOrderState compares incoming states against it.
     */
    private int orderState;
    private boolean retried;
    /**
     * The host-activity callback, set in onAttach, that receives from sureOrderState a state
     * differing from the stored one.
     */
    private FragmentInteraction listener;

    /**
     * Rejects rapid repeat taps on both buttons in onViewClicked.
     */
    AntiShake antiShake = new AntiShake();

    private MapUtil2 mapUtil = null;
    /**
     * Paired index by index with zoomMulti: a distance strictly between markDistance[j] and
     * markDistance[j+1] selects zoomMulti[j].
     */
    private int[] markDistance = {10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000, 50000, 100000, 200000, 500000, 1000000, 2000000};
    private int[] zoomMulti = {20, 19, 18, 17, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3};
    /**
     * Kept across callbacks and starting at 20; when no bracket matches, the previous zoom is
     * reused.
     */
    private int zoom = 20;
    /**
     * Used by getDistance to turn degrees into radians.
     */
    double pi = 3.14159265358979324;

    /**
     * The label passed to mapUtil.updateStatus; it is replaced for states 3 and 4 and never reset,
     * so other states keep whatever value it already holds.
     */
    private String sellOrUser ="骑手距离您";

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newTracePresenter, which subclasses can override; the rest of the class
        // casts presenter to OrderDetailTracePresenter.
        return newTracePresenter();
    }

    /**
     * All five values are stored in the arguments bundle under their parameter names, and
     * initViews reads them back.
     */
    public static OrderDetailTraceHeadFragment newInstance(String orderId, String riderPhone, long expectedDeliveryTime, long systemTime, int marketingOrderType) {
        OrderDetailTraceHeadFragment fragment = new OrderDetailTraceHeadFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("riderPhone", riderPhone);
        args.putLong("expectedDeliveryTime", expectedDeliveryTime);
        args.putLong("systemTime", systemTime);
        args.putInt("marketingOrderType", marketingOrderType);
        fragment.setArguments(args);
        return fragment;
    }

    protected OrderDetailTracePresenter newTracePresenter() {
        return new OrderDetailTracePresenter();
    }

    @Override
    protected void initViews(final View view, Bundle savedInstanceState) {

        Bundle args = getArguments();
        // A missing phone becomes an empty string, and the next line also uses it as the trace
        // entity name.
        riderPhone = args.getString("riderPhone") == null ? "" : args.getString("riderPhone");
        entityName = riderPhone;
        orderId = args.getString("orderId");
        systemTime = args.getLong("systemTime");
        expectedDeliveryTime = args.getLong("expectedDeliveryTime");
        marketingOrderType = args.getInt("marketingOrderType");
        expectedTime = DateUtils.getTimeLongHH(expectedDeliveryTime);
        tvSendWay.setText(ResUtils.getString(getContext(), R.string.lifeplus_rider_distribution));
        tvExpectedTime.setText(expectedTime);
        // tvBtn2 is shown only when the system time is past the expected delivery time and
        // marketingOrderType is 1; if the time is not past, the layout's own visibility stays.
        if (systemTime > expectedDeliveryTime) {
            if (marketingOrderType == 1) {
                tvBtn2.setVisibility(View.VISIBLE);
            }else {
                tvBtn2.setVisibility(View.GONE);

            }
        }

        // The MapUtil2 from getInstance is bound to this map view before getData runs; onResume,
        // onPause and onDestroy forward to it.
        mapUtil = MapUtil2.getInstance();
        mapUtil.init(map);

        // 获取百度地图
        baiduMap = map.getMap();
        getData();

        // A tap on the map itself opens the tracing page for this order and rider; a tap on a map
        // POI returns false and is left to the map.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             */
            @Override
            public void onMapClick(LatLng latLng) {
                TracingActivity.goToPage(getContext(), orderId, riderPhone);
            }

            /**
             * 地图内 Poi 单击事件回调函数
             */
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws when the host activity does not implement FragmentInteraction, so listener is set
        // once attach completes.
        if (activity instanceof FragmentInteraction) {
            listener = (FragmentInteraction) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }

    }

    private void getData() {

        mSequenceGenerator = new AtomicInteger();
        // 查询实时位置请求，156868 为鹰眼服务 ID
        request = new LatestPointRequest(mSequenceGenerator.incrementAndGet(),
                156868L, entityName);

        // Without an activity, client is not reassigned here.
        if (getActivity() != null)
            client = new LBSTraceClient(getActivity().getApplicationContext());

        // 获取骑手位置
        ((OrderDetailTracePresenter) presenter).locationRiderAndState(orderId, 0);
    }

    @Override
    public void updateOrderStateSuccess(UpdateOrderStateResp data) {
        // parseInt throws NumberFormatException on a non-numeric state.
        orderState = Integer.parseInt(data.getOrderState());
        if (orderState == 3) {
            sellOrUser = "距离商家";
        }else if (orderState == 4) {
            sellOrUser = "距离收货地址";
        }
        // Each state update starts a new latest-point query with the same request object.
        client.queryLatestPoint(request, new OnTrackListener() {

            @Override
            public void onLatestPointCallback(LatestPointResponse response) {
                super.onLatestPointCallback(response);
                Log.e("onLatestPointCallback", "onLatestPointCallback: " + response.toString());
                // A failed query rebuilds the request and asks the presenter again, once until a
                // success, and only when there is an entity name.
                if (0 != response.getStatus()) {
                    if (!TextUtils.isEmpty(entityName) && !retried) {
                        retried = true;
                        getData();
                    }
                    return;
                }
                retried = false;

                LatestPoint point = response.getLatestPoint();
                // A missing point, or one that CommonUtil.isZeroPoint reports as zero latitude and
                // longitude, leaves the map unchanged.
                if (null == point || CommonUtil.isZeroPoint(point.getLocation().getLatitude(), point.getLocation().getLongitude())) {
                    return;
                }

                // Converts the trace coordinate into the map's coordinate system; a null result
                // skips the whole update.
                LatLng currentLatLng = mapUtil.convertTrace2Map(point.getLocation());
                if (null == currentLatLng) {
                    return;
                }
                // Publishes the rider's time and map position through CurrentLocation's static
                // fields, where any other code reading them sees the new values.
                CurrentLocation.locTime = point.getLocTime();
                CurrentLocation.latitude = currentLatLng.latitude;
                CurrentLocation.longitude = currentLatLng.longitude;
                List<OverlayOptions> options = new ArrayList<>();

                // Double.valueOf throws on a null or non-numeric coordinate string from the
                // response.
                LatLng sellPoint = new LatLng(Double.valueOf(data.getSelllat()), Double.valueOf(data.getSelllng()));
                LatLng userPoint = new LatLng(Double.valueOf(data.getOrdlat()), Double.valueOf(data.getOrdlng()));

                final MarkerOptions oSellMarker = new MarkerOptions()
                        .position(sellPoint)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.mipmap.shopicon));
                final MarkerOptions oUserMarker = new MarkerOptions()
                        .position(userPoint)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.mipmap.usericon));

                // Both markers are added as overlays on each successful callback, but only while
                // the map view is still bound.
                options.add(oSellMarker);
                options.add(oUserMarker);
                if (map != null) {
                    map.getMap().addOverlays(options);
                }

                // Picks the target by state: 3 measures to the seller, 4 to the order address, and
                // anything else to the coordinates held by LifePlusApplication.
                double distance = 0;
                if (orderState == 3) {
                    distance = getDistance(currentLatLng.latitude, currentLatLng.longitude, Double.parseDouble(data.getSelllat()), Double.parseDouble(data.getSelllng()));
                }else if (orderState == 4){
                    distance = getDistance(currentLatLng.latitude, currentLatLng.longitude, Double.parseDouble(data.getOrdlat()), Double.parseDouble(data.getOrdlng()));
                }else {
                    distance = getDistance(currentLatLng.latitude, currentLatLng.longitude, LifePlusApplication.getInstance().lat, LifePlusApplication.getInstance().log);
                }
                // The metre distance truncated toward zero, so 1234.9 becomes 1234; it is shown
                // alongside the sellOrUser label.
                int speedInt = new Double(distance).intValue();

                if (null != mapUtil) {
                    mapUtil.updateStatus(currentLatLng, true, speedInt,sellOrUser);
                }

                // The seller-to-order distance from GeoHasher, independent of the rider; only this
                // value drives the zoom.
                String d = String.valueOf(GeoHasher.GetDistance(Double.valueOf(data.getSelllat()), Double.valueOf(data.getSelllng()), Double.valueOf(data.getOrdlat()), Double.valueOf(data.getOrdlng())));
                double step = 0;

                // A string form longer than 18 characters is cut to its first 17 before it is
                // parsed again; one of 18 or fewer is kept whole.
                if (d.length() > 18) {
                    d = d.substring(0, 17);
                }
                step = Double.parseDouble(d);

                // Scaled by 1000 before matching against markDistance, so a step of 1.5 gives
                // 1500.
                double dd = 1000 * step;

                // Worked example: dd = 1500 lies between markDistance[6] = 1000 and
                // markDistance[7] = 2000, so zoom becomes zoomMulti[6] = 14; a value equal to a
                // bound, such as exactly 1000, or outside 10 to 2000000, matches nothing and keeps
                // the old zoom.
                for (int j = 0; j < markDistance.length - 1; j++) {
                    if (dd > markDistance[j] && dd < markDistance[j + 1]) {
                        zoom = zoomMulti[j];
                        break;
                    }
                }
                // Zooms one level closer when the zoom is 18 or below, so the 14 in the example
                // becomes 15; 19 and 20 are left as they are.
                if (zoom <= 18) {
                    zoom = zoom + 1;
                }

                // Centres on the rider's converted position, using the chosen zoom and a 360
                // degree rotation.
                MapStatus ms = new MapStatus.Builder().target(currentLatLng).zoom(zoom).rotate(360f)
                        .build();
                MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(ms);

                if (map != null) {
                    map.getMap().setMapStatus(u);
                }
            }
        });

    }

    @Override
    public void RefundSuccess() {
        // Confirms the refund request, asks order screens to refresh and closes the host activity.
        ToastUtil.showToast(getContext(),"退款申请已发出");
        EventBus.getDefault().post(new RefreshOrderEvent(true));
        getActivity().finish();
    }

    @Override
    public void sureOrderState(String orderState) {
        // If the incoming state equals the one stored by updateOrderStateSuccess, a refund is
        // requested for this order; a different state goes to the host activity through
        // FragmentInteraction.
        if (this.orderState == Integer.parseInt(orderState)) {
            ((OrderDetailTracePresenter) presenter).refundOrder(orderId);
        }else {
            listener.updateOrderState(orderState);
        }
    }

    /**
     * The square-root term is the chord between the two points on a unit sphere; halving it gives
     * the sine of half the central angle, asin recovers that half angle, and multiplying by the
     * diameter gives radius times angle in metres. Example: two equator points one degree apart
     * give about 111195 m, and identical points give 0.
     */
    public double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radPerDegree = pi / 180.0;

        double radLat1 = lat1 * radPerDegree;

        double radLat2 = lat2 * radPerDegree;

        // 球面大圆距离，地球直径取 12742008 米
        return 1.2742008E07 * Math.asin(Math.sqrt(2.0 - Math.cos(radLat1) * 2.0 * Math.cos(radLat2) * Math.cos(lng1 * radPerDegree - lng2 * radPerDegree)
                - Math.sin(radLat1) * 2.0 * Math.sin(radLat2)) / 2.0);

    }

    @Override
    public void onResume() {
        super.onResume();

        mapUtil.onResume();
        map.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapUtil.onPause();
    }

    @OnClick({R.id.tv_btn1, R.id.tv_btn2, R.id.map})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_btn1:

                // 预防抖动触发点击事件
                if (antiShake.check()) {
                    break;
                }
                callPhone(riderPhone);

                break;

            case R.id.tv_btn2:

                // 预防抖动触发点击事件
                if (antiShake.check()) {
                    break;
                }
                // 查询骑手状态
                ((OrderDetailTracePresenter) presenter).locationRiderAndState(orderId, 1);
                break;

            default:

                break;

        }
    }

    /**
     * ACTION_DIAL only fills in the dialler, so no call permission is needed; a null or empty
     * phone shows a toast instead.
     */
    public void callPhone(String phone) {
        if (!com.alibaba.android.arouter.utils.TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL); //直接打开拨号盘
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        } else {
            ToastUtil.showToast(getContext(), "号码为空");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the map helper's state when the fragment is destroyed.
        mapUtil.clear();
    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail_head_2;
    }

    /**
     * onAttach requires the host activity to implement this, and sureOrderState passes it any
     * state that differs from the stored one.
     */
    public interface FragmentInteraction {
        void updateOrderState(String orderState);
    }

}

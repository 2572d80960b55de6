/*
 * Wraps one Baidu MapView behind a process-wide singleton to show a rider's live position and a
 * historical track. init binds the view and map. updateStatus then recenters when a point nears
 * the screen edge and, if asked, places the rider marker with a distance info window. moveLooper
 * steps the marker from the last point toward the new one along the straight line between them.
 * drawHistoryTrack instead redraws start and end icons, a blue polyline and a rotated rider
 * marker, then fits the camera to all points. The fields carry state between calls; clear resets
 * them and destroys the view, so init must run again before further drawing.
 */
package com.talvirio.hj.utils;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.SortType;
import com.baidu.trace.model.TraceLocation;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;

import java.util.ArrayList;
import java.util.List;

public class MapUtil {
    /**
     * Created eagerly and returned by getInstance; with the private constructor, all callers share
     * this one map state.
     */
    private static MapUtil INSTANCE = new MapUtil();
    /**
     * Last center and zoom set by this class, or null; updateStatus treats null as never
     * positioned and centers on the next point.
     */
    private MapStatus mapStatus = null;

    /**
     * 覆盖物
     */
    private Marker mMoveMarker = null;

    /**
     * 地图控件
     */
    public MapView mapView = null;

    /**
     * 地图对象
     */
    public BaiduMap baiduMap = null;

    /**
     * 上一个定位点
     */
    public LatLng lastPoint = null;

    /**
     * 轨迹覆盖物
     */
    public Overlay polylineOverlay = null;

    /**
     * 移动点集合
     */
    private ArrayList<BitmapDescriptor> mIconList;

    // 初识化地图
    public void init(MapView mapView) {
        // Each init replaces the map and starts an icon list holding the rider marker icon.
        this.mapView = mapView;
        // Apart from updateStatus and clear, the drawing methods use baiduMap without a null
        // check, so init must run first, and again after clear.
        baiduMap = this.mapView.getMap();
        this.mapView.showZoomControls(false);
        // 每个点之间的转折图标集合
        mIconList = new ArrayList<BitmapDescriptor>();
        // Only drawHistoryTrack uses this list, as the rider marker's icon set.
        mIconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.icon_rider));


    }

    private MapUtil() {
    }

    public static MapUtil getInstance() {
        return INSTANCE;
    }

    // 百度地图生命周期
    public void onPause() {
        // Forwarding the lifecycle calls does nothing once clear has nulled the view.
        if (mapView != null) {
            mapView.onPause();
        }
    }

    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * Nulling the field after removal keeps only the marker that addMarker adds next as the
     * tracked rider marker.
     */
    public void removeMarker() {
        if (mMoveMarker != null) {
            mMoveMarker.remove();
            mMoveMarker = null;
        }
    }

    /**
     * 清理实时轨迹覆盖物
     */
    public void clear() {
        // Forgetting lastPoint makes the next addMarker place the marker without stepping it.
        lastPoint = null;
        if (mMoveMarker != null) {
            mMoveMarker.remove();
            mMoveMarker = null;
        }
        if (polylineOverlay != null) {
            polylineOverlay.remove();
            polylineOverlay = null;
        }
        if (baiduMap != null) {
            baiduMap.clear();
            baiduMap = null;
        }
        mapStatus = null;
        if (mapView != null) {
            // Destroys the view and drops the reference; baiduMap is already null here, so init is
            // required before any drawing.
            mapView.onDestroy();
            mapView = null;
        }
    }

    /**
     * 将轨迹点转换为地图点
     *
     * @param traceLocation 轨迹点
     * @return 地图点
     */
    public static LatLng convertTraceLocation2Map(TraceLocation traceLocation) {

        // A null location gives null.
        if (traceLocation == null) {
            return null;
        }
        double latitude = traceLocation.getLatitude();
        double longitude = traceLocation.getLongitude();

        // 经纬度均为0视为无效点
        if (Math.abs(latitude - 0.0) < 0.000001
                && Math.abs(longitude - 0.0) < 0.000001) {
            // A point within 0.000001 degrees of 0 on both axes, e.g. latitude 0.0000004 and
            // longitude -0.0000002, counts as no fix and gives null.
            return null;
        }
        LatLng desLatLng = new LatLng(latitude, longitude);
        // Only wgs84 points are converted, through Baidu's GPS converter; other coordinate types
        // are returned as read.
        if (CoordType.wgs84 == traceLocation.getCoordType()) {
            LatLng sourceLatLng = desLatLng;
            CoordinateConverter converter = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(sourceLatLng);
            desLatLng = converter.convert();
        }
        return desLatLng;
    }

    /**
     * 地图点转换为轨迹点
     *
     * @param mapLatlng 地图点
     * @return 轨迹点
     */
    public static com.baidu.trace.model.LatLng convertMap2Trace(LatLng mapLatlng) {
        // Copies latitude and longitude across types with no coordinate conversion; a null
        // mapLatlng throws.
        return new com.baidu.trace.model.LatLng(mapLatlng.latitude,
                mapLatlng.longitude);
    }

    /**
     * 轨迹点转换为地图点
     *
     * @param latlng 轨迹点
     * @return 地图点
     */
    public LatLng convertTrace2Map(com.baidu.trace.model.LatLng latlng) {
        return new LatLng(latlng.latitude, latlng.longitude);
    }

    /**
     * 更新地图状态
     *
     * @param point         位置点
     * @param isAddMarker   是否添加Marker
     * @param distance      距离（米）
     * @param distanceLabel 距离前的文字
     */
    public void updateStatus(LatLng point, boolean isAddMarker, int distance,
                             String distanceLabel) {
        // Returns without effect before init, after clear, or for a null point.
        if (baiduMap == null || point == null) {
            return;
        }

        if (baiduMap.getProjection() != null) {
            // Recenters at zoom 15 when the projected point lies within 200 px of the top, left or
            // right edge, within 500 px of the bottom, or no status is set yet; e.g. on a 1080 px
            // wide screen, x = 900 exceeds 880 and triggers it.
            Point mapPoint = baiduMap.getProjection().toScreenLocation(point);
            // 位置点超出可视范围或尚未设置地图状态时，移动地图中心
            if (mapPoint.y < 200 || mapPoint.y > LifePlusApplication.screenHeight - 500
                    || mapPoint.x < 200
                    || mapPoint.x > LifePlusApplication.screenWidth - 200
                    || mapStatus == null) {
                animateMapStatus(point, 15f);
            }
        } else {
            // Without a projection the map is positioned only once, instantly rather than
            // animated, since setMapStatus then fills mapStatus.
            if (mapStatus == null) {
                setMapStatus(point, 15f);
            }
        }

        if (isAddMarker) {
            addMarker(point, distance, distanceLabel);
        }
    }

    /**
     * 添加覆盖物
     *
     * @param latLng 添加的位置
     * @param icon   覆盖物图标
     * @param bundle 覆盖物信息
     * @return 覆盖物
     */
    public Marker addOverlay(LatLng latLng, BitmapDescriptor icon, Bundle bundle) {
        Marker marker = null;
        // A flat, draggable marker with an empty title; extra info is attached only when a bundle
        // is given, and the returned overlay is cast to Marker.
        OverlayOptions options = new MarkerOptions().title("")
                .flat(true).position(latLng).icon(icon).draggable(true);
        marker = (Marker) (baiduMap.addOverlay(options));
        if (bundle != null) {
            marker.setExtraInfo(bundle);
        }
        return marker;
    }

    /**
     * 添加覆盖物
     *
     * @param latLng 添加的位置
     * @param icons  覆盖物图标集合
     * @param bundle 覆盖物信息
     * @return 覆盖物
     */
    public Marker addOverlay(LatLng latLng, ArrayList<BitmapDescriptor> icons,
                             Bundle bundle) {
        Marker marker = null;
        // Same as the single-icon overload, but with an icon list and zIndex 9.
        OverlayOptions options = new MarkerOptions().title("")
                .flat(true).position(latLng).icons(icons).zIndex(9)
                .draggable(true);
        marker = (Marker) (baiduMap.addOverlay(options));
        if (bundle != null) {
            marker.setExtraInfo(bundle);
        }
        return marker;
    }

    /**
     * 添加覆盖物
     *
     * @param newPoint      位置点
     * @param distance      距离（米）
     * @param distanceLabel 距离前的文字
     */
    public void addMarker(LatLng newPoint, int distance, String distanceLabel) {
        // The info window goes up first, then the old rider marker is swapped for a new one at
        // newPoint. With no lastPoint this is the first fix and is only recorded; otherwise
        // moveLooper steps the marker from lastPoint.
        addInfoWindow(newPoint, distance, distanceLabel);
        removeMarker();
        mMoveMarker = addOverlay(newPoint,
                BitmapDescriptorFactory.fromResource(R.mipmap.icon_rider), null);

        if (lastPoint != null) {
            moveLooper(newPoint, distance, distanceLabel);
        } else {
            lastPoint = newPoint;
            mMoveMarker.setPosition(newPoint);
        }
    }

    /**
     * 移动覆盖物图标
     *
     * @param newPoint      下一个位置点
     * @param distance      距离（米）
     * @param distanceLabel 距离前的文字
     */
    public void moveLooper(LatLng newPoint, int distance, String distanceLabel) {
        addInfoWindow(newPoint, distance, distanceLabel);

        // Requires mMoveMarker and lastPoint to be set, as addMarker ensures; the marker is moved
        // back to lastPoint and rotated to face newPoint.
        mMoveMarker.setPosition(lastPoint);
        //计算旋转角度
        mMoveMarker.setRotate((float) CommonUtil
                .getAngle(lastPoint, newPoint));
        addInfoWindow(newPoint, distance, distanceLabel);

        // Each step below takes longitude = (latitude − intercept) / slope, placing the marker on
        // latitude = slope × longitude + intercept.
        double slope = CommonUtil.getSlope(lastPoint, newPoint);

        // 是否是往递增的方向 纬度越高，X越大
        boolean isYAdd = (lastPoint.latitude > newPoint.latitude) ? true : false;

        // 获取两点间的截距
        double intercept = CommonUtil.getInterception(slope, lastPoint);

        // 每次纬度累加的距离
        double xMoveDistance = isYAdd ? (CommonUtil
                .getXMoveDistance(slope)) : -1 * (CommonUtil
                .getXMoveDistance(slope));

        LatLng nextPoint = null;

        // Loops while the current latitude stays on lastPoint's side of newPoint's latitude,
        // stepping by xMoveDistance; the positions are set one after another on this thread, then
        // lastPoint advances to newPoint.
        for (double latitude = lastPoint.latitude; (latitude > newPoint.latitude) == isYAdd; latitude = latitude
                - xMoveDistance) {
            // A slope of Double.MAX_VALUE is handled as a north–south line: the longitude stays at
            // lastPoint's.
            if (slope != Double.MAX_VALUE) {
                nextPoint = new LatLng(latitude, (latitude - intercept) / slope);
            } else {
                nextPoint = new LatLng(latitude, lastPoint.longitude);
            }
            mMoveMarker.setPosition(nextPoint);
        }
        lastPoint = newPoint;
    }

    /**
     * 绘制历史轨迹
     *
     * @param points 轨迹点
     * @param sort   排序类型
     */
    public void drawHistoryTrack(final List<LatLng> points, final SortType sort) {

        // 起始点图标
        MarkerOptions startMarker = null;
        // 终点图标
        MarkerOptions endMarker = null;

        // Every call removes all overlays from the map before redrawing.
        baiduMap.clear();

        // Null or empty input leaves a blank map; a single point gets only a start icon and a
        // zoom-18 close-up.
        if (null == points || points.size() == 0) {
            if (polylineOverlay != null) {
                polylineOverlay.remove();
                polylineOverlay = null;
            }
            return;
        } else if (points.size() == 1) {
            startMarker = new MarkerOptions().position(points.get(0))
                    .icon(BitmapUtil.bmStart).zIndex(9).draggable(true);
            baiduMap.addOverlay(startMarker);
            animateMapStatus(points.get(0), 18f);
            return;
        }

        LatLng startPoint = null;
        LatLng endPoint = null;

        // For asc the first element is the start and the last is the end; for any other sort the
        // roles swap.
        if (sort == SortType.asc) {
            startPoint = points.get(0);
            endPoint = points.get(points.size() - 1);
        } else {
            startPoint = points.get(points.size() - 1);
            endPoint = points.get(0);
        }

        startMarker = new MarkerOptions().position(startPoint).icon(BitmapUtil.bmStart).zIndex(9).draggable(true);
        endMarker = new MarkerOptions().position(endPoint).icon(BitmapUtil.bmEnd).zIndex(9).draggable(true);

        // 添加起始点图标
        baiduMap.addOverlay(startMarker);

        // 添加终点图标
        baiduMap.addOverlay(endMarker);

        // 绘制用户行走轨迹
        OverlayOptions polyline = new PolylineOptions().width(10).color(Color.BLUE).points(points);
        // The polyline handle is kept so clear or an empty redraw can remove it.
        polylineOverlay = baiduMap.addOverlay(polyline);
        // The rider marker always sits on the newest point (the end point), anchored at the bottom
        // centre, and is rotated by the angle between the first two points, from the older to the
        // newer.
        MarkerOptions markerOptions = new MarkerOptions().title("骑手").flat(true).anchor(0.5f, 1f)
                .icons(mIconList).position(endPoint)
                .rotate((float) (sort == SortType.asc
                        ? CommonUtil.getAngle(points.get(0), points.get(1))
                        : CommonUtil.getAngle(points.get(1), points.get(0))));
        mMoveMarker = (Marker) (baiduMap.addOverlay(markerOptions));
        // Animates the camera to the bounding box of all points.
        animateMapStatus(points);

    }

    /**
     * 添加地图覆盖物信息
     *
     * @param newPoint      覆盖物位置点
     * @param distance      距离（米）
     * @param distanceLabel 距离前的文字
     */
    private void addInfoWindow(LatLng newPoint, int distance, String distanceLabel) {

        // 自定义View
        View markview = LayoutInflater.from(LifePlusApplication.getInstance().getContext()).inflate(R.layout.custom_marker, null);

        TextView titlename = (TextView) markview.findViewById(R.id.titlename);
        // Label is the distance label, then the distance, then "米", e.g. "骑手距离您" and 350 give
        // "骑手距离您350米".
        titlename.setText(distanceLabel + distance + "米");

        // The -70 y offset lifts the label above the point.
        InfoWindow mInfoWindow = new InfoWindow(markview, newPoint, -70);
        baiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * 根据地理范围缩放地图
     *
     * @param points 轨迹点
     */
    public void animateMapStatus(List<LatLng> points) {
        // Null or empty lists leave the camera unchanged.
        if (null != points && !points.isEmpty()) {
            LatLngBounds.Builder latLngBounds = new LatLngBounds.Builder();
            for (LatLng point : points) {
                latLngBounds.include(point);
            }
            MapStatusUpdate msu = MapStatusUpdateFactory
                    .newLatLngBounds(latLngBounds.build());
            baiduMap.animateMapStatus(msu);
        }
    }

    /**
     * 根据中心点缩放地图
     *
     * @param latLng 点
     * @param zoom   缩放级别
     */
    public void animateMapStatus(LatLng latLng, float zoom) {
        // Records the target so updateStatus knows the map has been positioned; this variant
        // animates, while setMapStatus jumps.
        mapStatus = new MapStatus.Builder().target(latLng).zoom(zoom).build();
        baiduMap.animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(mapStatus));
    }


    /**
     * 设置地图缩放级别
     *
     * @param latLng 地图中心点
     * @param zoom   地图缩放级别
     */
    public void setMapStatus(LatLng latLng, float zoom) {
        mapStatus = new MapStatus.Builder().target(latLng).zoom(zoom).build();
        baiduMap.setMapStatus(MapStatusUpdateFactory
                .newMapStatus(mapStatus));
    }

    /**
     * 地图refresh
     */
    public void refresh() {
        // Keeps the current center and zooms out one level, e.g. from 15 to 14.
        setMapStatus(baiduMap.getMapStatus().target, baiduMap.getMapStatus().zoom - 1);
    }
}

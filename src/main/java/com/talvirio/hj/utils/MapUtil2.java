/*
 * Wraps one map view for live rider tracking and for drawing history tracks, through a single
 * eagerly built instance. init binds the view and map and must run before the drawing methods,
 * which use baiduMap without a null check. clear tears everything down and nulls the references,
 * so init is needed again afterwards. updateStatus recentres the camera and, through addMarker and
 * moveLooper, moves a single rider marker and its distance window from lastPoint to each new
 * point. drawHistoryTrack instead redraws a whole track with start, end and rider markers, then
 * fits the camera to it. mapStatus caches the last camera target and zoom set here, so
 * updateStatus can tell whether the camera was ever placed.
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
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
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

/**
 * 地图封装
 * 完成各种地图覆盖物的添加、移动、弹出等效果
 * 单例，使用前需调用 init
 */
public class MapUtil2 {
    /**
     * Built at class load, so getInstance never returns null; the map fields it holds outlive any
     * one screen until clear runs.
     */
    private static MapUtil2 INSTANCE = new MapUtil2();
    /**
     * Set only by animateMapStatus(LatLng, float) and setMapStatus, and reset by clear;
     * updateStatus reads null here as "camera never placed".
     */
    private MapStatus mapStatus = null;//地图状态缓存

    private MapUtil2() {
    }

    public static MapUtil2 getInstance() {
        return INSTANCE;
    }

    /**
     * 地图相关对象
     */
    public TextureMapView mapView = null;//百度地图组件
    public BaiduMap baiduMap = null;//地图操作对象
    /**
     * Start of the next marker move; while it is null, addMarker places the marker directly
     * instead of stepping it.
     */
    public LatLng lastPoint = null;//轨迹点缓存
    /**
     * Kept so that clear and an empty drawHistoryTrack can remove the track line; only the
     * multi-point branch of drawHistoryTrack sets it.
     */
    public Overlay polylineOverlay = null;//轨迹对象
    /**
     * 方向图标集合
     */
    private ArrayList<BitmapDescriptor> mIconList;//图标集合
    /**
     * The one rider marker; addMarker replaces it on each call and drawHistoryTrack overwrites the
     * reference.
     */
    private Marker mMoveMarker = null;//移动的覆盖物

    /**
     * Replaces the view and map from any earlier screen and starts a new icon list holding the
     * rider icon. It does not reset lastPoint or mapStatus; clear does that.
     */
    public void init(TextureMapView mapView) {
        this.mapView = mapView;
        baiduMap = mapView.getMap();
        mapView.showZoomControls(false);
        // A fresh list on each call, so icons from an earlier init are not carried over;
        // drawHistoryTrack's rider marker takes its icons from here.
        mIconList = new ArrayList<>();
        mIconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.icon_rider));
    }

    /**
     * onPause and onResume do nothing when init has not run or clear has already nulled the view.
     */
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
    }

    public void removeMarker() {
        if (mMoveMarker != null) {
            mMoveMarker.remove();
            mMoveMarker = null;
        }
    }

    /**
     * 页面destory的时候删除所有的Map对象
     */
    public void clear() {
        // Overlays are removed while baiduMap still exists, then the map is cleared and the view
        // destroyed last; resetting lastPoint makes the next addMarker place the marker without
        // stepping.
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
            mapView.onDestroy();
            mapView = null;
        }
    }

    /**
     * 静态函数 接受Trace的位置参数 转换生成百度地图所需的指定横纵坐标系的点坐标
     *
     * @param location TraceLocation 轨迹接口位置参数
     * @return LatLng
     */
    public static LatLng convertTraceLocation2Map(TraceLocation location) {
        // Returns null for a null location or for one at (0, 0) within 0.000001, so callers must
        // check the result.
        if (location == null) {
            return null;
        }

        double latitude = location.getLatitude();
        double longtitude = location.getLongitude();

        // 经纬度均为0视为无效点
        if (Math.abs(latitude - 0.0) < 0.000001 && Math.abs(longtitude - 0.0) < 0.000001) {
            return null;
        }

        LatLng desLatLng = new LatLng(latitude, longtitude);

        // WGS84坐标需要转换为百度地图坐标
        if (CoordType.wgs84 == location.getCoordType()) {
            // Only WGS84 input is converted, using the GPS source type; any other coordinate type
            // is returned unchanged.
            CoordinateConverter converter = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(desLatLng);
            desLatLng = converter.convert();
        }
        return desLatLng;
    }

    /**
     * 静态函数将地图API点坐标封装转换成鹰眼服务API所需的纬经度点对象。 可直接被鹰眼服务流程调用
     *
     * @param convert com.baidu.mapapi.model.LatLng
     * @return com.baidu.trace.model.LatLng
     */
    public static com.baidu.trace.model.LatLng convertMap2Trace(LatLng convert) {
        // convert must be non-null; only latitude and longitude are copied.
        return new com.baidu.trace.model.LatLng(convert.latitude, convert.longitude);
    }

    /**
     * 鹰眼服务API所需的纬经度点封装转换成地图API点坐标对象。
     *
     * @param convert com.baidu.trace.model.LatLng
     * @return com.baidu.mapapi.model.LatLng
     */
    public LatLng convertTrace2Map(com.baidu.trace.model.LatLng convert) {
        LatLng desLatLng = new LatLng(convert.latitude, convert.longitude);
        return desLatLng;
    }

    /**
     * 更新地图显示状态
     *
     * @param curPoint 最新位置
     */
    public void updateStatus(LatLng curPoint, boolean isAddMarker, int distance, String distanceLabel) {
        // Does nothing at all, not even the marker, when init has not run or clear has nulled the
        // map, or when no point is given.
        if (baiduMap == null || curPoint == null) {
            return;
        }
        // Without a projection the point cannot be tested against the screen, so the camera is
        // only set, without animation, the first time.
        if (baiduMap.getProjection() != null) {
            // The margins are 200 on the top, left and right and 500 at the bottom; with a screen
            // 1920 high, a point drawn at y 1500 lies past 1420, so the camera recentres at zoom
            // 15, while a point well inside keeps the current view.
            Point touchPoint = baiduMap.getProjection().toScreenLocation(curPoint);
            //判断当前点位置是否在指定范围外
            if (touchPoint.y < 200 || touchPoint.y > LifePlusApplication
                    .screenHeight - 500 || touchPoint.x < 200 || touchPoint.x > LifePlusApplication
                    .screenWidth - 200 || mapStatus == null) {
                //超出范围或还没有地图状态时 将地图中心移到当前位置
                animateMapStatus(curPoint, 15);
            }
        } else {
            if (mapStatus == null) {//还没有地图状态时 把当前位置放到屏幕中心
                setMapStatus(curPoint, 15);
            }
        }
        // The marker and window are added only when isAddMarker is set.
        if (isAddMarker) {
            //打上覆盖物
            addMarker(curPoint, distance, distanceLabel);
        }
    }

    /**
     * 添加覆盖物
     *
     * @param latLng tragetLatlng
     * @return Marker
     */
    public Marker addOverlay(LatLng latLng, BitmapDescriptor bitmapDescriptor, Bundle bundle) {
        // bundle lets click handlers read data back through getExtraInfo; the cast assumes the map
        // returns a Marker for marker options.
        MarkerOptions overlayOptions = new MarkerOptions()//
                .title("")//
                .flat(true)//
                .position(latLng)//
                .icon(bitmapDescriptor)//
                .draggable(true);
        Marker marker = (Marker) baiduMap.addOverlay(overlayOptions);
        if (bundle != null) {
            marker.setExtraInfo(bundle);
        }
        return marker;
    }

    /**
     * 添加覆盖物
     *
     * @param latLng tragetLatlng
     * @return Marker
     */
    public Marker addOverlay(LatLng latLng, ArrayList< BitmapDescriptor >
            bitmapDescriptor, Bundle bundle) {
        // Same as the single-icon overload, but takes an icon list and sets z index 9, the value
        // drawHistoryTrack gives its start and end markers.
        MarkerOptions overlayOptions = new MarkerOptions()//
                .title("")//
                .flat(true)//
                .position(latLng)//
                .icons(bitmapDescriptor)//
                .zIndex(9)//
                .draggable(true);
        Marker marker = (Marker) baiduMap.addOverlay(overlayOptions);
        if (bundle != null) {
            marker.setExtraInfo(bundle);
        }
        return marker;
    }

    /**
     * 打印marker
     *
     * @param latLng 位置信息
     */
    public void addMarker(LatLng latLng, int distance, String distanceLabel) {
        //添加弹框
        addInfoWindow(latLng, distance, distanceLabel);
        //添加最新的人物图标
        removeMarker();
        // The old rider marker was removed just before, so only one is on the map; a new icon
        // descriptor is made on each call.
        mMoveMarker = addOverlay(latLng,
                BitmapDescriptorFactory.fromResource(R.mipmap.icon_rider), null);

        // On the first point there is nothing to move from, so the marker is placed and lastPoint
        // recorded; later calls step from lastPoint.
        if (lastPoint != null) {
            //平滑移动
            moveLooper(latLng, distance, distanceLabel);
        } else {
            lastPoint = latLng;
            mMoveMarker.setPosition(latLng);
        }
    }

    /**
     * 将移动覆盖物从上一个点沿直线移动到新位置
     */
    public void moveLooper(LatLng point, int distance, String distanceLabel) {
        //添加弹框
        addInfoWindow(point, distance, distanceLabel);
        // The marker is reset to lastPoint and turned by CommonUtil.getAngle toward point before
        // stepping.
        mMoveMarker.setPosition(lastPoint);
        mMoveMarker.setRotate((float) CommonUtil.getAngle(lastPoint, point));
        addInfoWindow(point, distance, distanceLabel);
        // The path is the line latitude = slope × longitude + intercept, walked by latitude; a
        // slope of Double.MAX_VALUE marks a move along a meridian, where longitude stays fixed.
        double slope = CommonUtil.getSlope(lastPoint, point);
        //是否向纬度减小的方向移动
        boolean isReverse = (lastPoint.latitude > point.latitude);

        double intercept = CommonUtil.getInterception(slope, lastPoint);

        // The loop subtracts xMoveDistance from j, so negating it when not moving south flips the
        // direction in which j walks.
        double xMoveDistance =
                isReverse ? CommonUtil.getXMoveDistance(slope) :
                        -1 * CommonUtil.getXMoveDistance(slope);


        // With isReverse false the loop runs while j ≤ point.latitude, and with it true while j >
        // point.latitude. Example: moving north from 30.0 to 30.001 keeps stepping until j passes
        // 30.001. The marker is left at the last sampled step, and lastPoint then becomes point.
        for (double j = lastPoint.latitude; !((j > point.latitude) ^ isReverse); j = j - xMoveDistance) {
            LatLng latLng;
            if (slope != Double.MAX_VALUE) {
                latLng = new LatLng(j, (j - intercept) / slope);
            } else {
                latLng = new LatLng(j, lastPoint.longitude);
            }
            mMoveMarker.setPosition(latLng);
        }
        lastPoint = point;
    }

    /**
     * 初始化轨迹覆盖层
     */
    public void drawHistoryTrack(List<LatLng> list, SortType sortType) {
        // Clears every overlay, including the rider marker and any info window, before redrawing;
        // on empty input the track reference is dropped too.
        baiduMap.clear();
        if (list == null || list.size() == 0) {
            if (polylineOverlay != null) {
                polylineOverlay.remove();
                polylineOverlay = null;
            }
            return;
        }
        // A single point gets only the start marker and centring at zoom 18; polylineOverlay and
        // mMoveMarker are left as they were.
        if (list.size() == 1) {
            //添加起点图标
            MarkerOptions startMarker =
                    new MarkerOptions()//
                            .position(list.get(0))//
                            .icon(BitmapUtil.bmStart)//
                            .zIndex(9)//
                            .draggable(true);
            baiduMap.addOverlay(startMarker);
            //设置起点在屏幕中心
            animateMapStatus(list.get(0), 18);
        } else {
            //按排序方式确定起点和终点
            LatLng start;
            LatLng end;
            // With asc the first element is the start; with any other sort type, including null,
            // the last element is.
            if (sortType == SortType.asc) {
                start = list.get(0);
                end = list.get(list.size() - 1);
            } else {
                start = list.get(list.size() - 1);
                end = list.get(0);
            }
            //添加起点图标
            MarkerOptions startMarker =
                    new MarkerOptions()//
                            .position(start)//
                            .icon(BitmapUtil.bmStart)//
                            .zIndex(9)//
                            .draggable(true);
            //添加终点图标
            MarkerOptions endMarker =
                    new MarkerOptions()//
                            .position(end)//
                            .icon(BitmapUtil.bmEnd)//
                            .zIndex(9)//
                            .draggable(true);
            //添加路线（轨迹）
            PolylineOptions polylineOptions =
                    new PolylineOptions()//
                            .width(10)//
                            .color(Color.BLUE)//
                            .points(list);

            baiduMap.addOverlay(startMarker);
            baiduMap.addOverlay(endMarker);
            // Keeping the polyline lets a later empty redraw or clear remove it.
            polylineOverlay = baiduMap.addOverlay(polylineOptions);
            // This marker sits on the end point and faces along the first two elements, from the
            // older to the newer.
            MarkerOptions mMoveMarkerOptions =
                    new MarkerOptions()//
                            .title("骑手")//
                            .flat(true)//
                            .anchor(0.5f, 1f)//
                            .icons(mIconList)//
                            .position(end)//
                            .rotate((float) (sortType == SortType.asc
                                    ? CommonUtil.getAngle(list.get(0), list.get(1))
                                    : CommonUtil.getAngle(list.get(1), list.get(0))));
            // The icons come from mIconList, so init must have run; the marker is anchored at its
            // bottom centre on the end point.
            mMoveMarker = (Marker) baiduMap.addOverlay(mMoveMarkerOptions);
            //调整视野
            animateMapStatus(list);
        }
    }


    /**
     * 添加弹出框
     */
    private void addInfoWindow(LatLng point, int distance, String distanceLabel) {
        //用自定义布局绘制弹出框
        View view = LayoutInflater.from(LifePlusApplication.getInstance().getContext()).inflate(R.layout.custom_marker, null);
        // The layout is inflated afresh on each call, from the application context.
        TextView titleName = view.findViewById(R.id.titlename);
        // "骑手距离您" and 850 give "骑手距离您850米".
        titleName.setText(distanceLabel + distance + "米");
        // The window is drawn with a y offset of -70 pixels from the point.
        InfoWindow mInfoWindow = new InfoWindow(view, point, -70);
        baiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * 调整地图视野到合适的位置
     *
     * @param points 轨迹点集合
     */
    public void animateMapStatus(List<LatLng> points) {
        // A null or empty list leaves the camera unchanged.
        if (points == null || points.isEmpty()) {
            return;
        }
        //根据所给的坐标范围 构造包含所有轨迹点的区域对象
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : points) {
            builder.include(latLng);
        }
        //构建地图工厂类的聚合区间对象 调整地图显示视野
        MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
        // The bounds include every point, so the whole track fits on screen; mapStatus is not
        // updated here.
        baiduMap.animateMapStatus(msUpdate);
    }

    public void animateMapStatus(LatLng latLng, float zoom) {
        // Caching the status makes updateStatus treat the camera as placed.
        mapStatus = new MapStatus.Builder().target(latLng).zoom(zoom).build();
        baiduMap.animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(mapStatus));
    }

    /**
     * Like the animated version, but jumps straight to the new status.
     */
    public void setMapStatus(LatLng latLng, float zoom) {
        mapStatus = new MapStatus.Builder().target(latLng).zoom(zoom).build();
        baiduMap.setMapStatus(MapStatusUpdateFactory
                .newMapStatus(mapStatus));
    }

    public void refresh() {
        // Keeps the current centre and zooms out one level, so zoom 15 becomes 14; the result is
        // also cached in mapStatus.
        setMapStatus(baiduMap.getMapStatus().target, baiduMap.getMapStatus().zoom - 1);
    }

}

/*
 * Draws driving routes with the shared overlay logic, adding nothing, so no markers appear.
 */
package com.talvirio.hj.shop.custom.route;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay extends RouteOverlay<DrivingRouteLine> {

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}

/*
 * Draws walking routes with the shared overlay logic, adding nothing, so no markers appear.
 */
package com.talvirio.hj.shop.custom.route;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

public class WalkingRouteOverlay extends RouteOverlay<WalkingRouteLine> {

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}

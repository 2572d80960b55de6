/*
 * Draws transit routes with the shared overlay logic, adding nothing, so no markers appear.
 */
package com.talvirio.hj.shop.custom.route;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

public class TransitRouteOverlay extends RouteOverlay<TransitRouteLine> {

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}

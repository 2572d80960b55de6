// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search): Biking routes (never searched here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}

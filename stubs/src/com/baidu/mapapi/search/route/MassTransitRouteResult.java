// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search): MassTransit routes (never searched here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}

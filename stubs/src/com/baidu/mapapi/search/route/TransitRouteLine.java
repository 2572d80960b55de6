// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search): a transit route.
package com.baidu.mapapi.search.route;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
    public static class TransitStep extends RouteStep {
    }
}

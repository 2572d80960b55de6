// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search): a driving route.
package com.baidu.mapapi.search.route;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
    public static class DrivingStep extends RouteStep {
    }
}

// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search): a walking route.
package com.baidu.mapapi.search.route;

public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {
    public static class WalkingStep extends RouteStep {
    }
}

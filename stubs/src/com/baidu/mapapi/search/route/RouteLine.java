// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search): a route and its steps.
package com.baidu.mapapi.search.route;

import java.util.List;

public class RouteLine<T extends RouteStep> {
    int distance;
    int duration;
    RouteNode starting;
    RouteNode terminal;
    List<T> steps;

    public List<T> getAllStep() {
        return steps;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public String getTitle() {
        return null;
    }
}

// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search): one leg of a route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class RouteStep {
    int distance;
    int duration;
    List<LatLng> wayPoints;
    RouteNode entrance;
    RouteNode exit;
    String instructions;

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }

    public RouteNode getEntrance() {
        return entrance;
    }

    public RouteNode getExit() {
        return exit;
    }

    public String getInstructions() {
        return instructions;
    }

    /**
     * Always 0 here, while the Baidu SDK's steps report the step's heading.
     */
    public int getDirection() {
        return 0;
    }

    @Override
    public String toString() {
        return instructions;
    }
}

// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search): no route service here. Between
// two positions it answers (on the main thread) with one straight-line route of one step (distance
// over the ground; walking 1.2 m/s, driving 8 m/s, transit 5 m/s); nodes given only by names are
// not found.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result = new WalkingRouteResult();
        WalkingRouteLine line = line(new WalkingRouteLine(), new WalkingRouteLine.WalkingStep(), option.from, option.to, 1.2);
        fill(result, line);
        result.routeLines = line == null ? null : new ArrayList<>(Arrays.asList(line));
        return post(new Runnable() {
            @Override
            public void run() {
                listener.onGetWalkingRouteResult(result);
            }
        });
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult();
        DrivingRouteLine line = line(new DrivingRouteLine(), new DrivingRouteLine.DrivingStep(), option.from, option.to, 8);
        fill(result, line);
        result.routeLines = line == null ? null : new ArrayList<>(Arrays.asList(line));
        return post(new Runnable() {
            @Override
            public void run() {
                listener.onGetDrivingRouteResult(result);
            }
        });
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        final TransitRouteResult result = new TransitRouteResult();
        // The option's city is never read here, while the Baidu SDK limits a transit search to
        // that city.
        TransitRouteLine line = line(new TransitRouteLine(), new TransitRouteLine.TransitStep(), option.from, option.to, 5);
        fill(result, line);
        result.routeLines = line == null ? null : new ArrayList<>(Arrays.asList(line));
        return post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTransitRouteResult(result);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    private boolean post(final Runnable answer) {
        if (destroyed) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    answer.run();
                }
            }
        });
        return true;
    }

    private static void fill(SearchResult result, RouteLine<?> line) {
        result.error = line == null ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
    }

    private static <S extends RouteStep, L extends RouteLine<S>> L line(L line, S step, PlanNode from, PlanNode to, double metresPerSecond) {
        if (from == null || to == null || from.location == null || to.location == null) {
            return null;
        }
        int distance = (int) Math.round(distance(from.location, to.location));
        // Duration is straight-line metres divided by a fixed speed, so 1200 m walking gives 1000
        // s; the Baidu SDK takes times from its route service instead.
        int duration = (int) Math.round(distance / metresPerSecond);
        step.distance = distance;
        step.duration = duration;
        step.wayPoints = new ArrayList<>(Arrays.asList(from.location, to.location));
        step.entrance = new RouteNode(from.location, from.name);
        step.exit = new RouteNode(to.location, to.name);
        step.instructions = "直行" + distance + "米";
        List<S> steps = new ArrayList<>();
        steps.add(step);
        line.steps = steps;
        line.distance = distance;
        line.duration = duration;
        line.starting = step.entrance;
        line.terminal = step.exit;
        return line;
    }

    private static double distance(LatLng a, LatLng b) {
        double r = 6371000;
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }
}

// Stand-in for the JAnalytics SDK (cn.jiguang): nothing is reported anywhere; events are kept in
// memory (getEvents) in the order they came.
package cn.jiguang.analytics.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class JAnalyticsInterface {
    private static final List<CountEvent> events = new ArrayList<>();

    public static void init(Context context) {
    }

    public static void onEvent(Context context, CountEvent event) {
        synchronized (events) {
            events.add(event);
        }
    }

    public static List<CountEvent> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}

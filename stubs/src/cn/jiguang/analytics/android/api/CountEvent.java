// Stand-in for the JAnalytics SDK (cn.jiguang): a counted event, named by its id.
package cn.jiguang.analytics.android.api;

public class CountEvent {
    private String eventId;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}

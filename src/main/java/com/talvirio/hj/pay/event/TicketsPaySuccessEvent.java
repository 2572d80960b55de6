package com.talvirio.hj.pay.event;

/**
 * A ticket order was paid: toJson is the JSON handed to the ticket page's paySuccess script.
 */
public class TicketsPaySuccessEvent {
    private String toJson;

    public TicketsPaySuccessEvent(String toJson) {
        this.toJson = toJson;
    }

    public String getToJson() {
        return toJson;
    }
}

package com.talvirio.hj.welfare.stomp.dto;

import java.util.ArrayList;
import java.util.List;

/** A STOMP 1.2 frame: command, headers and body, as text ending in NUL. */
public class StompMessage {
    private final String stompCommand;
    private final List<StompHeader> stompHeaders;
    private final String payload;

    public StompMessage(String stompCommand, List<StompHeader> stompHeaders, String payload) {
        this.stompCommand = stompCommand;
        this.stompHeaders = stompHeaders;
        this.payload = payload;
    }

    public String getStompCommand() {
        return stompCommand;
    }

    public String getPayload() {
        return payload;
    }

    public String findHeader(String key) {
        for (StompHeader header : stompHeaders) {
            if (header.getKey().equals(key)) {
                return header.getValue();
            }
        }
        return null;
    }

    public String compile() {
        StringBuilder frame = new StringBuilder(stompCommand).append('\n');
        for (StompHeader header : stompHeaders) {
            frame.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        return frame.append('\n').append(payload == null ? "" : payload).append('\u0000').toString();
    }

    /** Parses a received frame; a bare end of line (heart-beat) gives null. */
    public static StompMessage from(String data) {
        String frame = data.replaceAll("^[\\r\\n]+", "");
        if (frame.isEmpty()) {
            return null;
        }
        int end = frame.indexOf("\n\n");
        String head = end < 0 ? frame : frame.substring(0, end);
        String body = end < 0 ? "" : frame.substring(end + 2);
        int nul = body.indexOf('\u0000');
        String[] lines = head.replace("\r", "").split("\n");
        List<StompHeader> headers = new ArrayList<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.add(new StompHeader(lines[i].substring(0, colon), lines[i].substring(colon + 1)));
            }
        }
        return new StompMessage(lines[0].trim(), headers, nul < 0 ? body : body.substring(0, nul));
    }
}

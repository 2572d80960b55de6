/*
 * Groups seven values, among them a token and a user id, all set once by the constructor; with no
 * getters or setters, the object can only be built whole. userId is an Integer and may be null.
 */
package com.talvirio.hj.home.data.Req;

/**
 * Signature parameters handed to the tickets/drive H5 page as JSON.
 */
public class TicketsReq {
    private String version;
    private String appKey;
    private String format;
    private String apiVersion;
    private String token;
    private String signMethod;
    private Integer userId;

    public TicketsReq(String version, String appKey, String format, String apiVersion, String token, String signMethod, Integer userId) {
        this.version = version;
        this.appKey = appKey;
        this.format = format;
        this.apiVersion = apiVersion;
        this.token = token;
        this.signMethod = signMethod;
        this.userId = userId;
    }
}

/*
 * Request whose regionId is taken from the application's adCode each time an instance is
 * constructed.
 */
package com.talvirio.hj.home.data.Req;

import com.talvirio.hj.LifePlusApplication;

public class SearchHotTableReq {
    public String regionId = LifePlusApplication.getInstance().adCode;
}

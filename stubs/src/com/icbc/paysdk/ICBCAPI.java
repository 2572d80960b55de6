// Stand-in for the ICBC pay SDK (com.icbc.paysdk): there is no ICBC payment here. sendReq keeps the
// request (getLastReq) and pays nothing: the order stays unpaid, whatever the backend is told.
package com.icbc.paysdk;

import android.app.Activity;

import com.icbc.paysdk.model.PayReq;

public class ICBCAPI {
    private static final ICBCAPI instance = new ICBCAPI();
    private PayReq lastReq;

    public static ICBCAPI getInstance() {
        return instance;
    }

    public void sendReq(Activity activity, PayReq req) {
        lastReq = req;
    }

    public PayReq getLastReq() {
        return lastReq;
    }
}

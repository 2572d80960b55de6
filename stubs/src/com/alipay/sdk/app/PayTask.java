// Stand-in for the Alipay SDK (com.alipay.sdk): no payment here. payV2 answers at once that the
// user cancelled (resultStatus 6001), so an order stays unpaid; only tests may set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payV2 answers (e.g. "9000", paid). */
    public static void setNextResultStatusForTests(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        String status = nextResultStatus != null ? nextResultStatus : "6001";
        nextResultStatus = null;
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "6001".equals(status) ? "操作已经取消。" : "");
        return result;
    }
}

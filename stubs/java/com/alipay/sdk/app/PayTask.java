/**
 * Stand-in for the Alipay SDK's PayTask (payment service, can't be had): payV2 answers like Alipay when the
 * user leaves the payment unpaid (resultStatus "6001", cancelled). Only a test's own call to
 * setNextResultForTest changes the next answer (e.g. "9000", paid); nothing in the app sets it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String UNPAID = "6001";
    private static String sNextResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the resultStatus of the next payV2 call (once).
     */
    public static synchronized void setNextResultForTest(String resultStatus) {
        sNextResultStatus = resultStatus;
    }

    private static synchronized String takeResultStatus() {
        String status = sNextResultStatus != null ? sNextResultStatus : UNPAID;
        sNextResultStatus = null;
        return status;
    }

    /**
     * Callers run it off the main thread, as the real call must be.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = takeResultStatus();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : UNPAID.equals(status) ? "用户取消" : "支付未完成");
        return result;
    }
}

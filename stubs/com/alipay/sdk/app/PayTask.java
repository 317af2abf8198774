// Stand-in for the Alipay SDK (not served): there is no Alipay here, so every payment answers unpaid,
// as if the user cancelled (resultStatus "6001"). Only a test can make the next one answer otherwise,
// through setNextResultForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextResult;
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: the result map the next payV2 returns (resultStatus, result, memo). */
    public static synchronized void setNextResultForTest(Map<String, String> result) {
        nextResult = result == null ? null : new HashMap<>(result);
    }

    /**
     * orderInfo and showLoading are ignored and nothing is shown, unlike Alipay's payV2, which
     * runs the payment that orderInfo describes.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        synchronized (PayTask.class) {
            if (nextResult != null) {
                Map<String, String> result = nextResult;
                nextResult = null;
                return result;
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}

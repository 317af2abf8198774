/*
 * Holds the map returned by Alipay's payment call and copies its three known keys into fields, so
 * callers can read the status after calling parseResult once.
 */
package com.norvarel.xingshuo.view.utils;

import java.util.Map;

/**
 * Result map of Alipay's PayTask.payV2: keys resultStatus ("9000" = paid), result and memo.
 * The fields are filled by parseResult().
 */
public class PayResult {
    private final Map<String, String> rawResult;
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    public void parseResult() {
        // With no map every field stays null, and toString then prints null for each.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    /**
     * Gives null until parseResult has run.
     */
    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}

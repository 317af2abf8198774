/*
 * Parses an Alipay authorization result map into three fields read through the getters; fields it
 * can't find stay null.
 */
package com.norvarel.xingshuo.view.utils;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result map of an Alipay authorization: resultStatus and a result string of the form
 * key=value&key=value holding result_code ("200" = granted) and auth_code.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * @param removeBrackets when true, values written as "{value}" lose their braces
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null; a map with an empty result sets only resultStatus.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Each pair splits at its first '=', so values may themselves hold '='. Pairs without one
        // are skipped, and for repeated keys the last one wins.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // Quotes come off before braces, so result_code="200"&auth_code={x1} yields 200 and
            // x1, and a quoted braced value loses both. The length check leaves a value that is a
            // single quote mark as it is.
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
                value = value.substring(1, value.length() - 1);
            }
            if (removeBrackets && value.startsWith("{") && value.endsWith("}")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}

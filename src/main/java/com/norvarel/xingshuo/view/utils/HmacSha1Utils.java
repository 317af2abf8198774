/*
 * Signs a string with HMAC-SHA1 under a string key and returns the MAC as unwrapped Base64, or
 * null if any step throws.
 */
package com.norvarel.xingshuo.view.utils;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSha1Utils {

    private static final String ALGORITHM = "HmacSHA1";

    /**
     * HmacSHA1签名方法
     *
     * @param data 签名数据(消息)
     * @param key  签名密钥(SK)
     */
    public static String hmacSha1Base64(String data, String key) {
        String result;
        try {
            // Both key and data use the platform's default charset, so callers must agree on that
            // encoding for matching signatures.
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), ALGORITHM);
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(data.getBytes());
            // NO_WRAP keeps the result on one line with no trailing newline.
            result = Base64.encodeToString(rawHmac, Base64.NO_WRAP);
        } catch (Exception e) {
            System.err.println(e.getMessage());
            // Null marks failure; callers must check for it.
            result = null;
        }
        return result != null ? new String(result) : null;
    }
}

// Stand-in for Umeng common SDK (not served): keeps the app key and channel the app starts with.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        context.getSharedPreferences("umeng_common", Context.MODE_PRIVATE).edit()
                .putString("appkey", appKey)
                .putString("channel", channel)
                .putInt("device_type", deviceType)
                .putString("push_secret", pushSecret)
                .apply();
    }
}

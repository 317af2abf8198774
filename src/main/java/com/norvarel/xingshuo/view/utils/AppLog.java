/*
 * Static logging helpers that pass info, error and debug lines to Android's Log only while
 * HttpurlConfig.isOpen is true, plus a helper that shows a short toast centered on screen.
 */
package com.norvarel.xingshuo.view.utils;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.norvarel.xingshuo.m.HttpurlConfig;

public class AppLog {

    /**
     * Reads the flag again on every call, so a runtime change to HttpurlConfig.isOpen affects the
     * very next log line.
     */
    public static boolean isLoggingEnabled() {
        return HttpurlConfig.isOpen;
    }

    public static void logInfo(String tag, String info) {
        if (isLoggingEnabled()) {
            Log.i(tag, info);
        }
    }

    public static void logError(String tag, String error) {
        if (isLoggingEnabled()) {
            Log.e(tag, error);
        }
    }

    public static void logDebug(String tag, String debug) {
        if (isLoggingEnabled()) {
            Log.d(tag, debug);
        }
    }

    /**
     * Unlike the log methods, this ignores the flag and always shows the toast, with zero x and y
     * offset from center.
     */
    public static void showToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}

// Stand-in for Tencent LiteAV (not served): the SDK-wide log settings; the stand-in players and pusher
// write their events to logcat when the console is on.
package com.tencent.rtmp;

import android.util.Log;

public class TXLiveBase {
    private static boolean consoleEnabled;
    private static int logLevel;

    public static void setConsoleEnabled(boolean enabled) {
        consoleEnabled = enabled;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /** Event lines are info level (2; 0 is the most verbose level). */
    static void log(String message) {
        if (consoleEnabled && logLevel <= 2) Log.i("LiteAV", message);
    }
}

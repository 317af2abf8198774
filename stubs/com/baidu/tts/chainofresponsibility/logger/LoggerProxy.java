// Stand-in for Baidu TTS (not served): whether the engine writes its debug log.
package com.baidu.tts.chainofresponsibility.logger;

import android.util.Log;

public class LoggerProxy {
    private static boolean printable;

    public static void printable(boolean enabled) {
        printable = enabled;
    }

    /** Writes one debug line when printing is on (used by the stand-in engine). */
    public static void d(String tag, String message) {
        if (printable) Log.d(tag, message);
    }
}

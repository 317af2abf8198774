/*
 * Shows a toast from any thread by posting the call to the main looper and using the application
 * context.
 */
package com.norvarel.xingshuo.view.utils;

import android.os.Handler;
import android.os.Looper;

import com.norvarel.xingshuo.AppAplication;

/**
 * Toast without a Context at hand, for code that runs off the main thread (the chat socket's
 * listeners). The toast is posted to the main thread and shown with the application context.
 */
public class ToastUtil {

    public static void show(final String message) {
        // A new main-looper Handler is made per call; the message is captured and shown when the
        // post runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AppLog.showToast(AppAplication.getAppContext(), message);
            }
        });
    }
}

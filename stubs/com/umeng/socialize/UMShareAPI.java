// Stand-in for Umeng share (not served): install checks ask the package manager for the platform's app;
// sign-in answers through the UMAuthListener on the main thread with the user data a test set
// (setNextAuthResultForTest), or as cancelled when none was set. No user data is made up.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private static Map<String, String> nextAuthResult;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    /** Test hook: the user data the next sign-in completes with (null: it is cancelled). */
    public static synchronized void setNextAuthResultForTest(Map<String, String> userData) {
        nextAuthResult = userData == null ? null : new HashMap<>(userData);
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.appPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> result;
        synchronized (UMShareAPI.class) {
            result = nextAuthResult;
            nextAuthResult = null;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                // onError is never called here, and each result a test sets serves one sign-in
                // only; Umeng runs the platform's own sign-in, which can fail.
                if (result != null) {
                    listener.onComplete(platform, ACTION_GET_PROFILE, result);
                } else {
                    listener.onCancel(platform, ACTION_GET_PROFILE);
                }
            }
        });
    }

    /** Share and sign-in here never leave for another activity, so no result is waited for. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

package com.norvarel.xingshuo.v.tts;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.tts.client.TtsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Self-check of the speech set-up, run on a background thread: the app id and keys are filled in,
 * the app holds the permissions synthesis needs and, in mixed mode, the offline model files are
 * readable. When done it posts Message(what = 100, obj = this) to the handler; getMessage() then
 * gives the report, one line per finding.
 */
public class AutoCheckTask {
    public static final int MSG_CHECK_DONE = 100;
    private static final String[] PERMISSIONS = {
            "android.permission.INTERNET",
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.MODIFY_AUDIO_SETTINGS",
    };

    private static AutoCheckTask instance;

    private final Context context;
    private String message = "";

    private AutoCheckTask(Context context) {
        this.context = context;
    }

    public static synchronized AutoCheckTask getInstance(Context context) {
        if (instance == null) {
            instance = new AutoCheckTask(context.getApplicationContext());
        }
        return instance;
    }

    public void check(final SpeechParams speechParams, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String report = buildReport(speechParams);
                synchronized (AutoCheckTask.this) {
                    message = report;
                }
                Message msg = handler.obtainMessage(MSG_CHECK_DONE, AutoCheckTask.this);
                handler.sendMessage(msg);
            }
        }, "tts-autocheck").start();
    }

    public synchronized String getMessage() {
        return message;
    }

    private String buildReport(SpeechParams speechParams) {
        List<String> problems = new ArrayList<>();
        if (TextUtils.isEmpty(speechParams.appId)) {
            problems.add("appId is empty");
        }
        if (TextUtils.isEmpty(speechParams.apiKey) || TextUtils.isEmpty(speechParams.secretKey)) {
            problems.add("apiKey or secretKey is empty");
        }
        for (String permission : PERMISSIONS) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                problems.add("missing permission " + permission);
            }
        }
        if (TtsMode.MIX.equals(speechParams.ttsMode) && speechParams.params != null) {
            for (Map.Entry<String, String> entry : speechParams.params.entrySet()) {
                if (entry.getValue() != null && entry.getValue().endsWith(".dat") && !new File(entry.getValue()).canRead()) {
                    problems.add("offline file not readable: " + entry.getValue());
                }
            }
        }
        if (speechParams.listener == null) {
            problems.add("no listener");
        }
        StringBuilder sb = new StringBuilder();
        sb.append("mode ").append(speechParams.ttsMode).append(problems.isEmpty() ? ": all checks passed" : ":");
        for (String problem : problems) {
            sb.append('\n').append("[error] ").append(problem);
        }
        return sb.toString();
    }
}

// Stand-in for Umeng push (not served): registration answers with a device token made on this device
// (kept across starts); aliases are kept here and each add/delete answers through its callback. One agent
// per application (a new app process gets a new one). A test plays the push service: a message arriving
// goes to the app's message handler, a tapped custom-action message to its click handler.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** Aliases live on the push service, so they outlast the app process. */
    private static final Set<String> aliases = new HashSet<>();
    UmengNotificationClickHandler clickHandler;
    UmengMessageHandler messageHandler;
    int displayNumber;
    boolean pushCheck;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) instance = new PushAgent(context);
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            // The token is the 32 hex digits of a random UUID followed by the current time in hex,
            // made on the device rather than issued by the push service.
            token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.currentTimeMillis());
            prefs.edit().putString("device_token", token).apply();
        }
        final String deviceToken = token;
        main.post(new Runnable() {
            @Override
            public void run() {
                // Registration always ends in onSuccess here and onFailure is never called, while
                // the real service can report a failed registration through it.
                callback.onSuccess(deviceToken);
            }
        });
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setDisplayNotificationNumber(int number) {
        displayNumber = number;
    }

    public void setPushCheck(boolean check) {
        pushCheck = check;
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        boolean added = alias != null && alias.length() > 0;
        if (added) {
            synchronized (aliases) {
                aliases.add(type + ":" + alias);
            }
        }
        answer(callback, added, added ? "alias added" : "empty alias");
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        boolean removed;
        synchronized (aliases) {
            removed = aliases.remove(type + ":" + alias);
        }
        answer(callback, removed, removed ? "alias deleted" : "no such alias");
    }

    /** Test hook: a push message arrives and is handed to the app's message handler. */
    public void receiveForTest(UMessage msg) {
        messageHandler.dealWithNotificationMessage(context, msg);
    }

    /** Test hook: the user taps a shown push whose after_open is "go_custom"; the app's click handler gets it. */
    public void tapForTest(UMessage msg) {
        if ("go_custom".equals(msg.after_open)) {
            clickHandler.dealWithCustomAction(context, msg);
        }
    }

    private void answer(final UTrack.ICallBack callback, final boolean success, final String message) {
        if (callback == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(success, message);
            }
        });
    }
}

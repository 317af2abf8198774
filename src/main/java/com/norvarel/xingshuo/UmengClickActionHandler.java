/*
 * Handles a tapped notification's custom action by parsing msg.custom as JSON with "type" and "id"
 * fields. If isAppRunning finds a task of this app, both values go straight to openPushTarget;
 * otherwise StartActivity is launched with them as extras. A null custom string, malformed JSON or
 * a missing key raises an exception, which is caught and printed, so the tap then opens nothing.
 */
package com.norvarel.xingshuo;

import android.content.Context;
import android.content.Intent;

import com.norvarel.xingshuo.view.activity.StartActivity;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

class UmengClickActionHandler extends UmengNotificationClickHandler {
        final AppAplication app;

        UmengClickActionHandler(AppAplication application) {
            this.app = application;
        }

        @Override
        public void dealWithCustomAction(Context context, UMessage msg) {
            try {
                AppLog.logError("aaaaa", msg.custom.toString());
                JSONObject jsonObject = new JSONObject(msg.custom);
                AppLog.logError("UMAA", jsonObject.optString("type") + " = " + jsonObject.optString("id")+app.isAppRunning(app.getApplicationContext()));
                if (app.isAppRunning(app.getApplicationContext())) {
                    // getString throws when a key is absent, unlike optString in the log line and
                    // the else branch, which yields "" instead.
                    app.openPushTarget(jsonObject.getString("type"), jsonObject.getString("id"));
                } else {

                    AppLog.logError("UMAA", "wwwww   " + app.getApplicationContext() + "     " + app.getBaseContext() + "  " + AppAplication.getAppContext());
                    Intent it = new Intent(app.getApplicationContext(), StartActivity.class);
                    it.putExtra("type", jsonObject.optString("type"));
                    it.putExtra("id", jsonObject.optString("id"));
                    // A new task is required because the start comes from the application context.
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    app.startActivity(it);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

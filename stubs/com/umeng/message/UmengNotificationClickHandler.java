// Stand-in for Umeng push (not served): base of the app's handler for a tapped notification whose
// action is custom; the base does nothing with it.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}

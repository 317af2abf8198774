/*
 * Lets the base handler process each notification message first, then logs its fields one by one
 * at error level, from after_open through extra.
 */
package com.norvarel.xingshuo;

import android.content.Context;

import com.norvarel.xingshuo.view.utils.AppLog;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

class UmengPushMessageHandler extends UmengMessageHandler {
    final AppAplication app;

    UmengPushMessageHandler(AppAplication application) {
        this.app = application;
    }

    @Override
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        // The default handling runs before any logging, so the notification has already been
        // handled when the fields are read.
        super.dealWithNotificationMessage(context, msg);
        AppLog.logError("UMaa","msg    "+msg.after_open);
        AppLog.logError("UMaa","msg    "+msg.alias);
        AppLog.logError("UMaa","msg    "+msg.bar_image);
        AppLog.logError("UMaa","msg    "+msg.custom);
        AppLog.logError("UMaa","msg    "+msg.display_type);
        AppLog.logError("UMaa","msg    "+msg.icon);
        AppLog.logError("UMaa","msg    "+msg.img);
        AppLog.logError("UMaa","msg    "+msg.isAction);
        AppLog.logError("UMaa","msg    "+msg.title);
        AppLog.logError("UMaa","msg    "+msg.text);
        // If extra is null, this toString call throws a NullPointerException after the base
        // handling has already finished.
        AppLog.logError("UMaa","msg    "+msg.extra.toString());

    }
}

/*
 * Handler for HelpMeReadInfoActivity that, for what code 2, logs arg1 as text; it ignores every
 * other code.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Handler;
import android.os.Message;

import com.norvarel.xingshuo.view.utils.AppLog;

class HelpMeReadInfoHandler extends Handler {
    final HelpMeReadInfoActivity activity;

    HelpMeReadInfoHandler(HelpMeReadInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what==2){
            AppLog.logError("ccccc",msg.arg1+"");
            int pro = msg.arg1;
        }
    }
}

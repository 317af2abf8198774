/*
 * Logs the success flag and message reported after adding a push alias.
 */
package com.norvarel.xingshuo;

import com.norvarel.xingshuo.view.utils.AppLog;
import com.umeng.message.UTrack;

final class AliasAddCallback implements UTrack.ICallBack {
    @Override
    public void onMessage(boolean b, String s) {
        AppLog.logError("UMaa", b + "    " + s);
    }
}

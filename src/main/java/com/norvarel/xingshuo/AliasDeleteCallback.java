/*
 * Logs the success flag and message reported after deleting a push alias.
 */
package com.norvarel.xingshuo;

import com.norvarel.xingshuo.view.utils.AppLog;
import com.umeng.message.UTrack;

final class AliasDeleteCallback implements UTrack.ICallBack {
    @Override
    public void onMessage(boolean b, String s) {
        AppLog.logError("UMdd", b + "    " + s);
    }
}

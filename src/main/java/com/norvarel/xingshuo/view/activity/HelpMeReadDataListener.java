/*
 * Fills HelpMeReadInfoActivity from a loaded HelpMeReaad: it stores the content on the activity,
 * shows the creation time and the content, and then calls speakText with "0". Errors are ignored.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.bean.HelpMeReaad;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

class HelpMeReadDataListener implements OnDataStateListener {
    final HelpMeReadInfoActivity activity;

    HelpMeReadDataListener(HelpMeReadInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data) {
        HelpMeReaad helpMeReaad = (HelpMeReaad) data;
        activity.content = helpMeReaad.getContent();
        activity.timeView.setText(helpMeReaad.getCreate_time());
        activity.contentView.setText(helpMeReaad.getContent());
        // Runs last, after activity.content has been set from this result.
        activity.speakText("0");
    }

    @Override
    public void error(String msg) {

    }
}

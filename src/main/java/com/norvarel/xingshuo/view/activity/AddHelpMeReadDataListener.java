/*
 * Takes a loaded HelpMeReaad result for AddHelpMeReadActivity, stores its content on the activity
 * and puts that text into the input field. Errors are ignored, so the field keeps whatever it
 * already held.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.bean.HelpMeReaad;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

class AddHelpMeReadDataListener implements OnDataStateListener {
    final AddHelpMeReadActivity activity;

    AddHelpMeReadDataListener(AddHelpMeReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data) {
        HelpMeReaad reaad = (HelpMeReaad) data;
        activity.content = reaad.getContent();
        activity.contentInput.setText(activity.content);
    }

    @Override
    public void error(String msg) {

    }
}

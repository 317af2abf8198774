/*
 * Finishes a follow toggle on the teacher page. Both outcomes dismiss the loading dialog and clear
 * requesting. Success sets the opposite of the current attended state, and an error shows the
 * message.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class TeacherFollowDataListener implements OnDataStateListener {
    final TeacherActivity activity;
    
    TeacherFollowDataListener(TeacherActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void getData(Object data) {
        activity.loadingDialog.dismiss();
        activity.requesting = false;
        if (activity.attended) {
            activity.setAttentionState(false);
        } else {
            activity.setAttentionState(true);
        }
    }
    
    @Override
    public void error(String msg) {
        activity.loadingDialog.dismiss();
        activity.requesting = false;
        AppLog.showToast(activity, msg);
    }
}

/*
 * Handles the course-list request of the live presenter. A successful reply stores the list and
 * shows its first course as the one to start. An error of the form "-1000,text" records the code
 * and text on the presenter and shows a dialog offering to open the course page. Other well-formed
 * errors become a toast.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.dialog.CloseSelectorDialog;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.List;

class RoomListCallback implements OnDataStateListener {
    final StartLivePresenter activity;

    RoomListCallback(StartLivePresenter presenter) {
        this.activity = presenter;
    }

    @Override
    public void getData(Object data) {
        this.activity.courseList = (List)data;
        // startCode 0 marks that a live can be started; the error path sets it to -1000 instead.
        this.activity.startCode = 0;
        // Reads element 0, so the request is expected to return at least one course.
        this.activity.liveView.showStartLive(this.activity.courseList.get(0));
    }

    @Override
    public void error(String message) {
        // message has the form "code,text"
        final String[] parts = message.split(",");
        // Only messages that split into exactly two parts are handled: "-1000,Buy first" gives the
        // dialog, "500,Busy" gives a toast of the whole message, and "Busy" or "a,b,c" is dropped
        // with no feedback.
        if(parts != null && parts.length == 2) {
            AppLog.logError("sssssss", message + parts[0] + parts[1]);
            if(parts[0].equals("-1000")) {
                this.activity.startCode = -1000;
                this.activity.startMessage = parts[1];
                // The dialog shows the text part, and its confirm button opens the course page
                // through ConfirmWebCourseOnDismiss.
                CloseSelectorDialog dialog = new CloseSelectorDialog(this.activity.activity);
                dialog.setOnDismissListener(new ConfirmWebCourseOnDismiss(this, dialog));
                dialog.setSureText("前往");
                dialog.setContent(parts[1]);
                dialog.show();
            } else {
                AppLog.showToast(this.activity.activity, message);
            }
        }

    }
}

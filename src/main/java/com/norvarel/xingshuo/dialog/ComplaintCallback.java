/*
 * Reply handler for PersonInfoDialog.submitComplaint: on success it shows a confirmation toast in
 * the dialog's context and ignores the returned data; on error nothing is shown.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class ComplaintCallback implements OnDataStateListener {

    final PersonInfoDialog dialog;

    ComplaintCallback(PersonInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void getData(Object data) {
        AppLog.showToast(dialog.context,"举报成功！");
    }

    @Override
    public void error(String errorCode) {

    }
}

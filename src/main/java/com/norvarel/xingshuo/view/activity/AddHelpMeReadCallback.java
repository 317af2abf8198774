/*
 * Reacts to the result of saving a help-me-read entry. On success it casts the payload to
 * HelpMeReaad and shows a confirmation CloseConfirmDialog, whose dismissal is handled by a
 * HelpMeReadDismissListener built from this callback, the dialog and the saved bean.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.bean.HelpMeReaad;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.dialog.CloseConfirmDialog;

class AddHelpMeReadCallback implements OnDataStateListener {
    final AddHelpMeReadActivity addHelpMeReadActivity;

    AddHelpMeReadCallback(AddHelpMeReadActivity addHelpMeReadActivity) {
        this.addHelpMeReadActivity = addHelpMeReadActivity;
    }

    @Override
    public void getData(Object object) {
        HelpMeReaad bean = (HelpMeReaad) object;
        final CloseConfirmDialog confirmDialog = new CloseConfirmDialog(addHelpMeReadActivity);
        confirmDialog.setContentText("保存成功");
        confirmDialog.setExitText("确定");
        confirmDialog.setOnDismissListener(new HelpMeReadDismissListener(this, confirmDialog, bean));
        confirmDialog.show();
    }

    @Override
    public void error(String errorStr) {

    }
}

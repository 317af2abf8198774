/*
 * Runs when the management dialog opened from PersonInfoDialog closes: it clears busy so the admin
 * button works again, then reloads the profile.
 */
package com.norvarel.xingshuo.dialog;

import android.content.DialogInterface;

class PersonInfoDismissListener implements DialogInterface.OnDismissListener {

    final PersonInfoDialog dialog;

    PersonInfoDismissListener(PersonInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.busy = false;
        this.dialog.loadTeacherInfo();
    }
}

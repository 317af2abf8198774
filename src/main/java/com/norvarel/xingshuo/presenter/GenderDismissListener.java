/*
 * Applies the gender chosen in SexDialog to the profile screen when the dialog closes.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.norvarel.xingshuo.dialog.SexDialog;

class GenderDismissListener implements DialogInterface.OnDismissListener {
    final UserInfoPresenter profile;
    final SexDialog genderDialog;

    GenderDismissListener(UserInfoPresenter profile, SexDialog genderDialog) {
        this.profile = profile;
        this.genderDialog = genderDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears the busy flag set when the dialog was opened, even if nothing was chosen, so the
        // screen accepts clicks again.
        profile.busy=false;
        if(!TextUtils.isEmpty(genderDialog.getSelectedSex())){
            profile.view.setImagePath(genderDialog.getSelectedSex());
            // The shown text maps to the code sent to the server: "男" becomes "1" and "女" becomes
            // "2"; any other text is shown but leaves sex unchanged.
            if(TextUtils.equals("男", genderDialog.getSelectedSex()))
                profile.sex="1";
            if(TextUtils.equals("女", genderDialog.getSelectedSex()))
                profile.sex="2";
        }
    }
}

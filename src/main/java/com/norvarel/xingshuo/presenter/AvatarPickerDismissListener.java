/*
 * Acts on the choice made in the avatar source dialog once it closes, sending the user to the
 * gallery or the camera through the owning UserInfoPresenter.
 */
package com.norvarel.xingshuo.presenter;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;

import com.anthonycr.grant.PermissionsManager;
import com.norvarel.xingshuo.dialog.HeadSelectorDialog;

class AvatarPickerDismissListener implements DialogInterface.OnDismissListener {

    final UserInfoPresenter profile;
    final HeadSelectorDialog picker;

    AvatarPickerDismissListener(UserInfoPresenter profile, HeadSelectorDialog picker) {
        this.profile = profile;
        this.picker = picker;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Result 1 opens the gallery and 2 opens the camera; any other result does nothing.
        switch (picker.getResult()) {
            case 1:
                profile.openGallery();
                break;
            case 2:
                // From API 23 the camera permission must be granted at run time, so
                // PermissionCallback opens the camera only after the grant; older versions open it
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(profile.activity,
                            new String[]{Manifest.permission.CAMERA}, new PermissionCallback(this));
                } else {
                    profile.openCamera();
                }
                break;

        }
    }
}

/*
 * Acts on the head picture chooser's result once the dialog closes. Result 1 opens the gallery.
 * Result 2 opens the camera, asking for camera permission first on API 23 and above. Any other
 * result does nothing.
 */
package com.norvarel.xingshuo.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;

import com.anthonycr.grant.PermissionsManager;
import com.norvarel.xingshuo.dialog.HeadSelectorDialog;

class SettingPermissionDismissListener implements DialogInterface.OnDismissListener {
    final SettingActivity activity;
    final HeadSelectorDialog dialog;

    SettingPermissionDismissListener(SettingActivity activity, HeadSelectorDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog1) {
        switch (dialog.getResult()) {
            case 1:
                activity.openGallery();
                break;
            case 2:
                // Runtime camera permission is only needed from Android 6.0 on
                if (Build.VERSION.SDK_INT >= 23) {
                    // SettingCameraPermissionCallback opens the camera once the permission is
                    // granted, or toasts a prompt on denial.
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, new String[]{Manifest.permission.CAMERA}, new SettingCameraPermissionCallback(this));
                } else {
                    activity.openCamera();
                }
                break;
        }
    }
}

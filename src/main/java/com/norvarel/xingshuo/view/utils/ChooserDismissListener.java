/*
 * Dispatches on the option recorded by the chooser dialog once it closes, using
 * FileChooserChromeClient's handler, activity and helpers to start the chosen source. The client's
 * pending upload callbacks stay open while a source runs; only the default path answers them here.
 */
package com.norvarel.xingshuo.view.utils;

import android.content.DialogInterface;

import com.norvarel.xingshuo.dialog.HeadSelectorDialog;

/**
 * Acts on the choice made in the file chooser dialog: 1 camera, 2 gallery, 3 record a video,
 * 4 pick a video, 5 pick a song. Closing it without a choice answers the page with no file, so
 * its file input is released.
 */
class ChooserDismissListener implements DialogInterface.OnDismissListener {
    final FileChooserChromeClient owner;
    final HeadSelectorDialog dialog;

    ChooserDismissListener(FileChooserChromeClient owner, HeadSelectorDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        // getResult is read after the dialog has closed; any value outside 1 to 5 takes the
        // default path.
        switch (dialog.getResult()) {
            case 1:
                // ChooserHandler opens the camera chooser.
                owner.handler.sendEmptyMessage(0);
                break;
            case 2:
                // 10000 is the client's IMAGE_CHOOSER_REQUEST_CODE.
                owner.activity.startActivityForResult(owner.createImageIntent(), 10000);
                break;
            case 3:
                owner.startVideoCapture();
                break;
            case 4:
                // 120 is the client's VIDEO_REQUEST_CODE.
                owner.activity.startActivityForResult(owner.createVideoIntent(), 120);
                break;
            case 5:
                owner.showPhotoDialog();
                break;
            default:
                // Each pending callback is answered with null and then cleared, so it is never
                // answered twice and the next chooser starts with none pending.
                if (owner.uploadMessageArray != null) {
                    owner.uploadMessageArray.onReceiveValue(null);
                    owner.uploadMessageArray = null;
                }
                if (owner.uploadMessage != null) {
                    owner.uploadMessage.onReceiveValue(null);
                    owner.uploadMessage = null;
                }
                break;
        }
    }
}

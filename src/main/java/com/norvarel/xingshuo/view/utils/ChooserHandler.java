/*
 * A Handler owned by FileChooserChromeClient that opens the camera in a system chooser when it
 * gets a message. The result comes back through the activity under request code 10000, which the
 * owner's onActivityResult handles as an image result.
 */
package com.norvarel.xingshuo.view.utils;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class ChooserHandler extends Handler {
    final FileChooserChromeClient owner;

    ChooserHandler(FileChooserChromeClient fileChooserChromeClient) {
        super();
        owner=fileChooserChromeClient;
    }

    @SuppressWarnings("Convert2streamapi")
    @Override
    public void handleMessage(Message msg) {
        // Ignores message.what, so any message sent to this handler starts the camera.
        super.handleMessage(msg);
        // createCameraIntent also stores the owner's cameraImagePath, which the result handling
        // later reads when no data intent comes back.
        Intent intent=owner.createCameraIntent();
        Intent chooser = Intent.createChooser(intent, "Image Chooser");
        // The 10000 must equal the owner's IMAGE_CHOOSER_REQUEST_CODE, or the result is ignored.
        owner.activity.startActivityForResult(chooser, 10000);
    }
}

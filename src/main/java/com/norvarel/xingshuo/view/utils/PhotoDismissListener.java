/*
 * Closes a WebView file-chooser request once the music dialog is dismissed. It turns the picked
 * song's path into a Uri and hands it to whichever pending callback the owning chrome client
 * holds, the array form or the single-Uri form. It then clears that callback so each request is
 * answered exactly once.
 */
package com.norvarel.xingshuo.view.utils;

import android.content.DialogInterface;
import android.net.Uri;

import com.norvarel.xingshuo.dialog.MusicDialog;
import com.norvarel.xingshuo.m.bean.Song;

/**
 * Answers the page's file input with the song picked in the music dialog, or with no file when
 * the dialog closed without a pick.
 */
class PhotoDismissListener implements DialogInterface.OnDismissListener {
    final FileChooserChromeClient owner;
    final MusicDialog dialog;

    PhotoDismissListener(FileChooserChromeClient owner, MusicDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        Song song = dialog.getSelectedSong();
        // No pick, or a path for which MusicUtils gives no Uri, both end as a null answer.
        Uri uri = song == null ? null : MusicUtils.getFileUri(owner.activity, song.path);
        if (owner.uploadMessageArray != null) {
            // A null array tells the WebView the chooser was cancelled; answering at all, even
            // with null, lets the page open the chooser again.
            owner.uploadMessageArray.onReceiveValue(uri == null ? null : new Uri[]{uri});
            // Cleared so a later dismiss cannot answer the same request twice.
            owner.uploadMessageArray = null;
        }
        if (owner.uploadMessage != null) {
            owner.uploadMessage.onReceiveValue(uri);
            owner.uploadMessage = null;
        }
    }
}

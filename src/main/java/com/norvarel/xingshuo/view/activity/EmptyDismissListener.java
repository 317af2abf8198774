/*
 * Dismiss listener for the answer dialog created in LivePlayerHandler; it holds the handler but
 * does nothing when the dialog closes.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;

class EmptyDismissListener implements DialogInterface.OnDismissListener {
    final LivePlayerHandler parent;

    EmptyDismissListener(LivePlayerHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}

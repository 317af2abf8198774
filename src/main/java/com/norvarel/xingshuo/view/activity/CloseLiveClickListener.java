/*
 * Click handler that finishes the given CloseLiveActvity, whichever view was clicked.
 */
package com.norvarel.xingshuo.view.activity;

import android.view.View;

class CloseLiveClickListener implements View.OnClickListener {
    final CloseLiveActvity activity;

    CloseLiveClickListener(CloseLiveActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

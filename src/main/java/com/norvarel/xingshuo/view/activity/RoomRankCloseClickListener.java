/*
 * Click listener that closes RoomRankActivity by calling finish on it whenever the view it is
 * attached to is clicked.
 */
package com.norvarel.xingshuo.view.activity;

import android.view.View;

class RoomRankCloseClickListener implements View.OnClickListener {
    final RoomRankActivity activity;

    RoomRankCloseClickListener(RoomRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Follow-button listener that passes the row's bound position to the adapter's followListener
 * through onCancelClick; the same call is made whether the row shows followed or not, and nothing
 * happens when no listener is set.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class FansFollowClickListener implements View.OnClickListener {
    final FansAdapter adapter;
    final int position;

    FansFollowClickListener(FansAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.followListener != null)
            adapter.followListener.onCancelClick(position);
    }
}

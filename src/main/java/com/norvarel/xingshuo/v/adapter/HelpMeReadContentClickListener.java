/*
 * Handles a tap on a row's content area. If a slide menu is open, the tap only closes it.
 * Otherwise the adapter's listener, if it is set, gets onContentClick with the holder's position.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class HelpMeReadContentClickListener implements View.OnClickListener {
    final HelpMeReadAdapter adapter;
final HelpMeReadAdapter.HelpMeReadItemViewHolder holder;

HelpMeReadContentClickListener(HelpMeReadAdapter adapter, HelpMeReadAdapter.HelpMeReadItemViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
}

public void onClick(View paramView) {
    if (this.adapter.hasOpenSlideView()) {
        this.adapter.closeSlideView();
        return;
    }
    if (adapter.listener != null) {
        // The position is read at tap time, so it follows any row shifts since binding.
        int i = this.holder.getAdapterPosition();
        this.adapter.listener.onContentClick(paramView, i);
    }
}
}

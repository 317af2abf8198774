/*
 * Long-press handler for a bookmark row that passes the row's container view and its current
 * adapter position to the adapter's mark long-click callback.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

import com.norvarel.xingshuo.view.utils.AppLog;

class BookMarkLongClickListener implements View.OnLongClickListener{
    final BookMarkEmptyRowAdapter adapter;
    final int position;
    final BookMarkEmptyRowAdapter.BookMarkViewHolder holder;

    BookMarkLongClickListener(BookMarkEmptyRowAdapter adapter,final int position,BookMarkEmptyRowAdapter.BookMarkViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;


    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.markLongClickListener != null){
            AppLog.logError("##$$","点击了"+position);

            // Uses the holder's position at press time rather than the one captured at bind, so
            // the index still matches after rows shift; the captured position is only logged.
            int index = holder.getAdapterPosition();
            adapter.markLongClickListener.onMarkLongClick(holder.containerView, index);
        }
        // Consuming the long press stops a click from also firing, even when no callback is set.
        return true;
    }
}

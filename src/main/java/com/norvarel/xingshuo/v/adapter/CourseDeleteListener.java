/*
 * Passes a delete-button tap to the adapter's deleteListener. It reads the holder's adapter
 * position at tap time, so the position stays correct after rows move. Nothing happens while
 * deleteListener is null.
 */
package com.norvarel.xingshuo.v.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class CourseDeleteListener implements View.OnClickListener{

    final CourseAdapter adapter;

    final RecyclerView.ViewHolder holder;

    CourseDeleteListener(CourseAdapter adapter, final RecyclerView.ViewHolder holder){

        this.adapter = adapter;

        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        if (null != adapter.deleteListener) {

            int position = holder.getAdapterPosition();

            adapter.deleteListener.onDeleteClick(v, position);
        }
    }
}

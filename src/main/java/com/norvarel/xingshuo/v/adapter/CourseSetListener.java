/*
 * Passes a set-button tap to the adapter's setListener. It reads the holder's adapter position at
 * tap time, so the position stays correct after rows move. Nothing happens while setListener is
 * null.
 */
package com.norvarel.xingshuo.v.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class CourseSetListener implements View.OnClickListener{


    final CourseAdapter adapter;

    final RecyclerView.ViewHolder holder;

    CourseSetListener(CourseAdapter adapter, final RecyclerView.ViewHolder holder) {

        this.adapter = adapter;

        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        if (adapter.setListener != null) {

            int position = holder.getAdapterPosition();

            adapter.setListener.onSetClick(v, position);
        }
    }
}

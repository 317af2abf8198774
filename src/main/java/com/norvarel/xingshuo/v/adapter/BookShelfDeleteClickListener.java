/*
 * Forwards a tap on a row's delete area to the adapter's deleteListener, with the position
 * captured at bind time. It does nothing while no delete listener is set.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class BookShelfDeleteClickListener implements View.OnClickListener {
    final BookShelfAdapter adapter;
    final int position;

    BookShelfDeleteClickListener(BookShelfAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.deleteListener!=null){
            adapter.deleteListener.onDeleteItem(position);
        }
    }
}

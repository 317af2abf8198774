/*
 * Cancel-button handler for saved course rows: it passes its fixed position to the adapter's
 * cancel listener, if one has been set.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class CollectionCancelClickListener implements View.OnClickListener {
    final int position;
    final CollectionAdapter adapter;

    CollectionCancelClickListener(CollectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener!=null){
            adapter.listener.onCancelClick(position);
        }
    }
}

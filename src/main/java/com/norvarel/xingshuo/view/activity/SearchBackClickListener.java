/*
 * Back button handler that closes the search activity by finishing it.
 */
package com.norvarel.xingshuo.view.activity;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchBackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

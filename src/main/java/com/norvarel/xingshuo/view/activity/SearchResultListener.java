/*
 * Fills the search activity's results list from a response and refreshes its adapter, or toasts
 * the error text on failure.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.Collection;

class SearchResultListener implements OnDataStateListener {
    final SearchActivity activity;

    SearchResultListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object o) {
        // Clearing first makes each response replace the previous results. The payload is cast to
        // a raw Collection.
        activity.results.clear();
        activity.results.addAll((Collection) o);
        activity.resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void error(String error) {
        AppLog.showToast(activity, error);
    }
}

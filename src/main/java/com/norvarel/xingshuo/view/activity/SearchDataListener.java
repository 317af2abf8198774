/*
 * Callback for AllBookSearchActivity's book search. On success it swaps the contents of the
 * activity's books list and refreshes its adapter. On error it does nothing, so the previous
 * results stay shown.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.Collection;

/**
 * Search result of AllBookSearchActivity: the found books replace the shown list.
 */
class SearchDataListener implements OnDataStateListener {

    final AllBookSearchActivity activity;

    SearchDataListener(AllBookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object obj) {
        activity.books.clear();
        // obj must be a Collection, or this cast throws.
        activity.books.addAll((Collection) obj);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void error(String error) {

    }
}

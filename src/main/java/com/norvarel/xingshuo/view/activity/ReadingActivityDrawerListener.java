package com.norvarel.xingshuo.view.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Listener for ReadingActivity's DrawerLayout. Only the single-View a() callback does anything.
 */
class ReadingActivityDrawerListener implements DrawerLayout.c_2 {
    final ReadingActivity activity;

    ReadingActivityDrawerListener(ReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@android.support.a.ag View view, float v) {

    }

    @Override
    public void a(@android.support.a.ag View view) {
        // Reloads bookmarks so the fragment shows the current list each time this callback fires.
        activity.bookmarkFragment.refreshBookmarks();
    }

    @Override
    public void b(@android.support.a.ag View view) {

    }

    @Override
    public void b(int i) {

    }
}

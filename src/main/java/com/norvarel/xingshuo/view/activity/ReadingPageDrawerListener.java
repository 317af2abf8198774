package com.norvarel.xingshuo.view.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Listener for ReadingActivity's DrawerLayout. Only the single-View a() callback does anything.
 */
class ReadingPageDrawerListener implements DrawerLayout.DrawerListener {
    final ReadingActivity activity;

    ReadingPageDrawerListener(ReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(@android.support.annotation.NonNull View view, float v) {

    }

    @Override
    public void onDrawerOpened(@android.support.annotation.NonNull View view) {
        // Reloads bookmarks so the fragment shows the current list each time this callback fires.
        activity.bookmarkFragment.reload();
    }

    @Override
    public void onDrawerClosed(@android.support.annotation.NonNull View view) {

    }

    @Override
    public void onDrawerStateChanged(int i) {

    }
}

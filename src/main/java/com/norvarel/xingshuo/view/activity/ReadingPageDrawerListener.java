/*
 * Implements DrawerLayout.c_2 for ReadingActivity2. Of its four overrides, only a(View) has a
 * body, which calls refreshBookmarks on the activity's bookmark fragment; the others are empty.
 */
package com.norvarel.xingshuo.view.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class ReadingPageDrawerListener implements DrawerLayout.c_2 {
    final ReadingActivity2 activity;

    ReadingPageDrawerListener(ReadingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void a(@android.support.a.ag View view, float v) {

    }

    @Override
    public void a(@android.support.a.ag View view) {
        activity.bookmarkFragment.refreshBookmarks();
    }

    @Override
    public void b(@android.support.a.ag View view) {

    }

    @Override
    public void b(int i) {

    }
}

/*
 * Handles drawer events for MediaPlayerActivity. Only the open event does anything: it marks the
 * opened drawer view clickable. The slide, close and state-change callbacks are left empty.
 */
package com.norvarel.xingshuo.view.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class MediaDrawerListener implements DrawerLayout.DrawerListener{
    final MediaPlayerActivity activity;

    MediaDrawerListener(MediaPlayerActivity mediaPlayerActivity) {
        this.activity = mediaPlayerActivity;
    }
    @Override
    public void onDrawerSlide(@android.support.annotation.NonNull View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(@android.support.annotation.NonNull View drawerView) {
        // A clickable view takes touches itself, so taps on the open drawer are not passed to the
        // views beneath it.
        drawerView.setClickable(true);
    }

    @Override
    public void onDrawerClosed(@android.support.annotation.NonNull View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}

package com.norvarel.xingshuo.view.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Drawer callbacks for the media screen. Only the single-View overload of a does anything.
 */
class MediaDrawerListener implements DrawerLayout.c_2{
    final MediaPlayerActivity activity;

    MediaDrawerListener(MediaPlayerActivity mediaPlayerActivity) {
        this.activity = mediaPlayerActivity;
    }
    @Override
    public void a(@android.support.a.ag View drawerView, float slideOffset) {

    }

    @Override
    public void a(@android.support.a.ag View drawerView) {
        // A clickable drawer consumes its touches, so they don't reach views underneath it.
        drawerView.setClickable(true);
    }

    @Override
    public void b(@android.support.a.ag View drawerView) {

    }

    @Override
    public void b(int newState) {

    }
}

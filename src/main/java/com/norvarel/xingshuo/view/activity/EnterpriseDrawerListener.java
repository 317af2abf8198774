/*
 * Listens to EnterpriseMediaPlayActivity's DrawerLayout and acts only when a drawer opens, by
 * making the drawer view clickable. Slide, close and state changes are ignored.
 */
package com.norvarel.xingshuo.view.activity;

import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class EnterpriseDrawerListener implements DrawerLayout.DrawerListener {
    final EnterpriseMediaPlayActivity mediaActivity;

    EnterpriseDrawerListener(EnterpriseMediaPlayActivity mediaActivity) {
        this.mediaActivity = mediaActivity;
    }

    @Override
    public void onDrawerSlide(@NonNull View view, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(@NonNull View view) {
        // A clickable view consumes touches itself, so taps on the open drawer do not fall through
        // to the views beneath it.
        view.setClickable(true);
    }

    @Override
    public void onDrawerClosed(@NonNull View view) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}

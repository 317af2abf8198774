/*
 * Reduces continuous AppBarLayout offset callbacks to state changes, keeping the last reported
 * state so repeated offsets in the same state call onStateChanged only once.
 */
package com.norvarel.xingshuo.view.utils;

import android.support.design.widget.AppBarLayout;

/**
 * Turns AppBarLayout offsets into three states: fully expanded (offset 0), fully collapsed
 * (offset equal to the total scroll range) and anything in between (IDLE). Subclasses are told
 * only when the state changes.
 */
public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    public enum AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so the first callback notifies unless the bar starts partly scrolled.
     */
    private AppBarState currentState = AppBarState.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        AppBarState state;
        if (verticalOffset == 0) {
            state = AppBarState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = AppBarState.COLLAPSED;
        } else {
            state = AppBarState.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState state);
}

package com.norvarel.xingshuo.ui.listener;

/**
 * Co-host ("wheat") events of a live room to its presenter. Each presenter overrides only what it
 * handles, so both methods have an empty default.
 */
public interface WheatEventListener {

    /** A co-host slot should be requested from the server. */
    default void onWheatAddRequested() {
    }

    /** The co-host session has ended. */
    default void onWheatEnded() {
    }
}

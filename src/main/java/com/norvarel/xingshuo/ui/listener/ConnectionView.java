/*
 * Reports a boolean playing state together with an integer reason for the change.
 */
package com.norvarel.xingshuo.ui.listener;

public interface ConnectionView
{
    void onPlayStateChanged(boolean isPlaying,int reason);
}

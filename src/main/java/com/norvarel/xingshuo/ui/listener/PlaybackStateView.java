/*
 * Two no-argument callbacks that report playback starting and stopping.
 */
package com.norvarel.xingshuo.ui.listener;

public interface PlaybackStateView
{
    void onPlayStarted();
    void onPlayStopped();
}

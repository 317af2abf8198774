/*
 * View contract for a media player screen. The view receives a MediaPlayerInfo, a Mediainfo list,
 * and text and URL setters. It also gets flags for looping, mute, fullscreen and auto-play,
 * integer values for speed, volume, progress, buffer, duration and position, and start and end
 * signals.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.MediaPlayerInfo;
import com.norvarel.xingshuo.m.bean.Mediainfo;

import java.util.List;

public interface MediaPlayerView {
    void showMediaInfo(MediaPlayerInfo mediaPlayerInfo);
    void showMediaList(List<Mediainfo> mediainfoList);
    void showTitle(String title);
    void setCoverUrl(String coverUrl);
    void setSubtitle(String subtitle);
    void setSourceUrl(String sourceUrl);
    void setLooping(boolean isLooping);
    void setSpeed(int speed);
    void setMuted(boolean isMuted);
    void setMaxProgress(int progress);
    void setBufferProgress(int progress);
    void setFullscreen(boolean isFullscreen);
    void setVolume(int volume);
    void setAutoPlay(boolean isAutoPlay);
    void setDuration(int duration);
    void setCurrentPosition(int position);
    /**
     * The one query in this contract; every other member pushes state into the view and returns
     * nothing.
     */
    String getCurrentUrl();
    void onPlayStart();
    void onPlayEnd();
}

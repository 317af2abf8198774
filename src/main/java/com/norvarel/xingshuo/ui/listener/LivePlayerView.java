/*
 * View contract for a live player screen. The view receives player info, chat, gift, viewer-left
 * and question events, rank lists and WheatBean updates. It also gets playback signals for error,
 * pause, resume and reconnect, along with online and like counts and a mic-enabled flag.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.ChatBean;
import com.norvarel.xingshuo.m.bean.LivePlayerInfo;
import com.norvarel.xingshuo.m.bean.QuestionBean;
import com.norvarel.xingshuo.m.bean.RankInfo;
import com.norvarel.xingshuo.m.bean.WheatBean;

import java.util.List;

public interface LivePlayerView
{
    void checkStartActivity();
    void showPlayerInfo(LivePlayerInfo livePlayerInfo);
    void appendChat(ChatBean chatBean);
    void showGift(ChatBean chatBean);
    void showViewerLeft(ChatBean chatBean);
    void showQuestion(QuestionBean questionBean);
    void showRankList(List<RankInfo> rankInfos);
    void showWheat(WheatBean wheatBean);
    void onPlayError();
    /**
     * Unlike showGift and showViewerLeft, showLike takes no ChatBean, so it carries no sender
     * data.
     */
    void showLike();
    void onPlayPause();
    void onPlayResume();
    void onReconnect();
    void setOnlineCount(int count);
    void setLikeCount(int count);
    void setMicEnabled(boolean isOpen);
}

/*
 * View contract for a live room. The caller pushes room and start-live info, rank lists, the
 * title, counts and mic status into the view. It also reads back the room id, the WheatBean list
 * and per-index video views from it.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.LiveRoomInfo;
import com.norvarel.xingshuo.m.bean.RankInfo;
import com.norvarel.xingshuo.m.bean.StartLiveInfo;
import com.norvarel.xingshuo.m.bean.WheatBean;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

public interface LiveRoomView
{
    void showLiveRoom(LiveRoomInfo liveRoomInfo);
    void showStartLive(StartLiveInfo startLiveInfo);
    void showRankList(List<RankInfo> rankInfos);
    void setRoomTitle(String roomTitle);
    void setOnlineCount(int onlineCount);
    void setLikeCount(int likeCount);
    /**
     * Returns a video view picked by an integer index, so the caller obtains rendering targets
     * from the view rather than passing them in.
     */
    TXCloudVideoView getVideoView(int index);
    void setMicStatus(int micStatus);
    void checkStartActivity();
    String getRoomId();
    List<WheatBean> getWheatList();
}

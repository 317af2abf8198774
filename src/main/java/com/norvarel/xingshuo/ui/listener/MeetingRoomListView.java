/*
 * View contract that receives MeetingRoom lists, plus a no-argument onRefreshComplete signal.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.MeetingRoom;

import java.util.List;

public interface MeetingRoomListView
{
    void showMeetingRooms(List<MeetingRoom> meetingRooms);
    void onRefreshComplete();
}

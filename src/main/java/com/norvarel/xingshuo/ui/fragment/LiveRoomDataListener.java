/*
 * Applies a meeting-room response to CompanyLiveRoomFragment. The fragment's refreshing flag
 * decides whether rows replace or extend rooms. finishRefresh runs on success and on error, so the
 * listener always hears that the load ended.
 */
package com.norvarel.xingshuo.ui.fragment;

import com.norvarel.xingshuo.m.bean.MeetingRoom;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.Collection;
import java.util.List;

class LiveRoomDataListener implements OnDataStateListener {

        final CompanyLiveRoomFragment fragment;

        LiveRoomDataListener(CompanyLiveRoomFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void getData(Object data) {
            // Runs before rooms changes, so the listener is told the load ended even before the
            // list is redrawn.
            fragment.finishRefresh();
            List<MeetingRoom> meetingRooms = (List) data;
            // A first-page reply with no rooms leaves one placeholder. For example, an empty or
            // null list gives rooms = [one MeetingRoom with empty = true].
            if (fragment.refreshing) {
                fragment.rooms.clear();
                if(meetingRooms !=null && meetingRooms.size()>0) {
                    fragment.rooms.addAll((Collection) data);
                } else {
                    // placeholder item for the empty view
                    MeetingRoom room = new MeetingRoom();
                    room.setEmpty(true);
                    fragment.rooms.add(room);
                }
            } else {
                // Appends after the existing rows, and unlike a refresh adds no placeholder when
                // the page is empty.
                int index = fragment.rooms.size();
                fragment.rooms.addAll(index,(Collection) data);
            }
            fragment.adapter.notifyDataSetChanged();
        }

        @Override
        public void error(String error) {
            fragment.finishRefresh();
            // A failed next-page load undoes the page++ from loadData, so a retry asks for the
            // same page.
            if (!fragment.refreshing) {
                fragment.page--;
            }
        }
    }

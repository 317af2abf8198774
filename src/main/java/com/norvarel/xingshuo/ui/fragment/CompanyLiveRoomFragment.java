/*
 * Lists a company's meeting rooms page by page. loadData sets page and the refreshing flag,
 * requestRooms sends the token, page and company id through JsonDataConfig.meetingroom, and
 * LiveRoomDataListener fills rooms and calls finishRefresh. Tapping a row goes through
 * LiveRoomItemClickListener.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.MeetingRoom;
import com.norvarel.xingshuo.v.adapter.RoomAdapter;
import com.norvarel.xingshuo.ui.listener.PlaybackStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyLiveRoomFragment extends BaseFragment {


    /**
     * page and refreshing are read by LiveRoomDataListener when the response or error arrives, so
     * they must describe the request in flight.
     */
    int page = 1;
    boolean refreshing = true;
    List<MeetingRoom> rooms;
    RoomAdapter adapter;
    RecyclerView recyclerView;
    PlaybackStateView listener;

    private String companyId;

    public void setListener(PlaybackStateView listener) {
        this.listener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_live_room;
    }

    @Override
    public void readArguments(Bundle arguments) {
        companyId = getArguments().getString("id","");
    }

    @Override
    public void initViews(View view) {
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler);

        rooms = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RoomAdapter(rooms,getContext());
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new LiveRoomItemClickListener(this));
    }

    @Override
    public void initData() {
        requestRooms();
    }

    /**
     * Reports the end of a load to listener: onPlayStarted after a first-page load and
     * onPlayStopped after a next-page load. It does nothing when no listener is set.
     */
    final void finishRefresh(){
        if(listener!=null) {
            if(refreshing) {
                listener.onPlayStarted();
            } else {
                listener.onPlayStopped();
            }
        }
    }

    /**
     * For example, loadData(false) twice from page 1 asks for pages 2 and 3, and loadData(true)
     * goes back to 1.
     */
    public void loadData(boolean refresh) {
        this.refreshing = refresh;
        if(refresh) {
            page =1;
        } else {
            page++;
        }
        requestRooms();
    }

    /**
     * companyId is "" when the "id" argument was missing.
     */
    private void requestRooms() {
        Map<String,String> params = new HashMap<>();
        params.put("UserToken", SaveInfo.getToken(getContext()));
        params.put("page", page + "");
        params.put("company_id", companyId);
        JsonDataConfig.meetingroom(params, new LiveRoomDataListener(this));
    }


}

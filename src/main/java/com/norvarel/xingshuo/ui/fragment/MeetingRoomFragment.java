/*
 * Lists meeting rooms page by page. initData asks the presenter for page 1, and showMeetingRooms
 * then fills the list on the first load, or later replaces or appends to it. The page field is
 * shared with MeetingRoomRefreshListener, which advances or resets it before each request, and
 * onRefreshComplete can step it back.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.MeetingRoom;
import com.norvarel.xingshuo.presenter.MeetingRoomPresenter;
import com.norvarel.xingshuo.v.adapter.MeetingRoomAdapter;
import com.norvarel.xingshuo.ui.listener.MeetingRoomListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MeetingRoomFragment extends BaseFragment implements View.OnClickListener, MeetingRoomListView{
    SmartRefreshLayout refreshLayout;

    RecyclerView recyclerView;

    LinearLayout searchLayout;

    TextView titleView;

    MeetingRoomPresenter presenter;

    MeetingRoomAdapter adapter;

    List<MeetingRoom> rooms;

    /**
     * Page numbers start at 1. The a callback adds one, the b callback resets the page to 1, and
     * onRefreshComplete can subtract one again.
     */
    int page = 1;

    /**
     * True until the first response arrives; that response fills rooms without checking or
     * changing the refresh layout's state.
     */
    private boolean firstLoad = true;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_meeting_room;
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public void initViews(View view) {
        refreshLayout= (SmartRefreshLayout) view.findViewById(R.id.refresh);
        recyclerView= (RecyclerView) view.findViewById(R.id.recyclerview);
        searchLayout= (LinearLayout) view.findViewById(R.id.ll_search);
        titleView= (TextView) view.findViewById(R.id.tv_title);

        titleView.setText("企业会议室");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rooms = new ArrayList<>();

        adapter = new MeetingRoomAdapter(rooms, getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        searchLayout.setOnClickListener(this);

        presenter = new MeetingRoomPresenter(getContext(), this);
        presenter.loadMeetingRooms(page);
        adapter.setItemClickListener(new MeetingRoomItemClick(this));

        refreshLayout.a(new MeetingRoomRefreshListener(this));
    }

    @Override
    public void showMeetingRooms(List<MeetingRoom> list) {

        if (firstLoad) {
            firstLoad = false;
            // an empty result is shown as a single placeholder item
            if (list.size() == 0) {
                rooms.clear();
                MeetingRoom room = new MeetingRoom();
                room.setEmpty(true);
                rooms.add(room);
            } else rooms.addAll(list);
        } else {
            // Later responses go by the layout's state. When n() is true the list is replaced,
            // with the same single placeholder for an empty result; when o() is true the new rows
            // are appended.
            if (refreshLayout.n()) {
                refreshLayout.k();
                rooms.clear();
                if (list.size() == 0) {
                    MeetingRoom room = new MeetingRoom();
                    room.setEmpty(true);
                    rooms.add(room);
                } else rooms.addAll(list);
            }
            if (refreshLayout.o()) {
                refreshLayout.l();
                int n = rooms.size();
                // Inserting at index size appends: with 10 rooms shown and 10 more received, the
                // new ones take positions 10 to 19.
                rooms.addAll(n, list);
            }
        }
        // One full notify covers every branch, since each one may change any row.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshComplete() {
        // a failed load-more takes the page counter back
        if (refreshLayout.o()) {
            refreshLayout.l();
            // This undoes the increment made before the request, so the next attempt asks for the
            // same page: if page 3 fails, page drops back to 2, and the next a callback requests 3
            // again.
            page--;
        }
        if (refreshLayout.n()) refreshLayout.k();
    }

    @Override
    public void onClick(View view) {
        presenter.onClick(view);
    }
}

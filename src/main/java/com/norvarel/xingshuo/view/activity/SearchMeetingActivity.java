/*
 * Runs a keyword search over meeting rooms and shows the results in a vertical list. The text
 * watcher, cancel button and item-click listener are separate classes that each receive this
 * activity. Search requests go through searchMeetingRooms, which reads the current search text and
 * sends it to JsonDataConfig.meetingroom with a result listener that also receives this activity.
 * The meetingRooms list is created before the adapter and handed to it.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.MeetingRoom;
import com.norvarel.xingshuo.v.adapter.MeetingRoomAdapter;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMeetingActivity extends BaseActivity {
    EditText searchEditText;
    PercentTextView cancelView;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    MeetingRoomAdapter adapter;
    List<MeetingRoom> meetingRooms;

    /**
     * Page counter for paged searches, starting at 1. searchMeetingRooms takes its page as an
     * argument rather than reading this field.
     */
    int page = 1;//页码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_meeting);
        // Runs after setContentView because every findViewById in initViews needs the inflated
        // layout; called earlier, each lookup would return null.
        initViews();
    }

    @Override
    public void initViews() {
        searchEditText = (EditText) findViewById(R.id.searchhead);
        recyclerView = (RecyclerView) findViewById(R.id.rcv);
        cancelView = (PercentTextView) findViewById(R.id.cancel);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        // The list must exist before the adapter is built on the next lines, since the adapter is
        // constructed with it.
        meetingRooms = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MeetingRoomAdapter(meetingRooms, this);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new SearchMeetingItemClickListener(this));
        // Listeners are attached only after the views are looked up, because they are set on
        // searchEditText and cancelView.
        initListeners();
    }

    @Override
    public void initListeners() {
        searchEditText.addTextChangedListener(new SearchMeetingTextWatcher(this));
        cancelView.setOnClickListener(new SearchMeetingBackClickListener(this));
    }

    /**
     * Package-private and final so the listener classes in this package can start a search. The
     * request carries the token, the text currently in the box and the page, e.g. text "abc" with
     * page 2 sends keyword "abc" and page "2".
     */
    final void searchMeetingRooms(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("UserToken", SaveInfo.getToken(this));
        params.put("keyword", searchEditText.getText().toString());
        params.put("page", page + "");
        JsonDataConfig.meetingroom(params, new SearchMeetingResultListener(this));
    }
}

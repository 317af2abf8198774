/*
 * Lists a room's recorded sessions page by page. refresh and loadMore set page and the refreshing
 * flag, loadRecords sends room_id and page through JsonDataConfig.enterpriseRecord, and
 * RecordDataListener fills records. Row taps go to callback through RecordItemClickListener, and
 * openRecord starts playback of one record.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.bean.EnterpriseRecordInfo;
import com.norvarel.xingshuo.m.bean.Sectioninfo;
import com.norvarel.xingshuo.view.activity.EnterpriseMediaPlayActivity;
import com.norvarel.xingshuo.v.adapter.RecordAdapter;
import com.norvarel.xingshuo.ui.adapter.section.SectionAdapter;
import com.norvarel.xingshuo.ui.listener.PlaybackStateView;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterpriseRecordFragment extends BaseFragment {

    /**
     * onRecordClick gets the tapped position, and onRecordsLoaded gets the list size after each
     * successful load, placeholder row included.
     */
    public interface RecordCallback {
        void onRecordClick(int position);
        void onRecordsLoaded(int size);
    }

    RecyclerView recyclerView;
    List<SectionAdapter.Section<String, Sectioninfo>> sectionGroups;
    List<EnterpriseRecordInfo> records;
    RecordAdapter adapter;
    RecordCallback callback;
    boolean joined = false;
    private String roomId;
    int page = 1;
    /**
     * Read by RecordDataListener when the reply arrives: true replaces records, false appends.
     */
    boolean refreshing = true;

    public void setCallback(RecordCallback callback) {
        this.callback = callback;
    }

    PlaybackStateView listener;
    public void setListener(PlaybackStateView listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyleview;
    }

    @Override
    public void readArguments(Bundle arguments) {
        roomId = getArguments().getString("id","");
    }

    @Override
    public void initViews(View view) {
        recyclerView = (RecyclerView)view.findViewById(R.id.rcv);
    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        sectionGroups = new ArrayList<>();
        records = new ArrayList<>();


        adapter = new RecordAdapter(records,getContext());
        adapter.setItemClickListener(new RecordItemClickListener(this));
        recyclerView.setAdapter(adapter);

        loadRecords(getContext(),roomId,page);
    }

    /**
     * refresh restarts at page 1. loadMore moves on one page, and RecordDataListener.error undoes
     * that step if the load fails.
     */
    public void refresh() {
        refreshing = true;
        page = 1;
        loadRecords(getContext(),roomId,page);
    }

    public void loadMore() {
        refreshing = false;
        page++;
        loadRecords(getContext(),roomId,page);
    }

    /**
     * The context parameter is not sent; the request carries only room_id and page.
     */
    public void loadRecords(Context context, String roomId, int page) {
        AppLog.logError("ddddd",roomId);
        Map<String,String> params = new HashMap<>();
        params.put("room_id", roomId);
        params.put("page", page+"");
        JsonDataConfig.enterpriseRecord(params,new RecordDataListener(this));
    }

    /**
     * The adapter is only updated once initData has created it. Before that, joined is still
     * stored and RecordDataListener applies it on the next load.
     */
    public void setJoined(boolean joined) {
        this.joined = joined;
        if(adapter!=null) {
            adapter.setMode(joined);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * position must be a valid index into records. The player gets that record's room id and
     * stream.
     */
    public void openRecord(int position) {
        Intent intent = new Intent(getContext(), EnterpriseMediaPlayActivity.class);
        intent.putExtra("id",records.get(position).getRoom_id());
        intent.putExtra("stream",records.get(position).getStream());
        startActivity(intent);
    }
}

/*
 * Shows a paged list of rank entries for one stream. loadRankList sends the stream and current
 * page to JsonDataConfig.roomPe0pleList. RankDataListener then either appends the returned rows or
 * replaces them, and refreshes the adapter. RankRefreshListener changes page and reloads, so page,
 * rankItems and rankAdapter are shared state across these classes.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.bean.RankInfo;
import com.norvarel.xingshuo.v.adapter.RoomRankAdapter;
import com.norvarel.xingshuo.view.utils.ChatSocketClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankListDialog extends BaseDialog {
    RecyclerView rankList;
    ImageView closeButton;
    RoomRankAdapter rankAdapter;
    SmartRefreshLayout refreshLayout;
    List<RankInfo> rankItems;
    ChatSocketClient callback;
    /**
     * 1-based page sent with each request; RankRefreshListener resets or increments it, and
     * RankDataListener can decrement it on error.
     */
    int page = 1;
    String stream;
    String liveTitle;

    public RankListDialog(Context context) {
        super(context);
    }

    public void setCallback(ChatSocketClient callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ranklist;
    }


    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    @Override
    public void initViews() {
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.srfs);
        closeButton  = (ImageView)findViewById(R.id.close);
        rankList = (RecyclerView)findViewById(R.id.rcv);
    }

    @Override
    public void bindListeners() {
        closeButton.setOnClickListener(new RankCloseListener(this));
        refreshLayout.a(new RankRefreshListener(this));
        // The adapter holds this same list, so RankDataListener's changes appear after
        // notifyDataSetChanged; this code also relies on initViews having already found rankList.
        rankItems = new ArrayList<>();
        rankList.setLayoutManager(new LinearLayoutManager(context));
        rankAdapter = new RoomRankAdapter(rankItems,context);
        rankAdapter.setItemClickListener(new RankItemListener(this));
        rankList.setAdapter(rankAdapter);
        // setStream must be called before this point, or the first load is skipped.
        loadRankList();
    }
    public void loadRankList(){
        // No request is sent while stream is null or empty.
        if(TextUtils.isEmpty(stream)){
            return;
        }
        Map map = new HashMap();
        map.put("stream", stream);
        map.put("page",""+page);
        JsonDataConfig.roomPe0pleList(context,map,new RankDataListener(this));
    }
}

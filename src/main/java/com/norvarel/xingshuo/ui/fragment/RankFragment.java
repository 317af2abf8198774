/*
 * Ranking screen with a refresh layout over a three-slot header and a RecyclerView of the
 * remaining entries. readArguments stores type and id, requestRanks sends them to
 * JsonDataConfig.ranklist, and RankDataListener writes the response straight into the view fields
 * and ranks below. RankRefreshListener calls requestRanks again when its b callback fires.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.bean.RankInfo;
import com.norvarel.xingshuo.v.adapter.RankAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankFragment extends BaseFragment {

    String rankId;
    String rankType;
    /**
     * Header views for ranks one to three, named by position and filled directly by
     * RankDataListener.
     */
    CircleImageView firstAvatar, secondAvatar, thirdAvatar;
    TextView firstName, secondName, thirdName;
    TextView firstScore, secondScore, thirdScore;
    ImageView firstSex, secondSex, thirdSex;
    ImageView firstLevel, secondLevel, thirdLevel;
    RecyclerView rankList;
    SmartRefreshLayout refreshLayout;

    /**
     * Entries after the first three; RankDataListener clears and refills this same list before
     * notifying rankAdapter.
     */
    List<RankInfo> ranks;
    RankAdapter rankAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    public void readArguments(Bundle arguments) {
        // Read from getArguments() rather than the arguments parameter; a missing key leaves null,
        // which is then sent in the request.
        rankType = getArguments().getString("type");
        rankId = getArguments().getString("id");
    }

    @Override
    public void initViews(View root) {
        refreshLayout = (SmartRefreshLayout) root.findViewById(R.id.refresh);
        firstAvatar = (CircleImageView) root.findViewById(R.id.onehead);
        secondAvatar = (CircleImageView) root.findViewById(R.id.twohead);
        thirdAvatar = (CircleImageView) root.findViewById(R.id.threehead);
        firstName = (TextView) root.findViewById(R.id.onename);
        secondName = (TextView) root.findViewById(R.id.twoname);
        thirdName = (TextView) root.findViewById(R.id.threename);
        firstScore = (TextView) root.findViewById(R.id.onemoney);
        secondScore = (TextView) root.findViewById(R.id.twomoney);
        thirdScore = (TextView) root.findViewById(R.id.threemoney);
        firstSex = (ImageView) root.findViewById(R.id.onesex);
        secondSex = (ImageView) root.findViewById(R.id.twosex);
        thirdSex = (ImageView) root.findViewById(R.id.threesex);
        firstLevel = (ImageView) root.findViewById(R.id.onelevel);
        secondLevel = (ImageView) root.findViewById(R.id.twolevel);
        thirdLevel = (ImageView) root.findViewById(R.id.threelevel);
        rankList = (RecyclerView) root.findViewById(R.id.rcv);

        ranks = new ArrayList<>();
        // The request starts before initData assigns rankAdapter, and RankDataListener calls
        // rankAdapter.notifyDataSetChanged, so the response must be handled only after initData
        // has run.
        requestRanks();
    }

    @Override
    public void initData() {
        refreshLayout.a(false);
        // RankRefreshListener's b method calls requestRanks.
        refreshLayout.a(new RankRefreshListener(this));
        // 排行榜
        rankList.setLayoutManager(new LinearLayoutManager(getContext()));
        rankAdapter = new RankAdapter(ranks, getContext());
        rankList.setAdapter(rankAdapter);
    }

    public void requestRanks() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", rankType);
        params.put("id", rankId);
        JsonDataConfig.ranklist(getContext(), params, new RankDataListener(this));
    }
}

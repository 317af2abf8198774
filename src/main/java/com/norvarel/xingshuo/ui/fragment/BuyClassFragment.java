/*
 * Fragment listing the user's purchased classes in a RecyclerView inside a SmartRefreshLayout.
 * requestClassList sends the saved token and the current page to JsonDataConfig.buyclasslist.
 * BuyClassDataListener writes the results into items and notifies the adapter, and
 * BuyClassRefreshListener changes page and requests again. BuyClassItemClickListener opens a class
 * from its row index, and all three helpers share the package-private page, firstLoad and items.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.MyBuyClassInfo;
import com.norvarel.xingshuo.v.adapter.MyBuyClassAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyClassFragment extends BaseFragment {

    SmartRefreshLayout refreshLayout;

    RecyclerView recyclerView;

    MyBuyClassAdapter adapter;

    List<MyBuyClassInfo> items;

    /**
     * One-based page number sent with every request; reload and the refresh listener's b() reset
     * it to 1.
     */
    int page = 1;

    boolean firstLoad = true;

    private boolean loadMoreEnabled = true;

    @Override
    public void readArguments(Bundle savedInstanceState) {

    }

    @Override
    public void initViews(View view) {
        items = new ArrayList<>();
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshlayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.rcv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyBuyClassAdapter(items, getContext());
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new BuyClassItemClickListener(this));
    }

    @Override
    public void initData() {
        for (int i = 0; i < items.size(); i++) {
            items.add(new MyBuyClassInfo());
        }
        adapter.notifyDataSetChanged();
        refreshLayout.a(new BuyClassRefreshListener(this));
        requestClassList();
    }

    public void reload() {
        // Setting firstLoad makes the data listener replace items with the result, whatever state
        // the refresh layout is in.
        firstLoad = true;
        page = 1;
        requestClassList();
    }

    public void requestClassList() {
        final Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(getContext()));
        map.put("page", page + "");
        JsonDataConfig.buyclasslist(map, new BuyClassDataListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buy;
    }

}

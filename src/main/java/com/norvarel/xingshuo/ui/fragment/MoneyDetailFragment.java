/*
 * Shows one paged list of money records in a RecyclerView inside a SmartRefreshLayout.
 * readArguments picks the record kind from the "type" argument, and loadData asks
 * JsonDataConfig.comeInDeatial for type 0 or topupDeatial for type 1, sending the current page.
 * The first successful load or a refresh replaces items, a load-more appends to them, and then the
 * adapter is told to redraw. page, firstLoad and items are shared by all these callbacks, and an
 * optional DataLoadedCallback is told about each successful response.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.bean.MoneyInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.v.adapter.MoneyAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.g.e;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoneyDetailFragment extends BaseFragment {

    RecyclerView recyclerView;
    MoneyAdapter adapter;
    List<MoneyInfo> items;
    SmartRefreshLayout refreshLayout;
    private int type;
    /**
     * This 1-based page number is sent to the server as a string. It is reset to 1 on refresh,
     * raised on load-more, and lowered again by the error handler after a failed load-more.
     */
    int page = 1;
    /**
     * True until the first successful response; that response takes the replace path without
     * calling refreshLayout.k().
     */
    boolean firstLoad = true;
    DataLoadedCallback callback;


    public void setCallback(DataLoadedCallback callback) {
        this.callback = callback;
    }


    @Override
    public void readArguments(Bundle bundle) {
        // Reads getArguments(), not the bundle parameter. A missing key gives 0, so the list
        // defaults to the comeInDeatial records, and any value other than 0 or 1 makes loadData do
        // nothing.
        type = getArguments().getInt("type", 0);
    }

    @Override
    public void initViews(View parent) {
        items = new ArrayList<>();
        refreshLayout = parent.findViewById(R.id.refresh);
        items = new ArrayList<>();
        recyclerView = parent.findViewById(R.id.rcv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built over items. loadData only clears and refills that same list, then
        // calls notifyDataSetChanged.
        adapter = new MoneyAdapter(items, getContext());
        recyclerView.setAdapter(adapter);
        // b: pull to refresh, a: load more
        refreshLayout.a(new e() {
            @Override
            public void b(l refreshLayout) {
                // Restarts from page 1 before reloading.
                page = 1;
                loadData();
            }

            @Override
            public void a(l refreshLayout) {
                // Asks for the next page. If that request fails, the error handler may step page
                // back so the same page is asked for again.
                page++;
                loadData();
            }
        });
        // The first request, for page 1 while firstLoad is still true, so its result replaces the
        // empty list.
        loadData();
    }

    public void loadData() {
        switch (type) {
            case 0:
                Map map = new HashMap();
                map.put("page", "" + page);
                JsonDataConfig.comeInDeatial(getContext(), map, new OnDataStateListener() {
                    @Override
                    public void getData(Object data) {
                        // Runs before the list changes, on every successful response of either
                        // type, and only when a callback was set.
                        if (callback != null) {
                            callback.checkStartActivity();
                        }
                        // The replace path is taken on the first response or when
                        // refreshLayout.n() is true; otherwise the data is appended. Example: page
                        // 1 returns 10 records, so items holds 10; a load-more for page 2
                        // returning 10 more appends from index 10, leaving 20.
                        if (firstLoad || refreshLayout.n()) {
                            if (!firstLoad) {
                                refreshLayout.k();
                            } else {
                                firstLoad = false;
                            }
                            items.clear();
                            items.addAll((Collection<? extends MoneyInfo>) data);
                        } else {
                            refreshLayout.l();
                            int lenth = items.size();
                            items.addAll(lenth, (Collection<? extends MoneyInfo>) data);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String error) {
                        // A failure leaves items untouched and steps page back after a failed
                        // load-more. It only calls k() when n() is true and l() when o() is true.
                        if (refreshLayout.n()) {
                            refreshLayout.k();
                        }
                        if (refreshLayout.o()) {
                            page--;
                            refreshLayout.l();
                        }
                    }
                });
                break;
            case 1:
                map = new HashMap();
                map.put("page", "" + page);
                JsonDataConfig.topupDeatial(getContext(), map, new OnDataStateListener() {
                    @Override
                    public void getData(Object data) {
                        if (callback != null) {
                            callback.checkStartActivity();
                        }
                        if (firstLoad || refreshLayout.n()) {
                            List<MoneyInfo> tempList = (List<MoneyInfo>) data;
                            if (!firstLoad) {
                                refreshLayout.k();
                            } else {
                                firstLoad = false;
                            }
                            items.clear();
                            // Unlike type 0, an empty result on the replace path becomes a single
                            // placeholder MoneyInfo flagged empty, with an image and a text for
                            // the adapter. An empty appended page adds nothing.
                            if (tempList.size() > 0) {
                                items.addAll((Collection<? extends MoneyInfo>) data);
                            } else {
                                MoneyInfo info = new MoneyInfo();
                                info.setEmpty(true);
                                info.setImageId(R.drawable.lottery_empty);
                                info.setDescribe("暂无内容~");
                                items.add(info);
                            }
                        } else {
                            refreshLayout.l();
                            int lenth = items.size();
                            items.addAll(lenth, (Collection<? extends MoneyInfo>) data);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String error) {
                        if (refreshLayout.n()) {
                            refreshLayout.k();
                        }
                        if (refreshLayout.o()) {
                            page--;
                            refreshLayout.l();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Registers handlers with the same page reset and increment as the ones set in initViews.
        refreshLayout.a(new e() {
            @Override
            public void b(l refreshLayout) {
                page = 1;
                loadData();
            }

            @Override
            public void a(l refreshLayout) {
                page++;
                loadData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.refresh_recycleview;
    }

    /**
     * Set through setCallback. checkStartActivity is called at the start of each successful
     * response and skipped when no callback is set.
     */
    public interface DataLoadedCallback {
        void checkStartActivity();
    }

}

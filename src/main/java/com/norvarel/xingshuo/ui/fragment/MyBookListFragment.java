/*
 * Shows the books of one column in a RecyclerView and fetches them page by page. reload chooses
 * refresh or load-more by setting refreshing and page, and requestBooks sends the token, page and
 * column id. MyBookDataListener then reads refreshing to replace or append, and calls
 * finishRefresh to report back through callback.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.WorkBook;
import com.norvarel.xingshuo.v.adapter.WorkBookAdapter;
import com.norvarel.xingshuo.ui.listener.PlaybackStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我发布的作品-书籍-书籍列表
 */
public class MyBookListFragment extends BaseFragment {

    RecyclerView recyclerView;
    WorkBookAdapter adapter;
    List<WorkBook> books;
    String columnId;
    /**
     * Starting at 1 with refreshing true makes the first request, from initData, count as a
     * refresh.
     */
    int page = 1;
    boolean refreshing = true;
    PlaybackStateView callback;

    public void setCallback(PlaybackStateView callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_release_book;
    }

    @Override
    public void readArguments(Bundle arguments) {
        // A missing "id" argument gives an empty column_id in every request.
        columnId = getArguments().getString("id", "");
    }

    @Override
    public void initViews(View root) {
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler);

        books = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WorkBookAdapter(books, getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        requestBooks();
    }

    final void finishRefresh() {
        // With no callback set, finishing is silent.
        if (callback == null) return;
        if (refreshing) {
            // Refresh ends call onPlayStarted, load-more ends call onPlayStopped.
            callback.onPlayStarted();
        } else {
            callback.onPlayStopped();
        }
    }

    public void reload(boolean refresh) {
        refreshing = refresh;

        if (refreshing)
            page = 1;
        else
            page++;

        requestBooks();
    }

    public void requestBooks() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserToken", SaveInfo.getToken(getContext()));
        params.put("page", page + "");
        params.put("column_id", columnId);

        JsonDataConfig.bookotherlist(params, new MyBookDataListener(this));
    }
}

/*
 * Shows the bookmarks of the book whose id is stored in SaveInfo, fetches them on start and on
 * refresh, and deletes one after a long press and a confirmation. initData creates the bookmarks
 * list, starts the fetch and binds the adapter and its listeners. BookMarkDataListener fills the
 * list. A delete goes from MarkDeleteDismissListener to deleteBookmark, then
 * DeleteMarkDataListener, then DeleteSuccessDismissListener, which removes the entry by position.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.BookMark;
import com.norvarel.xingshuo.v.adapter.BookMarkAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses a {@link RecyclerView} to display bookmarks.
 */
public class BookMarkFragment extends BaseFragment {

    BookMarkAdapter adapter;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    /**
     * The listener classes read and change this list, and the adapter field, directly.
     */
    List<BookMark> bookmarks;

    private boolean firstLoad = true;

    @Override
    public void readArguments(Bundle args) {
    }

    @Override
    public void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh);

    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bookmarks = new ArrayList<>();

        // The fetch starts before the adapter exists; the response listener reads adapter only
        // when the data arrives.
        fetchBookmarks();

        adapter = new BookMarkAdapter(bookmarks, getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener(new BookMarkLongClickListener(this));
        adapter.setOnItemClickListener(new BookMarkItemClickListener(this));

        refreshLayout.a(false);
        // The refresh listener fetches the bookmarks again through fetchBookmarks.
        refreshLayout.a(new BookMarkRefreshListener(this));

    }

    final void fetchBookmarks() {
        Map<String, String> values = new HashMap<>();
        values.put("UserToken", SaveInfo.getToken(getContext()));
        // The book id comes from SaveInfo, not from the arguments, which readArguments ignores.
        values.put("book_id", SaveInfo.getBookId(getContext()));//书籍的id
        JsonDataConfig.bookgetmark(values, new BookMarkDataListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_read_mark;
    }

    public void reload(){fetchBookmarks();}

    /**
     * position indexes bookmarks at the moment of the call, and that entry's aid is sent as
     * mark_id. The same index is removed after success, so the list must not change in between.
     */
    public void deleteBookmark(int position) {
        Map<String, String> values = new HashMap<>();
        values.put("UserToken", SaveInfo.getToken(getContext()));
        values.put("mark_id", bookmarks.get(position).getAid());
        JsonDataConfig.bookdelmark(values, new DeleteMarkDataListener(this, position));
    }
}

/*
 * Lists the chapters of the book whose id comes from the arguments, and opens the reader for a
 * tapped chapter. initData creates the directories list, starts the request, then binds the
 * adapter and BookDirectoryItemListener to that same list. BookDirectoryDataListener later fills
 * the list in place and notifies the adapter. Because the listeners read directories and
 * directoryAdapter directly, both fields must be set before a response or a tap arrives.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.BookDirectory;
import com.norvarel.xingshuo.v.adapter.BookDirectoryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookDirectoryFragment extends BaseFragment {

    /**
     * Key under which readArguments expects the book id.
     */
    private static final String ARG_BOOK_ID = "id";
    RecyclerView recyclerView;
    BookDirectoryAdapter directoryAdapter;
    /**
     * This screen's chapters, shared by its adapter and both listener classes. Each initData call
     * replaces it with a new list.
     */
    List<BookDirectory> directories;

    private String bookId;
    private boolean loaded;

    @Override
    public void readArguments(Bundle args) {
        bookId = getArguments().getString(ARG_BOOK_ID, "");

    }

    @Override
    public void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rcv);
    }

    @Override
    public void initData() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        directories = new ArrayList<>();

        // The request starts before the adapter is created; the response listener reads
        // directoryAdapter only when the data arrives.
        loadDirectory(bookId, getContext());

        directoryAdapter = new BookDirectoryAdapter(directories, getContext());
        recyclerView.setAdapter(directoryAdapter);

        directoryAdapter.setItemClickListener(new BookDirectoryItemListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_directory;
    }

    /**
     * The token is read through getContext(), not through the context parameter.
     */
    public void loadDirectory(String bookId, Context context) {
        Map<String, String> values = new HashMap<>();
        values.put("UserToken", SaveInfo.getToken(getContext()));
        values.put("book_id", bookId);//书籍的id
        // Sends the user token and the book id; the answer goes to BookDirectoryDataListener,
        // which fills directories.
        JsonDataConfig.bookdirectory(values, new BookDirectoryDataListener(this));
    }

    /**
     * Returns this instance's list, null before initData.
     */
    public List<BookDirectory> getDirectories() {
        return directories;
    }
}

/*
 * Lists the chapters of the book whose id is stored in SaveInfo, for use while reading, and opens
 * the reader for a tapped chapter. initData creates the directories list, starts the fetch through
 * ReadDirectoryDataListener, then binds the adapter and ReadDirectoryItemListener. Those listeners
 * read directories and adapter directly from this fragment. ReadDirectoryRefreshListener is
 * registered, but both of its callbacks are empty.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.BookDirectory;
import com.norvarel.xingshuo.v.adapter.BookReadDirectoryAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookReadDirectoryFragment extends BaseFragment {

    RecyclerView recyclerView;
    BookReadDirectoryAdapter adapter;
    SmartRefreshLayout refreshLayout;
    /**
     * Filled in place by ReadDirectoryDataListener and indexed by position in
     * ReadDirectoryItemListener.
     */
    List<BookDirectory> directories;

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
        directories = new ArrayList<>();

        // The request starts before the adapter exists; the response listener reads adapter only
        // when the data arrives.
        fetchDirectories();

        adapter = new BookReadDirectoryAdapter(directories, getContext());
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ReadDirectoryItemListener(this));

        refreshLayout.b(false);
        refreshLayout.a(false);
        refreshLayout.a(new ReadDirectoryRefreshListener(this));


    }

    private void copyDirectories() {
        BookDirectoryFragment fragment = new BookDirectoryFragment();
        for (int i = 0; i < fragment.getDirectories().size(); i++) {
            BookDirectory directory = new BookDirectory();
            directory.setTitle(fragment.getDirectories().get(i).getTitle());
            directory.setAid(fragment.getDirectories().get(i).getAid());
            directory.setCurr_page(fragment.getDirectories().get(i).getCurr_page());
            directory.setDesc(fragment.getDirectories().get(i).getDesc());
            directory.setSort(fragment.getDirectories().get(i).getSort());
            directories.add(directory);
        }
    }

    private void fetchDirectories() {
        Map<String, String> values = new HashMap<>();
        values.put("UserToken", SaveInfo.getToken(getContext()));
        // Unlike BookDirectoryFragment, the book id comes from SaveInfo, not from the arguments.
        values.put("book_id", SaveInfo.getBookId(getContext()));//书籍的id
        JsonDataConfig.bookdirectory(values, new ReadDirectoryDataListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_read_directory;
    }

}

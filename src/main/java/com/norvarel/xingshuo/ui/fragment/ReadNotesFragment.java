/*
 * Fragment holding book notes in a RecyclerView inside a SmartRefreshLayout. initViews only binds
 * the two views. initData creates the notes list and the BookNoteAdapter, attaches
 * ReadNotesItemClickListener and ReadNotesRefreshListener, and calls b(false) on the refresh
 * layout.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.BookNote;
import com.norvarel.xingshuo.v.adapter.BookNoteAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ReadNotesFragment extends BaseFragment {

    RecyclerView recyclerView;
    BookNoteAdapter adapter;
    SmartRefreshLayout refreshLayout;
    List<BookNote> notes;

    @Override
    public void readArguments(Bundle savedInstanceState) {

    }

    @Override
    public void initViews(View view) {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rcv);
        this.refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh);

    }

    @Override
    public void initData() {
        // The adapter is set up here rather than in initViews; BaseFragment calls initData
        // straight after initViews, so the views are already bound.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.notes = new ArrayList<>();
        this.adapter = new BookNoteAdapter(notes, this.getContext());
        this.recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ReadNotesItemClickListener(this));
        this.refreshLayout.b(false);
        this.refreshLayout.a(new ReadNotesRefreshListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_read_notes;
    }

}

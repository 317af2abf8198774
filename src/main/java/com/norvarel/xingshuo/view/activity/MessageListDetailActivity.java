/*
 * Shows one message kind page by page. onCreate reads the kind and title, initViews builds the
 * list and asks ChatListPresenter for the first page, and each result arrives in showChatMessages.
 * The page field decides whether a result replaces or extends the list.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.ChatInfo;
import com.norvarel.xingshuo.presenter.ChatListPresenter;
import com.norvarel.xingshuo.ui.listener.ChatMessageView;
import com.norvarel.xingshuo.v.adapter.MessageAdapter;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged messages of one kind ("type" extra = msgtype, "name" extra = its title, also shown as
 * the sender of every row).
 */
public class MessageListDetailActivity extends BaseActivity implements ChatMessageView {

    LinearLayout backButton;
    PercentTextView titleView;
    SmartRefreshLayout refreshLayout;
    RecyclerView messageList;

    List<ChatInfo> messages;
    MessageAdapter adapter;
    ChatListPresenter presenter;

    /**
     * Starts at 1 and is sent as a string, so the first request asks for page "1".
     */
    int page = 1;
    String msgType;
    String typeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        msgType = getIntent().getStringExtra("type");
        typeName = getIntent().getStringExtra("name");
        initViews();
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        refreshLayout = findViewById(R.id.refresh);
        messageList = findViewById(R.id.rcv);
        titleView.setText(typeName);
        messages = new ArrayList<>();
        messageList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(messages, this);
        // Every row gets this title as its sender name.
        adapter.setName(typeName);
        messageList.setAdapter(adapter);
        presenter = new ChatListPresenter(this, this);
        bindListeners();
        // The first load starts only after the listeners are bound.
        presenter.loadList(page + "", msgType);
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(new MessageDetailBackListener(this));
        refreshLayout.a(new MessageListRefreshListener(this));
    }

    /**
     * Page 1 replaces the list, later pages are appended.
     */
    @Override
    public void showChatMessages(List<ChatInfo> chatInfos) {
        if (page == 1) {
            // Clearing only on page 1 means a first-page result shows fresh data, while later
            // pages add to what is there.
            messages.clear();
        }
        messages.addAll(chatInfos);
        adapter.notifyDataSetChanged();
        if (refreshLayout.n()) {
            refreshLayout.k();
        }
        if (refreshLayout.o()) {
            refreshLayout.l();
        }
    }
}

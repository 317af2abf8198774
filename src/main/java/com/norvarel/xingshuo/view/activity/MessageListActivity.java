/*
 * Loads the latest message of each kind once, when the screen is created, and rereads the stored
 * unread counts on every onResume. rows, contents and counts are parallel arrays indexed 0 to 3:
 * index i of each belongs to the same kind and maps to msgtype i + 1. Clicking a row zeroes its
 * stored count before opening the detail screen, so its badge is gone when the user comes back.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.ChatInfo;
import com.norvarel.xingshuo.presenter.ChatDetailPresenter;
import com.norvarel.xingshuo.ui.listener.ChatHistoryView;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.List;

/**
 * Message centre: one row per message kind (msgtype "1" system, "2" promotion, "3" subscription,
 * "4" purchase) with the count of pushed messages not yet read (counted by the home screen's
 * chat listener) and the latest message of each kind (chatDetail, in the same order). A row opens
 * the kind's messages and clears its count.
 */
public class MessageListActivity extends BaseActivity implements View.OnClickListener, ChatHistoryView {

    /**
     * Indexed like rows. The chosen name is passed to the detail screen as its title.
     */
    static final String[] TYPE_NAMES = {"系统消息", "推广消息", "订阅消息", "购买消息"};

    LinearLayout backButton;
    PercentTextView titleView;
    LinearLayout[] rows = new LinearLayout[4];
    TextView[] contents = new TextView[4];
    TextView[] counts = new TextView[4];

    ChatDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        initViews();
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        rows[0] = findViewById(R.id.sys);
        rows[1] = findViewById(R.id.promote);
        rows[2] = findViewById(R.id.subscribe);
        rows[3] = findViewById(R.id.buy);
        contents[0] = findViewById(R.id.syscontent);
        contents[1] = findViewById(R.id.promotecontent);
        contents[2] = findViewById(R.id.subscribecontent);
        contents[3] = findViewById(R.id.buycontent);
        counts[0] = findViewById(R.id.syscount);
        counts[1] = findViewById(R.id.promotecount);
        counts[2] = findViewById(R.id.subscribecount);
        counts[3] = findViewById(R.id.buycount);
        titleView.setText("消息");
        bindListeners();
        presenter = new ChatDetailPresenter(this, this);
        // Called only here, after the listeners are bound, so the latest messages are not reloaded
        // on resume.
        presenter.loadChatDetail();
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(this);
        for (LinearLayout row : rows) {
            row.setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are read in onResume, so the badges also update after returning from a detail
        // screen.
        showCount(0, SaveInfo.getsyscount(this));
        showCount(1, SaveInfo.getpromotecount(this));
        showCount(2, SaveInfo.getsubscribecount(this));
        showCount(3, SaveInfo.getbuycount(this));
    }

    private void showCount(int index, int count) {
        counts[index].setText(String.valueOf(count));
        // A count of 0 or less hides the badge. For example, 3 shows "3" and 0 hides it.
        counts[index].setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
            return;
        }
        for (int i = 0; i < rows.length; i++) {
            if (v == rows[i]) {
                switch (i) {
                    case 0:
                        SaveInfo.setsyscount(this, 0);
                        break;
                    case 1:
                        SaveInfo.setpromotecount(this, 0);
                        break;
                    case 2:
                        SaveInfo.setsubscribecount(this, 0);
                        break;
                    // default covers index 3, the purchase kind; the loop never produces a larger
                    // index.
                    default:
                        SaveInfo.setbuycount(this, 0);
                        break;
                }
                Intent intent = new Intent(this, MessageListDetailActivity.class);
                // For example, the third row (i = 2) opens msgtype "3" with the title
                // TYPE_NAMES[2].
                intent.putExtra("type", String.valueOf(i + 1));
                intent.putExtra("name", TYPE_NAMES[i]);
                startActivity(intent);
                return;
            }
        }
    }

    @Override
    public void showChatHistory(List<ChatInfo> chats) {
        // Bounded by both lengths, so a longer or shorter result never overruns contents. A null
        // entry leaves that row's previous text.
        for (int i = 0; i < contents.length && i < chats.size(); i++) {
            if (chats.get(i) != null) {
                contents[i].setText(chats.get(i).getContent());
            }
        }
    }
}

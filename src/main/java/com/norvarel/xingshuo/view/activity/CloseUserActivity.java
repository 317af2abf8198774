/*
 * Shows the screen a viewer sees when leaving a live room: the anchor's avatar, a follow button
 * and a button that either opens the quiz or goes back. The LivePlayerInfo passed as the
 * serializable "data" extra drives everything. Its is_follow value picks the follow label, and its
 * answer_id decides whether the answer button, the close icon and the back key lead to the quiz.
 * Follow requests go through JsonDataConfig.attention with a loading dialog. Leaving while a quiz
 * exists first shows a CloseSelectorDialog whose dismiss listener decides what follows.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.dialog.CloseSelectorDialog;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.m.HttpurlConfig;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.bean.LivePlayerInfo;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class CloseUserActivity extends BaseActivity implements View.OnClickListener {
    CircleImageView avatar;
    PercentTextView attention;
    PercentTextView answer;
    ImageView close;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_closeuser);
        // Precondition: the starting intent must carry extras with a LivePlayerInfo under "data";
        // initViews dereferences playerInfo immediately.
        playerInfo = (LivePlayerInfo) getIntent().getExtras().getSerializable("data");
        initViews();
    }

    LivePlayerInfo playerInfo;
    /**
     * Mirrors whether is_follow was "1" when the screen opened.
     */
    boolean following;
    @Override
    public void initViews() {
        avatar = (CircleImageView) findViewById(R.id.head);
        attention = (PercentTextView) findViewById(R.id.attention);
        close = (ImageView) findViewById(R.id.close);
        answer = (PercentTextView) findViewById(R.id.answer);
        bindListeners();
        // Putting the literal first means a null is_follow falls into the not-following branch
        // instead of throwing.
        if ("1".equals(playerInfo.getIs_follow())) {
            following = true;
            attention.setText("已关注");
        } else {
            following = false;
            attention.setText("关注ta");
        }
        answer.setVisibility(View.VISIBLE);
        // answer_id must be a decimal integer string, because Integer.parseInt throws otherwise. A
        // value such as "12" gives the quiz label, and "0" gives the return-home label. onClick
        // and onKeyDown repeat the same > 0 test, so the label and the action always agree.
        if (Integer.parseInt(playerInfo.getAnswer_id()) > 0) {
            answer.setText("去答题");
        } else {
            answer.setText("返回首页");
        }
        Glide.with(this).load(playerInfo.getAvatar()).into(avatar);
    }

    @Override
    public void bindListeners() {
        attention.setOnClickListener(this);
        answer.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.attention:
                // A new dialog is made for each tap and handed to the callback together with this
                // activity.
                LoadingDialog loadingDialog = new LoadingDialog(this);
                loadingDialog.show();
                Map<String, String> params = new HashMap<>();
                // The follow request identifies the anchor by the player's user id.
                params.put("anchor_id", playerInfo.getUser_id());
                JsonDataConfig.attention(this, params, new CloseUserDataListener(this, loadingDialog));
                break;
            case R.id.answer:
                if (Integer.parseInt(playerInfo.getAnswer_id()) > 0) {
                    Map<String, String> httpmap = new HashMap<>();
                    httpmap.put("stream", playerInfo.getStream());
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("title", "答题");
                    // The quiz page URL is built from the webanwser path with the room's stream as
                    // a parameter and opened in WebViewActivity titled 答题.
                    intent.putExtra("url", JsonDataConfig.weburl(this, HttpurlConfig.webanwser, httpmap, true));
                    startActivity(intent);
                } else {
                    finish();
                }
                break;
            case R.id.close:
                if (Integer.parseInt(playerInfo.getAnswer_id()) > 0) {
                    CloseSelectorDialog dialog = new CloseSelectorDialog(this);
                    dialog.setContent("是否已做完答题？");
                    // With a quiz pending, closing is deferred to the dialog's dismiss listener,
                    // which receives the dialog so it can read what was chosen.
                    dialog.setOnDismissListener(new CloseUserDismissListener(this, dialog));
                    dialog.show();

                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Integer.parseInt(playerInfo.getAnswer_id()) > 0) {
                CloseSelectorDialog dialog = new CloseSelectorDialog(this);
                dialog.setContent("是否已做完答题？");
                // The back key uses a separate dismiss listener class from the close icon, though
                // the prompt text is the same.
                dialog.setOnDismissListener(new CloseUserBackDismissListener(this, dialog));
                dialog.show();

            } else {
                finish();
            }
            // super.onKeyDown is skipped for the back key, so the default back handling does not
            // start; the dialog or finish() decides instead.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

}

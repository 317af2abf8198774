/*
 * Builds the invite URL once in initViews from the stored uid and shows it. Either share button
 * then calls ShareUtil.share with that URL, a title made from the nickname, a fixed description
 * and the stored avatar. Before the call the sharing flag is set and the loading dialog is shown,
 * so further share taps do nothing until QRCodeShareFailListener, which is given this activity,
 * resets them. Back finishes the screen at any time.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.m.HttpurlConfig;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.view.utils.ShareUtil;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * "Recommend and share": shows the user's invite link (the recommend page with the user as
 * parent_id) and shares it to WeChat or Moments. A loading dialog stays up while a share runs;
 * QRCodeShareFailListener closes it.
 */
public class QRCodeShareActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout backButton;
    PercentTextView titleView;
    TextView linkText;
    LinearLayout wxButton;
    LinearLayout wxFriendButton;

    LoadingDialog shareDialog;
    /**
     * True from a share tap until the listener resets it; while it is set, both share buttons are
     * ignored.
     */
    boolean sharing;
    /**
     * Computed once, so the link shown and the link shared are the same string.
     */
    String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_share);
        initViews();
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        linkText = findViewById(R.id.link);
        wxButton = findViewById(R.id.wx);
        wxFriendButton = findViewById(R.id.wxfreind);
        titleView.setText("推荐分享");
        Map<String, String> params = new HashMap<>();
        params.put("parent_id", SaveInfo.getUid(this));
        shareUrl = JsonDataConfig.weburl(this, HttpurlConfig.webSHaresrecommended, params, false);
        linkText.setText(shareUrl);
        // One dialog is created here and reused for every share.
        shareDialog = new LoadingDialog(this);
        bindListeners();
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(this);
        wxButton.setOnClickListener(this);
        wxFriendButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
            return;
        }
        // A share already pending swallows further taps on either share button.
        if (sharing) {
            return;
        }
        // Only wx and wxfreind get past the back check, so any id other than wx means Moments.
        SHARE_MEDIA media = id == R.id.wx ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE;
        // The flag and the dialog are set before the share call, so taps that arrive while the
        // share is still running are already blocked.
        sharing = true;
        shareDialog.show();
        ShareUtil.share(this, media, shareUrl, WebViewUrlInterceptClient.inviteTitle(SaveInfo.getNickname(this)),
                WebViewUrlInterceptClient.INVITE_DESCRIPTION, SaveInfo.getHead(this), new QRCodeShareFailListener(this));
    }
}

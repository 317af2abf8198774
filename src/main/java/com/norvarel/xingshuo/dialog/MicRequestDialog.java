/*
 * Dialog for a mic-link request that shows the current user's avatar and the other person's.
 * MicRequestClickListener switches the requesting flag and texts, and DismissClickListener closes
 * the dialog on a background tap. acceptHeadUrl must be set before initViews loads the images.
 * updateState lets outside code show a status message; an accepted request clears requesting, so
 * the next tap starts a new request.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.ui.listener.LoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MicRequestDialog extends BaseDialog {
    public MicRequestDialog(Context context) {
        super(context);
    }

    CircleImageView sendHead;
    ConstraintLayout bgLayout;
    CircleImageView acceptHead;
    TextView cancelButton;
    TextView stateText;

    public String acceptHeadUrl;
    LoadingView callback;
    /**
     * This starts as false, so the first tap on the button starts a request.
     */
    boolean requesting;

    public void setAcceptHeadUrl(String acceptHeadUrl) {
        this.acceptHeadUrl = acceptHeadUrl;
    }

    public void setCallback(LoadingView callback) {
        this.callback = callback;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_eventhewheat;
    }

    @Override
    public void initViews() {
        sendHead = findViewById(R.id.sendhead);
        bgLayout = findViewById(R.id.bg);
        acceptHead = findViewById(R.id.accepthead);
        cancelButton = findViewById(R.id.cancel);
        stateText = findViewById(R.id.state);

        Glide.with(context).load(SaveInfo.getHead(context)).into(sendHead);
        // acceptHeadUrl is read only here, so setting it after initViews has no effect on the
        // image.
        Glide.with(context).load(acceptHeadUrl).into(acceptHead);
    }

    @Override
    public void initListeners() {

        cancelButton.setOnClickListener(new MicRequestClickListener(this));
        bgLayout.setOnClickListener(new DismissClickListener(this));
    }

    public void updateState(boolean isAccepted, String msg) {
        // When the request is not accepted, only the message changes: requesting keeps its value
        // and the callback is not notified.
        if (isAccepted) {
            requesting = false;
            cancelButton.setText("申请连麦");
        }
        stateText.setText(msg);
    }
}

/*
 * Two-button dialog that shows the content text and records whether the sure button closed it.
 * Callers set content, and optionally sureText, before the views are built. They read isConfirmed
 * after dismissal, and a cancel leaves it false on a fresh instance.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvarel.xingshuo.R;

/**
 * 通知对话框
 */
public class CloseSelectorDialog extends BaseDialog implements View.OnClickListener {


    public CloseSelectorDialog(Context context) {
        super(context);
    }

    TextView contentView;//通知内容
    TextView cancelView;
    TextView sureView;

    private String content;
    /**
     * Only the sure button sets this, and nothing resets it, so a reused instance keeps reporting
     * true.
     */
    private boolean confirmed;

    private String sureText;

    public void setSureText(String sureText) {
        this.sureText = sureText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isConfirmed() {
        return confirmed;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_closeselector;
    }

    @Override
    public void initViews() {
        contentView = findViewById(R.id.content);
        cancelView = findViewById(R.id.cancel);
        sureView = findViewById(R.id.sure);
        // A null or empty sureText keeps the button label from the layout.
        if(!TextUtils.isEmpty(sureText)){
            sureView.setText(sureText);
        }
    }

    @Override
    public void initListeners() {
        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        // content is applied here, so setContent has to be called before initListeners runs.
        contentView.setText(content);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.sure:
                confirmed = true;
                dismiss();
                break;
        }
    }
}

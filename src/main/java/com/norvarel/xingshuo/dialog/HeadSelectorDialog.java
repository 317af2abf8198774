/*
 * Option sheet that records which choice closed it as a result code: 1 man, 2 woman, 3 record, 4
 * video, 5 audio. Cancel leaves the code unchanged. initViews reads mode, so setMode must be
 * called before the views are built. initListeners reads manText and womanText and uses them only
 * when they are non-empty. Callers read getResult after dismissal.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvarel.xingshuo.R;

/**
 * 头像选择器
 */
public class HeadSelectorDialog extends BaseDialog implements View.OnClickListener {
    public HeadSelectorDialog(Context context) {
        super(context);
    }

    TextView manView;
    TextView womanView;
    TextView cancelView;
    TextView recordView;
    TextView videoView;
    TextView audioView;

    View recordLayout;
    View videoLayout;
    View audioLayout;

    /**
     * This starts at 0 and is never reset, so 0 means no choice only on a fresh instance.
     */
    private int result;
    private String manText;
    private String womanText;
    private int mode;//为 1 时显示 record、video、audio 选项

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setManText(String manText) {
        this.manText = manText;
    }

    public void setWomanText(String womanText) {
        this.womanText = womanText;
    }

    public int getResult() {
        return result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_headselector;
    }

    @Override
    public void initViews() {
        audioView = findViewById(R.id.audio);
        audioLayout = findViewById(R.id.audioview);
        videoLayout = findViewById(R.id.videoview);
        videoView = findViewById(R.id.video);
        recordView = findViewById(R.id.record);
        recordLayout = findViewById(R.id.recordview);
        manView = findViewById(R.id.man);
        womanView = findViewById(R.id.woman);
        cancelView = findViewById(R.id.cancel);
        // Any mode other than 1 leaves these six views at the visibility set in the layout.
        if (mode == 1) {
            recordView.setVisibility(View.VISIBLE);
            recordLayout.setVisibility(View.VISIBLE);
            audioLayout.setVisibility(View.VISIBLE);
            audioView.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListeners() {
        manView.setOnClickListener(this);
        womanView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        recordView.setOnClickListener(this);
        videoView.setOnClickListener(this);
        audioView.setOnClickListener(this);
        // A null or empty text keeps the layout's label.
        if (!TextUtils.isEmpty(manText)) {
            manView.setText(manText);
        }
        if (!TextUtils.isEmpty(womanText)) {
            womanView.setText(womanText);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.man:
                result = 1;
                dismiss();
                break;
            case R.id.woman:
                result = 2;
                dismiss();
                break;
            case R.id.record:
                result = 3;
                dismiss();
                break;
            case R.id.video:
                result = 4;
                dismiss();
                break;
            case R.id.audio:
                result = 5;
                dismiss();
                break;
            // Cancel closes the dialog without changing result.
            case R.id.cancel:
                dismiss();
                break;
        }
    }


}

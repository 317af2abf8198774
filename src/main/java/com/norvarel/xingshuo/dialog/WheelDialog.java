/*
 * Shows a list of strings on a WheelView with cancel and confirm buttons. WheelIndexListener
 * records the current wheel index in selectedIndex, and confirm sets confirmed before dismissing.
 * Callers set items before show, then after dismissal read isConfirmed to tell confirm from cancel
 * and getSelectedIndex for the choice.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.view.utils.WheelView;

import java.util.List;

public class WheelDialog extends BaseDialog implements View.OnClickListener {
public void setItems(List<String> items) {
        this.items = items;
        }

    List<String> items;
    public boolean isConfirmed() {
        return confirmed;
    }

    private boolean confirmed;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Starts at 0, the wheel's initial position, so confirming without scrolling returns index 0.
     */
    int selectedIndex;


    WheelView wheelView;
    TextView cancelButton, sureButton;

    public WheelDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        cancelButton = findViewById(R.id.cancel);
        sureButton = findViewById(R.id.sure);
        wheelView = findViewById(R.id.wheel);
        // items must already be set when this runs; the wheel starts at index 0.
        wheelView.setItems(items,0);

    }


    public void bindListeners() {
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        wheelView.setSelectListener(new WheelIndexListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wheelview;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.sure:
                // Only confirm sets this, so a cancel on a fresh dialog leaves it false.
                confirmed = true;
                dismiss();
                break;
        }
    }
}

/*
 * Offers male, female and cancel choices. Tapping male or female stores that button's displayed
 * text in selectedSex and dismisses the dialog, while cancel dismisses it and leaves the previous
 * value unchanged.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.view.widget.PercentTextView;

public class SexDialog extends BaseDialog implements View.OnClickListener {
    //男
    PercentTextView manButton;
    //女
    PercentTextView womanButton;
    //取消
    PercentTextView cancelButton;

    public String getSelectedSex() {
        return selectedSex;
    }

    /**
     * Starts empty, so an empty string after dismissal means no choice was made; a chosen value is
     * the button's label, not a code.
     */
    private String selectedSex="";
    public SexDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        manButton = (PercentTextView) findViewById(R.id.man);
        womanButton = (PercentTextView) findViewById(R.id.woman);
        cancelButton = (PercentTextView) findViewById(R.id.cancel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sex;
    }

    public void bindListeners() {
        manButton.setOnClickListener(this);
        womanButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.man:
                // Stores whatever text the layout shows on the button, so changing that text
                // changes what callers receive.
                selectedSex = manButton.getText().toString();
                dismiss();
                break;
            case R.id.woman:
                selectedSex = womanButton.getText().toString();
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }
}

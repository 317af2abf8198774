/*
 * Offers two options, redll and questionll, records which one was tapped in choice and dismisses
 * on any click.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;

public class MoreDialog extends BaseDialog implements View.OnClickListener {
    LinearLayout redLayout;
    LinearLayout questionLayout;
    /**
     * 1 after a redll tap, 0 after a questionll tap, and -1 if the dialog is dismissed without
     * either.
     */
    private int choice = -1;

    public int getChoice() {
        return choice;
    }

    public MoreDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_more;
    }

    @Override
    public void initViews() {
        redLayout = (LinearLayout) findViewById(R.id.redll);
        questionLayout = (LinearLayout) findViewById(R.id.questionll);
    }

    @Override
    public void bindListeners() {
        redLayout.setOnClickListener(this);
        questionLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.redll:
                choice = 1;
                break;
            case R.id.questionll:
                choice = 0;
                break;
        }
        // Runs for every click after the switch, so both options and any other view given this
        // listener close the dialog.
        dismiss();
    }

}

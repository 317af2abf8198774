/*
 * Asks whether to update. Only a tap on the update image sets confirmed, so any other way of
 * closing the dialog leaves isConfirmed false for whoever checks it afterwards.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.norvarel.xingshuo.R;

public class UpdateConfirmDialog extends BaseDialog {

    /**
     * Package-visible so that UpdateConfirmClickListener can set it.
     */
    boolean confirmed;

    public boolean isConfirmed() {
        return confirmed;
    }

    ImageView updateButton;


    public UpdateConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        updateButton = (ImageView) findViewById(R.id.update);
    }

    @Override
    public void bindListeners() {
        updateButton.setOnClickListener(new UpdateConfirmClickListener(this));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_uploade;
    }
}

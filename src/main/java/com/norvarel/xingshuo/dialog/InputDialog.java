/*
 * Dialog that only supplies dialog_input as its layout; it sets up no views or listeners of its
 * own.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;

import com.norvarel.xingshuo.R;

public class InputDialog extends BaseDialog {
    public InputDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }
}

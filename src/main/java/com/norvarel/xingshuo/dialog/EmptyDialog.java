/*
 * BaseDialog subclass that returns 0 as its layout id and has no views or listeners to set up.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;

public class EmptyDialog extends BaseDialog {
    public EmptyDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {

    }




}

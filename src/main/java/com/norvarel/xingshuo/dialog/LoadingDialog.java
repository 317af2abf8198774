/*
 * Dialog that only inflates the loading layout; it finds no views and binds no listeners, so it
 * has no interaction of its own.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;

import com.norvarel.xingshuo.R;

public class LoadingDialog extends BaseDialog {
    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.loading;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindListeners() {

    }
}

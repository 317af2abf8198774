package com.norvarel.xingshuo.dialog;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {

    final SkinDialog dialog;

    DismissClickListener2(SkinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

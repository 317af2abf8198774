package com.norvarel.xingshuo.dialog;

import android.view.View;

/**
 * Closes the owning dialog on any click on the view it is attached to.
 */
class DismissClickListener3 implements View.OnClickListener {

    final InputDialog2 owner;

    DismissClickListener3(InputDialog2 dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }

}

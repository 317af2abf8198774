/*
 * A popup menu that wires three rows to their handlers: ll_write to ReviewClickListener, ll_search
 * to SearchClickListener and ll_delect to DeleteClickListener. Each handler keeps this popup,
 * reads its context for the login check, and reaches the shared ReadingPresenter through its
 * presenter field.
 */
package com.norvarel.xingshuo.presenter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.view.utils.CustomPopupWindow;

class MoreMenuPopup extends CustomPopupWindow {
    final ReadingPresenter presenter;

    /**
     * The three ints are passed to CustomPopupWindow unchanged.
     */
    MoreMenuPopup(ReadingPresenter bookdetailpresenter, Context context, int i, int j, int k) {
        super(context, i, j, k);
        presenter = bookdetailpresenter;
    }

    @Override
    protected void initViews() {
        View view = getContentView();
        LinearLayout linearlayout = (LinearLayout)view.findViewById(R.id.ll_write);
        LinearLayout linearlayout2 = (LinearLayout)view.findViewById(R.id.ll_search);
        LinearLayout linearlayout3 = (LinearLayout)view.findViewById(R.id.ll_delect);
        linearlayout.setOnClickListener(new ReviewClickListener(this));
        linearlayout2.setOnClickListener(new SearchClickListener(this));
        linearlayout3.setOnClickListener(new DeleteClickListener(this));
    }

    /**
     * Nothing needs to be reset when the popup hides.
     */
    @Override
    protected void onHide() {
    }
}

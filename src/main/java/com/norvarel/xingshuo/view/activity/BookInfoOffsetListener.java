/*
 * AppBarStateListener subclass that shows or hides the activity's titleView as the app bar's state
 * changes.
 */
package com.norvarel.xingshuo.view.activity;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.norvarel.xingshuo.view.utils.AppBarStateListener;

/**
 * The bar title repeats the book name only once the header with the cover and name is collapsed.
 */
class BookInfoOffsetListener extends AppBarStateListener {
    final BookInfoActivity activity;

    BookInfoOffsetListener(BookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, AppBarState state) {
        if (state == AppBarState.EXPANDED) {
            activity.titleView.setVisibility(View.INVISIBLE);
        } else if (state == AppBarState.COLLAPSED) {
            // Any other state leaves the title as it was. INVISIBLE, rather than GONE, keeps the
            // title's space so the toolbar layout does not shift.
            activity.titleView.setVisibility(View.VISIBLE);
        }
    }
}

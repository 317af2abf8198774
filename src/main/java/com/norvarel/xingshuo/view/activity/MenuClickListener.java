/*
 * Switches the top-right button of BookActivityActivity when its pager reports the shown page. The
 * UnreadCountView callback's argument is a page index here.
 */
package com.norvarel.xingshuo.view.activity;

import android.view.View;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

/**
 * Tab changes of BookActivityActivity: the top-right button is hidden on the books page, edits
 * the shelf on the bookcase page (starting out of edit mode) and adds an entry on the help page.
 */
class MenuClickListener implements UnreadCountView {
    final BookActivityActivity activity;

    MenuClickListener(BookActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setUnreadCount(int position) {
        switch (position) {
            case 0:
                activity.editButton.setVisibility(View.GONE);
                break;
            case 1:
                activity.editButton.setVisibility(View.VISIBLE);
                activity.editButton.setText("编辑");
                // Leaving edit mode on the fragment and resetting editMode to 0 keep the button
                // text "编辑" and the shelf in step.
                activity.booksFragment.stopEdit();
                activity.editMode = 0;
                break;
            case 2:
                activity.editButton.setVisibility(View.VISIBLE);
                activity.editButton.setText("添加");
                // editMode 2 marks the add action. Page 0 leaves editMode as it was, and any
                // position other than 0, 1 or 2 changes nothing.
                activity.editMode = 2;
                break;
        }
    }
}

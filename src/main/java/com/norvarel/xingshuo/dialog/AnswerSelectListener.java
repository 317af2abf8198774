/*
 * Turns an option tap, delivered as a position through setUnreadCount, into a selection followed
 * at once by a submission.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class AnswerSelectListener implements UnreadCountView {

    final AnswerDialog dialog;

    AnswerSelectListener(AnswerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void setUnreadCount(int unreadCount) {
        if (dialog.locked) {
            return;
        }
        if (dialog.disabled) {
            return;
        }
        if (dialog.timeUp) {
            return;
        }
        // Example: with option 1 selected, tapping 2 clears option 1, marks option 2, refreshes
        // the list and submits option 2.
        if (dialog.selectedIndex != -1) {
            dialog.options.get(dialog.selectedIndex).setSelector(false);
        }
        dialog.options.get(unreadCount).setSelector(true);
        dialog.selectedIndex = unreadCount;
        dialog.optionAdapter.notifyDataSetChanged();
        dialog.submitAnswer();
    }
}

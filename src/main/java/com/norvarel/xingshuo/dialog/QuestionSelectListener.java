/*
 * Keeps a single selection in QuestionBankDialog: given position 5 while 2 is selected, it unsets
 * item 2, sets item 5, stores 5 and refreshes the adapter.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class QuestionSelectListener implements UnreadCountView {

    final QuestionBankDialog dialog;

    QuestionSelectListener(QuestionBankDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void setUnreadCount(int position) {
        if (dialog.selectedIndex != -1) {
            dialog.questions.get(dialog.selectedIndex).setIsBoolean(false);
        }
        dialog.questions.get(position).setIsBoolean(true);
        dialog.selectedIndex = position;
        dialog.adapter.notifyDataSetChanged();
    }
}

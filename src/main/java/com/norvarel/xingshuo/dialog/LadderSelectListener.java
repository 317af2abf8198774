/*
 * Item-click callback for the voice list in ListenerDialog that records the tapped position as the
 * dialog's result and then dismisses it.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class LadderSelectListener implements UnreadCountView
{
    final ListenerDialog dialog;

    LadderSelectListener(ListenerDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void setUnreadCount(int position)
    {
        // Positions 0 to 3 match the four voice names and are stored unchanged, e.g. position 2
        // gives result 2; any other position leaves result and the dialog untouched.
        switch (position) {
            case 0:
                dialog.result = 0;
                dialog.dismiss();
                break;
            case 1:
                dialog.result = 1;
                dialog.dismiss();
                break;
            case 2:
                dialog.result = 2;
                dialog.dismiss();
                break;
            case 3:
                dialog.result = 3;
                dialog.dismiss();
                break;
        }
    }
}

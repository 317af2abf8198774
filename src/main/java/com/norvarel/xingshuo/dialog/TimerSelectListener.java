/*
 * Item-click callback for the timer list in ListenerDialog that turns a tapped position into a
 * result code and dismisses the dialog.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;
import com.norvarel.xingshuo.view.utils.AppLog;

class TimerSelectListener implements UnreadCountView
{
    final ListenerDialog dialog;

    TimerSelectListener(ListenerDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void setUnreadCount(int position)
    {
        // Positions 1 to 4 become results 5 to 8 (position plus 4, e.g. position 2 gives 6);
        // position 0 and any other value leave result unchanged and the dialog open.
        switch (position) {
            case 1:
                dialog.result = 5;
                AppLog.logError("####00","点击00");
                dialog.dismiss();
                break;
            case 2:
                dialog.result = 6;
                dialog.dismiss();
                break;
            case 3:
                dialog.result = 7;
                dialog.dismiss();
                break;
            case 4:
                dialog.result = 8;
                dialog.dismiss();
                break;
        }
    }
}

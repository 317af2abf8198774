/*
 * Handles taps on gift items for GiftDialog through the UnreadCountView interface, whose argument
 * is the tapped position. Position 0 selects the first gift and closes the dialog at once, without
 * setting sent. Any other position moves the highlight from previousIndex to the tapped gift.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.m.bean.Classbean;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class GiftSelectListener implements UnreadCountView {
    final GiftDialog giftDialog;

    GiftSelectListener(GiftDialog giftDialog) {
        this.giftDialog = giftDialog;
    }

    @Override
    public void setUnreadCount(int position) {
        // Position 0 only sets selectedIndex. It does not set the highlight flag and does not
        // update previousIndex.
        if (position == 0) {
            giftDialog.selectedIndex = 0;
            giftDialog.dismiss();
        } else {
            giftDialog.selectedIndex = position;
            ((Classbean) giftDialog.gifts.get(position)).setSelector(true);
            // On the first pick previousIndex is -1, so there is no earlier highlight to clear.
            if (giftDialog.previousIndex != -1) {
                giftDialog.gifts.get(giftDialog.previousIndex).setSelector(false);
            }
            giftDialog.previousIndex = position;
            giftDialog.giftAdapter.notifyDataSetChanged();
        }
    }
}

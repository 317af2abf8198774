/*
 * Keeps a single selection over coupons, with selectedIndex holding the chosen position or -1 when
 * nothing is chosen.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.v.adapter.LotteryAdapter;

class LotterySelectListener implements LotteryAdapter.SelectListener {
    final LotteryActivity activity;

    LotterySelectListener(LotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int position) {
        // Tapping the selected item again does nothing, so an item is never deselected this way. A
        // new tap marks the new coupon and unmarks the old one; for example, tapping 2 and then 5
        // leaves only 5 marked.
        if (activity.selectedIndex != position) {
            activity.coupons.get(position).setSeletor(true);
            if (activity.selectedIndex != -1) {
                activity.coupons.get(activity.selectedIndex).setSeletor(false);
            }
            activity.couponAdapter.notifyDataSetChanged();
            activity.selectedIndex = position;
        }
    }
}

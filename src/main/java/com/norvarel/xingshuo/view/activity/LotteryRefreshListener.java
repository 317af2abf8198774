/*
 * Paging for LotteryActivity: both callbacks call submitLottery with a page index and moneyAmount.
 * Each sets isRefreshing first, so later code can tell a reload from an appended page.
 */
package com.norvarel.xingshuo.view.activity;

class LotteryRefreshListener implements com.scwang.smartrefresh.layout.g.e {
    final LotteryActivity activity;

    LotteryRefreshListener(LotteryActivity activity) {
        this.activity = activity;
    }

    // load more
    @Override
    public void a(com.scwang.smartrefresh.layout.a.l refreshLayout) {
        activity.isRefreshing = false;
        // Pages start at 1, so the first load-more after a refresh asks for page 2.
        activity.pageIndex++;
        activity.couponPresenter.submitLottery(activity.pageIndex, activity.moneyAmount);
    }

    // refresh
    @Override
    public void b(com.scwang.smartrefresh.layout.a.l refreshLayout) {
        activity.isRefreshing = true;
        activity.pageIndex = 1;
        activity.couponPresenter.submitLottery(activity.pageIndex, activity.moneyAmount);
    }
}

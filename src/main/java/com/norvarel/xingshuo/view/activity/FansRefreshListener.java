/*
 * Pages FansActivity's list through presenter.loadFollowList, passing page, type and uid. a
 * advances page by one before loading, and b resets it to 1. For example, b followed by two calls
 * to a requests pages 1, 2 and 3.
 */
package com.norvarel.xingshuo.view.activity;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.g.e;

class FansRefreshListener implements e {
    final FansActivity fansActivity;
    FansRefreshListener(FansActivity fansActivity) {
        this.fansActivity = fansActivity;
    }

    @Override
    public void a(l refreshLayout) {
        fansActivity.page++;
        fansActivity.presenter.loadFollowList(fansActivity.page, fansActivity.type, fansActivity.uid);
    }

    @Override
    public void b(l refreshLayout) {
        fansActivity.page = 1;
        fansActivity.presenter.loadFollowList(fansActivity.page, fansActivity.type, fansActivity.uid);
    }
}

/*
 * Drives paging of CollectionActivity through its presenter. a advances pageIndex by one and loads
 * that page; b resets pageIndex to 1 and loads from the start.
 */
package com.norvarel.xingshuo.view.activity;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.g.e;

/**
 * 刷新
 */
class CollectionRefreshListener implements e {
    final CollectionActivity activity;

    CollectionRefreshListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(l refreshLayout) {
        activity.pageIndex++;
        activity.presenter.loadPage(activity.pageIndex);
    }

    @Override
    public void b(l refreshLayout) {
        activity.pageIndex = 1;
        activity.presenter.loadPage(activity.pageIndex);
    }
}

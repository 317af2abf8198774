/*
 * Routes refreshLayout's a and b callbacks to the presenter's loadMore and refresh. Both pass
 * tabMarginStart, which EnterpriseTabListener sets to the selected tab's position.
 */
package com.norvarel.xingshuo.view.activity;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.g.e;

/**
 * 刷新监听
 */
class EnterpriseRefreshListener implements e {
    final EnterpriseActivity enterpriseActivity;

    EnterpriseRefreshListener(EnterpriseActivity enterpriseActivity) {
        this.enterpriseActivity = enterpriseActivity;
    }

    @Override
    public void a(l refreshLayout) {
        enterpriseActivity.presenter.loadMore(enterpriseActivity.tabMarginStart);
    }

    @Override
    public void b(l refreshLayout) {
        enterpriseActivity.presenter.refresh(enterpriseActivity.tabMarginStart);
    }
}

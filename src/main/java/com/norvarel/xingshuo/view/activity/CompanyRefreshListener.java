/*
 * Forwards refreshLayout's a and b callbacks to courseFragment.loadData, with false from a and
 * true from b, but only while currentTab is 0. On any other tab both callbacks do nothing.
 */
package com.norvarel.xingshuo.view.activity;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.g.e;

class CompanyRefreshListener implements e {
    final CompanyInfoActivity companyActivity;

    CompanyRefreshListener(CompanyInfoActivity companyActivity) {
        this.companyActivity = companyActivity;
    }

    @Override
    public void a(l refreshLayout) {
        if (companyActivity.currentTab == 0) {
            companyActivity.courseFragment.loadData(false);
        }
    }

    @Override
    public void b(l refreshLayout) {
        if (companyActivity.currentTab == 0) {
            companyActivity.courseFragment.loadData(true);
        }
    }
}

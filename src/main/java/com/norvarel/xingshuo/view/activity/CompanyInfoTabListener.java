/*
 * Records CompanyInfoActivity's selected tab in currentTab, which CompanyRefreshListener checks.
 * It passes true to refreshLayout's a and b on tab 0, and false on every other tab.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

/**
 * 切换
 */
class CompanyInfoTabListener implements UnreadCountView {
    final CompanyInfoActivity companyActivity;

    CompanyInfoTabListener(CompanyInfoActivity companyActivity) {
        this.companyActivity = companyActivity;
    }

    @Override
    public void setUnreadCount(int position) {
        companyActivity.currentTab = position;
        if (position == 0) {
            companyActivity.refreshLayout.a(true);
            companyActivity.refreshLayout.b(true);
        } else {
            // Any non-zero tab also reloads teacherFragment's web content each time it is
            // selected.
            companyActivity.teacherFragment.reloadWeb();
            companyActivity.refreshLayout.a(false);
            companyActivity.refreshLayout.b(false);
        }
    }
}

/*
 * Stores the selected tab's position in tabMarginStart, which EnterpriseRefreshListener passes to
 * the presenter, and configures refreshLayout for that tab.
 */
package com.norvarel.xingshuo.view.activity;

import android.support.design.widget.TabLayout;

/**
 * 选项卡切换监听
 */
class EnterpriseTabListener implements TabLayout.OnTabSelectedListener {
    final EnterpriseActivity enterpriseActivity;
    EnterpriseTabListener(EnterpriseActivity enterpriseActivity) {
        this.enterpriseActivity = enterpriseActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        enterpriseActivity.tabMarginStart = tab.getPosition();
        // Tab 0 passes true to both b and a; tab 1 passes true to b and false to a. Any other
        // position leaves refreshLayout as the previous tab set it.
        switch (enterpriseActivity.tabMarginStart) {
            case 0:
                enterpriseActivity.refreshLayout.b(true);
                enterpriseActivity.refreshLayout.a(true);
                break;
            case 1:
                enterpriseActivity.refreshLayout.b(true);
                enterpriseActivity.refreshLayout.a(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}

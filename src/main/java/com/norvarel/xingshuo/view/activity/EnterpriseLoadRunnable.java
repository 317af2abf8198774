/*
 * Applies margins of 40 and 40 to EnterpriseActivity's tabLayout through setTabMargins whenever it
 * is run.
 */
package com.norvarel.xingshuo.view.activity;

/**
 * 设置头部选项卡间距
 */
class EnterpriseLoadRunnable implements Runnable {
    final EnterpriseActivity enterpriseActivity;

    EnterpriseLoadRunnable(EnterpriseActivity enterpriseActivity) {
        this.enterpriseActivity = enterpriseActivity;
    }

    @Override
    public void run() {
        enterpriseActivity.setTabMargins(enterpriseActivity.tabLayout, 40, 40);
    }
}

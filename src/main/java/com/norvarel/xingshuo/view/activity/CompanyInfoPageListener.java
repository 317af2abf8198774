/*
 * Maps PlaybackStateView callbacks onto CompanyInfoActivity's refreshLayout: onPlayStarted calls
 * its k method and onPlayStopped calls its l method.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.ui.listener.PlaybackStateView;

class CompanyInfoPageListener implements PlaybackStateView {
    final CompanyInfoActivity companyActivity;

    CompanyInfoPageListener(CompanyInfoActivity companyActivity) {
        this.companyActivity = companyActivity;
    }
    @Override
    public void onPlayStarted() {
        companyActivity.refreshLayout.k();
    }

    @Override
    public void onPlayStopped() {
        companyActivity.refreshLayout.l();
    }
}

/*
 * Finishes a follow or unfollow request for CompanyInfoActivity. Both outcomes close loadingDialog
 * and clear requesting; success flips attentionState, and failure shows the error text as a toast.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class CompanyDataCallback implements OnDataStateListener {
    final CompanyInfoActivity companyActivity;

    CompanyDataCallback(CompanyInfoActivity companyActivity) {
        this.companyActivity = companyActivity;
    }

    @Override
    public void getData(Object object) {
        companyActivity.loadingDialog.dismiss();
        companyActivity.requesting = false;
        // Inverts the local flag rather than reading any value from the result, so the shown state
        // becomes the opposite of what was shown before.
        if (companyActivity.attentionState) {
            companyActivity.setAttentionState(false);
        } else {
            companyActivity.setAttentionState(true);
        }
    }

    @Override
    public void error(String errorStr) {
        companyActivity.loadingDialog.dismiss();
        companyActivity.requesting = false;
        AppLog.showToast(companyActivity, errorStr);
    }
}

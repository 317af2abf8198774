/*
 * Click handler that finishes MoneyDetailActivity, so tapping the view it is attached to closes
 * the detail screen.
 */
package com.norvarel.xingshuo.view.activity;

import android.view.View;

class MoneyDetailBackListener implements View.OnClickListener {
    final MoneyDetailActivity activity;

    MoneyDetailBackListener(MoneyDetailActivity moneyDetailActivity) {
        this.activity = moneyDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Restyles EnterpriseActivity's back arrow and label whenever its app bar reaches fully expanded
 * or fully collapsed. It also records which end state was reached in tabMarginEnd: 0 for expanded,
 * 1 for collapsed.
 */
package com.norvarel.xingshuo.view.activity;

import android.support.design.widget.AppBarLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.view.utils.AppBarStateListener;

/**
 * 状态切换
 */
class AppBarOffsetListener extends AppBarStateListener {
    final EnterpriseActivity enterpriseActivity;

    AppBarOffsetListener(EnterpriseActivity enterpriseActivity) {
        this.enterpriseActivity = enterpriseActivity;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, AppBarState state) {
        // Only the two end states are handled. Any other state reported by AppBarStateListener
        // leaves the arrow, the text colour and tabMarginEnd as they were.
        if (state == AppBarState.EXPANDED) {
            enterpriseActivity.tabMarginEnd = 0;
            enterpriseActivity.backLogo.setBackgroundResource(R.drawable.left_arrow_withe);
            enterpriseActivity.backName.setTextColor(enterpriseActivity.getResources().getColor(R.color.withe));
        } else if (state == AppBarState.COLLAPSED) {
            enterpriseActivity.tabMarginEnd = 1;
            enterpriseActivity.backLogo.setBackgroundResource(R.drawable.left_arrow);
            enterpriseActivity.backName.setTextColor(enterpriseActivity.getResources().getColor(R.color.textcolor));
        }
    }
}

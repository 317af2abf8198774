/*
 * Switches CompanyInfoActivity's back-arrow drawable and label colour: the _withe variants when
 * the app bar is fully expanded, and left_arrow with textcolor when it is fully collapsed.
 */
package com.norvarel.xingshuo.view.activity;

import android.support.design.widget.AppBarLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.view.utils.AppBarStateListener;

/**
 * 状态监听
 */
class CompanyInfoOffsetListener extends AppBarStateListener {
    final CompanyInfoActivity companyActivity;

    CompanyInfoOffsetListener(CompanyInfoActivity companyActivity) {
        this.companyActivity = companyActivity;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, AppBarState state) {
        // Intermediate states are ignored, so the style changes only when an end state is reached.
        if (state == AppBarState.EXPANDED) {
            companyActivity.backLogo.setBackgroundResource(R.drawable.left_arrow_withe);
            companyActivity.backName.setTextColor(companyActivity.getResources().getColor(R.color.withe));
        } else if (state == AppBarState.COLLAPSED) {
            companyActivity.backLogo.setBackgroundResource(R.drawable.left_arrow);
            companyActivity.backName.setTextColor(companyActivity.getResources().getColor(R.color.textcolor));
        }
    }
}

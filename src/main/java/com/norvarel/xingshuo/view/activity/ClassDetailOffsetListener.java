/*
 * Switches the ClassDetailActivity title bar between a white style while the app bar is expanded
 * and a text-color style once it is collapsed, restyling the back arrow, back label, like icon and
 * like label together. It records the current style in likeStyle, 0 for expanded and 1 for
 * collapsed, and picks the like icon from the activity's collected flag.
 */
package com.norvarel.xingshuo.view.activity;

import android.support.design.widget.AppBarLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.view.utils.AppBarStateListener;

/**
 * 回调AppBarLayout展开/折叠状态,切换标题栏图标和文字颜色
 */
class ClassDetailOffsetListener extends AppBarStateListener {

    final ClassDetailActivity activity;

    ClassDetailOffsetListener(ClassDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, AppBarState state) {
        if (state == AppBarState.EXPANDED) {
            // Any state other than EXPANDED or COLLAPSED matches neither branch and leaves
            // likeStyle and all views as they were.
            activity.likeStyle = 0;
            activity.backLogo.setBackgroundResource(R.drawable.left_arrow_withe);
            activity.backName.setTextColor(activity.getResources().getColor(R.color.withe));
            if (!activity.collected) {
                activity.likeLogo.setBackgroundResource(R.drawable.like_withe_no);
            } else {
                activity.likeLogo.setBackgroundResource(R.drawable.like_withe);
            }
            activity.likeName.setTextColor(activity.getResources().getColor(R.color.withe));
        } else if (state == AppBarState.COLLAPSED) {
            activity.likeStyle = 1;
            activity.backLogo.setBackgroundResource(R.drawable.left_arrow);
            activity.backName.setTextColor(activity.getResources().getColor(R.color.textcolor));
            // Here a collected course maps to like_blue and an uncollected one to like_black,
            // mirroring like_withe and like_withe_no in the expanded branch.
            if (activity.collected) {
                activity.likeLogo.setBackgroundResource(R.drawable.like_blue);
            } else {
                activity.likeLogo.setBackgroundResource(R.drawable.like_black);
            }
            activity.likeName.setTextColor(activity.getResources().getColor(R.color.textcolor));
        }

    }
}

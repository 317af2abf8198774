/*
 * Recolors the teacher page's back arrow and label as the app bar moves: white when fully expanded
 * and the dark variants when collapsed.
 */
package com.norvarel.xingshuo.view.activity;

import android.support.design.widget.AppBarLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.view.utils.AppBarStateListener;

class TeacherAppBarListener extends AppBarStateListener {
    final TeacherActivity activity;
    
    TeacherAppBarListener(TeacherActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStateChanged(AppBarLayout appBarLayout, AppBarState state) {
        // Other states keep the last colors, so the look changes only at the two ends of the
        // scroll.
        if (state == AppBarState.EXPANDED) {
            activity.backLogo.setBackgroundResource(R.drawable.left_arrow_withe);
            activity.backName.setTextColor(activity.getResources().getColor(R.color.withe));
            
        } else if (state == AppBarState.COLLAPSED) {
            activity.backLogo.setBackgroundResource(R.drawable.left_arrow);
            activity.backName.setTextColor(activity.getResources().getColor(R.color.textcolor));
        }
    }
}

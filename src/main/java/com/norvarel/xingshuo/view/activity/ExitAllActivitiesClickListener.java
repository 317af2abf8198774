/*
 * On click, finishes each activity in the application-wide AppAplication.activities list by index,
 * then finishes the SuccesssActivity it was built with.
 */
package com.norvarel.xingshuo.view.activity;

import android.view.View;

import com.norvarel.xingshuo.AppAplication;

class ExitAllActivitiesClickListener implements View.OnClickListener {
    final SuccesssActivity activity;
    
    ExitAllActivitiesClickListener(SuccesssActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        for (int i = 0; i < AppAplication.activities.size(); i++) {
            AppAplication.activities.get(i).finish();
        }
        activity.finish();
    }
}

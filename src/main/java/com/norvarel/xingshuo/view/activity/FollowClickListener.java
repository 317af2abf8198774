/*
 * Handles the follow action on a teacher list row. A logged-out user is sent to LoginActivity.
 * Otherwise a loading dialog is shown and an attention request for that row's teacher is sent, and
 * FollowResultListener later dismisses the dialog and updates the row.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;

import com.norvarel.xingshuo.LoginChecker;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.v.adapter.StarTeacherAdapter;
import com.norvarel.xingshuo.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

class FollowClickListener implements StarTeacherAdapter.StarTeacherItemListener {
    final SuperstarTeacherActivity activity;
    
    FollowClickListener(SuperstarTeacherActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAction(int position) {
        if (LoginChecker.needLogin(activity)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            // The teacher list screen is finished after login opens, so it is not on the back
            // stack when the user returns.
            activity.finish();
        } else {
            LoadingDialog loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
            Map<String, String> startParam = new HashMap<>();
            // position indexes activity.teacherList and must be in range; the same index goes to
            // the result listener.
            startParam.put("anchor_id", activity.teacherList.get(position).getUser_id());
            JsonDataConfig.attention(activity, startParam, new FollowResultListener(this, loadingDialog, position));
        }
    }
}

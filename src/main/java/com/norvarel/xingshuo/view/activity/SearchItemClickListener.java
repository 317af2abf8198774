/*
 * Sends a tapped search result to the screen that fits it, choosing first by the result's
 * classtype string and then by its is_buy, live_status and video_type flags. Every check rereads
 * activity.results at the given position, so the position must be valid for the current list. Type
 * "3" results open a password dialog instead of a screen; closing that dialog starts the room
 * lookup in SearchPayDismissListener.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.norvarel.xingshuo.dialog.InputPasswordDialog;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;
import com.norvarel.xingshuo.view.utils.AppLog;

class SearchItemClickListener implements UnreadCountView {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setUnreadCount(int position) {
        // The classtype checks are separate ifs, not else-ifs. Because the values are distinct
        // strings, at most one matches. A null or empty classtype reaches only the last check.
        if("1".equals(activity.results.get(position).getClasstype())){
            Intent intent = new Intent(activity, TeacherActivity.class);
            intent.putExtra("id", activity.results.get(position).getUser_id());
            activity.startActivity(intent);
        }
        if("2".equals(activity.results.get(position).getClasstype())){
            // When is_buy is "1", a live_status of "1" opens the live player keyed by teacher_id.
            // Otherwise only a video_type of "2" opens anything, and other types get a toast.
            if("1".equals(activity.results.get(position).getIs_buy())){
                if("1".equals(activity.results.get(position).getLive_status())){
                    Intent intent = new Intent(activity, LivePlayerActivity.class);
                    intent.putExtra("id", activity.results.get(position).getTeacher_id());
                    activity.startActivity(intent);
                }else{
                    if("2".equals(activity.results.get(position).getVideo_type())){
                        Intent intent = new Intent(activity, ClassVideoDetailActivity.class);
                        // course_id wins as the id extra. aid is the fallback when course_id is
                        // null or empty, since TextUtils.isEmpty covers both.
                        if(!TextUtils.isEmpty(activity.results.get(position).getCourse_id())) {
                            intent.putExtra("id", activity.results.get(position).getCourse_id());
                        }else {
                            intent.putExtra("id", activity.results.get(position).getAid());
                        }
                        activity.startActivity(intent);
                    }else{
                        AppLog.showToast(activity, "暂未开播！");
                    }
                }
            }else {
                // When is_buy is not "1", live_status is ignored and a detail screen always opens:
                // the video one for video_type "2", the plain one for anything else.
                if ("2".equals(activity.results.get(position).getVideo_type())) {
                    Intent intent = new Intent(activity, ClassVideoDetailActivity.class);
                    if(!TextUtils.isEmpty(activity.results.get(position).getCourse_id())) {
                        intent.putExtra("id", activity.results.get(position).getCourse_id());
                    }else {
                        intent.putExtra("id", activity.results.get(position).getAid());
                    }
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, ClassDetailActivity.class);
                    if(!TextUtils.isEmpty(activity.results.get(position).getCourse_id())) {
                        intent.putExtra("id", activity.results.get(position).getCourse_id());
                    }else {
                        intent.putExtra("id", activity.results.get(position).getAid());
                    }
                    activity.startActivity(intent);
                }
            }
        }
        if("3".equals(activity.results.get(position).getClasstype())){
            // Only a live_status of exactly "0" stops here, with a toast and an early return. Any
            // other value, null included, goes on to the password dialog.
            if("0".equals(activity.results.get(position).getLive_status())){
                AppLog.showToast(activity, "暂未开播！");
                return;
            }
            InputPasswordDialog dialog = new InputPasswordDialog(activity);
            dialog.setMode(3);
            // The dismiss listener receives the position so it can read the result's aid after the
            // dialog closes.
            dialog.setOnDismissListener(new SearchPayDismissListener(this, dialog, position));
            dialog.show();
        }
        if("4".equals(activity.results.get(position).getClasstype())){
            if("0".equals(activity.results.get(position).getLive_status())){
                AppLog.showToast(activity, "暂未开播！");
                return;
            }
            Intent intent = new Intent(activity, LivePlayerActivity.class);
            // Type "4" opens the live player keyed by anchor_id, after the same "0" live_status
            // check as type "3".
            intent.putExtra("id", activity.results.get(position).getAnchor_id());
            activity.startActivity(intent);
        }
        // A result with no classtype falls back to the plain class detail screen, using its aid.
        if(TextUtils.isEmpty(activity.results.get(position).getClasstype())){
            Intent intent = new Intent(activity, ClassDetailActivity.class);
            intent.putExtra("id", activity.results.get(position).getAid());
            activity.startActivity(intent);
        }
    }
}

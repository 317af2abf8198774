/*
 * Fills the teacher page from a loaded TeacherDetailinfo. It stores the detail on the activity,
 * then sets the name, counts, avatar, follow state, VIP badge, the two level images and the
 * user-type label. Other handlers read the stored teacherDetail later, for example the tab
 * listener that loads its info_url. Errors are ignored and leave the page as it was.
 */
package com.norvarel.xingshuo.view.activity;

import android.view.View;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.TeacherDetailinfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

class TeacherDetailLoadListener implements OnDataStateListener {
    final TeacherActivity activity;
    
    TeacherDetailLoadListener(TeacherActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void getData(Object data) {
        // data must be a TeacherDetailinfo, or the cast throws ClassCastException.
        activity.teacherDetail = (TeacherDetailinfo) data;
        activity.titleText.setText(activity.teacherDetail.getNickname());
        activity.courseCountText.setText(activity.teacherDetail.getCourse_count());
        activity.fansCountText.setText(activity.teacherDetail.getFans());
        activity.focusCountText.setText(activity.teacherDetail.getFollows());
        Glide.with(activity).load(activity.teacherDetail.getAvatar()).into(activity.avatarView);
        String isFollow = activity.teacherDetail.getIs_follow();
        // Only the exact string "1" counts as followed; null or any other value shows not
        // followed.
        if ("1".equals(isFollow)) {
            activity.setAttentionState(true);
        } else {
            activity.setAttentionState(false);
        }
        activity.liveRoomButton.setText(activity.teacherDetail.getRoom_count());
        activity.bookCountText.setText(activity.teacherDetail.getBook_count());
        activity.vipBadge.setVisibility(View.VISIBLE);
        // vip_level must parse as a decimal integer, or parseInt throws and the fields below stay
        // unset; values other than 100, 200, 300 and 1000 get the default badge.
        int vipInt = Integer.parseInt(activity.teacherDetail.getVip_level());
        switch (vipInt) {
            case 100:
                activity.vipBadge.setBackgroundResource(R.drawable.vip_04);
                break;
            case 200:
                activity.vipBadge.setBackgroundResource(R.drawable.vip_03);
                break;
            case 300:
                activity.vipBadge.setBackgroundResource(R.drawable.vip_02x);
                break;
            case 1000:
                activity.vipBadge.setBackgroundResource(R.drawable.vip_01);
                break;
            default:
                activity.vipBadge.setBackgroundResource(R.drawable.vip_00);
                break;
        }
        // levels below 10 are zero-padded to match the drawable names
        String level = activity.teacherDetail.getLevel();
        // Example: level "7" becomes "07" and selects lv07, while "12" is kept and selects lv12.
        if (Integer.parseInt(level) < 10) {
            level = "0" + activity.teacherDetail.getLevel();
        }
        String teachlevel = activity.teacherDetail.getLevel_anchor();
        if (Integer.parseInt(activity.teacherDetail.getLevel_anchor()) < 10) {
            teachlevel = "0" + activity.teacherDetail.getLevel_anchor();
        }
        String packageName = activity.getApplication().getPackageName();
        // getIdentifier returns 0 when the app package has no drawable with that name.
        activity.vipLevel.setBackgroundResource(activity.getResources().getIdentifier("lv" + level, "drawable", packageName));
        activity.teacherLevel.setBackgroundResource(activity.getResources().getIdentifier("teach_lv_" + teachlevel, "drawable", packageName));
        String user_type = activity.teacherDetail.getUser_type();
        // user_type "2" and "1" show different labels; any other value hides both the label and
        // the teacher level image.
        if ("2".equals(user_type)) {
            activity.teacherLabel.setVisibility(View.VISIBLE);
            activity.teacherLabel.setBackgroundResource(R.drawable.enterpriselable);
        } else if ("1".equals(user_type)) {
            activity.teacherLabel.setVisibility(View.VISIBLE);
            activity.teacherLabel.setBackgroundResource(R.drawable.teacherlable);
        } else {
            activity.teacherLabel.setVisibility(View.GONE);
            activity.teacherLevel.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void error(String msg) {
    
    }
}

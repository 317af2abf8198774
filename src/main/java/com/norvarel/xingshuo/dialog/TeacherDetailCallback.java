/*
 * Fills PersonInfoDialog from a loaded profile. It first stores the result in teacherInfo, which
 * later taps and AttentionCallback rely on, then sets the avatar, name, sex icon, level icon,
 * counts, follow label and admin-button visibility.
 */
package com.norvarel.xingshuo.dialog;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.TeacherDetailinfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

class TeacherDetailCallback implements OnDataStateListener {

    final PersonInfoDialog dialog;

    TeacherDetailCallback(PersonInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void getData(Object daraobj) {
        dialog.teacherInfo = (TeacherDetailinfo) daraobj;
        Glide.with(dialog.context).load(dialog.teacherInfo.getAvatar()).into(dialog.headView);
        dialog.nameView.setText(dialog.teacherInfo.getNickname());
        // Only "1" picks the male icon; any other value, null included, picks the other one.
        if ("1".equals(dialog.teacherInfo.getSex())) {
            dialog.sexView.setBackgroundResource(R.drawable.sex_man);
        } else {
            dialog.sexView.setBackgroundResource(R.drawable.sex_girl);
        }
        String level;
        // Levels below 10 get a leading zero to form the drawable name, so level 7 looks up lv07
        // and level 12 looks up lv12. A name that doesn't exist gives id 0 from getIdentifier.
        if (Integer.parseInt(dialog.teacherInfo.getLevel()) < 10) {
            level = "0" + dialog.teacherInfo.getLevel();
        } else {
            level = dialog.teacherInfo.getLevel();
        }
        // The dialog's context must be an Activity for this cast to succeed.
        String packageName = ((Activity) dialog.context).getApplication().getPackageName();
        dialog.levelView.setBackgroundResource(dialog.getContext().getResources().getIdentifier("lv" + level, "drawable", packageName));
        dialog.attentionCountView.setText(dialog.teacherInfo.getFollows());
        dialog.fansCountView.setText(dialog.teacherInfo.getFans());
        dialog.incomeView.setText(dialog.teacherInfo.getVotes_total());

        if ("1".equals(dialog.teacherInfo.getIs_follow())) {
            dialog.attentionView.setText("已关注");
        } else {
            dialog.attentionView.setText("+  关注");
        }

        // The admin button shows for current_u_type 30 and above, so 30 shows it and 29 hides it.
        if (Integer.parseInt(dialog.teacherInfo.getCurrent_u_type()) >= 30) {
            dialog.adminView.setVisibility(View.VISIBLE);
        } else {
            dialog.adminView.setVisibility(View.GONE);
        }
    }

    @Override
    public void error(String errorCode) {

    }
}

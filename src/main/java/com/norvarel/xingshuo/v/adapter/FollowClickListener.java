/*
 * Handles a tap on a teacher's follow button. A user who needs to log in is sent to LoginActivity;
 * otherwise an attention request is sent with the stored token and the teacher's id, and
 * FollowCallback applies the result to the row.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Intent;
import android.view.View;

import com.norvarel.xingshuo.LoginChecker;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.view.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

class FollowClickListener implements View.OnClickListener {
    final ClassTeacherAdapter adapter;
    final int position;
    final ClassAndTeacherInfo teacher;
    final ClassTeacherAdapter.ClassTeacherViewHolder viewHolder;

    FollowClickListener(ClassTeacherAdapter adapter, int position, ClassAndTeacherInfo info, ClassTeacherAdapter.ClassTeacherViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.teacher = info;
        this.viewHolder = holder;
    }

    @Override
    public void onClick(View v) {
        // Opening the login screen sends no request, so the label and flag stay unchanged until a
        // later tap.
        if (LoginChecker.needLogin(adapter.context)) {
            Intent intent = new Intent(adapter.context, LoginActivity.class);
            adapter.context.startActivity(intent);
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("UserToken", SaveInfo.getToken(adapter.context));
            // The id is read from the adapter's list at the captured position, not from the
            // teacher field.
            map.put("anchor_id", adapter.items.get(position).getTeacher_id());
            JsonDataConfig.attention(adapter.context, map, new FollowCallback(this));
        }
    }
}

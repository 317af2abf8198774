package com.norvarel.xingshuo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norvarel.xingshuo.view.activity.ClassDetailActivity;
import com.norvarel.xingshuo.view.activity.ClassVideoDetailActivity;
import com.norvarel.xingshuo.view.activity.TeacherActivity;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class ClassListItemClickListener implements UnreadCountView {

    final ClassListFragment owner;

    ClassListItemClickListener(ClassListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void setUnreadCount(int result) {
        // An empty classtype marks a course row, and video_type "2" picks the video detail screen.
        if (TextUtils.isEmpty(owner.items.get(result).getClasstype())) {
            if ("2".equals(owner.items.get(result).getVideo_type())) {
                Intent intent = new Intent(owner.getContext(), ClassVideoDetailActivity.class);
                intent.putExtra("id", owner.items.get(result).getAid());
                owner.startActivity(intent);
            } else {
                Intent intent = new Intent(owner.getContext(), ClassDetailActivity.class);
                intent.putExtra("id", owner.items.get(result).getAid());
                owner.startActivity(intent);
            }
        }
        // classtype "1" opens the teacher page. Any other non-empty value opens nothing.
        if ("1".equals(owner.items.get(result).getClasstype())) {
            Intent intent = new Intent(owner.getContext(), TeacherActivity.class);
            Bundle bundle = new Bundle();
            // Stored as a Serializable under "id", so the receiver must read that key from the
            // extras.
            bundle.putSerializable("id", owner.items.get(result).getUser_id());
            intent.putExtras(bundle);
            owner.startActivity(intent);
        }
    }

}

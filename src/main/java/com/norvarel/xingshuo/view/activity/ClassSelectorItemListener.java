/*
 * Opens ClassQualityActivity for the tapped class, passing the Classbean's name as "name", its aid
 * as "id" and the fixed type "1".
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;

import com.norvarel.xingshuo.m.bean.Classbean;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;

/**
 * 班级类型选择 监听选择的position
 */
class ClassSelectorItemListener implements UnreadCountView {

    final ClassSelectorActivity activity;

    ClassSelectorItemListener(ClassSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setUnreadCount(int position) {
        Intent intent = new Intent(activity, ClassQualityActivity.class);
        // Each element of classes is cast to Classbean, so any other element type throws
        // ClassCastException, and position must be within the list.
        intent.putExtra("name", ((Classbean) activity.classes.get(position)).getName());
        intent.putExtra("id", ((Classbean) activity.classes.get(position)).getAid());
        intent.putExtra("type", "1");
        activity.startActivity(intent);
    }
}

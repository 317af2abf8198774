/*
 * Forwards a tap on a teacher row to the adapter's itemClickListener, passing the position
 * captured at bind time; nothing happens when no listener is set.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class ClassTeacherClickListener implements View.OnClickListener {
    final ClassTeacherAdapter adapter;
    final int position;

    ClassTeacherClickListener(ClassTeacherAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.setUnreadCount(position);
        }
    }
}

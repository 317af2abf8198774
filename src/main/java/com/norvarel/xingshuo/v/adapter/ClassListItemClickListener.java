/*
 * Click handler for course and room rows: it passes its fixed position to the adapter's
 * itemClickListener when a listener is set.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class ClassListItemClickListener implements View.OnClickListener {
    final int position;
    final ClassAndTeacherAdapter adapter;

    ClassListItemClickListener(ClassAndTeacherAdapter adapter, int position) {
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

/*
 * Closes whichever course row menu is open when a row's content is tapped; if none is open, the
 * tap does nothing.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class CourseCloseListener implements View.OnClickListener{

    final CourseAdapter adapter;

    CourseCloseListener(CourseAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        if (adapter.hasOpenedSlideView()) {

            adapter.closeOpenedSlideView();
        }
    }
}

/*
 * Click handler that opens the search screen from the school activity without passing any extras.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;
import android.view.View;

class SchoolSearchClickListener implements View.OnClickListener {
    final SchoolActivity activity;

    SchoolSearchClickListener(SchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}

/*
 * Opens the detail screen for a tapped collection row, passing the row's course_id as the "id"
 * extra.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

/**
 * 条目点击监听
 */
class CollectionItemClickListener implements UnreadCountView {
    final CollectionActivity collectionActivity;

    CollectionItemClickListener(CollectionActivity collectionActivity) {
        this.collectionActivity = collectionActivity;
    }

    @Override
    public void setUnreadCount(int position) {
        // Video type "2" goes to ClassVideoDetailActivity; every other value, including null, goes
        // to ClassDetailActivity. For example, type "1" opens ClassDetailActivity.
        if ("2".equals(collectionActivity.items.get(position).getVideo_type())) {
            Intent thinkIntent = new Intent(collectionActivity, ClassVideoDetailActivity.class);
            thinkIntent.putExtra("id", collectionActivity.items.get(position).getCourse_id());
            collectionActivity.startActivity(thinkIntent);
        } else {
            Intent liveIntent = new Intent(collectionActivity, ClassDetailActivity.class);
            liveIntent.putExtra("id", collectionActivity.items.get(position).getCourse_id());
            collectionActivity.startActivity(liveIntent);
        }
    }
}

/*
 * Receives the tapped category position through the UnreadCountView callback and starts
 * WorkplaceActivity with that category's aid as column_id and its name as name.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

/**
 * Opens the book list of the tapped category, as the home book columns do.
 */
class CategoryClickListener implements UnreadCountView {
    final AllcategoriesActivity activity;

    CategoryClickListener(AllcategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setUnreadCount(int position) {
        Intent intent = new Intent(activity, WorkplaceActivity.class);
        // position must be a valid index into activity.categories.
        intent.putExtra("column_id", activity.categories.get(position).getAid());
        intent.putExtra("name", activity.categories.get(position).getName());
        activity.startActivity(intent);
    }
}

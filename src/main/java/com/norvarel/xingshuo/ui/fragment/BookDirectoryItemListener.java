/*
 * Opens ReadingActivity for a tapped chapter of a BookDirectoryFragment, passing the chapter's aid
 * in the intent as "chapter_id".
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Intent;

import com.norvarel.xingshuo.view.activity.ReadingActivity;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;

/**
 * position indexes the fragment's directories. A position outside its size makes
 * get throw IndexOutOfBoundsException.
 */
class BookDirectoryItemListener implements UnreadCountView {
        final BookDirectoryFragment fragment;

        BookDirectoryItemListener(BookDirectoryFragment bookDirectoryFragment) {
            fragment = bookDirectoryFragment;
        }

        @Override
        public void setUnreadCount(int position) {
            Intent intent = new Intent(fragment.getContext(), ReadingActivity.class);
            // This screen passes the chapter id as an intent extra, while the bookmark and
            // reading-directory screens store it in the "aid" SharedPreferences file.
            intent.putExtra("chapter_id", fragment.directories.get(position).getAid());
            intent.putExtra("bs", "0");
            intent.putExtra("mark", "0");
            fragment.startActivity(intent);
        }
    }

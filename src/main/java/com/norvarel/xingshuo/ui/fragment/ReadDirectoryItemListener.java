/*
 * Opens ReadingActivity for a tapped chapter of a BookReadDirectoryFragment. The chapter's aid is
 * passed through the "aid" SharedPreferences file, the same file and key that
 * BookMarkItemClickListener uses.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;

import com.norvarel.xingshuo.view.activity.ReadingActivity;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;
import com.norvarel.xingshuo.view.utils.AppLog;

class ReadDirectoryItemListener implements UnreadCountView {
        final BookReadDirectoryFragment fragment;

        ReadDirectoryItemListener(BookReadDirectoryFragment bookReadDirectoryFragment) {
            fragment = bookReadDirectoryFragment;
        }

        @Override
        public void setUnreadCount(int position) {
            Intent intent = new Intent(fragment.getContext(), ReadingActivity.class);
            SharedPreferences sharedPreferences = fragment.getContext().getSharedPreferences("aid", fragment.getContext().MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // position indexes the fragment's directories; a position outside its size makes get
            // throw IndexOutOfBoundsException.
            editor.putString("chapter_id", fragment.directories.get(position).getAid());
            // commit() writes synchronously, so the chapter id is stored before the activity is
            // started.
            editor.commit();
            AppLog.logError("#####id", fragment.directories.get(position).getAid());
            fragment.startActivity(intent);
        }
    }

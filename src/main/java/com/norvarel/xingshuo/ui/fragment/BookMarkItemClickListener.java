/*
 * Opens ReadingActivity for a tapped bookmark. The bookmark's chapter id is passed through the
 * "aid" SharedPreferences file rather than in the intent.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.norvarel.xingshuo.view.activity.ReadingActivity;
import com.norvarel.xingshuo.v.adapter.BookMarkAdapter;

class BookMarkItemClickListener implements BookMarkAdapter.OnBookMarkClickListener {
        final BookMarkFragment fragment;

        BookMarkItemClickListener(BookMarkFragment bookMarkFragment) {
            fragment = bookMarkFragment;
        }

        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(fragment.getContext(), ReadingActivity.class);
            // ReadDirectoryItemListener writes the same file and key, so whichever screen was
            // tapped last sets the chapter id.
            SharedPreferences sharedPreferences = fragment.getContext().getSharedPreferences("aid", fragment.getContext().MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("chapter_id", fragment.bookmarks.get(position).getChapter_id());
            // commit() writes synchronously, so the chapter id is stored before the activity is
            // started.
            editor.commit();
            fragment.startActivity(intent);
        }
    }

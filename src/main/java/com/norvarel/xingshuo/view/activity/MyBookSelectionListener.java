/*
 * Handles taps and long presses on shelf items. A tap toggles the item's position in bookIds and
 * sets selectedBookId to that book, or to null when it was just unchecked. Outside delete mode, a
 * tap also opens the book in the reader. A long press flips delete mode, matches the adapter's
 * edit mode to it and empties the picked positions.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;
import android.view.View;

import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.v.adapter.BookShelfAdapter;

class MyBookSelectionListener implements BookShelfAdapter.OnItemClickListener {
    final BookCaseActivity activity;

    MyBookSelectionListener(BookCaseActivity myBookActivity) {
        this.activity = myBookActivity;
    }

    @Override
    public void onItemClick(View v, int pos) {
        // bookIds holds positions as strings, not book ids, so a tap on position 4 toggles "4".
        // Passing the String form makes remove drop that value.
        if (activity.bookIds.contains(String.valueOf(pos))) {
            activity.bookIds.remove(String.valueOf(pos));
        } else {
            activity.bookIds.add(String.valueOf(pos));
        }
        // The screen's remove button acts on the book last checked here.
        activity.selectedBookId = activity.bookIds.contains(String.valueOf(pos)) ? activity.books.get(pos).getBook_id() : null;
        // In delete mode a tap only changes the selection. Otherwise it also opens the reader,
        // here with the extra "mark" flag set to "1".
        if (!activity.deleteMode) {
            Intent intent = new Intent(activity, ReadingActivity.class);
            intent.putExtra("chapter_id", activity.books.get(pos).getBook_id());
            intent.putExtra("bs", "1");
            intent.putExtra("mark", "1");
            SaveInfo.saveBookId(activity, activity.books.get(pos).getBook_id());
            activity.startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(View v, int pos) {
        if (activity.deleteMode) {
            activity.bookAdapter.setEditMode(false);
            activity.bookAdapter.notifyDataSetChanged();
            activity.bookIds.clear();
        } else {
            activity.bookAdapter.setEditMode(true);
            activity.bookAdapter.notifyDataSetChanged();
            // A new delete session starts with nothing picked, as its checkboxes do.
            activity.bookIds.clear();
            activity.selectedBookId = null;
        }
        // The flag flips last, so the branch above tests the mode as it was before this press.
        activity.deleteMode = !activity.deleteMode;
        return false;
    }
}

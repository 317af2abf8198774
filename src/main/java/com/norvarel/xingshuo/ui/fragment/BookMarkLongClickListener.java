/*
 * On a long press of a bookmark, shows a CloseSelectorDialog asking the user to confirm the
 * delete. MarkDeleteDismissListener decides what to do when the dialog is dismissed.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.view.View;

import com.norvarel.xingshuo.v.adapter.BookMarkAdapter;
import com.norvarel.xingshuo.dialog.CloseSelectorDialog;

class BookMarkLongClickListener implements BookMarkAdapter.OnBookMarkLongClickListener {
        final BookMarkFragment fragment;

        BookMarkLongClickListener(BookMarkFragment bookMarkFragment) {
            fragment = bookMarkFragment;
        }

        @Override
        public boolean onItemLongClick(View view, int position) {
            CloseSelectorDialog delDialog = new CloseSelectorDialog(fragment.getContext());
            delDialog.setContent("确定删除书签吗？");
            // The position is captured now and used later, when the dialog is dismissed.
            delDialog.setOnDismissListener(new MarkDeleteDismissListener(this, delDialog, position));
            delDialog.show();
            return true;
        }
    }

/*
 * Handles the server's answer to deleting a bookmark. On success it shows a confirmation dialog,
 * and DeleteSuccessDismissListener removes the entry at the stored position once that dialog
 * closes.
 */
package com.norvarel.xingshuo.ui.fragment;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.dialog.CloseConfirmDialog;
import com.norvarel.xingshuo.view.utils.AppLog;

class DeleteMarkDataListener implements OnDataStateListener {
        final BookMarkFragment fragment;
        /**
         * Index into the fragment's bookmarks that DeleteSuccessDismissListener removes.
         */
        final int position;

        DeleteMarkDataListener(BookMarkFragment bookMarkFragment, int position) {
            fragment = bookMarkFragment;
            this.position = position;
        }

        @Override
        public void getData(Object data) {
            AppLog.logError("####", "书签删除成功");
            CloseConfirmDialog dialog = new CloseConfirmDialog(fragment.getContext());
            dialog.setContentText("书签删除成功");
            dialog.setExitText("确定");
            // The row stays in the list until this dialog is dismissed.
            dialog.setOnDismissListener(new DeleteSuccessDismissListener(this, dialog));
            dialog.show();
        }

        @Override
        public void error(String data) {

        }
    }

/*
 * Receives the chapter list from JsonDataConfig.bookdirectory for a BookReadDirectoryFragment,
 * replaces the fragment's directories with it and refreshes the adapter; on error the message is
 * shown as a toast.
 */
package com.norvarel.xingshuo.ui.fragment;

import com.norvarel.xingshuo.m.bean.BookDirectory;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.Collection;

class ReadDirectoryDataListener implements OnDataStateListener {
        final BookReadDirectoryFragment fragment;

        ReadDirectoryDataListener(BookReadDirectoryFragment bookReadDirectoryFragment) {
            fragment = bookReadDirectoryFragment;
        }

        @Override
        public void getData(Object data) {

            // Clearing first means the list holds only the latest response. The cast below throws
            // ClassCastException if data is not a Collection of BookDirectory.
            fragment.directories.clear();
            Collection<BookDirectory> list = (Collection<BookDirectory>) data;

            fragment.directories.addAll(list);
            fragment.adapter.notifyDataSetChanged();
        }

        @Override
        public void error(String data) {
            AppLog.showToast(fragment.getContext(), data);
        }
    }

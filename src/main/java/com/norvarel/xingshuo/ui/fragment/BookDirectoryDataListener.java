/*
 * Receives the chapter list from JsonDataConfig.bookdirectory for a BookDirectoryFragment, copies
 * it into the fragment's directories list and refreshes its adapter; on error the message is shown
 * as a toast.
 */
package com.norvarel.xingshuo.ui.fragment;

import com.norvarel.xingshuo.m.bean.BookDirectory;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.Collection;

class BookDirectoryDataListener implements OnDataStateListener {
        final BookDirectoryFragment fragment;

        BookDirectoryDataListener(BookDirectoryFragment bookDirectoryFragment) {
            fragment = bookDirectoryFragment;
        }

        @Override
        public void getData(Object data) {
            // Clearing first means the list holds only the latest response. The unchecked cast
            // below throws ClassCastException if data is not a Collection of BookDirectory.
            fragment.directories.clear();
            Collection<BookDirectory> list = (Collection<BookDirectory>) data;
            fragment.directories.addAll(list);
            fragment.directoryAdapter.notifyDataSetChanged();
        }

        @Override
        public void error(String data) {
            AppLog.showToast(fragment.getContext(), data);
        }
    }

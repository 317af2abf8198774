/*
 * Receives the bookmark list from JsonDataConfig.bookgetmark for a BookMarkFragment, replaces the
 * fragment's bookmarks with it and refreshes the adapter; on error the message is shown as a
 * toast.
 */
package com.norvarel.xingshuo.ui.fragment;

import com.norvarel.xingshuo.m.bean.BookMark;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.Collection;

class BookMarkDataListener implements OnDataStateListener {
        final BookMarkFragment fragment;

        BookMarkDataListener(BookMarkFragment bookMarkFragment) {
            fragment = bookMarkFragment;
        }

        @Override
        public void getData(Object data) {
            // Clearing first means that a repeated fetch, through pull-to-refresh or reload,
            // replaces the entries instead of duplicating them.
            fragment.bookmarks.clear();
            Collection<BookMark> bookMarks = (Collection<BookMark>) data;
            fragment.bookmarks.addAll(bookMarks);
            fragment.adapter.notifyDataSetChanged();
        }

        @Override
        public void error(String data) {
            AppLog.showToast(fragment.getContext(), data);
        }
    }

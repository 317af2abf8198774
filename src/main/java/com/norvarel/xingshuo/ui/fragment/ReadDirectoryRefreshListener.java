/*
 * Refresh listener registered by BookReadDirectoryFragment; both callbacks are empty, so neither
 * gesture loads anything.
 */
package com.norvarel.xingshuo.ui.fragment;

class ReadDirectoryRefreshListener implements com.scwang.smartrefresh.layout.g.e {
        final BookReadDirectoryFragment fragment;

        ReadDirectoryRefreshListener(BookReadDirectoryFragment bookReadDirectoryFragment) {
            fragment = bookReadDirectoryFragment;
        }

        // load more
        @Override
        public void a(com.scwang.smartrefresh.layout.a.l refreshLayout) {
        }

        // refresh
        @Override
        public void b(com.scwang.smartrefresh.layout.a.l refreshLayout) {
        }
    }

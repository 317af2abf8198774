/*
 * Passes a tapped record position to the fragment's callback as onRecordClick, and does nothing
 * when no callback is set.
 */
package com.norvarel.xingshuo.ui.fragment;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class RecordItemClickListener implements UnreadCountView {

        final EnterpriseRecordFragment fragment;

        RecordItemClickListener(EnterpriseRecordFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void setUnreadCount(int unreadCount) {
            if (fragment.callback != null) {
                fragment.callback.onRecordClick(unreadCount);
            }
        }
    }

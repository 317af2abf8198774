/*
 * Opens EnterpriseActivity for the tapped meeting room. The int passed as unreadCount is used as
 * the row index into the fragment's rooms, and that room's id is sent as the "id" extra.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Intent;
import android.util.Log;

import com.norvarel.xingshuo.view.activity.EnterpriseActivity;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;

    class LiveRoomItemClickListener implements UnreadCountView {

        final CompanyLiveRoomFragment fragment;

        LiveRoomItemClickListener(CompanyLiveRoomFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void setUnreadCount(int unreadCount) {
            Intent intent = new Intent(fragment.getContext(), EnterpriseActivity.class);
            // The index must be inside rooms. A tap on the empty placeholder row passes that
            // placeholder's room id.
            intent.putExtra("id",fragment.rooms.get(unreadCount).getRoom_id());
            Log.e("###liveroom",fragment.rooms.get(unreadCount).getRoom_id());
            fragment.startActivity(intent);
        }

    }

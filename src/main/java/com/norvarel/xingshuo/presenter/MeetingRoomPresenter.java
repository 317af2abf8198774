/*
 * Loads one page of meeting rooms through JsonDataConfig, with MeetingRoomCallback sending the
 * result back to the view. It also opens the search screen when the ll_search view is clicked.
 */
package com.norvarel.xingshuo.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.view.activity.SearchMeetingActivity;
import com.norvarel.xingshuo.ui.listener.MeetingRoomListView;

import java.util.HashMap;
import java.util.Map;

public class MeetingRoomPresenter {
    Context context;
    MeetingRoomListView view;

    public MeetingRoomPresenter(Context context, MeetingRoomListView view) {
        this.context = context;
        this.view = view;
    }

    public void loadMeetingRooms(int page) {
        Map params = new HashMap();
        params.put("UserToken", SaveInfo.getToken(this.context));
        // The page number is sent as text, so page 3 becomes "3"; is_commend is always "1".
        params.put("page", "" + page);
        params.put("is_commend", "1");
        JsonDataConfig.meetingroom(params, new MeetingRoomCallback(this));
    }

    public void onClick(View v) {
        if (v.getId() == R.id.ll_search) {
            // Only clicks on ll_search are handled; clicks on other views do nothing.
            Intent intent = new Intent(this.context, SearchMeetingActivity.class);
            this.context.startActivity(intent);
        }

    }

}

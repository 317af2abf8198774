/*
 * After the live status is reported, builds a start-of-broadcast push notice from the presenter's
 * liveType and sends it through JsonDataConfig.push. Course lives, enterprise-room lives and types
 * "8"/"9" each get their own msg_type and text. Course and enterprise-room lives also get a custom
 * type/id pair that tells the receiving app what to open.
 */
package com.norvarel.xingshuo.presenter;

import com.alibaba.fastjson.JSON;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.HashMap;
import java.util.Map;

class PushNoticeCallback implements OnDataStateListener {
    final LiveRoomCallback liveRoomCallback;

    PushNoticeCallback(LiveRoomCallback callback) {
        this.liveRoomCallback = callback;
    }

    @Override
    public void getData(Object data) {
        // The notice is built and sent only when AppLog logging is off; with logging on, nothing
        // is pushed.
        if(!AppLog.isLoggingEnabled()) {
            Map params = new HashMap();
            String msgType = "";
            // Type "1" is a course live: msg_type "3", keyed by the room's course_id.
            if ("1".equals(this.liveRoomCallback.activity.liveType)) {
                msgType = "3";
                params.put("course_id", this.liveRoomCallback.activity.roomInfo.getExtra().getCourse_id());
                params.put("text", "您参与的" + this.liveRoomCallback.activity.roomInfo.getNickname() + "的课程开始上课了，赶紧来学习吧");
            }

            // Type "2" is an enterprise room: msg_type "5". It uses the entry at selectedIndex in
            // enterpriseList, which RoomNameCallback fills; the index must be inside that list.
            if ("2".equals(this.liveRoomCallback.activity.liveType)) {
                msgType = "5";
                params.put("room_id", this.liveRoomCallback.activity.enterpriseList.get( this.liveRoomCallback.activity.selectedIndex).getAid());
                params.put("text", "您的企业房间" + this.liveRoomCallback.activity.enterpriseList.get( this.liveRoomCallback.activity.selectedIndex).getName() + "已开播，快来参加会议");
            }

            // Types "8" and "9" share msg_type "6" and carry no id. Any other liveType leaves
            // msg_type as "" and puts no text.
            if ("8".equals(this.liveRoomCallback.activity.liveType) || "9".equals(this.liveRoomCallback.activity.liveType)) {
                msgType = "6";
                params.put("text", "董事长开播啦,快来围观");
            }

            params.put("title", "开播提醒");
            params.put("user_id", SaveInfo.getUid(this.liveRoomCallback.activity.activity));
            params.put("msg_type", msgType);
            params.put("after_open", "go_custom");
            // Custom gets fields only for types "1" and "2"; for every other type it stays empty
            // and serializes as "{}".
            HashMap custom = new HashMap();
            if ("1".equals(this.liveRoomCallback.activity.liveType)) {
                custom.put("type", "1");
                custom.put("id", this.liveRoomCallback.activity.roomInfo.getExtra().getCourse_id());
            }

            if ("2".equals(this.liveRoomCallback.activity.liveType)) {
                custom.put("type", "2");
                custom.put("id", this.liveRoomCallback.activity.enterpriseList.get( this.liveRoomCallback.activity.selectedIndex).getAid());
            }

            params.put("custom", JSON.toJSONString(custom));
            // The sender and the target user_id are both the current user's uid.
            params.put("form_user_id", SaveInfo.getUid(this.liveRoomCallback.activity.activity));
            JsonDataConfig.push(params, new PushResultCallback( this));
        }
    }

    @Override
    public void error(String message) {
    }
}

/*
 * Reads the meeting room list from a reply: the parsed Commonality code decides the path, with "1"
 * binding the "data" array to MeetingRoom objects for getData and any other code passing the
 * server's info to error.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.MeetingRoom;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

final class MeetingRoomCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    MeetingRoomCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A network failure sends a fixed message; the exception is neither logged nor forwarded.
        if (onDataStateListener != null) onDataStateListener.error("网络异常!");
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("##meetingroom", response);
        Commonality commonality = JSON.parseObject(response, Commonality.class);

        if ("1".equals(commonality.getCode())) {
            JSONObject jsonObject = JSON.parseObject(response);
            // The array is re-serialised so parseArray binds only it; two entries in "data" give a
            // two-element list.
            String data = jsonObject.getJSONArray("data").toJSONString();
            List<MeetingRoom> list = JSON.parseArray(data, MeetingRoom.class);
            if (onDataStateListener != null) onDataStateListener.getData(list);
        } else {
            if (onDataStateListener != null) onDataStateListener.error(commonality.getInfo());
        }
    }
}

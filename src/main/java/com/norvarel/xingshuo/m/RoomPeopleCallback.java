/*
 * Turns an OkHttp reply into a list of RankInfo entries for the listener passed to the
 * constructor. On code "1", the list comes from the lists array nested inside the data object. Any
 * other code gives the info text to error, and a transport failure gives a fixed message to error.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.RankInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

final class RoomPeopleCallback extends StringCallback {
    /**
     * This field may be null, and every use is guarded, so nothing is reported without a listener.
     */
    private final OnDataStateListener onDataStateListener;

    RoomPeopleCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        if (onDataStateListener != null) {
            onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String s, int i) {
        AppLog.logError("##roomPeople", s);
        Commonality common = JSON.parseObject(s, Commonality.class);
        // A null code compares unequal and is handled as an error, not an exception.
        if ("1".equals(common.getCode())) {
            JSONObject obj = JSON.parseObject(s);
            JSONObject objData = obj.getJSONObject("data");
            // The list is one level deeper than in the list callbacks that read data directly, for
            // example {"data":{"lists":[...]}}. Here data is an object holding the array.
            String dataSt = objData.getJSONArray("lists").toJSONString();
            List<RankInfo> info = JSON.parseArray(dataSt, RankInfo.class);
            if (onDataStateListener != null) {
                onDataStateListener.getData(info);
            }
        } else {
            if (onDataStateListener != null) {
                onDataStateListener.error(common.getInfo());
            }
        }
    }
}

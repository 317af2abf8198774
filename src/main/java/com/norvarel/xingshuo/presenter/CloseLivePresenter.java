/*
 * Requests the close-live summary for the current anchor and routes the reply through
 * CloseLiveCallback to the view.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.ui.listener.CloseLiveView;

import java.util.HashMap;
import java.util.Map;

public class CloseLivePresenter {
    CloseLiveView view;
    Activity activity;

    public CloseLivePresenter(CloseLiveView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * liveID is not sent. The request carries only the stream and the stored user id as anchor_id.
     */
    public void loadCloseLiveInfo(String liveID, String stream) {
        Map<String, String> data = new HashMap<>();
        data.put("stream", stream);
        data.put("anchor_id", SaveInfo.getUid(activity));
        JsonDataConfig.closelive(activity, data, new CloseLiveCallback(this));
    }
}

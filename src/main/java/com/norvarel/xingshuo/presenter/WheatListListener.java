/*
 * Completes action 2 of onWheatMessage. The address response becomes presenter.wheatInfo and the
 * request dialog closes. Each other user listed in the event's play items is then recorded in
 * wheatList under the first free slot, and the view gets that slot index. onReconnect runs last. A
 * request error sends a connection-state message for the own uid over the socket.
 */
package com.norvarel.xingshuo.presenter;

import android.text.TextUtils;

import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.WheatBean;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import org.json.JSONArray;
import org.json.JSONObject;

class WheatListListener implements OnDataStateListener {

    final WheatBean bean;
    final LiveRoomPresenter presenter;

    WheatListListener(LiveRoomPresenter liveRoomPresenter, WheatBean event) {
        this.presenter = liveRoomPresenter;
        this.bean = event;
    }

    @Override
    public void getData(Object t) {
        // Stored first because startLinkMic and PushHandler read its push and play URLs.
        presenter.wheatInfo = (WheatBean) t;
        AppLog.logError("cccccc","ssssssss");

        // Everything after storing wheatInfo runs only while the view reference exists.
        if (presenter.livePlayerView != null) {
            if (presenter.micRequestDialog != null && presenter.micRequestDialog.isShowing()) {
                presenter.micRequestDialog.dismiss();
            }
            try {
                // The play items are a JSON array string. A parse error is caught, which skips the
                // remaining entries, but onReconnect still runs.
                JSONArray array = new JSONArray(bean.getPlayitems());
                if (array != null) {
                    AppLog.logError("cccccc", array.length() + "  ssss" + presenter.wheatList.size() + "   " + SaveInfo.getUid(presenter.activity));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        // 讲拉流地址写入/多人拉流
                        if (!TextUtils.equals(SaveInfo.getUid(presenter.activity), object.optString("userid"))) {
                            WheatBean temp = new WheatBean();
                            temp.setUid(object.optString("userid"));
                            temp.setPlayurl(object.optString("playurl"));

                            AppLog.logError("cccccc", presenter.leftOccupied + "  ==  " + presenter.rightOccupied);
                            // For example, with both flags false the first listed user gets
                            // position 0 and the second position 1. A third user finds both flags
                            // set and is added without a position being set.
                            if (!presenter.leftOccupied) {
                                presenter.leftOccupied = true;
                                temp.setPostion(0);
                            } else if (!presenter.rightOccupied) {
                                presenter.rightOccupied = true;
                                temp.setPostion(1);
                            }
                            presenter.wheatList.add(temp);
                            AppLog.logError("cccccc", i + "  ==  " + temp.getPostion());
                            presenter.livePlayerView.setLikeCount(temp.getPostion());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            presenter.livePlayerView.onReconnect();
        }
    }

    @Override
    public void error(String msg) {
        presenter.chatClient.sendConnectState(SaveInfo.getUid(presenter.activity), "连接异常！");
    }
}

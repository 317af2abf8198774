/*
 * Runs when the gift dialog closes and picks the next step from the dialog's state. A selected
 * gift with aid "9" opens a red-envelope dialog instead of sending. An unsent gift only clears the
 * presenter's busy flag. Otherwise it shows a loading dialog and posts a send-gift request for one
 * unit of the selected gift; SendGiftListener later clears busy and closes the loader.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.dialog.RedEnvelopeDialog;

import java.util.HashMap;
import java.util.Map;

class GiftDismissListener implements DialogInterface.OnDismissListener {
    final LiveRoomPresenter presenter;

    GiftDismissListener(LiveRoomPresenter liveRoomPresenter) {
        this.presenter = liveRoomPresenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The null check comes first because nothing may be selected when the dialog closes. In
        // this branch busy stays set until the red-envelope dialog's dismissal clears it.
        if (presenter.giftDialog.getSelectedGift() != null && "9".equals(presenter.giftDialog.getSelectedGift().getAid())) {
            RedEnvelopeDialog redEnvelopeDialog = new RedEnvelopeDialog(presenter.activity);
            redEnvelopeDialog.setOnDismissListener(new RedEnvelopeDismissListener(this, redEnvelopeDialog));
            redEnvelopeDialog.show();
        } else if (!presenter.giftDialog.isSent()) {
            presenter.busy = false;
        } else {
            LoadingDialog loadingDialog = new LoadingDialog(presenter.activity);
            loadingDialog.show();
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("anchor_id", presenter.anchorId);
            // room_id is added only for live type "2", and chapter_id only for type "1" when
            // extras exist; other types send neither key.
            if ("2".equals(presenter.liveInfo.getLive_type())) {
                paramsMap.put("room_id", presenter.liveInfo.getExtra().getRoom_id());
            }
            if (presenter.liveInfo.getExtra() != null && "1".equals(presenter.liveInfo.getLive_type())) {
                paramsMap.put("chapter_id", presenter.liveInfo.getExtra().getChapter_id());
            }
            paramsMap.put("stream", presenter.liveInfo.getStream());
            paramsMap.put("type", presenter.liveInfo.getLive_type());
            paramsMap.put("gift_id", presenter.giftDialog.getSelectedGift().getAid());
            paramsMap.put("number", "1");
            if (presenter.liveInfo.getExtra() != null && "1".equals(presenter.liveInfo.getLive_type())) {
                paramsMap.put("chapter_id", presenter.liveInfo.getExtra().getChapter_id());
            }
            paramsMap.put("UserToken", SaveInfo.getToken(presenter.activity));
            JsonDataConfig.sendgift(presenter.activity, paramsMap, new SendGiftListener(this, loadingDialog));
        }
    }
}

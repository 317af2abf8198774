/*
 * Handles the red-envelope create response for a RedEnvelopeDialog. On success it closes the
 * dialog, clears sending and stores the returned RedInfo; on error it shows the message and clears
 * sending.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.m.bean.RedInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class RedEnvelopeListener implements OnDataStateListener{
    final RedEnvelopeDialog dialog;
    RedEnvelopeListener(RedEnvelopeDialog d){
        dialog = d;
    }
@Override
public void getData(Object data) {
        dialog.dismiss();
        dialog.sending = false;
        // The unchecked cast needs the data to be a RedInfo; the typed money is then copied into
        // it, and the typed count goes into is_max.
        dialog.redInfo = (RedInfo) data;
        dialog.redInfo.setMoney(dialog.moneyInput.getText().toString());
        dialog.redInfo.setIs_max(dialog.countInput.getText().toString());
        dialog.dismiss();
        }

@Override
public void error(String msg) {
        AppLog.showToast(dialog.context,msg);
        dialog.sending = false;
        }
        }

/*
 * Drives the SMS code button of an input form from a countdown. Each tick locks the field and
 * shows the seconds left, and the finish restores editing and the send label.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.view.utils.CountdownHelper;
import com.norvarel.xingshuo.ui.listener.InputFormView;

class SmsCountDownCallback implements CountdownHelper.TickListener {
    final InputFormView view;
    final UpdatePhonePresenter parent;

    SmsCountDownCallback(UpdatePhonePresenter parent, InputFormView view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onTick2(long millisLeft) {
        this.view.setEditable(false);
        // Milliseconds are integer-divided by 1000, so 59,999 ms shows "59" followed by the
        // seconds suffix.
        this.view.showMessage(millisLeft / 1000L + "秒");
    }

    @Override
    public void onFinish2() {
        this.view.setEditable(true);
        this.view.showMessage("发送验证码");
    }
}

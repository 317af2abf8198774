/*
 * Locks the form and shows the remaining count while the countdown runs, then unlocks the form and
 * restores a fixed label when it ends.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.ui.listener.InputFormView;
import com.norvarel.xingshuo.view.utils.CountdownHelper;

/**
 * Updates the send-code control from the countdown started in PhoneLoginPresenter.
 */
class CodeCountdownListener implements CountdownHelper.TickListener {
    final InputFormView loginView;

    CodeCountdownListener(PhoneLoginPresenter loginPresenter2, InputFormView inputformview) {
        this.presenter = loginPresenter2;
        this.loginView = inputformview;
    }

    @Override
    public void onTick2(long l) {
        // This is set on every tick rather than once, so the form stays locked for the whole
        // countdown.
        loginView.setEditable(false);
        // Integer division floors the value: 59999 becomes 59 and 999 becomes 0.
        long l1 = l / 1000L;
        loginView.showMessage(l1 + "\u79D2");
    }

    @Override
    public void onFinish2() {
        loginView.setEditable(true);
        loginView.showMessage("\u53D1\u9001\u9A8C\u8BC1\u7801");
    }
    final PhoneLoginPresenter presenter;
}

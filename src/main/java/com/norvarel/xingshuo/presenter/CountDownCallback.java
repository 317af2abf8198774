/*
 * Updates the bind-phone send-code control while the resend countdown runs, locking it and showing
 * the seconds left, then unlocking it and restoring the send label.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.ui.listener.InputFormView;
import com.norvarel.xingshuo.view.utils.CountdownHelper;

class CountDownCallback implements CountdownHelper.TickListener {

    final BindPhonePresenter presenter;
    final InputFormView view;

    CountDownCallback(BindPhonePresenter presenter, InputFormView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onTick2(long millisUntilFinished) {
        view.setEditable(false);
        // Integer division truncates, so 59999 ms left shows as 59秒.
        view.showMessage(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish2() {
        view.setEditable(true);
        view.showMessage("发送验证码");
    }
}

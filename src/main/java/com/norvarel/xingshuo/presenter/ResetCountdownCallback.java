/*
 * Relays the ticks of a reset-code countdown to an InputFormView: each tick locks the input and
 * shows the seconds left, and the finish unlocks it.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.ui.listener.InputFormView;
import com.norvarel.xingshuo.view.utils.CountdownHelper;

class ResetCountdownCallback implements CountdownHelper.TickListener {
    final ResetCodePresenter owner;
    final InputFormView view;

    ResetCountdownCallback(ResetCodePresenter owner, InputFormView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onTick2(long millisUntilFinished) {
        // Locked again on every tick, not only the first, so the view stays locked for the whole
        // countdown.
        this.view.setEditable(false);
        // Integer division truncates, so 42500 ms remaining shows "42秒".
        this.view.showMessage(millisUntilFinished / 1000L + "秒");
    }

    @Override
    public void onFinish2() {
        // Once the 60 seconds end, input is re-enabled and the send label is restored.
        this.view.setEditable(true);
        this.view.showMessage("发送验证码");
    }
}

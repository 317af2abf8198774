/*
 * Hides the help-me-read tip text; showTip posts it with a 5000 ms delay on the first show only.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.view.View;

class HideTipRunnable implements Runnable {
    final HelpMeReadFragment fragment;

    HideTipRunnable(HelpMeReadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.tvState.setVisibility(View.GONE);
    }
}

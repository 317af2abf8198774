/*
 * Chains two animations on the firstGiftView of the handler's activity. Attached to the first
 * animation, it starts alphaAnim on the same view when the first ends; start and repeat need
 * nothing.
 */
package com.norvarel.xingshuo.view.activity;

import android.view.animation.Animation;

class StartLiveGiftAnimChainListener implements Animation.AnimationListener {
    final LiveMessageHandler handler;
    final Animation alphaAnim;

    StartLiveGiftAnimChainListener(LiveMessageHandler livemessagehandler, Animation animation) {
        this.handler = livemessagehandler;
        alphaAnim = animation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The finished animation is cleared first, so only alphaAnim stays attached to the view.
        handler.activity.firstGiftView.clearAnimation();
        handler.activity.firstGiftView.startAnimation(alphaAnim);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

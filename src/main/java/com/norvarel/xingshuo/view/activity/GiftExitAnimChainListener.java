/*
 * Chains the second gift banner's two animations. When the entry animation ends, it is cleared
 * from secondGiftView and the fade animation held in alphaAnim starts; that animation's own
 * listener then hides the banner.
 */
package com.norvarel.xingshuo.view.activity;

import android.view.animation.Animation;

class GiftExitAnimChainListener implements Animation.AnimationListener {
    final LiveMessageHandler handler;
    final Animation alphaAnim;

    GiftExitAnimChainListener(LiveMessageHandler livemessagehandler, Animation animation) {
        this.handler = livemessagehandler;
        alphaAnim = animation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        handler.activity.secondGiftView.clearAnimation();
        handler.activity.secondGiftView.startAnimation(alphaAnim);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

/*
 * Chains the entrance and exit animations on secondGiftLabel, in the same way as the first slot:
 * when the entrance animation ends, it clears it and starts the stored exit animation.
 */
package com.norvarel.xingshuo.view.activity;

import android.view.animation.Animation;

class SecondGiftAnimChainListener implements Animation.AnimationListener {
    final LivePlayerHandler parent;
    final Animation animation;

    SecondGiftAnimChainListener(LivePlayerHandler parent, Animation animation) {
        this.parent = parent;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.activity.secondGiftLabel.clearAnimation();
        // Starts the field, because the parameter is the animation that just finished.
        parent.activity.secondGiftLabel.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

/*
 * Applies changes from the skin dialog to the live presenter's shared skinBean. Only white,
 * buffing and ruddy changes also reach the player's beauty filter; the other settings are only
 * stored in skinBean.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.dialog.SkinDialog;
import com.norvarel.xingshuo.view.utils.AppLog;

class BeautySettingsListener implements SkinDialog.SkinChangeListener {
    final StartLivePresenter activity;

    BeautySettingsListener(StartLivePresenter presenter) {
        this.activity = presenter;
    }

    @Override
    public void onSkinEnabledChanged(boolean open) {
        this.activity.skinBean.setOpen(open);
    }

    /**
     * Each filter-driving handler stores the new value first, then reads all three values back, so
     * the filter always gets the latest white, buffing and ruddy together.
     */
    @Override
    public void onWhiteChanged(int value) {
        this.activity.skinBean.setWithe(value);
        // Values are integer-divided by 10 before they reach the filter: a slider value of 57
        // becomes 5, and anything from 0 to 9 becomes 0. The first argument is always 0.
        this.activity.playerController.setBeautyFilter(0, this.activity.skinBean.getBuffing() / 10, this.activity.skinBean.getWithe() / 10, this.activity.skinBean.getRuddy() / 10);
    }

    @Override
    public void onBuffingChanged(int value) {
        this.activity.skinBean.setBuffing(value);
        this.activity.playerController.setBeautyFilter(0, this.activity.skinBean.getBuffing() / 10, this.activity.skinBean.getWithe() / 10, this.activity.skinBean.getRuddy() / 10);
    }

    /**
     * Cheek pink, like thin face, shorten face and big eye below, is only saved in skinBean and
     * does not call setBeautyFilter.
     */
    @Override
    public void onCheekPinkChanged(int value) {
        this.activity.skinBean.setCheekPink(value);
    }

    @Override
    public void onRuddyChanged(int value) {
        this.activity.skinBean.setRuddy(value);
        this.activity.playerController.setBeautyFilter(0, this.activity.skinBean.getBuffing() / 10, this.activity.skinBean.getWithe() / 10, this.activity.skinBean.getRuddy() / 10);
        AppLog.logError("aaaaa", value + "");
    }

    @Override
    public void onThinFaceChanged(int value) {
        this.activity.skinBean.setThinFace(value);
    }

    @Override
    public void onShortenFaceChanged(int value) {
        this.activity.skinBean.setShortenFace(value);
    }

    @Override
    public void onBigEyeChanged(int value) {
        this.activity.skinBean.setBigEye(value);
    }
}

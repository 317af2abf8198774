package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.dialog.SkinDialog;
import com.norvarel.xingshuo.view.utils.AppLog;

/**
 * Stores every beauty change in skinBean.
 */
class BeautySettingsListener implements SkinDialog.SkinChangeListener {
    final LiveRoomPresenter2 activity;

    BeautySettingsListener(LiveRoomPresenter2 presenter) {
        this.activity = presenter;
    }

    @Override
    public void open(boolean open) {
        // Only the flag is stored. The filter is not reapplied here.
        this.activity.skinBean.setOpen(open);
    }

    @Override
    public void whiteChange(int value) {
        this.activity.skinBean.setWithe(value);
        // Only whitening, buffing and ruddy reach the filter. Each is integer-divided by 10, so 57
        // becomes 5.
        this.activity.playerController.setBeautyFilter(0, this.activity.skinBean.getBuffing() / 10, this.activity.skinBean.getWithe() / 10, this.activity.skinBean.getRuddy() / 10);
    }

    @Override
    public void buffingcChange(int value) {
        this.activity.skinBean.setBuffing(value);
        this.activity.playerController.setBeautyFilter(0, this.activity.skinBean.getBuffing() / 10, this.activity.skinBean.getWithe() / 10, this.activity.skinBean.getRuddy() / 10);
    }

    @Override
    public void blushChange(int value) {
        // Blush, face, nose and eye values are stored but never passed to the filter here.
        this.activity.skinBean.setCheekPink(value);
    }

    @Override
    public void ruddyChange(int value) {
        this.activity.skinBean.setRuddy(value);
        this.activity.playerController.setBeautyFilter(0, this.activity.skinBean.getBuffing() / 10, this.activity.skinBean.getWithe() / 10, this.activity.skinBean.getRuddy() / 10);
        AppLog.logError("aaaaa", value + "");
    }

    @Override
    public void faceChange(int value) {
        this.activity.skinBean.setThinFace(value);
    }

    @Override
    public void noseChange(int value) {
        this.activity.skinBean.setShortenFace(value);
    }

    @Override
    public void eyeChange(int value) {
        this.activity.skinBean.setBigEye(value);
    }
}

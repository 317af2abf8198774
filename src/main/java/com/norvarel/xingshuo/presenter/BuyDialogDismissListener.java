/*
 * Acts on the trial-ended dialog once it closes. A confirmed choice leads to login or to the
 * purchase screen, and any other dismissal closes the player activity. The presenter's mediaInfo
 * supplies the course fields copied into the purchase request.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.norvarel.xingshuo.LoginChecker;
import com.norvarel.xingshuo.m.bean.ClassDetailInfo;
import com.norvarel.xingshuo.view.activity.BuyClassActivity;
import com.norvarel.xingshuo.view.activity.LoginActivity;
import com.norvarel.xingshuo.dialog.CloseSelectorDialog;

class BuyDialogDismissListener implements DialogInterface.OnDismissListener {
    final CloseSelectorDialog dialog;
    final VideoPlayerPresenter presenter;

    BuyDialogDismissListener(VideoPlayerPresenter presenter, CloseSelectorDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (this.dialog.isConfirmed()) {
            // When login is needed the purchase screen is not opened, because the return skips
            // both the full-screen reset and the purchase intent.
            if (LoginChecker.needLogin(this.presenter.activity)) {
                Intent loginIntent = new Intent(this.presenter.activity, LoginActivity.class);
                this.presenter.activity.startActivityForResult(loginIntent, 10000);
                return;
            }

            // fullScreen is cleared before portrait is requested, so the presenter's state matches
            // the orientation it asks for.
            if (this.presenter.fullScreen) {
                this.presenter.fullScreen = false;
                VideoPlayerPresenter.applyFullScreen(this.presenter, false);
            }

            Intent buyIntent = new Intent(this.presenter.activity, BuyClassActivity.class);
            // Builds a ClassDetailInfo from mediaInfo (for example course_id becomes aid and
            // avatar becomes thumb) and passes it under the key "class".
            ClassDetailInfo classInfo = new ClassDetailInfo();
            classInfo.setIs_buy(this.presenter.mediaInfo.getIs_buy());
            classInfo.setThumb(this.presenter.mediaInfo.getAvatar());
            classInfo.setTitle(this.presenter.mediaInfo.getName());
            classInfo.setAid(this.presenter.mediaInfo.getCourse_id());
            classInfo.setTeacher_name(this.presenter.mediaInfo.getNickname());
            classInfo.setPrice(this.presenter.mediaInfo.getPrice());
            Bundle bundle = new Bundle();
            bundle.putSerializable("class", classInfo);
            buyIntent.putExtras(bundle);
            this.presenter.activity.startActivityForResult(buyIntent, 1000);
        } else {
            // Any close that isConfirmed does not report as confirmed ends the activity.
            this.presenter.activity.finish();
        }

    }
}

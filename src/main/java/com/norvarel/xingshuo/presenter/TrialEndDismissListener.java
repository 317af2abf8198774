/*
 * Decides what happens after the trial-end dialog from LivePlayerPresenter.checkTrialEnd closes.
 * Confirming leads either to the login screen or to the purchase screen with a summary of the
 * current course, while any other dismissal finishes the player activity.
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

class TrialEndDismissListener implements DialogInterface.OnDismissListener {
    final LivePlayerPresenter presenter;
    final CloseSelectorDialog dialog;

    TrialEndDismissListener(LivePlayerPresenter livePlayerPresenter, CloseSelectorDialog dialog) {
        this.presenter = livePlayerPresenter;
        this.dialog = dialog;
    }
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dialog.isConfirmed()) {
            // A user who still needs to log in is sent to LoginActivity with request code 10000,
            // and the purchase screen is not opened in that case.
            if (LoginChecker.needLogin(presenter.activity)) {
                Intent intent = new Intent(presenter.activity, LoginActivity.class);
                presenter.activity.startActivityForResult(intent, 10000);
            } else {
                // Full screen is left first, so portrait is requested before BuyClassActivity
                // starts.
                if (presenter.fullScreen) {
                    presenter.fullScreen = false;
                    presenter.setFullScreen( false);
                }
                Intent intent = new Intent(presenter.activity, BuyClassActivity.class);
                // The media info is mapped onto a ClassDetailInfo: avatar to thumb, name to title,
                // course_id to aid and nickname to teacher_name. It is passed as the serializable
                // extra "class" with request code 1000.
                ClassDetailInfo info = new ClassDetailInfo();
                info.setIs_buy(presenter.mediaInfo.getIs_buy());
                info.setThumb(presenter.mediaInfo.getAvatar());
                info.setTitle(presenter.mediaInfo.getName());
                info.setAid(presenter.mediaInfo.getCourse_id());
                info.setTeacher_name(presenter.mediaInfo.getNickname());
                info.setPrice(presenter.mediaInfo.getPrice());
                Bundle b = new Bundle();
                b.putSerializable("class", info);
                intent.putExtras(b);
                presenter.activity.startActivityForResult(intent, 1000);
            }
        } else {
            // Declining the purchase closes the player activity, since playback stays paused past
            // the trial.
            presenter.activity.finish();
        }
    }

}

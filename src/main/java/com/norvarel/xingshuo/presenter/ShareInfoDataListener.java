/*
 * Chooses which share dialog to open after the share-info request returns. A non-empty list opens
 * a lottery share dialog fed with that list and the stored class detail. Otherwise the plain
 * course share dialog is built, unless the class has a positive rebate and login is required, in
 * which case the login screen starts instead. The requesting flag is cleared on every exit:
 * directly on error and on the login path, and through the dismiss listeners once a dialog closes.
 */
package com.norvarel.xingshuo.presenter;

import android.content.Intent;

import com.norvarel.xingshuo.LoginChecker;
import com.norvarel.xingshuo.m.HttpurlConfig;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.activity.LoginActivity;
import com.norvarel.xingshuo.dialog.ShareDialog;
import com.norvarel.xingshuo.dialog.ShareLotteryDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ShareInfoDataListener implements OnDataStateListener {
    final LiveClassDetailPresenter presenter;

    ShareInfoDataListener(LiveClassDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(Object o) {
        List list = (List) o;
        // A null result takes the else branch, because the cast succeeds on null and the null
        // check runs before size().
        if (o != null && list.size() > 0) {
            ShareLotteryDialog dialog1 = new ShareLotteryDialog(presenter.activity);
            dialog1.setShareList(list);
            dialog1.setClassInfo(presenter.classDetail);
            dialog1.setShareTitle(presenter.classDetail.getTitle());
            dialog1.setOnDismissListener(new ShareChoiceDismissListener(this));
            dialog1.show();
        } else {
            // Applies the same rebate-and-login rule as the plain share path in
            // LiveClassDetailPresenter.onClick.
            if (Float.parseFloat(presenter.classDetail.getRebate()) > 0 && LoginChecker.needLogin(presenter.activity)) {
                presenter.requesting = false;
                Intent intent1 = new Intent(presenter.activity, LoginActivity.class);
                // The login result comes back to the activity under request code 10000, and no
                // share dialog is shown on this path.
                presenter.activity.startActivityForResult(intent1, 10000);
                return;
            }
            ShareDialog dialog2 = new ShareDialog(presenter.activity);
            dialog2.setTitle(presenter.classDetail.getTitle());
            dialog2.setDescription("此课程让你受益终身，很多小伙伴都正在学习，快来加入吧");
            dialog2.setThumbUrl(presenter.classDetail.getThumb());
            Map<String, String> map = new HashMap<>();
            map.put("id", presenter.classDetail.getAid());
            // The share URL carries the class id and the current user's uid as parent_id.
            map.put("parent_id", SaveInfo.getUid(presenter.activity));
            dialog2.setShareUrl(JsonDataConfig.weburl(presenter.activity, HttpurlConfig.webshareCourse, map, false));
            dialog2.setOnDismissListener(new ShareCourseDismissListener(this));
            dialog2.show();
        }
    }

    @Override
    public void error(String s) {
        presenter.requesting = false;
    }
}

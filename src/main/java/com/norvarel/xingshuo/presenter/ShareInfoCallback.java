/*
 * Picks the share dialog for a class once the share data arrives. A non-empty list opens the
 * lottery share dialog with that list. Anything else opens the plain share dialog with a link to
 * the course. Each dialog clears actionInProgress through its dismiss listener when it closes, and
 * a failed request clears it at once.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.HttpurlConfig;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.dialog.ShareDialog;
import com.norvarel.xingshuo.dialog.ShareLotteryDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ShareInfoCallback implements OnDataStateListener {
    final ClassVideoDetailPresenter presenter;

    ShareInfoCallback(ClassVideoDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(Object shareData) {
        List lotteryList = (List) shareData;
        // Casting null is allowed, so null data passes the cast and falls through to the plain
        // dialog, just as an empty list does.
        if (shareData != null && lotteryList.size() > 0) {
            ShareLotteryDialog dialog = new ShareLotteryDialog(presenter.activity);
            dialog.setShareList(lotteryList);
            dialog.setClassInfo(presenter.classInfo);
            dialog.setShareTitle(presenter.classInfo.getTitle());
            dialog.setOnDismissListener(new LotteryDismissListener(this));
            dialog.show();
        } else {
            ShareDialog shareDialog = new ShareDialog(presenter.activity);
            shareDialog.setTitle(presenter.classInfo.getTitle());
            shareDialog.setDescription("此课程让你受益终身，很多小伙伴都正在学习，快来加入吧");
            shareDialog.setImageUrl(presenter.classInfo.getThumb());
            Map<String, String> datas = new HashMap<String, String>();
            datas.put("id", presenter.classInfo.getAid());
            // The link carries the course aid as id and the sharing user's id as parent_id.
            datas.put("parent_id", SaveInfo.getUid(presenter.activity));
            shareDialog.setShareUrl(JsonDataConfig.weburl(presenter.activity, HttpurlConfig.webshareCourse, datas, false));
            shareDialog.setOnDismissListener(new ShareInfoDismissListener(this));
            shareDialog.show();
        }
    }

    @Override
    public void error(String msg) {
        presenter.actionInProgress = false;
    }
}

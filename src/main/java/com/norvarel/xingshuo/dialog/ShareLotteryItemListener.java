/*
 * Handles a row tap in the share-lottery list. It closes that dialog and opens a ShareDialog with
 * the stored shareTitle, a fixed description and the class thumbnail. The share URL is the row's
 * share_url passed again through JsonDataConfig.weburl with an empty parameter map.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;

import java.util.HashMap;

class ShareLotteryItemListener implements UnreadCountView {
    final ShareLotteryDialog dialog;

    ShareLotteryItemListener(ShareLotteryDialog d) {
        dialog = d;
    }

    @Override
    public void setUnreadCount(int position) {
        dialog.dismiss();
        // shareType is never set and stays 0, so every platform shares the link instead of fetched
        // text.
        ShareDialog shareDialog = new ShareDialog(dialog.context);
        shareDialog.setTitle(dialog.shareTitle);
        shareDialog.setDescription("此课程让你受益终身，很多小伙伴都正在学习，快来加入吧");
        shareDialog.setThumbUrl(dialog.classInfo.getThumb());
        HashMap<String, String> params = new HashMap<>();
        shareDialog.setShareUrl(JsonDataConfig.weburl(dialog.context, dialog.shareList.get(position).getShare_url(), params, false));
        shareDialog.setOnDismissListener(new ShareDialogDismissListener(this));
        shareDialog.show();
    }
}

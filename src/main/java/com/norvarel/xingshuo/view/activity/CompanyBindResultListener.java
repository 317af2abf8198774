/*
 * Second stage of the company bind. On success it opens LivePlayerActivity with the company id as
 * the id extra, then replaces the primary clipboard with an empty plain-text clip. On failure it
 * shows the error text as a toast.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.ClipData;
import android.content.Intent;

import com.norvarel.xingshuo.m.bean.LivePlayerInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class CompanyBindResultListener implements OnDataStateListener {
    final CompanyBindListener outer;
    final LivePlayerInfo info;

    CompanyBindResultListener(CompanyBindListener outer, LivePlayerInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void getData(Object data) {
        Intent intent = new Intent(outer.activity, LivePlayerActivity.class);
        intent.putExtra("id", info.getExtra().getCompany_id());
        outer.activity.startActivity(intent);
        // The clipboard is cleared only on success and after the activity start, so a failed bind
        // leaves the clipboard as it was.
        ClipData mClipData = ClipData.newPlainText(null, "");
        outer.clipboard.setPrimaryClip(mClipData);
    }

    @Override
    public void error(String msg) {
        AppLog.showToast(outer.activity, msg);
    }
}

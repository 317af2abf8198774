/*
 * Fills RedDetailDialog with a loaded envelope's claim log and its count.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.m.bean.RedDetailInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

class RedDetailCallback implements OnDataStateListener {

    final RedDetailDialog dialog;
    RedDetailCallback(RedDetailDialog dialog){this.dialog = dialog;}

    @Override
    public void getData(Object dataobj) {
        RedDetailInfo redDetailInfo = (RedDetailInfo) dataobj;
        // Entries are appended to the list the adapter holds, and the header shows claimed over
        // total, so 3 of 10 reads 已领取3/10个红包.
        dialog.redLogs.addAll(redDetailInfo.getLoglist());
        dialog.redCountView.setText("已领取" + redDetailInfo.getCurrent_number() + "/" + redDetailInfo.getNumber() + "个红包");
        dialog.adapter.notifyDataSetChanged();
    }

    @Override
    public void error(String errorCode) {

    }
}

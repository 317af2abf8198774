/*
 * Lists share options in a RecyclerView, with an extra first entry whose aid is empty and whose
 * link is a course web URL built from the class aid and the user's uid. Callers must set
 * classInfo, shareTitle and a mutable shareList before show, because initViews reads and changes
 * them and bindListeners hands the list to the adapter. A tap on any row goes to
 * ShareLotteryItemListener, which opens a ShareDialog for that row's share_url.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.HttpurlConfig;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.ClassDetailInfo;
import com.norvarel.xingshuo.m.bean.ShareInfo;
import com.norvarel.xingshuo.v.adapter.ShareInfoAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareLotteryDialog extends BaseDialog {
    public void setClassInfo(ClassDetailInfo classInfo) {
        this.classInfo = classInfo;
    }

    ClassDetailInfo classInfo;
    RecyclerView recyclerView;

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    String shareTitle;
    TextView sureButton;
    List<ShareInfo> shareList;

    public void setShareList(List<ShareInfo> shareList) {
        this.shareList = shareList;
    }

    public ShareLotteryDialog(Context context) {
        super(context);
    }

    @Override
    public void bindListeners() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ShareInfoAdapter adapter = new ShareInfoAdapter(shareList, context);
        adapter.setItemClickListener(new ShareLotteryItemListener(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rcv);
        sureButton = (TextView) findViewById(R.id.sure);
        // The confirm button is hidden; the user chooses by tapping a row.
        sureButton.setVisibility(View.GONE);
        // This entry is inserted at index 0, so row position 0 is this entry and the caller's own
        // items start at position 1.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setAid("");
        shareInfo.setName("无优惠券分享");
        Map<String,String> params = new HashMap<>();
        params.put("id",classInfo.getAid());
        params.put("parent_id", SaveInfo.getUid(context));
        shareInfo.setShare_url(JsonDataConfig.weburl(context, HttpurlConfig.webshareCourse,params,false));
        // shareList must be non-null and must accept add; a null or unmodifiable list throws here.
        shareList.add(0,shareInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_sharelottery;
    }
}

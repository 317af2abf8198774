/*
 * Shows an anchor's administrators in a refreshable list and lets them be removed. initListeners
 * builds the list and an adapter in admin mode, then starts the first load. loadAdminList posts
 * the user token and anchorId through JsonDataConfig.adminList and hands the result to
 * ListDataCallback. removeAdmin sends a cancel request and passes the row position on to
 * RemoveItemCallback. setAnchorId must be called before initListeners runs, or the first load
 * returns without a request.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.RankInfo;
import com.norvarel.xingshuo.v.adapter.RoomRankAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdminListDialog extends BaseDialog {

    public AdminListDialog(Context context) {
        super(context);
    }

    RecyclerView recyclerView;//列表
    LinearLayout closeLayout;
    SmartRefreshLayout refreshLayout;

    RoomRankAdapter adminAdapter;
    /**
     * This list is shared with adminAdapter and is created in initListeners, so it is null until
     * then.
     */
    List<RankInfo> admins;

    private String anchorId;


    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_adminlist;
    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.rcv);
        closeLayout = findViewById(R.id.close);
        refreshLayout=findViewById(R.id.srfs);
    }

    @Override
    public void initListeners() {
        // closeLayout and the other views come from initViews, so initViews must have run before
        // this method.
        closeLayout.setOnClickListener(v -> AdminListDialog.this.dismiss());

        refreshLayout.a(false);
        // Both callbacks reload the whole list.
        refreshLayout.a(new RefreshListener(this));
        //列表
        admins = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adminAdapter = new RoomRankAdapter(admins, context);
        adminAdapter.setAdminMode(true);
        adminAdapter.setItemClickListener(new ItemClickForwarder(this));
        recyclerView.setAdapter(adminAdapter);
        // If anchorId is still empty at this point, this first load sends nothing and the list
        // stays empty.
        loadAdminList();
    }

    /**
     * The entry leaves the local list only in the server callback. On error the list is unchanged.
     */
    public void removeAdmin(String ursid, int pos) {
        // pos is not used here; it is handed to the callback, so it must still point at the same
        // row when the response arrives.
        Map<String, String> params = new HashMap<>();
        params.put("anchor_id", anchorId);
        params.put("user_id", ursid);
        JsonDataConfig.cancleAddmin(context, params, new RemoveItemCallback(this, pos));
    }

    public void loadAdminList() {
        // A null or empty anchorId skips the request and leaves the current list as it is.
        if (TextUtils.isEmpty(anchorId)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("UserToken", SaveInfo.getToken(context));
        params.put("anchor_id", anchorId);
        JsonDataConfig.adminList(context, params, new ListDataCallback(this));
    }
}

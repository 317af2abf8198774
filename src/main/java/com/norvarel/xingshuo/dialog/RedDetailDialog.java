/*
 * Shows who claimed one red envelope. initView binds an empty list to RedPacketAdapter and
 * requests the details at once; RedDetailCallback then appends them and fills in the count text.
 * The close icon dismisses the dialog through CloseClickListener.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.RedInfo;
import com.norvarel.xingshuo.v.adapter.RedPacketAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedDetailDialog extends BaseDialog {

    TextView redCountView;
    ImageView closeView;
    RecyclerView recyclerView;

    RedPacketAdapter adapter;

    List<RedInfo> redLogs;

    /**
     * Must be set through setRedEnvelopeId before initView, because the detail request is sent
     * from there.
     */
    String redEnvelopeId;

    public void setRedEnvelopeId(String redId) {
        this.redEnvelopeId = redId;
    }

    public RedDetailDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        closeView = findViewById(R.id.close);
        redCountView = findViewById(R.id.redcount);
        recyclerView = findViewById(R.id.rcv);

        // Created here and shared with the adapter, so the callback's appends appear after
        // notifyDataSetChanged.
        redLogs = new ArrayList<>();

        adapter = new RedPacketAdapter(redLogs, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        loadRedDetail();
    }

    @Override
    public void initListener() {
        closeView.setOnClickListener(new CloseClickListener(this));
    }

    public void loadRedDetail() {
        Map<String, String> parameters = new HashMap<>();
        // Each call appends to redLogs rather than replacing it.
        parameters.put("red_envelopes_id", redEnvelopeId);
        parameters.put("UserToken", SaveInfo.getToken(context));
        JsonDataConfig.redDetail(context,parameters,new RedDetailCallback(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_redetail;
    }
}

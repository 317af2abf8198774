/*
 * Shows a list of WheatBean entries and forwards row selections to a ConnectionView. setWheatList
 * must run before initViews, which reads wheatList and hands that same list to the adapter. Later
 * updates change the list in place and then notify the adapter. A tap on the background closes the
 * dialog.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.WheatBean;
import com.norvarel.xingshuo.v.adapter.WheatListAdapter;
import com.norvarel.xingshuo.ui.listener.ConnectionView;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

public class WheatListDialog extends BaseDialog {


    ConstraintLayout background;
    private ConnectionView selectListener;
    List<WheatBean> wheatList;
    RecyclerView recyclerView;

    public void setSelectListener(ConnectionView selectListener) {
        this.selectListener = selectListener;
    }

    private WheatListAdapter adapter;

    /**
     * Creates the list once and refills it on later calls, keeping the same instance the adapter
     * holds.
     */
    public void setWheatList(List<WheatBean> wheatList) {
        if (this.wheatList == null) {
            this.wheatList = new ArrayList<>();
        }
        this.wheatList.clear();
        this.wheatList.addAll(wheatList);
    }

    public WheatListDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.list);
        background = (ConstraintLayout) findViewById(R.id.bg);
        AppLog.logError("sssss", wheatList.size() + "");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WheatListAdapter(wheatList, context);
        // The listener must be set before initViews; a later setSelectListener does not reach the
        // adapter.
        adapter.setListener(selectListener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {
        background.setOnClickListener(new WheatListDismissListener(this));

    }

    /**
     * initViews must have run first, because adapter is used here without a null check.
     */
    public void updateWheatList(List<WheatBean> wheatList) {
        AppLog.logError("aaa", wheatList.size() + "");
        this.wheatList.clear();
        this.wheatList.addAll(wheatList);
        AppLog.logError("aaa", this.wheatList.size() + "");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void show() {
        super.show();
        // adapter stays null until initViews runs, hence the check.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_wheatlist;
    }

}

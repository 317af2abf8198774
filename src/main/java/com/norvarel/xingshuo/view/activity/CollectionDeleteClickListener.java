/*
 * Handles the cancel button on a collection row. It shows a LoadingDialog, builds a request from
 * the saved user token and the row's course_id, and sends it through JsonDataConfig.collection. A
 * CollectionCancelCallback later closes the dialog and drops the row.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.v.adapter.CollectionAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除点击监听
 */
class CollectionDeleteClickListener implements CollectionAdapter.OnCollectionCancelListener {

    final CollectionActivity collectionActivity;

    CollectionDeleteClickListener(CollectionActivity collectionActivity) {
        this.collectionActivity = collectionActivity;
    }

    @Override
    public void onCancelClick(int position) {
        LoadingDialog mCloseDialog = new LoadingDialog(collectionActivity);
        mCloseDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(collectionActivity));
        map.put("course_id", collectionActivity.items.get(position).getCourse_id());
        // The dialog and the position travel with the callback because the result is handled
        // there, not in this method.
        JsonDataConfig.collection(collectionActivity, map, new CollectionCancelCallback(this, mCloseDialog, position));
    }
}

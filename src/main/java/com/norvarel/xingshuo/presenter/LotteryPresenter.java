/*
 * Sends a lottery request carrying the price, a fixed model type and the saved token, and
 * LotteryCallback handles the reply. A loading dialog appears only while showLoading is true, and
 * the callback turns that off after the first reply.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.ui.listener.LotteryListView;

import java.util.HashMap;
import java.util.Map;

public class LotteryPresenter {
    Activity activity;
    LotteryListView view;
    boolean showLoading = true;
    LoadingDialog loadingDialog;

    public LotteryPresenter(Activity activity, LotteryListView view) {
        this.activity = activity;
        this.view = view;
    }

    public void submitLottery(int id, String price) {
        if (this.showLoading) {
            this.loadingDialog = new LoadingDialog(this.activity);
            this.loadingDialog.show();
        }

        Map params = new HashMap();
        // price is sent as given under total_price, with no parsing here.
        params.put("total_price", price);
        params.put("model_type", "teacher_course");
        params.put("UserToken", SaveInfo.getToken(this.activity));
        JsonDataConfig.lottery(params, new LotteryCallback(this));
    }

}

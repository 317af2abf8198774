/*
 * Runs the wallet screen: it loads recharge options into the view, opens the detail and withdrawal
 * screens, and starts a recharge order for the selected option. The paying flag is set when a
 * top-up request goes out and cleared by TopUpListener on both success and error, so repeated taps
 * cannot send a second order while one is pending.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.interfaces.MymoneyActivityView;
import com.norvarel.xingshuo.view.activity.MoneyDetailActivity;
import com.norvarel.xingshuo.view.activity.WithdrawalActivity;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.HashMap;
import java.util.Map;

public class MyMoneyPresenter {

    Activity activity;
    MymoneyActivityView view;
    boolean paying;

    public MyMoneyPresenter(Activity activity, MymoneyActivityView view){
        this.activity=activity;
        this.view=view;
    }

    /**
     * Sends only the user token; PayInfoListener hands the returned list to the view or toasts the
     * error.
     */
    public void loadPayInfo(){
        Map<String,String> map=new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(activity));
        JsonDataConfig.payinfo(activity,map,new PayInfoListener(this));
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                activity.finish();
                break;
            case R.id.right:
                Intent intent=new Intent(activity, MoneyDetailActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.withdrawal:
                Intent it=new Intent(activity,WithdrawalActivity.class);
                activity.startActivity(it);
                break;
            case R.id.cancel:
                if(paying)
                    return;
                // An item must be selected; its getAid value becomes the product_id of the order.
                if(view.selectorItem()==null){
                    AppLog.showToast(activity,"请先选择充值金额！");
                    return;
                }
                paying=true;
                Map<String,String> map=new HashMap<>();
                map.put("order_type","recharge");
                map.put("product_id",view.selectorItem().getAid());
                map.put("UserToken", SaveInfo.getToken(activity));
                JsonDataConfig.topup(activity,map,new TopUpListener(this));
                break;
        }
    }
}

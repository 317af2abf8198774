/*
 * Drives a withdrawal screen: it loads the bound withdrawal accounts, hands them to a
 * bind-selection activity, and submits a withdrawal after validation and a password dialog.
 * loadWithdrawalList fills bindList, and the bind-account clicks need it before they do anything.
 * The submit click checks the selection, the password flag and the amount, then opens
 * InputPasswordDialog. When that dialog is dismissed as finished, a blocking loading dialog covers
 * the request. The submitting flag is shared between the click handler and the callbacks, and it
 * keeps a second password dialog from opening until the first is abandoned or the request returns.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.WithDrawalBindlist;
import com.norvarel.xingshuo.m.bean.WithdrawalInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.activity.WithdrawalBindActivity;
import com.norvarel.xingshuo.dialog.InputPasswordDialog;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.ui.listener.WithdrawalView;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawalPresenter {

    Activity activity;
    // set while the password dialog or the withdrawal request is in progress
    boolean submitting;
    WithdrawalView view;

    public WithdrawalPresenter(Activity activity, WithdrawalView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Stays null until loadWithdrawalList succeeds, and the bind-account clicks return early while
     * it is null.
     */
    List<WithdrawalInfo> bindList;


    public void loadWithdrawalList() {
        JsonDataConfig.withdrawallist(activity, new OnDataStateListener() {
            @Override
            public void getData(Object result) {
                bindList = (List<WithdrawalInfo>) result;
                view.showWithdrawals(bindList);
            }

            // Failures are ignored, which leaves bindList as it was.
            @Override
            public void error(String msg) {

            }
        });
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.wayll:
            case R.id.withdrawal:
                if (bindList == null)
                    return;
                Intent intent = new Intent(activity, WithdrawalBindActivity.class);
                WithDrawalBindlist blist = new WithDrawalBindlist();
                blist.setList(bindList);
                Bundle mBundle = new Bundle();
                // The list is wrapped in a WithDrawalBindlist so it can travel as a Serializable
                // extra under the key "bind". Request code 1000 identifies the returning result.
                mBundle.putSerializable("bind", blist);
                intent.putExtras(mBundle);
                activity.startActivityForResult(intent, 1000);
                break;
            case R.id.allmonettv:
                // Passes the stored votes value to the view unchanged.
                view.showWithdrawalMessage(SaveInfo.getvotes(activity));
                break;
            case R.id.cancel:
                // The checks run in order: an account chosen, the password flag equal to "1", then
                // an amount entered. The first one that fails shows a toast and stops.
                if (TextUtils.isEmpty(view.checkStartActivity())) {
                    AppLog.showToast(activity, "请选择提现方式！");
                    return;
                }
                if (!TextUtils.equals("1", SaveInfo.getIs_paypass(activity))) {
                    AppLog.showToast(activity, "请先设置提现密码！");
                    return;
                }
                if (TextUtils.isEmpty(view.getRealName())) {
                    AppLog.showToast(activity, "请输入金额！");
                    return;
                }
                if (!submitting) {
                    submitting = true;
                    final InputPasswordDialog dialog = new InputPasswordDialog(activity);
                    dialog.setMoney(view.getRealName());
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // Only a completed password entry sends the request. Any other
                            // dismissal resets submitting so the user can try again.
                            if (dialog.isFinished()) {
                                final LoadingDialog loadingDialog = new LoadingDialog(activity);
                                // Not cancelable, so the user cannot close it while the request is
                                // running.
                                loadingDialog.setCancelable(false);
                                loadingDialog.show();
                                Map<String, String> map = new HashMap<>();
                                // The account and amount are read from the view again at dismiss
                                // time, not when the dialog was opened.
                                map.put("account_aid", view.checkStartActivity());
                                map.put("cash_money", view.getRealName());
                                map.put("UserToken", SaveInfo.getToken(activity));
                                map.put("pay_pass", dialog.getPassword());
                                JsonDataConfig.withdrawal(activity, map, new OnDataStateListener() {
                                    @Override
                                    public void getData(Object result) {
                                        loadingDialog.dismiss();
                                        submitting = false;
                                        // the income withdrawn is no longer available
                                        SaveInfo.saveVotes(activity, new BigDecimal(SaveInfo.getvotes(activity)).subtract(new BigDecimal(view.getRealName())).toPlainString());
                                        AppLog.showToast(activity, "申请成功！");
                                        activity.finish();
                                    }

                                    @Override
                                    public void error(String msg) {
                                        loadingDialog.dismiss();
                                        AppLog.showToast(activity, msg);
                                        // Clearing the flag after a failed request lets the user
                                        // submit again.
                                        submitting = false;
                                    }
                                });
                            } else {
                                submitting = false;
                            }
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }
}

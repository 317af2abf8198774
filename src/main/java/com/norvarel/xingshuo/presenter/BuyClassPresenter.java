/*
 * Drives the course purchase screen. It loads user data behind a loading dialog, fetches the
 * coupons usable at a given price, and turns taps into screen launches or a confirmed purchase
 * request. Coupon replies go through BuyClassLotteryCallback into lotteryEmpty, which then decides
 * whether the coupon tap opens the picker or the coupon web page. loadUserData and the purchase
 * request share the single loadingDialog field. setClassDetail must run before the coupon tap can
 * reach the web-page branch, and a successful purchase finishes the activity with RESULT_OK.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.HttpurlConfig;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.ClassDetailInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.activity.LotteryActivity;
import com.norvarel.xingshuo.view.activity.MymoneyActivity;
import com.norvarel.xingshuo.view.activity.WebViewActivity;
import com.norvarel.xingshuo.dialog.CloseSelectorDialog;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.ui.listener.UserProfileView;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for buying a course. It handles coupon selection, purchase confirmation, and top-up.
 */
public class BuyClassPresenter {

    /**
     * Host activity. It is the Context for dialogs, intents and SaveInfo lookups, and it is
     * finished on back or after a successful purchase.
     */
    Activity activity;
    /**
     * Gets the coupon list and, at click time, supplies the money extra, the isVip check and the
     * course and coupon ids.
     */
    UserProfileView view;
    LoadingDialog loadingDialog;
    // true when the user has no usable coupon for this price
    boolean lotteryEmpty = false;
    /**
     * Read only for getTeacher_id in the coupon web-page branch. If it is still null there,
     * NullPointerException is thrown.
     */
    ClassDetailInfo classDetail;

    public BuyClassPresenter(Activity activity, UserProfileView view) {
        this.activity = activity;
        this.view = view;
    }

    public void setClassDetail(ClassDetailInfo info) {
        classDetail = info;
    }

    /**
     * Each call creates a new loading dialog. UserDataCallback dismisses it, and the purchase flow
     * reuses it if it exists.
     */
    public void loadUserData() {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        JsonDataConfig.userData(activity, new UserDataCallback(this));
    }


    public void onViewClick(View v) {
        AppLog.logError("sssss", "" + v.getId());
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.lotterll:
                // BuyClassLotteryCallback sets lotteryEmpty. It stays false until requestLottery gets a
                // reply, so the coupon picker opens by default.
                if (!lotteryEmpty) {
                    Intent intent = new Intent(activity, LotteryActivity.class);
                    // The money extra is whatever checkStartActivity returns at tap time. The
                    // picker's answer comes back under request code 1000.
                    intent.putExtra("money", view.checkStartActivity());
                    activity.startActivityForResult(intent, 1000);
                } else {
                    // With no usable coupons, this opens the coupon web page for the course's
                    // teacher. It needs setClassDetail to have been called first.
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("title", "优惠券");
                    Map<String,String> map = new HashMap<>();
                    // form_user_id is the course's teacher, and is_all "1" goes with it. These are
                    // the same parameters ClassVideoDetailPresenter uses for this page.
                    map.put("form_user_id", classDetail.getTeacher_id());
                    map.put("is_all", "1");
                    intent.putExtra("url", JsonDataConfig.weburl(activity, HttpurlConfig.weblotterbuy, map, true));
                    // Request codes 1000 (picker), 2000 (coupon page) and 1001 (top-up) let the
                    // activity tell the returns apart.
                    activity.startActivityForResult(intent, 2000);
                }
                break;
            case R.id.paytv:
                // When isVip returns true, the dialog asks the user to top up instead of buying.
                if (view.isVip()) {
                    // The dialog is final so the anonymous dismiss listener reads isConfirmed from
                    // this same instance.
                    final CloseSelectorDialog dialog = new CloseSelectorDialog(activity);
                    dialog.setSureText("充值");
                    dialog.setContent("星币不足请充值！");
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // The dialog reports the user's choice only through isConfirmed once
                            // it is dismissed.
                            if (dialog.isConfirmed()) {
                                Intent intent = new Intent(activity, MymoneyActivity.class);
                                // Uses request code 1001, the same as the pay1 button, so both
                                // top-up entries return with the same code.
                                activity.startActivityForResult(intent, 1001);
                            }
                        }
                    });
                    dialog.show();
                } else {
                    final CloseSelectorDialog dialog = new CloseSelectorDialog(activity);
                    dialog.setContent("确认购买？");
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            if (dialog.isConfirmed()) {
                                // The loading dialog from loadUserData is reused when present, and
                                // created here otherwise.
                                if (loadingDialog == null) {
                                    // Covers the case where loadUserData has not run yet and no
                                    // dialog exists.
                                    loadingDialog = new LoadingDialog(activity);
                                }
                                loadingDialog.show();
                                Map<String,String> map = new HashMap<>();
                                // The course id and coupon id are read from the view at confirm
                                // time, through getAvatarUrl and getSignature.
                                map.put("course_id", view.getAvatarUrl());
                                map.put("user_coupon_id", view.getSignature());
                                map.put("UserToken", SaveInfo.getToken(activity));
                                // Both callbacks dismiss whatever loadingDialog holds when the
                                // reply arrives. If loadUserData replaces the field in between,
                                // the dialog shown here is not the one dismissed.
                                JsonDataConfig.buy(map, new OnDataStateListener() {
                                    @Override
                                    public void getData(Object result) {
                                        // The result string is stored through saveMoney before the
                                        // screen finishes with RESULT_OK, so the caller can react
                                        // to the purchase.
                                        String money = (String) result;
                                        AppLog.logError("aaaaaa", money);
                                        SaveInfo.saveMoney(activity, money);
                                        AppLog.showToast(activity, "购买成功！");
                                        loadingDialog.dismiss();
                                        activity.setResult(Activity.RESULT_OK);
                                        activity.finish();
                                    }

                                    @Override
                                    public void error(String msg) {
                                        loadingDialog.dismiss();
                                        // On failure the screen stays open, and lotteryEmpty and
                                        // the coupon shown in the view are left untouched, so the
                                        // user can confirm again.
                                        AppLog.showToast(activity, msg);
                                    }
                                });
                            }
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.pay1:
                AppLog.logError("aaaaa", "pay");
                // pay1 skips the isVip check and goes straight to the top-up screen.
                Intent intent2 = new Intent(activity, MymoneyActivity.class);
                activity.startActivityForResult(intent2, 1001);
                break;
        }
    }

    /**
     * Asks for coupons usable on a teacher_course purchase at the given total price.
     * BuyClassLotteryCallback sets lotteryEmpty from the reply.
     */
    public void requestLottery(int page, String money) {
        Map<String, String> map = new HashMap<>();
        map.put("total_price", money);
        map.put("model_type", "teacher_course");
        map.put("UserToken", SaveInfo.getToken(activity));
        // Each request gets a new callback. If requests overlap, each reply overwrites
        // lotteryEmpty, so the last reply to arrive decides the next coupon tap.
        JsonDataConfig.lottery(map, new BuyClassLotteryCallback(this));
    }
}

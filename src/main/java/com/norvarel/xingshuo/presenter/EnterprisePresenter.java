/*
 * Runs the enterprise room page. loadDetail fetches the room detail, and EnterpriseDetailCallback
 * stores it in detail and on the first response calls setupFragments to build the record and web
 * tabs. The click handler, refresh, loadMore, setJoined and onRecordClick read detail or the
 * fragments, so they rely on that first response. Entering the live room or a record needs a login
 * and then my_is_user equal to "1". Otherwise a password dialog opens and its dismiss listener
 * decides what follows.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.norvarel.xingshuo.LoginChecker;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.HttpurlConfig;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.EnterpriseDetailinfo;
import com.norvarel.xingshuo.view.activity.LivePlayerActivity;
import com.norvarel.xingshuo.view.activity.LoginActivity;
import com.norvarel.xingshuo.view.activity.CompanyInfoActivity;
import com.norvarel.xingshuo.view.activity.WebViewActivity;
import com.norvarel.xingshuo.dialog.InputPasswordDialog;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.dialog.ShareDialog;
import com.norvarel.xingshuo.ui.fragment.EnterpriseRecordFragment;
import com.norvarel.xingshuo.ui.fragment.EnterpriseWebFragment;
import com.norvarel.xingshuo.ui.listener.EnterpriseDetailView;
import com.norvarel.xingshuo.ui.listener.PlaybackStateView;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterprisePresenter implements EnterpriseRecordFragment.RecordCallback {
    private EnterpriseWebFragment webFragment;

    /**
     * Created in setupFragments, so it is null until the first detail response arrives.
     */
    EnterpriseRecordFragment recordFragment;
    /**
     * Latest room detail, replaced by EnterpriseDetailCallback on every successful load.
     */
    EnterpriseDetailinfo detail;
    /**
     * Created on the first loadDetail and reused. EnterpriseDetailCallback dismisses it on either
     * outcome.
     */
    LoadingDialog loadingDialog;
    /**
     * True while a share dialog is open. It is set on the share tap and cleared by
     * EnterpriseShareDismissListener.
     */
    boolean shareInProgress;

    Activity activity;
    EnterpriseDetailView view;
    /**
     * Cleared by EnterpriseDetailCallback on the first response, so setupFragments runs once per
     * presenter.
     */
    boolean firstLoad = true;

    public EnterprisePresenter(Activity activity, EnterpriseDetailView view) {
        this.shareInProgress = false;
        this.activity = activity;
        this.view = view;
    }

    /**
     * Reads detail, so it must follow a detail response. The activity is cast to PlaybackStateView
     * for both fragments, so it must implement that interface or the cast throws.
     */
    public void setupFragments() {
        recordFragment = new EnterpriseRecordFragment();
        Bundle args = new Bundle();
        args.putString("id", detail.getRoom_id());
        recordFragment.setArguments(args);
        recordFragment.setListener((PlaybackStateView) activity);
        recordFragment.setCallback(this);
        if ("1".equals(detail.getMy_is_user()))
            recordFragment.setJoined(true);
        else
            recordFragment.setJoined(false);
        webFragment = new EnterpriseWebFragment();
        Bundle args1 = new Bundle();
        args1.putString("id", detail.getCompany_id());
        args1.putString("type", "5");
        webFragment.setArguments(args1);
        webFragment.setListener((PlaybackStateView) activity);

        // The record tab is page 0 and the web tab is page 1, matching refresh and
        // loadMore.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(recordFragment);
        fragments.add(webFragment);
        view.showFragments(fragments);
    }

    /**
     * Each call shows the dialog again and sends the room id with the stored token. The reply goes
     * to EnterpriseDetailCallback.
     */
    public void loadDetail(String roomId) {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        Map<String, String> datas = new HashMap<String, String>();
        datas.put("room_id", roomId);
        datas.put("UserToken", SaveInfo.getToken(activity));
        JsonDataConfig.EnterpriseDetail(datas, new EnterpriseDetailCallback(this));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            // These four views open the same staff list page, with the URL built by weburl from
            // the room id.
            case R.id.classnum:
            case R.id.head1:
            case R.id.head2:
            case R.id.head3:
                //参会员工信息
                Intent meetintent = new Intent(activity, WebViewActivity.class);
                meetintent.putExtra("title", "员工列表");
                Map<String, String> datas = new HashMap<String, String>();
                datas.put("id", detail.getRoom_id());
                meetintent.putExtra("url", JsonDataConfig.weburl(activity, HttpurlConfig.webEnterprisePeople, datas, false));
                activity.startActivity(meetintent);
                break;
            case R.id.teacherbg:
                //直播老师主页
                Intent teacherIntent = new Intent(activity, CompanyInfoActivity.class);
                teacherIntent.putExtra("id", detail.getCompany_id());
                // Uses request code 20000, distinct from 10000 used for the login screen below.
                activity.startActivityForResult(teacherIntent, 20000);
                break;
            case R.id.buyclassll:
                buyClass();
                break;
            case R.id.sharell:
                // Repeat taps are ignored while a share dialog is open, so only one is shown at a
                // time.
                if (shareInProgress) return;
                shareInProgress = true;
                ShareDialog shareDialog = new ShareDialog(activity);
                shareDialog.setTitle(detail.getCompany_name() + "的直播间");
                shareDialog.setDescription("示例直播间最大可容纳一万名员工一同参与线上会议，会议中可进行连麦互动等。");
                shareDialog.setImageUrl(detail.getPicture());
                Map<String, String> datas1 = new HashMap<String, String>();
                datas1.put("id", detail.getRoom_id());
                shareDialog.setShareUrl(JsonDataConfig.weburl(activity, HttpurlConfig.webshareEnterprise, datas1, false));
                shareDialog.setOnDismissListener(new EnterpriseShareDismissListener(this));
                shareDialog.show();
                break;
        }
    }

    /**
     * Tab 0 refreshes the record list and tab 1 reloads the web page; any other index does
     * nothing.
     */
    public void refresh(int currentTab) {
        switch (currentTab) {
            case 0:
                recordFragment.refresh();
                break;
            case 1:
                webFragment.reloadWeb();
                break;
        }
    }

    public void onTabScrolled(int position) {
    }

    /**
     * Only position 0 loads more; the web tab and any other position are ignored.
     */
    public void loadMore(int position) {
        if (position == 0)
            recordFragment.loadMore();
    }

    public void setJoined(boolean b) {
        recordFragment.setJoined(b);
    }

    /**
     * Opens the login screen when needLogin says so. A joined user enters the live player only
     * when live_status is "1", and otherwise nothing happens. A user who has not joined gets a
     * password dialog in mode 3, and its dismiss listener takes over from there.
     */
    public void buyClass() {
        if (LoginChecker.needLogin(activity)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, 10000);
        } else {
            if ("1".equals(detail.getMy_is_user())) {
                //跳转直播间
                if ("1".equals(detail.getLive_status())) {
                    Intent intent = new Intent(activity, LivePlayerActivity.class);
                    // The live player gets the company id, not the room id.
                    intent.putExtra("id", detail.getCompany_id());
                    activity.startActivity(intent);
                }
            } else {
                InputPasswordDialog dialog = new InputPasswordDialog(activity);
                dialog.setMode(3);
                dialog.setOnDismissListener(new EnterpriseRoomDismissListener(this, dialog));
                dialog.show();
            }
        }
    }

    /**
     * Applies the same login and joined checks as buyClass. A joined user opens the record at
     * index at once. Otherwise the index goes to IndexedEnterpriseDismissListener along with the
     * password dialog.
     */
    @Override
    public void onRecordClick(int index) {
        AppLog.logError("sssss", index + "");
        if (LoginChecker.needLogin(activity)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, 10000);
        } else {
            if ("1".equals(detail.getMy_is_user())) {
                recordFragment.openRecord(index);
            } else {
                InputPasswordDialog dialog = new InputPasswordDialog(activity);
                dialog.setMode(3);
                dialog.setOnDismissListener(new IndexedEnterpriseDismissListener(this, dialog, index));
                dialog.show();
            }
        }

    }

    @Override
    public void onRecordsLoaded(int size) {
    }
}

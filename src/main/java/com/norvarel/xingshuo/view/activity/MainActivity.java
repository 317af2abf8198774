/*
 * Hosts the app's top-level navigation. onCreate builds the four tab pages and their listeners,
 * selects the first tab, and then hands any push target to the application. A tab click goes
 * through selectTab, which moves the pager and colours the tabs, and then to
 * MainTabSelectListener. The centre button goes through startLive's login and certification
 * checks. Every onResume checks the clipboard for a share code, and permission results are
 * forwarded to PermissionsManager so the pending camera and microphone request can finish.
 */
package com.norvarel.xingshuo.view.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.anthonycr.grant.PermissionsManager;
import com.norvarel.xingshuo.AppAplication;
import com.norvarel.xingshuo.LoginChecker;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.dialog.CloseSelectorDialog;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.ui.fragment.HomeFragment;
import com.norvarel.xingshuo.ui.fragment.MeetingRoomFragment;
import com.norvarel.xingshuo.ui.fragment.MineFragment;
import com.norvarel.xingshuo.ui.fragment.StudyAndBuyFragment;
import com.norvarel.xingshuo.v.adapter.FragmentListPagerAdapter;
import com.norvarel.xingshuo.view.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Main screen: four bottom tabs (home, meeting rooms, my classes, mine) over a pager that does not
 * swipe, and a centre button that starts a live. A push target passed by the splash ("type", "id")
 * is opened once. A share code found on the clipboard when the screen comes back joins its room.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    CustomViewPager viewPager;
    List<TextView> tabs = new ArrayList<>();
    ImageView startLiveButton;

    HomeFragment homeFragment;
    MeetingRoomFragment meetingFragment;
    StudyAndBuyFragment courseFragment;
    MineFragment myFragment;

    MainTabSelectListener tabSelectListener;

    /**
     * True while the live-type dialog is open, so a second grant does not open another one.
     */
    boolean flagChecked;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        bindListeners();
        // The home tab is selected before a push target is handled, so this screen is already on
        // home whatever that call opens.
        selectTab(0);

        String type = getIntent().getStringExtra("type");
        String id = getIntent().getStringExtra("id");
        // Without a type nothing is opened. id may be null and is passed on as it is.
        if (!TextUtils.isEmpty(type)) {
            ((AppAplication) getApplication()).openPushTarget(type, id);
        }
    }

    @Override
    public void initViews() {
        viewPager = findViewById(R.id.vp);
        tabs.add((TextView) findViewById(R.id.home));
        tabs.add((TextView) findViewById(R.id.meeting));
        tabs.add((TextView) findViewById(R.id.study));
        tabs.add((TextView) findViewById(R.id.mine));
        startLiveButton = findViewById(R.id.startlive);

        homeFragment = new HomeFragment();
        meetingFragment = new MeetingRoomFragment();
        courseFragment = new StudyAndBuyFragment();
        myFragment = new MineFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(meetingFragment);
        fragments.add(courseFragment);
        fragments.add(myFragment);
        viewPager.setScrollEnabled(false);
        // All four pages stay created, so a tab's refresh always finds its views.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        // Built once here. onClick calls it after selectTab, so it always runs with the new page
        // already shown.
        tabSelectListener = new MainTabSelectListener(this);
    }

    @Override
    public void bindListeners() {
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        startLiveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The centre button is checked first because it is not in tabs. Any other view not in tabs
        // gives index -1 and is ignored.
        if (v.getId() == R.id.startlive) {
            startLive();
            return;
        }
        int index = tabs.indexOf(v);
        if (index >= 0) {
            selectTab(index);
            tabSelectListener.onTabSelected(index);
        }
    }

    /**
     * Shows page index and colours its tab; the other tabs go back to the normal colour.
     */
    void selectTab(int index) {
        // false switches pages without the sliding animation.
        viewPager.setCurrentItem(index, false);
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            // Selection state and colour both follow index. For example, index 2 marks the third
            // tab selected and blue, and the other three textcolor.
            tab.setSelected(i == index);
            tab.setTextColor(ContextCompat.getColor(this, i == index ? R.color.blue : R.color.textcolor));
        }
    }

    /**
     * Login first; certified users (vip "1" or "2") are asked for camera and microphone, and
     * MainPermissionCallback opens the live screen. Others are offered the certification page.
     */
    void startLive() {
        // If the user is not logged in, the login screen opens and the live flow stops here.
        if (LoginChecker.needLogin(this)) {
            startActivityForResult(new Intent(this, LoginActivity.class), 1000);
            return;
        }
        String vip = SaveInfo.getVip(this);
        // Any other vip value, including null, takes the certification branch, because
        // "1".equals(null) is false.
        if ("1".equals(vip) || "2".equals(vip)) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                    new MainPermissionCallback(this));
        } else {
            CloseSelectorDialog dialog = new CloseSelectorDialog(this);
            dialog.setContent("您还没有通过资质认证，是否前往认证？");
            dialog.setSureText("去认证");
            dialog.setOnDismissListener(new WebCertificationDismissListener(this, dialog));
            dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, not only the first start, so a code copied while
        // the app was in the background is picked up on return.
        joinFromClipboard();
    }

    /**
     * A share code copied from another user's share is resolved to its room; CompanyBindListener
     * then binds the company, opens the room and clears the clipboard.
     */
    void joinFromClipboard() {
        // The request needs the user token, so nothing is read from the clipboard before login.
        if (LoginChecker.needLogin(this)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return;
        }
        ClipData clip = clipboard.getPrimaryClip();
        // Only the first clip item's text is used. A clip with no items, or an item with no text,
        // stops here.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        // Surrounding whitespace is trimmed, so a clip of only spaces counts as empty and sends
        // nothing.
        String code = clip.getItemAt(0).getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(this));
        map.put("password", code);
        // The trimmed clipboard text is sent as the password field along with the current token.
        // This method leaves the clipboard as it is; it is handed to the listener.
        JsonDataConfig.password(map, new CompanyBindListener(this, clipboard));
    }

    /**
     * Back from the login screen that the mine tab's profile request opened on an expired or
     * "temp" token (request 4000): the tab shows the logged-in user.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login or any other result code leaves the mine tab unchanged.
        if (requestCode == 4000 && resultCode == RESULT_OK) {
            myFragment.loadUserData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forward, the PermissionsManager request made in startLive would never
        // receive the grant result, and MainPermissionCallback would not run.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}

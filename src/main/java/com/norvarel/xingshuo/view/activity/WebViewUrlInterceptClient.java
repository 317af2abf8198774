/*
 * Intercepts every URL the web screen tries to open and maps app-specific links to native actions:
 * close, recharge, phone-number links, money log, course video and live pages, invite and VIP
 * sharing, and book reading. Branches are tested in order and the first match wins. Exact matches
 * compare the whole URL, while prefix matches need the URL to be longer than the activity's prefix
 * and pass the remainder on as an id. Anything unmatched is loaded into the same web view.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.norvarel.xingshuo.m.HttpurlConfig;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.dialog.ShareDialog;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class WebViewUrlInterceptClient extends WebViewClient {
    /** The invite share's description (also the VIP share's); the title is inviteTitle's. */
    public static final String INVITE_DESCRIPTION = "我已经开始在云读学习了，忍不住把它推荐给您，快来和我一起学习吧";
    final WebViewActivity activity;

    /**
     * Builds the invite share title around the nickname: for example, nickname "A" gives
     * 我是A邀请您加入云读.
     */
    public static String inviteTitle(String nickname) {
        return "我是" + nickname + "邀请您加入云读";
    }
    
    WebViewUrlInterceptClient(WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppLog.logError("webview", url);
        if (url.equals("app://webview/close")) {
            activity.finish();
        } else if (url.equals("app://webview/recharge")) {
            activity.permissionRequested = false;
            Intent intent = new Intent(activity, MymoneyActivity.class);
            // The recharge screen's result comes back to the activity under request code 1000.
            activity.startActivityForResult(intent, 1000);
        } else if (url.length() > activity.telPrefix.length() && url.substring(0, activity.telPrefix.length()).equals(activity.telPrefix)) {
            // The number is everything after the prefix, and it is stored on the activity before
            // checkStartActivity runs.
            activity.phoneNumber = url.substring(activity.telPrefix.length(), url.length());
            AppLog.logError("webview", activity.phoneNumber);
            activity.checkStartActivity();
        } else if (TextUtils.equals("app://webview/moneylog", url)) {
            Intent intent = new Intent(activity, MoneyDetailActivity.class);
            activity.startActivity(intent);
        } else if (url.length() > activity.courseVideoPrefix.length() && TextUtils.equals(activity.courseVideoPrefix, url.substring(0, activity.courseVideoPrefix.length()))) {
            Intent intent = new Intent(activity, ClassVideoDetailActivity.class);
            intent.putExtra("id", url.substring(activity.courseVideoPrefix.length(), url.length()));
            activity.startActivity(intent);
        } else if (url.length() > activity.courseLivePrefix.length() && TextUtils.equals(activity.courseLivePrefix, url.substring(0, activity.courseLivePrefix.length()))) {
            Intent intent = new Intent(activity, ClassDetailActivity.class);
            intent.putExtra("id", url.substring(activity.courseLivePrefix.length(), url.length()));
            activity.startActivity(intent);
        } else if (TextUtils.equals("app://webview/parentuser", url)) {
            ShareDialog shareDialog = new ShareDialog(activity);
            Map<String, String> recommendedParam = new HashMap<>();
            recommendedParam.put("parent_id", SaveInfo.getUid(activity));
            // The share link carries the current user's uid as parent_id.
            shareDialog.setShareUrl(JsonDataConfig.weburl(activity, HttpurlConfig.webSHaresrecommended, recommendedParam, false));
            shareDialog.setTitle(inviteTitle(SaveInfo.getNickname(activity)));
            shareDialog.setDescription(INVITE_DESCRIPTION);
            shareDialog.setThumbUrl(SaveInfo.getHead(activity));
            shareDialog.show();
        } else if (url.length() > activity.bookPrefix.length() && TextUtils.equals(activity.bookPrefix, url.substring(0, activity.bookPrefix.length()))) {
            AppLog.logError("webview", "ssssssssssssssss");
            Intent intent = new Intent(activity, ReadingActivity.class);
            intent.putExtra("chapter_id", url.substring(activity.bookPrefix.length(), url.length()));
            intent.putExtra("bs", "1");
            activity.startActivity(intent);
        } else if ("app://webview/vipsshare".equals(url)) {
            ShareDialog shareDialog = new ShareDialog(activity);
            Map<String, String> shareVipParam = new HashMap<>();
            shareVipParam.put("parent_id", SaveInfo.getUid(activity));
            shareDialog.setShareUrl(JsonDataConfig.weburl(activity, HttpurlConfig.webshareVip, shareVipParam, false));
            // The VIP share reuses the invite description but builds its own title around the
            // nickname.
            shareDialog.setTitle("我是" + SaveInfo.getNickname(activity) + "，送您3天VIP");
            shareDialog.setDescription(INVITE_DESCRIPTION);
            shareDialog.setThumbUrl(SaveInfo.getHead(activity));
            shareDialog.show();
        } else {
            activity.permissionRequested = false;
            AppLog.logError("aaaaa", url);
            // The URL is loaded here explicitly because the method returns true, which tells the
            // WebView not to load it itself.
            view.loadUrl(url);
        }
        return true;
    }
}

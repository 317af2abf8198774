/*
 * Checks the web page screen and sharing by driving the app's activities under Robolectric. Links
 * are handed straight to the web view's own client through link, page loads are recorded by
 * pushing history entries in loaded, and installed apps are faked by adding package infos through
 * install. Each test logs in a seeded user, walks the mine tab or a course to the screen under
 * test, and then checks what was started, shown or toasted. A share ends in an ACTION_SEND intent
 * to the chosen app's package, followed by a success or failure toast that arrives later, so the
 * tests wait for that toast.
 */
package com.norvarel.xingshuo.web;

import static com.norvarel.xingshuo.Driver.click;
import static com.norvarel.xingshuo.Driver.item;
import static com.norvarel.xingshuo.Driver.loading;
import static com.norvarel.xingshuo.Driver.loggedIn;
import static com.norvarel.xingshuo.Driver.shown;
import static com.norvarel.xingshuo.Driver.started;
import static com.norvarel.xingshuo.Driver.text;
import static com.norvarel.xingshuo.view.activity.WebViewUrlInterceptClient.INVITE_DESCRIPTION;
import static com.norvarel.xingshuo.view.activity.WebViewUrlInterceptClient.inviteTitle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.norvarel.xingshuo.AppTestRunner;
import com.norvarel.xingshuo.Driver;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.dialog.ShareDialog;
import com.norvarel.xingshuo.dialog.ShareLotteryDialog;
import com.norvarel.xingshuo.view.activity.ClassDetailActivity;
import com.norvarel.xingshuo.view.activity.ClassVideoDetailActivity;
import com.norvarel.xingshuo.view.activity.MainActivity;
import com.norvarel.xingshuo.view.activity.MoneyDetailActivity;
import com.norvarel.xingshuo.view.activity.MymoneyActivity;
import com.norvarel.xingshuo.view.activity.QRCodeShareActivity;
import com.norvarel.xingshuo.view.activity.ReadingActivity;
import com.norvarel.xingshuo.view.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The web page screen and its app:// links, and sharing (share sheet, course share choices, the
 * invite screen) through the Umeng share stand-in. User 1601 (网页用户) is this class's seed user;
 * the course shares are the teacher 王老师's (1002: his course 102 and his one share coupon, only read).
 * A test starts logged in by saving the seeded user the way the login does (SaveInfo.saveUserInfo)
 * before the launcher starts the app.
 */
@RunWith(AppTestRunner.class)
public class WebShareTest {

    // ------------------------------------------------------------------ jobs

    @Test
    public void webPageShowsItsTitleAndUrlAndItsLinksOpenTheAppsScreens() {
        MainActivity main = loggedIn("1601");
        main.findViewById(R.id.mine).performClick();
        // settle lets the switch to the mine tab finish before one of its rows is clicked.
        Driver.settle();
        main.findViewById(R.id.vip).performClick();
        WebViewActivity page = Driver.next(WebViewActivity.class);
        assertEquals("我的VIP", text(page, R.id.title));
        String url = web(page).getUrl();
        // The page URL carries the user's id as uuid. The URL is also the assertion message, so a
        // failure shows it.
        assertTrue(url, url.startsWith("http://api.example:8080/web/webbuyVIP?") && url.contains("uuid=1601"));

        // the page's recharge link opens the wallet; coming back reloads the page
        assertTrue(link(page, "app://webview/recharge"));
        // The recharge link starts the wallet for a result, so it shows up in Robolectric's list
        // of activities started for a result.
        ShadowActivity.IntentForResult recharge = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MymoneyActivity.class.getName(), recharge.intent.getComponent().getClassName());
        // receiveResult delivers RESULT_OK to the page's onActivityResult, and the page answers
        // with exactly one reload of its web view.
        shadowOf(page).receiveResult(recharge.intent, Activity.RESULT_OK, null);
        assertEquals(1, shadowOf(web(page)).getReloadInvocations());

        // a course link opens the course
        link(page, "app://webview/coursevideo/102");
        ClassVideoDetailActivity course = Driver.next(ClassVideoDetailActivity.class);
        Driver.waitFor(() -> "营销实战20讲".equals(text(course, R.id.classtitle)));

        // close leaves with OK
        page.findViewById(R.id.right).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void teacherSharesAPaidCourseWithOneOfItsCouponsToWeChat() {
        MainActivity main = loggedIn("1002");
        // WeChat's package is installed first, because the share sheet only toasts for an app that
        // is missing, as shareSheetNeedsThePlatformsAppAndSharesToIt shows.
        weChatInstalled(main);
        click(item(main.findViewById(R.id.classlist), "营销实战20讲"));
        ClassVideoDetailActivity detail = Driver.next(ClassVideoDetailActivity.class);
        // Share is tapped only after the title has arrived and no loading dialog shows, so the
        // course data the share needs is in place.
        Driver.waitFor(() -> "营销实战20讲".equals(text(detail, R.id.classtitle)) && !loading());
        detail.findViewById(R.id.sharell).performClick();

        // the share without a coupon first, then the teacher's share coupons the server finds for this price
        ShareLotteryDialog choices = shown(ShareLotteryDialog.class);
        RecyclerView rows = choices.findViewById(R.id.rcv);
        // There are two choices: the share without a coupon and the one coupon the server found
        // for this price.
        assertEquals(2, rows.getAdapter().getItemCount());
        item(rows, "无优惠券分享");
        click(item(rows, "分享立减2元"));
        // Picking the coupon row closes the choices, and the share sheet is shown next.
        assertFalse(choices.isShowing());

        shown(ShareDialog.class).findViewById(R.id.wxlogo).performClick();
        Intent sent = started(null);
        // The share leaves as one ACTION_SEND to WeChat's package, with title, description and
        // link joined in its text extra.
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("营销实战20讲\n此课程让你受益终身"));
        // The link names the course, the chosen coupon (id 1) and the sharer as parent_id.
        assertTrue(text, text.endsWith("web/webshareCourse?id=102&coupon_id=1&parent_id=1002"));
        // Both the success toast and the closing of the last dialog shown come asynchronously, so
        // both are waited for.
        Driver.waitFor(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));
        Driver.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void inviteScreenSharesTheInviteLinkToWeChat() {
        MainActivity main = loggedIn("1601");
        weChatInstalled(main);
        main.findViewById(R.id.mine).performClick();
        Driver.settle();
        main.findViewById(R.id.recommended).performClick();
        QRCodeShareActivity invite = Driver.next(QRCodeShareActivity.class);
        assertEquals("推荐分享", text(invite, R.id.title));
        // The invite link is built from the user's own id, given as parent_id.
        assertEquals("http://api.example:8080/web/webSHaresrecommended?parent_id=1601", text(invite, R.id.link));

        invite.findViewById(R.id.wx).performClick();
        // A loading dialog is up while the share runs, and it is gone once the success toast has
        // come.
        assertTrue(loading());
        Intent sent = started(null);
        assertEquals("com.tencent.mm", sent.getPackage());
        // The text is the invite title made from the user's name, the fixed description and the
        // link, one per line. The expected value reuses inviteTitle and INVITE_DESCRIPTION, so a
        // change of wording does not break the test.
        assertEquals(inviteTitle("网页用户") + "\n" + INVITE_DESCRIPTION + "\n"
                + "http://api.example:8080/web/webSHaresrecommended?parent_id=1601", sent.getStringExtra(Intent.EXTRA_TEXT));
        Driver.waitFor(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading());
    }

    // ------------------------------------------------------------------ rules: the web page

    @Test
    public void pageLinksOpenScreensOrLoadInPlaceAndBackWalksThePagesFirst() {
        MainActivity main = loggedIn("1601");
        WebViewActivity page = minePage(main, R.id.phone);
        assertEquals("客服", text(page, R.id.title));
        assertEquals("http://api.example:8080/web/webservice", web(page).getUrl());
        // The service page is recorded as the first history entry, which the back step below
        // returns to.
        loaded(page);

        // a loading dialog covers the page until it has loaded
        shadowOf(web(page)).getWebChromeClient().onProgressChanged(web(page), 30);
        // Two progress updates below 100 leave exactly one loading dialog showing, not one per
        // update; progress 100 closes it.
        shadowOf(web(page)).getWebChromeClient().onProgressChanged(web(page), 70);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LoadingDialog && d.isShowing()).count());
        shadowOf(web(page)).getWebChromeClient().onProgressChanged(web(page), 100);
        assertFalse(loading());

        link(page, "app://webview/courselive/110");
        // App links that carry an id pass it as an extra to the screen they start.
        assertEquals("110", started(ClassDetailActivity.class).getStringExtra("id"));
        link(page, "app://webview/moneylog");
        started(MoneyDetailActivity.class);
        link(page, "app://webview/book/401");
        Intent book = started(ReadingActivity.class);
        assertEquals("401", book.getStringExtra("chapter_id"));
        // A book link also sets bs to "1" next to the chapter id.
        assertEquals("1", book.getStringExtra("bs"));

        // any other link loads in the page; back returns to the first page, the back key then leaves with OK
        assertTrue(link(page, "http://api.example:8080/web/webNews"));
        assertEquals("http://api.example:8080/web/webNews", web(page).getUrl());
        // Recording the second page gives the web view a page to go back to.
        loaded(page);
        page.findViewById(R.id.back).performClick();
        assertEquals("http://api.example:8080/web/webservice", web(page).getUrl());
        // While there is history, the back control goes back one page and keeps the screen open.
        assertFalse(page.isFinishing());
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // With only the first page left, the back key finishes the screen, again with RESULT_OK.
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        WebViewActivity again = minePage(main, R.id.phone);
        // On a fresh page, the close link finishes the screen at once.
        link(again, "app://webview/close");
        assertTrue(again.isFinishing());
    }

    @Test
    public void phoneLinkAsksForTheCallPermissionOnceAndCallsOnceAllowed() {
        WebViewActivity page = minePage(loggedIn("1601"), R.id.phone);
        link(page, "tel:4008001234");
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        // Robolectric's permission request also starts the system request intent. It is taken here
        // so it is not mistaken for a later start.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started(null).getAction());
        link(page, "tel:4008001234");
        // A second call link on the same page, while the request is still open, starts nothing.
        assertNull("asked once on a page", shadowOf(page).getNextStartedActivity());

        // The permission is granted in the shadow application before the result is handed to the
        // page, so the page's call goes ahead with the first number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = started(null);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());
        link(page, "tel:4008005678");
        // Once the permission is held, a new number is called at once without asking again.
        assertEquals("tel:4008005678", started(null).getDataString());
    }

    // ------------------------------------------------------------------ rules: sharing

    @Test
    public void inviteAndVipLinksShareTheUsersOwnLinks() {
        WebViewActivity page = minePage(loggedIn("1601"), R.id.vip);
        weChatInstalled(page);
        // The parentuser link shares the user's own invite link through the share sheet.
        link(page, "app://webview/parentuser");
        ShareDialog invite = shown(ShareDialog.class);
        invite.findViewById(R.id.friendlogo).performClick();
        Intent sent = started(null);
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals(inviteTitle("网页用户") + "\n" + INVITE_DESCRIPTION + "\n"
                + "http://api.example:8080/web/webSHaresrecommended?parent_id=1601", sent.getStringExtra(Intent.EXTRA_TEXT));
        Driver.waitFor(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The Moments entry sends the same invite text to WeChat's package and leaves the sheet
        // open.
        assertTrue("Moments keeps the sheet open", invite.isShowing());
        invite.findViewById(R.id.cancel).performClick();
        assertFalse(invite.isShowing());

        link(page, "app://webview/vipsshare");
        shown(ShareDialog.class).findViewById(R.id.wxname).performClick();
        String vip = started(null).getStringExtra(Intent.EXTRA_TEXT);
        // The VIP share text names the user and ends with the user's own VIP share link.
        assertTrue(vip, vip.startsWith("我是网页用户，送您3天VIP\n"));
        assertTrue(vip, vip.endsWith("\nhttp://api.example:8080/web/webshareVip?parent_id=1601"));
    }

    @Test
    public void shareSheetNeedsThePlatformsAppAndSharesToIt() {
        WebViewActivity page = minePage(loggedIn("1601"), R.id.vip);
        link(page, "app://webview/parentuser");
        ShareDialog sheet = shown(ShareDialog.class);
        sheet.findViewById(R.id.wxlogo).performClick();
        // With no sharing app installed, each platform's logo and label only toasts its own
        // not-installed message.
        assertEquals("您还没有安装微信请先安装在分享！", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.friendname).performClick();
        assertEquals("您还没有安装微信请先安装在分享！", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.QQtv).performClick();
        assertEquals("您还没有安装QQ请先安装在分享！", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.sina).performClick();
        assertEquals("您还没有安装新浪微博请先安装在分享！", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
        // Nothing was started and the sheet stays open after those four taps.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        install(page, "com.tencent.mobileqq");
        install(page, "com.sina.weibo");
        sheet.findViewById(R.id.qq).performClick();
        sheet.findViewById(R.id.sinatv).performClick();
        // With QQ and Weibo installed, the Weibo tap made while the QQ share is still running is
        // dropped, so only the QQ intent starts.
        assertEquals("a tap while sharing is dropped", "com.tencent.mobileqq", started(null).getPackage());
        Driver.waitFor(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Once the success toast has come, no second intent is queued, so the dropped tap is not
        // replayed later.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        sheet.findViewById(R.id.sinatv).performClick();
        // A tap made after the share has ended goes through.
        assertEquals("com.sina.weibo", started(null).getPackage());
        Driver.settle();
        // The sheet is still open after a Weibo share as well.
        assertTrue(sheet.isShowing());
    }

    @Test
    public void inviteScreenReportsAFailedShareAndSharesToMomentsOnceATime() {
        MainActivity main = loggedIn("1601");
        main.findViewById(R.id.mine).performClick();
        Driver.settle();
        main.findViewById(R.id.recommended).performClick();
        QRCodeShareActivity invite = Driver.next(QRCodeShareActivity.class);
        invite.findViewById(R.id.wx).performClick();
        // Without WeChat installed, the invite screen toasts a failure instead of the
        // not-installed message, and clears its loading dialog.
        Driver.waitFor(() -> "失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading());

        weChatInstalled(invite);
        invite.findViewById(R.id.wxfreind).performClick();
        // The WeChat tap lands while the Moments share is still running, so only one intent is
        // started.
        invite.findViewById(R.id.wx).performClick();
        assertTrue(started(null).getStringExtra(Intent.EXTRA_TEXT).endsWith("webSHaresrecommended?parent_id=1601"));
        Driver.waitFor(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull("the second tap came while sharing", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        invite.findViewById(R.id.back).performClick();
        assertTrue(invite.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** The web page a row of the mine tab opens. */
    static WebViewActivity minePage(MainActivity main, int row) {
        main.findViewById(R.id.mine).performClick();
        Driver.settle();
        main.findViewById(row).performClick();
        return Driver.next(WebViewActivity.class);
    }

    static WebView web(WebViewActivity page) {
        return page.findViewById(R.id.web);
    }

    /** The web view has shown its page: it enters the page history (Robolectric's web view keeps none itself). */
    static void loaded(WebViewActivity page) {
        // The entry pushed is the URL the web view last loaded, so call this after each page the
        // test treats as shown.
        shadowOf(web(page)).pushEntryToHistory(web(page).getUrl());
    }

    /** The page follows a link (as a tap on it would): the web view asks the app's client first. */
    static boolean link(WebViewActivity page, String url) {
        // A true result means the app's client handled the link itself, as the recharge and
        // in-page link asserts expect.
        return shadowOf(web(page)).getWebViewClient().shouldOverrideUrlLoading(web(page), url);
    }

    /** WeChat is installed on this phone. */
    static void weChatInstalled(Activity screen) {
        install(screen, "com.tencent.mm");
    }

    static void install(Activity screen, String app) {
        // A package info carrying only its name is enough for the app's installed-app checks in
        // these tests, as the share tests show.
        PackageInfo info = new PackageInfo();
        info.packageName = app;
        shadowOf(screen.getPackageManager()).installPackage(info);
    }
}

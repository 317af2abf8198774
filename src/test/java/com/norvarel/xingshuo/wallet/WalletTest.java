/*
 * Drives the app's wallet screens end to end. Each test logs in through the login screen, moves
 * from the main screen to the wallet, shop or live room by clicking views, and checks balances,
 * toasts and the screens that open. The static helpers chain together and WithdrawalTest reuses
 * them: loggedIn returns the main screen that wallet navigates from, and topUpPaid expects an open
 * wallet whose amount list has loaded. Balances are compared as decimal strings built from the
 * value read before the action, so no test depends on the seeded amount itself.
 */
package com.norvarel.xingshuo.wallet;

import static com.norvarel.xingshuo.Driver.text;
import static com.norvarel.xingshuo.Driver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.norvarel.xingshuo.AppTestRunner;
import com.norvarel.xingshuo.Driver;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.dialog.GiftDialog;
import com.norvarel.xingshuo.view.activity.ClassDetailActivity;
import com.norvarel.xingshuo.view.activity.LivePlayerActivity;
import com.norvarel.xingshuo.view.activity.LoginActivity;
import com.norvarel.xingshuo.view.activity.MainActivity;
import com.norvarel.xingshuo.view.activity.MoneyDetailActivity;
import com.norvarel.xingshuo.view.activity.MymoneyActivity;
import com.norvarel.xingshuo.view.activity.PayActivity;
import com.norvarel.xingshuo.view.activity.ShopWebView;
import com.norvarel.xingshuo.view.activity.SuccesssActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Collections;

import standin.ApiServer;

/**
 * Wallet jobs: top-up (Alipay / WeChat), money detail, the shop page, the gift dialog. Logged in
 * through the real login screen (the 我的 tab brings it up): as this job's seeded user 1501 钱包用户
 * (bought the live course 领导力直播课) where the balance changes, as 1001 小明 to read records.
 */
@RunWith(AppTestRunner.class)
public class WalletTest {

    /**
     * From the launcher, opens the 我的 tab, which (not logged in) brings up the login screen, and
     * logs in there by password.
     */
    static MainActivity loggedIn(String mobile, String password) {
        MainActivity main = Driver.mainScreen();
        main.findViewById(R.id.mine).performClick();
        LoginActivity login = Driver.next(LoginActivity.class);
        // Selects the password way of logging in before the fields are filled.
        login.findViewById(R.id.logintype).performClick();
        ((EditText) login.findViewById(R.id.phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        // Waiting for the login screen to finish makes sure the returned main screen is already
        // logged in; main is returned because further navigation starts from its tabs.
        Driver.waitFor(login::isFinishing);
        return main;
    }

    /** 我的 → 我的钱包, once its recharge amounts have loaded. */
    static MymoneyActivity wallet(MainActivity main) {
        main.findViewById(R.id.wallet).performClick();
        MymoneyActivity wallet = Driver.next(MymoneyActivity.class);
        // The amount list fills from a server reply, so callers may tap rows or read the balance
        // only after at least one item exists.
        Driver.waitFor(() -> list(wallet, R.id.rcv).getAdapter().getItemCount() > 0);
        return wallet;
    }

    /**
     * Measures and lays out the list at a fixed 1080x1920 size, since
     * findViewHolderForAdapterPosition only returns holders for laid-out rows; call this again
     * after the data changes.
     */
    static RecyclerView list(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * The list must have gone through list() first, and the position must fall inside the laid-out
     * area, or the holder is null and this throws NullPointerException.
     */
    static void tapItem(RecyclerView list, int position, int id) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /** Waits, without running them, until a server reply is queued on the main thread. */
    static void replyQueued() {
        // Polls every 10 ms for up to 10 seconds while the main looper is idle. It returns once a
        // message is posted or, without error, at the deadline, so a missing reply shows up only
        // in the caller's next assertion.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Interruption becomes a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    static String plus(String amount, String more) {
        // BigDecimal addition keeps the larger scale of the two operands, so "12.50" plus "30"
        // gives "42.50", which matches a two-decimal balance text.
        return new BigDecimal(amount).add(new BigDecimal(more)).toString();
    }

    /**
     * Tops up the amount at position by Alipay: once the app has fetched the order's Alipay
     * parameters, Alipay's server marks the order paid and Alipay answers 9000; the success page's
     * back closes it and the order's page.
     */
    static void topUpPaid(MymoneyActivity wallet, int position) {
        // After a row is selected, the cancel button submits the top-up and opens the pay screen.
        tapItem(list(wallet, R.id.rcv), position, R.id.bg);
        wallet.findViewById(R.id.cancel).performClick();
        PayActivity pay = Driver.next(PayActivity.class);
        // The Alipay answer has to be queued before the alipay click, because that click is what
        // consumes it.
        PayTask.setNextResultForTest(Collections.singletonMap("resultStatus", "9000"));
        pay.findViewById(R.id.alipay).performClick();
        // Holds the reply unprocessed, so markPaid runs after the app has asked for the order's
        // parameters but before Alipay's answer is handled.
        replyQueued();
        // If markPaid returns false, the top-up fails here rather than at the later balance
        // comparison.
        assertTrue(ApiServer.start().markPaid(text(pay, R.id.orderno)));
        SuccesssActivity success = Driver.next(SuccesssActivity.class);
        Driver.settle();
        success.findViewById(R.id.back).performClick();
        // The pay screen finishing shows that the success page's back also closed it.
        assertTrue(pay.isFinishing());
    }

    @Test
    public void topUpPaidByAlipayRaisesTheBalance() {
        MainActivity main = loggedIn("13900001501", "123456");
        MymoneyActivity wallet = wallet(main);
        String before = text(wallet, R.id.money);
        topUpPaid(wallet, 1);  // 30星币
        // Position 1 is the 30星币 row, so the expected balance is before + 30, read from a wallet
        // opened anew from main.
        assertEquals(plus(before, "30"), text(wallet(main), R.id.money));
    }

    @Test
    public void unpaidAnswersLeaveTheBalance() {
        MainActivity main = loggedIn("13900001501", "123456");
        MymoneyActivity wallet = wallet(main);
        String before = text(wallet, R.id.money);
        wallet.findViewById(R.id.cancel).performClick();
        // Submitting with no amount selected only toasts and opens no pay screen.
        assertEquals("请先选择充值金额！", toast());

        tapItem(list(wallet, R.id.rcv), 0, R.id.bg);
        wallet.findViewById(R.id.cancel).performClick();
        PayActivity pay = Driver.next(PayActivity.class);
        pay.findViewById(R.id.alipay).performClick();  // Alipay answers cancelled
        Driver.settle();
        pay.findViewById(R.id.wxpay).performClick();   // no WeChat app answers
        Driver.settle();
        // No activity was started for either answer, so neither path reached the success page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        pay.findViewById(R.id.back).performClick();
        // An unchanged balance string confirms that neither attempt credited anything.
        assertEquals(before, text(wallet(main), R.id.money));
    }

    @Test
    public void moneyDetailShowsIncomeAndSpendingTabs() {
        MainActivity main = loggedIn("13800000001", "123456");
        wallet(main).findViewById(R.id.right).performClick();
        MoneyDetailActivity detail = Driver.next(MoneyDetailActivity.class);
        Driver.settle();
        assertEquals("收入总额", text(detail, R.id.totallabel));
        // The detail screen opens on the income tab, where this user's total is 0.00.
        assertEquals("0.00", text(detail, R.id.allmoney));

        detail.findViewById(R.id.expend).performClick();
        Driver.settle();
        assertEquals("支出总额", text(detail, R.id.totallabel));
        // compareTo ignores scale, so 38.9 and 38.90 count as equal and any higher total also
        // passes.
        assertTrue(new BigDecimal(text(detail, R.id.allmoney)).compareTo(new BigDecimal("38.90")) >= 0);
        for (Fragment tab : detail.getSupportFragmentManager().getFragments()) {
            RecyclerView rows = tab.getView().findViewById(R.id.rcv);
            // The fragment whose type argument is 0 must list no rows, and every other fragment at
            // least three.
            if (tab.getArguments().getInt("type") == 0) {
                assertEquals(0, rows.getAdapter().getItemCount());
            } else {
                assertTrue(rows.getAdapter().getItemCount() >= 3);
            }
        }
    }

    @Test
    public void shopPageCarriesTheTokenAndHandlesItsAppLinks() {
        MainActivity main = loggedIn("13900001501", "123456");
        // Granted before the shop opens, so the screen starts with location access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.findViewById(R.id.home).performClick();
        tapItem(list(main, R.id.classrcv), 4, R.id.bg);  // 商城
        ShopWebView shop = Driver.next(ShopWebView.class);
        WebView web = shop.findViewById(R.id.web);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL is the assertion message, so a failure shows what was actually loaded.
        assertTrue(url, url.contains("web/webShop") && url.contains("user_token="));

        // App links are fed straight to the WebView client; the unknown order number XS0000 must
        // bring up the 订单不存在 toast.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "app://payorder/XS0000");
        Driver.settle();
        assertEquals("订单不存在", toast());

        // The loginout link finishes the shop screen at once, without the looper being settled.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "app://baiye/loginout");
        assertTrue(shop.isFinishing());
    }

    @Test
    public void giftDialogShowsTheBalanceAndLinksToTheWallet() {
        MainActivity main = loggedIn("13900001501", "123456");
        main.findViewById(R.id.home).performClick();
        Driver.waitFor(() -> list(main, R.id.livelist).getAdapter().getItemCount() > 0);
        RecyclerView lives = list(main, R.id.livelist);
        // Every row is checked by title; if no row matches, nothing is clicked.
        for (int i = 0; i < lives.getAdapter().getItemCount(); i++) {
            View row = lives.findViewHolderForAdapterPosition(i).itemView;
            if ("领导力直播课".equals(((TextView) row.findViewById(R.id.tv_title)).getText().toString())) {
                row.findViewById(R.id.ll_bg).performClick();  // a course 钱包用户 bought, now live
            }
        }
        ClassDetailActivity course = Driver.next(ClassDetailActivity.class);
        Driver.settle();
        // For a bought course, buyclassll leads into the live player.
        course.findViewById(R.id.buyclassll).performClick();
        LivePlayerActivity live = Driver.next(LivePlayerActivity.class);
        Driver.settle();
        live.findViewById(R.id.money).performClick();
        Driver.settle();
        Dialog gifts = null;
        // Keeps the last GiftDialog shown; if none was shown, gifts stays null and the next line
        // throws.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof GiftDialog) gifts = shown;
        }
        TextView balance = gifts.findViewById(R.id.money);
        String before = balance.getText().toString();

        gifts.findViewById(R.id.pay).performClick();
        MymoneyActivity wallet = Driver.next(MymoneyActivity.class);
        Driver.waitFor(() -> list(wallet, R.id.rcv).getAdapter().getItemCount() > 0);
        // The wallet opened from the dialog must show the same balance as the dialog.
        assertEquals(before, text(wallet, R.id.money));
        // The live room is paused for the top-up and resumed afterwards; its open dialog must then
        // show before + 6 without being reopened.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(live);
        topUpPaid(wallet, 0);  // 6星币
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(live);
        assertTrue(gifts.isShowing());
        assertEquals(plus(before, "6"), balance.getText().toString());
        // Leaving the room releases its socket, so later tests' rooms hear nothing of this one.
        gifts.dismiss();
        // The back key is sent through onKeyDown, so the room runs its own leave handling.
        live.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}

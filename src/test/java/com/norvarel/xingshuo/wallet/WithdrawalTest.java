/*
 * Drives the wallet's withdrawal flow through the app's own screens, and checks the toast and
 * shown text after each tap. withdrawal() opens the withdrawal screen from an open wallet and
 * waits for it to load, and picker() opens the account picker from that screen. Each test logs in
 * with the WalletTest helpers, then moves through the picker, the bind screens and the
 * pay-password dialog. The tests depend on the server's seeded state for users 1501 and 1502, and
 * the first test lowers 1501's available balance.
 */
package com.norvarel.xingshuo.wallet;

import static com.norvarel.xingshuo.Driver.comeBack;
import static com.norvarel.xingshuo.Driver.text;
import static com.norvarel.xingshuo.Driver.toast;
import static com.norvarel.xingshuo.Driver.typePassword;
import static com.norvarel.xingshuo.wallet.WalletTest.loggedIn;
import static com.norvarel.xingshuo.wallet.WalletTest.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.norvarel.xingshuo.AppTestRunner;
import com.norvarel.xingshuo.Driver;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.view.activity.AlibindActivity;
import com.norvarel.xingshuo.view.activity.MymoneyActivity;
import com.norvarel.xingshuo.view.activity.WithdrawalActivity;
import com.norvarel.xingshuo.view.activity.WithdrawalBindActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Withdrawal: the account picker, binding Alipay or WeChat, the pay-password dialog. Logged in
 * through the real login screen as this job's seeded users: 1501 钱包用户 (income 320.00, pay
 * password 123456, an Alipay account bound) and 1502 绑定用户 (nothing bound, no pay password).
 */
@RunWith(AppTestRunner.class)
public class WithdrawalTest {

    static WithdrawalActivity withdrawal(MymoneyActivity wallet) {
        wallet.findViewById(R.id.withdrawal).performClick();
        WithdrawalActivity withdrawal = Driver.next(WithdrawalActivity.class);
        // The way line starts empty and is filled asynchronously, so waiting for text here means
        // later assertions see the loaded state.
        Driver.waitFor(() -> !text(withdrawal, R.id.way).isEmpty());
        return withdrawal;
    }

    static WithdrawalBindActivity picker(WithdrawalActivity withdrawal) {
        // After using the picker, the caller must return with comeBack so the withdrawal screen
        // receives the chosen account.
        withdrawal.findViewById(R.id.wayll).performClick();
        return Driver.next(WithdrawalBindActivity.class);
    }

    @Test
    public void withdrawToTheBoundAlipayAccountWithThePayPassword() {
        MymoneyActivity wallet = wallet(loggedIn("13900001501", "123456"));
        WithdrawalActivity withdrawal = withdrawal(wallet);
        // The balance is read here so the expected balance after withdrawing comes from it instead
        // of a fixed number.
        String available = text(withdrawal, R.id.votes);
        assertEquals("请选择提现方式", text(withdrawal, R.id.way));

        WithdrawalBindActivity picker = picker(withdrawal);
        picker.findViewById(R.id.alipaylogo).performClick();
        comeBack(withdrawal, picker);
        Driver.settle(); // the account list reloads
        assertEquals("支付宝", text(withdrawal, R.id.way));

        ((EditText) withdrawal.findViewById(R.id.money)).setText("25.50");
        // Despite its id, cancel is the submit button: with an account chosen and an amount typed,
        // it opens the pay-password dialog.
        withdrawal.findViewById(R.id.cancel).performClick();
        typePassword("123456");
        Driver.waitFor(withdrawal::isFinishing);
        // A successful request finishes the screen. The check below derives its expected value:
        // for example, 320.00 minus 25.50 gives 294.50, and BigDecimal keeps two decimals so the
        // string matches the shown text.
        assertEquals("申请成功！", toast());

        // the wallet still open opens the next withdrawal
        assertEquals(new BigDecimal(available).subtract(new BigDecimal("25.50")).toString(),
                text(withdrawal(wallet), R.id.votes));
    }

    @Test
    public void checksBeforeAndAfterThePasswordDialog() {
        WithdrawalActivity withdrawal = withdrawal(wallet(loggedIn("13900001501", "123456")));
        // Submit checks the account first and the amount second, so each later check is reached
        // only by satisfying the earlier one.
        withdrawal.findViewById(R.id.cancel).performClick();
        assertEquals("请选择提现方式！", toast());

        WithdrawalBindActivity picker = picker(withdrawal);
        picker.findViewById(R.id.alipaylogo).performClick();
        comeBack(withdrawal, picker);
        withdrawal.findViewById(R.id.cancel).performClick();
        assertEquals("请输入金额！", toast());

        // Tapping the all-amount text copies the available balance into the amount field.
        withdrawal.findViewById(R.id.allmonettv).performClick();
        assertEquals(text(withdrawal, R.id.votes), text(withdrawal, R.id.money));
        withdrawal.findViewById(R.id.cancel).performClick();
        // A wrong password shows an error and leaves the screen open, so the same withdrawal can
        // be tried again.
        typePassword("111111");
        Driver.waitFor(() -> "支付密码错误".equals(toast()));
        assertFalse(withdrawal.isFinishing());
    }

    @Test
    public void bindAlipayAndWechatAccounts() {
        WithdrawalActivity withdrawal = withdrawal(wallet(loggedIn("13900001502", "123456")));
        // User 1502 has nothing bound, so the way line asks for a binding instead of a choice.
        assertEquals("请绑定提现账户", text(withdrawal, R.id.way));

        // Alipay: the bind screen checks its fields, then binds and hands the account back.
        WithdrawalBindActivity picker = picker(withdrawal);
        // With no Alipay account bound, the Alipay logo opens the bind screen instead of picking
        // an account.
        picker.findViewById(R.id.alipaylogo).performClick();
        AlibindActivity alibind = Driver.next(AlibindActivity.class);
        alibind.findViewById(R.id.cancel).performClick();
        assertEquals("请输入支付宝账号！", toast());
        ((EditText) alibind.findViewById(R.id.num)).setText("bind1502@example.com");
        alibind.findViewById(R.id.cancel).performClick();
        assertEquals("请输入真实姓名！", toast());
        ((EditText) alibind.findViewById(R.id.psw)).setText("绑定用户");
        // A refused bind keeps the screen open, and the same tap sends it again.
        String token = SaveInfo.getToken(alibind);
        // An unknown token makes the server refuse the bind. The real token is restored afterwards
        // so the retry can succeed.
        SaveInfo.saveToken(alibind, "tok-expired");
        alibind.findViewById(R.id.cancel).performClick();
        Driver.waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        SaveInfo.saveToken(alibind, token);
        alibind.findViewById(R.id.cancel).performClick();
        Driver.waitFor(alibind::isFinishing);
        // Back on the picker, tapping Alipay now picks the newly bound account.
        comeBack(picker, alibind);
        picker.findViewById(R.id.alipaylogo).performClick();
        comeBack(withdrawal, picker);
        assertEquals("支付宝", text(withdrawal, R.id.way));

        // WeChat: a cancelled sign-in binds nothing; a completed one binds the WeChat account.
        picker = picker(withdrawal);
        // No sign-in result has been set yet, so this sign-in ends without binding and the picker
        // stays open.
        picker.findViewById(R.id.wxlogo).performClick();
        Driver.settle();
        assertFalse(picker.isFinishing());
        Map<String, String> wechatUser = new HashMap<>();
        wechatUser.put("unionid", "wx_union_1502");
        wechatUser.put("name", "绑定用户");
        // Sets the result that the next WeChat sign-in returns, which lets the bind go through.
        UMShareAPI.setNextAuthResultForTest(wechatUser);
        picker.findViewById(R.id.wxlogo).performClick();
        Driver.settle();
        // Once WeChat is bound, a further tap picks that account and closes the picker.
        picker.findViewById(R.id.wxlogo).performClick();
        comeBack(withdrawal, picker);
        assertEquals("微信", text(withdrawal, R.id.way));

        // Without a pay password nothing can be withdrawn.
        ((EditText) withdrawal.findViewById(R.id.money)).setText("1");
        // The account and amount are valid here, so the missing pay password is the check that
        // stops the withdrawal.
        withdrawal.findViewById(R.id.cancel).performClick();
        assertEquals("请先设置提现密码！", toast());
    }
}

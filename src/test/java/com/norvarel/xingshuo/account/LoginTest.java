/*
 * Drives the account flows end to end from the app's launch: reaching login from the logged-out
 * "mine" tab, logging in by SMS code or password, WeChat login with its bind-phone step, the gate
 * that sends logged-out taps to login, and the forgot-password chain. The static helpers at the
 * top are shared with SettingsTest. loginScreen opens the screen, type fills fields, sendCode and
 * tapForToast hold until a server answer shows, and assertLoggedIn checks the finished state.
 * Results are judged by what the app leaves behind: SaveInfo values, toasts, ShadowLog lines and
 * started intents.
 */
package com.norvarel.xingshuo.account;

import static com.norvarel.xingshuo.Driver.comeBack;
import static com.norvarel.xingshuo.Driver.nextIntent;
import static com.norvarel.xingshuo.Driver.text;
import static com.norvarel.xingshuo.Driver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.norvarel.xingshuo.AppTestRunner;
import com.norvarel.xingshuo.Driver;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.view.activity.LoginActivity;
import com.norvarel.xingshuo.view.activity.MainActivity;
import com.norvarel.xingshuo.view.activity.ResetActivity;
import com.norvarel.xingshuo.view.activity.ResetPasswordActivity;
import com.norvarel.xingshuo.view.activity.UpdatePhoneActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import standin.ApiServer;
import standin.ChatServer;

/**
 * Phone login (SMS code, password), WeChat login up to the bind-phone step, the needs-login gate
 * and forgot password, driven from the app's start against the stand-in servers.
 */
@RunWith(AppTestRunner.class)
public class LoginTest {

    // ------------------------------------------------------------------ steps shared by the account tests

    /** From the launcher on a first run: the logged-out "mine" tab sends the user to the login screen. */
    static LoginActivity loginScreen() {
        // The main screen comes first because the login screen is reached only through a tap on
        // it, and the tab must still be logged out for that tap to open LoginActivity.
        MainActivity main = Driver.mainScreen();
        main.findViewById(R.id.mine).performClick();
        return Driver.next(LoginActivity.class);
    }

    /**
     * Writes straight into the field with setText, so no key events are sent. The cast throws
     * ClassCastException if the id names a view that is not an EditText.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Types the number, taps "send code" and returns the code the SMS carries once the app has its id. */
    static String sendCode(Activity screen, String mobile) {
        // The server's last code for this number is read before the tap, so the wait below can
        // tell a newly sent code from one left by an earlier request. For a number with no code
        // yet, before is null and any new code ends the wait.
        String before = ApiServer.start().lastSmsCode(mobile);
        type(screen, R.id.phone, mobile);
        screen.findViewById(R.id.codesend).performClick();
        // Objects.equals is used because before may be null. The condition turns true once the
        // server's last code for the number differs from before.
        Driver.waitFor(() -> !Objects.equals(before, ApiServer.start().lastSmsCode(mobile)));
        // Settling after the wait lets the app finish handling the send response before the caller
        // types the code. That handling includes the countdown asserted in logsInWithTheSmsCode.
        Driver.settle();
        return ApiServer.start().lastSmsCode(mobile);
    }

    /** Taps and waits until the server's answer shows as a new toast. */
    static String tapForToast(Activity screen, int id) {
        // The toast record is cleared first, so only a toast raised by this tap satisfies the
        // wait, not one left over from an earlier step.
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        Driver.waitFor(() -> ShadowToast.getLatestToast() != null);
        return toast();
    }

    /**
     * Looks for the text as a substring of any message logged under the tag. It is used to confirm
     * that the push alias was added or deleted.
     */
    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    /**
     * Builds the profile that the next WeChat authorization returns. The unionid decides which
     * seeded account it matches: wx-union-1001 logs in as 1001, while wx-new-j7 matches none.
     */
    static Map<String, String> weChatUser(String unionid, String name) {
        Map<String, String> user = new HashMap<>();
        user.put("unionid", unionid);
        user.put("name", name);
        user.put("gender", "1");
        user.put("iconurl", "http://api.example:8080/img/wx/" + unionid + ".png");
        return user;
    }

    /**
     * Checks the state a successful login leaves behind. The screen finishes with RESULT_OK,
     * SaveInfo holds the expected uid, and the token is no longer "temp", the value
     * logOutReturnsToALoggedOutApp finds after logging out.
     */
    static void assertLoggedIn(Activity screen, String uid) {
        Driver.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(uid, SaveInfo.getUid(screen));
        assertNotEquals("temp", SaveInfo.getToken(screen));
        // Settling lets the alias registration run before its log line is looked for.
        Driver.settle();
        assertTrue("push alias added", logged("UMaa", "true    alias added"));
    }

    // ------------------------------------------------------------------ phone login

    @Test
    public void logsInWithTheSmsCode() {
        LoginActivity login = loginScreen();
        // The code returned is the one the server issued, so typing it back makes the login
        // succeed.
        String code = sendCode(login, "13800000001");
        // Right after sending, the button shows a seconds countdown such as "59秒" and is not
        // clickable, which blocks a second request.
        assertTrue(text(login, R.id.codesend).matches("\\d+秒"));
        assertFalse(login.findViewById(R.id.codesend).isClickable());
        type(login, R.id.code, code);
        login.findViewById(R.id.login).performClick();
        assertLoggedIn(login, "1001");
        assertEquals("小明", SaveInfo.getNickname(login));
    }

    @Test
    public void logsInWithThePassword() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.logintype).performClick();
        type(login, R.id.phone, "13800000003");
        type(login, R.id.password, "123456");
        login.findViewById(R.id.login).performClick();
        assertLoggedIn(login, "1003");
        assertEquals("李老师", SaveInfo.getNickname(login));
    }

    @Test
    public void wrongCodeOrPasswordShowsTheServersMessage() {
        LoginActivity login = loginScreen();
        String code = sendCode(login, "13800000002");
        // Picks a code sure to differ from the real one: if the server happened to issue 000000,
        // 111111 is typed instead.
        type(login, R.id.code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", tapForToast(login, R.id.login));
        // Advancing the main looper by 60 seconds runs the countdown out, so the button returns to
        // its initial text and takes clicks again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("发送验证码", text(login, R.id.codesend));
        assertTrue("a new code may be sent once the minute is over", login.findViewById(R.id.codesend).isClickable());

        // The phone typed by sendCode stays in place after switching to password mode, so the
        // wrong password is tried against the same registered number.
        login.findViewById(R.id.logintype).performClick();
        type(login, R.id.password, "654321");
        assertEquals("密码错误", tapForToast(login, R.id.login));
        // An unregistered number draws a different server message, and the screen stays open
        // through every refusal.
        type(login, R.id.phone, "13700000000");
        assertEquals("该手机号未注册", tapForToast(login, R.id.login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyFieldsShowTheScreensOwnPrompts() {
        LoginActivity login = loginScreen();
        // With no phone typed, the tap is refused on the screen itself, so toast() is read at once
        // without waiting on a server.
        login.findViewById(R.id.codesend).performClick();
        assertEquals("请填写手机号", toast());
        type(login, R.id.phone, "13800000001");
        // A typed code is refused when no send has happened on this screen, even though the phone
        // is filled.
        type(login, R.id.code, "123456");
        login.findViewById(R.id.login).performClick();
        assertEquals("请发送验证码！", toast());

        // The logintype button toggles the mode and its text names the other mode. The forget link
        // is visible in password mode.
        login.findViewById(R.id.logintype).performClick();
        assertEquals("手机验证码登录", text(login, R.id.logintype));
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.forget).getVisibility());
        login.findViewById(R.id.logintype).performClick();
        assertEquals("密码登录", text(login, R.id.logintype));
        // Toggling back to code mode leaves the code field empty, although a code was typed before
        // the toggles.
        assertEquals("", text(login, R.id.code));
    }

    // ------------------------------------------------------------------ WeChat login

    @Test
    public void weChatLoginOfANewAccountRegistersItsPhone() {
        LoginActivity login = loginScreen();
        // Queues the result that the next WeChat authorization returns. This unionid matches no
        // account, so the app opens the bind-phone screen with type 4.
        UMShareAPI.setNextAuthResultForTest(weChatUser("wx-new-j7", "微信新人"));
        login.findViewById(R.id.wxlogin).performClick();
        UpdatePhoneActivity bind = Driver.next(UpdatePhoneActivity.class);
        assertEquals(4, bind.getIntent().getIntExtra("type", 0));
        assertEquals("绑定手机号", text(bind, R.id.title));

        // sendCode runs before type, so the code is sent from the bind screen and then typed into
        // that screen's code field.
        type(bind, R.id.code, sendCode(bind, "13900000799"));
        bind.findViewById(R.id.login).performClick();
        Driver.waitFor(bind::isFinishing);
        assertEquals("微信新人", SaveInfo.getNickname(bind));
        assertEquals("13900000799", SaveInfo.getPhone(bind));
        // comeBack returns the bind screen's result to the login screen, which then finishes as a
        // logged-in login. The new uid is whatever the server assigned, so it is read from
        // SaveInfo rather than fixed.
        comeBack(login, bind);
        assertLoggedIn(login, SaveInfo.getUid(login));
        assertNotEquals("", SaveInfo.getUid(login));
    }

    @Test
    public void weChatLoginWithoutAPhoneBindsOne() {
        LoginActivity login = loginScreen();
        // This unionid belongs to an existing account without a phone. The bind screen opens with
        // type 3, and after binding the app opens MainActivity itself while the account keeps uid
        // 703.
        UMShareAPI.setNextAuthResultForTest(weChatUser("wx-union-703", "微信未绑手机用户"));
        login.findViewById(R.id.wxlogin).performClick();
        UpdatePhoneActivity bind = Driver.next(UpdatePhoneActivity.class);
        assertEquals(3, bind.getIntent().getIntExtra("type", 0));

        type(bind, R.id.code, sendCode(bind, "13900000703"));
        bind.findViewById(R.id.login).performClick();
        Driver.waitFor(bind::isFinishing);
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals("703", SaveInfo.getUid(bind));
        assertEquals("13900000703", SaveInfo.getPhone(bind));
        comeBack(login, bind);
        // The login screen finishes with RESULT_OK once the bind screen's result reaches it.
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void weChatLoginOfABoundAccountLogsStraightInAndCancellingStaysOut() {
        LoginActivity login = loginScreen();
        // No authorization result is queued before this tap, so WeChat login ends as a cancel and
        // the screen stays open.
        login.findViewById(R.id.wxlogin).performClick();
        Driver.settle();
        assertEquals("取消授权！", toast());
        assertFalse(login.isFinishing());

        // A unionid already tied to account 1001 logs straight in, with no bind step.
        UMShareAPI.setNextAuthResultForTest(weChatUser("wx-union-1001", "小明"));
        login.findViewById(R.id.wxlogin).performClick();
        assertLoggedIn(login, "1001");
    }

    // ------------------------------------------------------------------ the needs-login gate

    @Test
    public void theMineTabAsksForLoginAndTheUserComesBackLoggedIn() {
        MainActivity main = Driver.mainScreen();
        main.findViewById(R.id.mine).performClick();
        LoginActivity login = Driver.next(LoginActivity.class);
        login.findViewById(R.id.logintype).performClick();
        type(login, R.id.phone, "13800000005");
        type(login, R.id.password, "123456");
        // The member count is taken before login, so the wait below sees the home screen's join as
        // an increase whatever count earlier sessions left.
        int before = ChatServer.start().members("user:1005");
        login.findViewById(R.id.login).performClick();
        assertLoggedIn(login, "1005");
        // the home screen's notice socket joins for the user
        Driver.waitFor(() -> ChatServer.start().members("user:1005") > before);

        // Back on the main screen, the wait covers the user name loading after login. The setting
        // entry then opens SettingActivity instead of login.
        comeBack(main, login);
        Driver.waitFor(() -> "小红".equals(text(main, R.id.userName)));
        main.findViewById(R.id.setting).performClick();
        assertEquals("com.norvarel.xingshuo.view.activity.SettingActivity", nextIntent().getComponent().getClassName());
    }

    @Test
    public void loggedOutActionsOpenTheLoginScreen() {
        MainActivity main = Driver.mainScreen();
        // Each of these views on the logged-out main screen must start LoginActivity. The resource
        // entry name labels a failed assertion with the view that broke.
        int[] gated = {R.id.startlive, R.id.timelogo, R.id.iv_vip, R.id.weblogo, R.id.mine, R.id.setting, R.id.wallet, R.id.collection};
        for (int id : gated) {
            main.findViewById(id).performClick();
            assertEquals(main.getResources().getResourceEntryName(id), LoginActivity.class.getName(),
                    nextIntent().getComponent().getClassName());
        }
    }

    // ------------------------------------------------------------------ forgot password

    @Test
    public void forgotPasswordSetsANewOne() {
        // The forget link is shown only in password mode, hence the toggle first.
        LoginActivity login = loginScreen();
        login.findViewById(R.id.logintype).performClick();
        login.findViewById(R.id.forget).performClick();
        ResetActivity reset = Driver.next(ResetActivity.class);
        type(reset, R.id.code, sendCode(reset, "13900000701"));
        reset.findViewById(R.id.login).performClick();
        // A correct code moves on to the new-password screen and finishes the reset screen.
        ResetPasswordActivity newPassword = Driver.next(ResetPasswordActivity.class);
        assertTrue(reset.isFinishing());
        // Confirming with the password field empty is refused on the screen, with no server call.
        newPassword.findViewById(R.id.sure).performClick();
        assertEquals("请输入密码", toast());
        type(newPassword, R.id.password, "701701");
        newPassword.findViewById(R.id.sure).performClick();
        Driver.waitFor(newPassword::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(newPassword).getResultCode());

        // Back on the login screen, the old password 123456 now fails and the new one logs in,
        // which shows the server stored the change.
        type(login, R.id.phone, "13900000701");
        type(login, R.id.password, "123456");
        assertEquals("密码错误", tapForToast(login, R.id.login));
        type(login, R.id.password, "701701");
        login.findViewById(R.id.login).performClick();
        assertLoggedIn(login, "701");
    }

    @Test
    public void resetRefusesMissingOrWrongInput() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.logintype).performClick();
        login.findViewById(R.id.forget).performClick();
        ResetActivity reset = Driver.next(ResetActivity.class);
        reset.findViewById(R.id.codesend).performClick();
        assertEquals("请填写手机号", toast());
        reset.findViewById(R.id.login).performClick();
        assertEquals("请发送验证码！", toast());

        // The code sent to an unregistered number is genuine, so the refusal comes from the
        // registration check, not from the code.
        String code = sendCode(reset, "13700000001");
        type(reset, R.id.code, code);
        assertEquals("该手机号未注册", tapForToast(reset, R.id.login));
        code = sendCode(reset, "13800000004");
        // The same guard as in the phone login test picks a code that cannot equal the one the
        // server issued.
        type(reset, R.id.code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", tapForToast(reset, R.id.login));
        assertFalse(reset.isFinishing());

    }
}

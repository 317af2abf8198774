/*
 * Checks the gates in front of a live on the app run under Robolectric: the start-live button's
 * login and microphone requirements, the company's live-type dialog, the course prompt when no
 * course exists, the preview's question-bank rule and the live screen's input checks. main and
 * liveScreen build the screens each test drives, and GoLiveTest.logIn stores a seeded user by its
 * token. The companyLive flag is set once a test really goes live. The @After method then closes
 * user 1304's live on the server, so the next test never finds that room still open.
 */
package com.norvarel.xingshuo.live;

import static com.norvarel.xingshuo.Driver.text;
import static com.norvarel.xingshuo.live.GoLiveTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.norvarel.xingshuo.dialog.SkinDialog;
import com.norvarel.xingshuo.AppTestRunner;
import com.norvarel.xingshuo.Driver;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.view.activity.LoginActivity;
import com.norvarel.xingshuo.view.activity.MainActivity;
import com.norvarel.xingshuo.view.activity.StartLiveActivity;
import com.norvarel.xingshuo.view.activity.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * The rules going live rests on: who may start, the live type, what the preview needs before a
 * live starts, and the checks of the live screen's inputs. Users are logged in as the app's login
 * stores them (SaveInfo, through the token refresh); screens start with the intents the app sends.
 */
@RunWith(AppTestRunner.class)
public class GoLiveRulesTest {

    /**
     * Set only in the test that actually goes live, so endLive never sends a close for a live that
     * was never started; tests that stop at the preview leave it false.
     */
    private boolean companyLive;

    @After
    public void endLive() {
        // Closes anchor 1304's live with the same request the app uses. The wait ends on either
        // data or an error, so a refused close still returns and does not block the teardown.
        if (companyLive) {
            Map<String, String> map = new HashMap<>();
            map.put("anchor_id", "1304");
            map.put("UserToken", "tok1304");
            GoLiveTest.Reply reply = new GoLiveTest.Reply();
            JsonDataConfig.closeLiveState(RuntimeEnvironment.getApplication(), map, reply);
            Driver.waitFor(reply::arrived);
        }
    }

    /**
     * Driver.allowStartPermissions is called before the activity starts, so the launch itself
     * finds those permissions set; the main screen gets an empty intent, as from the launcher.
     */
    private static MainActivity main() {
        Driver.allowStartPermissions();
        return Driver.start(MainActivity.class, new Intent());
    }

    /**
     * Starts the live screen directly with the type extra the main screen would send. Here "1"
     * comes from the teacher-live choice, with its course prompt, and "2" opens the company room
     * 华星晨会. It then settles pending work so the preview's first loads have run before the screen
     * is returned.
     */
    private static StartLiveActivity liveScreen(MainActivity main, String type) {
        Intent intent = new Intent(main, StartLiveActivity.class);
        intent.putExtra("type", type);
        StartLiveActivity live = Driver.start(StartLiveActivity.class, intent);
        Driver.settle();
        return live;
    }

    @Test
    public void startLiveNeedsALoginAndTheMicrophone() {
        // With no login, the tap starts LoginActivity for result with request code 1000. After
        // logging in as 1002, the same tap asks for permissions, and refusing them must give the
        // settings toast and no live screen.
        MainActivity main = main();
        main.findViewById(R.id.startlive).performClick();
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1000, login.requestCode);

        logIn(main, "tok1002");
        main.findViewById(R.id.startlive).performClick();
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        // One DENIED result per asked permission, so the array matches the request's length and
        // the activity's handler sees every permission refused.
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, asked, denied);
        assertEquals("请到设置打开权限再试试！", ShadowToast.getTextOfLatestToast());
        // The live screen was not started.
        for (Intent intent; (intent = shadowOf(main).getNextStartedActivity()) != null; ) {
            // Drains every started intent and fails on any that targets the live screen; intents
            // with no component, such as a system permission screen, pass the null check.
            assertFalse(intent.toString(), intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(StartLiveActivity.class.getName()));
        }
    }

    @Test
    public void companyPicksTheLiveTypeAndCourseLivesNeedACourse() {
        MainActivity main = main();
        logIn(main, "tok1304");
        // Granting the microphone up front means the tap reaches the company's type dialog
        // directly instead of a permission request.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // Closing the type dialog starts nothing; the button opens it again.
        main.findViewById(R.id.startlive).performClick();
        // Closing the dialog must queue no activity, which the null assertion below proves; the
        // second tap shows the dialog can be opened again.
        ShadowDialog.getLatestDialog().findViewById(R.id.closell).performClick();
        Driver.settle();
        assertNull(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.startlive).performClick();
        // The teacher-live choice starts the live screen with type "1", the course live.
        ShadowDialog.getLatestDialog().findViewById(R.id.teacherlive).performClick();
        Driver.settle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals("1", started.getStringExtra("type"));

        // The company has no course chapters to go live with: the server's prompt offers its courses.
        StartLiveActivity live = Driver.start(StartLiveActivity.class, started);
        // The server's prompt arrives after the screen has loaded, so the test waits for a showing
        // dialog instead of checking at once.
        Driver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("您还没有待直播的课程，请先添加课程", text(prompt, R.id.content));
        prompt.findViewById(R.id.cancel).performClick();
        Driver.settle();
        // With no course to choose, the course row opens nothing and leaves the other buttons working.
        live.findViewById(R.id.linearLayout3).performClick();
        // The skin dialog opening right after the course-row tap shows that the row left the
        // screen responsive and opened no dialog of its own.
        live.findViewById(R.id.skinll).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SkinDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // Start shows the same prompt instead of going live; 前往 opens the course page.
        live.findViewById(R.id.start).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("前往", text(again, R.id.sure));
        again.findViewById(R.id.sure).performClick();
        Driver.settle();
        // The course page is started for result with request code 1000, and the push view stays
        // GONE, so pressing start did not begin a live.
        ShadowActivity.IntentForResult courses = shadowOf(live).getNextStartedActivityForResult();
        assertEquals(WebViewActivity.class.getName(), courses.intent.getComponent().getClassName());
        assertEquals("我的课程", courses.intent.getStringExtra("title"));
        assertEquals(1000, courses.requestCode);
        assertEquals(View.GONE, live.findViewById(R.id.pushlive).getVisibility());
    }

    @Test
    public void previewNeedsAChosenBankOrCloses() {
        MainActivity main = main();
        logIn(main, "tok1304");
        // Type "2" opens the company's room preview; its title comes from the server, so the wait
        // is on a non-empty title before checking it.
        StartLiveActivity live = liveScreen(main, "2");
        Driver.waitFor(() -> text(live, R.id.title).length() > 0);
        assertEquals("华星晨会", text(live, R.id.title));
        // The title field is disabled, so a room live keeps the room's name as its title.
        assertFalse(live.findViewById(R.id.title).isEnabled());

        live.findViewById(R.id.start).performClick();
        Dialog banks = ShadowDialog.getLatestDialog();
        // Confirming the bank dialog with no row selected only toasts; the dialog stays showing
        // and the live does not begin.
        banks.findViewById(R.id.sure).performClick();
        assertEquals("请选择题库", ShadowToast.getTextOfLatestToast());
        assertTrue(banks.isShowing());

        // The preview's close leaves without a live.
        live.findViewById(R.id.closell).performClick();
        // The preview's close finishes the activity outright, with no confirmation dialog.
        assertTrue(live.isFinishing());
    }

    @Test
    public void liveScreenChecksItsInputs() {
        MainActivity main = main();
        logIn(main, "tok1304");
        StartLiveActivity live = liveScreen(main, "2");
        Driver.waitFor(() -> text(live, R.id.title).length() > 0);
        live.findViewById(R.id.start).performClick();
        // The flag is set as soon as start is pressed, so the @After close runs even if a later
        // assertion in this test fails.
        companyLive = true;
        // Cancelling the bank dialog still goes live, only without a bank; the push view turning
        // VISIBLE marks the live as running.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancle).performClick();
        Driver.waitFor(() -> live.findViewById(R.id.pushlive).getVisibility() == View.VISIBLE);

        // Empty chat is not sent.
        live.findViewById(R.id.chat).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        // An empty edit sent with the IME send action toasts and keeps the input dialog open;
        // tapping its bg view then dismisses it.
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
        // The dialog is dismissed before the more menu is used, so the next latest dialog is the
        // menu's.
        input.findViewById(R.id.bg).performClick();
        Driver.settle();

        // A red envelope needs an amount, and the server refuses more than the balance.
        live.findViewById(R.id.more).performClick();
        // The red-envelope entry of the more menu opens the envelope dialog, which becomes the
        // latest dialog after settling.
        ShadowDialog.getLatestDialog().findViewById(R.id.redll).performClick();
        Driver.settle();
        Dialog envelope = ShadowDialog.getLatestDialog();
        envelope.findViewById(R.id.redsend).performClick();
        assertEquals("请输入红包金额！", ShadowToast.getTextOfLatestToast());
        ((EditText) envelope.findViewById(R.id.money)).setText("5000");
        ((EditText) envelope.findViewById(R.id.count)).setText("2");
        // An amount of 5000 in 2 shares passes the local check but exceeds the company's balance.
        // The refusal is the server's, so the test waits for that toast and the dialog stays open.
        envelope.findViewById(R.id.redsend).performClick();
        Driver.waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(envelope.isShowing());
        envelope.findViewById(R.id.close).performClick();
        Driver.settle();

        // Cancelling the close keeps the live on.
        live.findViewById(R.id.closells).performClick();
        // Cancel on the close confirmation leaves the activity running and the push view still
        // VISIBLE, so the live goes on.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        Driver.settle();
        assertFalse(live.isFinishing());
        assertEquals(View.VISIBLE, live.findViewById(R.id.pushlive).getVisibility());
    }
}

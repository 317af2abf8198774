/*
 * Static helpers that let tests act as a user. They start activities through Robolectric and
 * advance the paused main looper while sleeping real time, so server replies on other threads can
 * arrive. They also read what screens, dialogs and toasts show, and find and tap views. Screen
 * changes are followed through the application's queue of started intents: next and started each
 * take one intent off it, so every started screen is seen once and in order. mainScreen and
 * loggedIn combine these into the app's start paths.
 */
package com.norvarel.xingshuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvarel.xingshuo.dialog.InputPasswordDialog;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.view.activity.GuidepageActivity;
import com.norvarel.xingshuo.view.activity.MainActivity;
import com.norvarel.xingshuo.view.activity.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives screens as a user would: starts them the app's way and lets the looper and servers answer. */
public final class Driver {

    private Driver() {
    }

    /** Runs the main looper (advancing its clock) until the condition holds, for up to 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall time, while each round adds 100 ms of looper time and sleeps at
        // least 20 ms. Looper time therefore runs ahead: up to 1000 rounds, or 100 s of looper
        // time, pass before the test fails.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The condition is checked only after idling, so even a condition that already holds
            // costs one 100 ms step.
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Runs the main looper a little, letting pending replies arrive. */
    public static void settle() {
        // A fixed 10 rounds, giving 1 s of looper time and at least 300 ms of wall time, with no
        // condition; waitFor is the choice when a given state must be reached.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity the intent names, through its whole start-up. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and becoming visible, so its
        // views are ready on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the app starts its next screen, checks its class and starts it. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent started = nextIntent();
        // An intent without a component, such as one for another app, fails here rather than at
        // the class check.
        assertNotNull(started.getComponent());
        if (!started.getComponent().getClassName().equals(type.getName())) {
            fail("expected " + type.getName() + " but the app started " + started.getComponent().getClassName());
        }
        // Building from the app's own intent hands its extras to the new screen.
        return start(type, started);
    }

    /** Waits until the app starts its next screen and returns its intent, without starting it. */
    public static Intent nextIntent() {
        Intent[] started = new Intent[1];
        // The intent is stored inside the condition because getNextStartedActivity removes it from
        // the queue; a second call would return the next one or null.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The next screen the app asked for (of that type, unless null), checked but not started. */
    public static Intent started(Class<? extends Activity> type) {
        Intent next = nextIntent();
        // With a null type any next intent is accepted, including one with no component.
        if (type != null) {
            assertEquals(type.getName(), next.getComponent().getClassName());
        }
        return next;
    }

    /** The finished screen's result goes back to the screen that started it for a result. */
    public static void comeBack(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        // ShadowActivity matches the result to the request through the intent, so finished must
        // have been built from the exact intent the caller started, as next does.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** The user has allowed what the splash screen asks for. */
    public static void allowStartPermissions() {
        // Grants are made on the application, so they hold for every later screen of the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Starts the app from the launcher as a user would on a first run (splash, guide pages, the last
     * one tapped) and returns the main screen it reaches.
     */
    public static MainActivity mainScreen() {
        allowStartPermissions();
        start(StartActivity.class, launcher());
        // Fails if the splash starts any screen other than the guide.
        GuidepageActivity guide = next(GuidepageActivity.class);
        ViewPager pages = guide.findViewById(R.id.vp);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        // settle gives the pager time to create the last page's fragment and its view before they
        // are looked up.
        settle();
        // The fragment is taken by the current page index in the fragment manager's list, and the
        // view with that id inside its layout is tapped.
        guide.getSupportFragmentManager().getFragments().get(pages.getCurrentItem()).getView()
                .findViewById(R.id.vp).performClick();
        return next(MainActivity.class);
    }

    /** The intent the launcher would send. */
    public static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Starts the app logged in as a seeded user, saved the way the login saves it; the splash opens the main screen. */
    public static MainActivity loggedIn(String uid) {
        return loggedIn(uid, null);
    }

    /** The same, with the user's mobile saved too. */
    public static MainActivity loggedIn(String uid, String mobile) {
        UserInfo user = new UserInfo();
        user.setUser_id(uid);
        // The token is derived from the uid; for example, "7" gives "tok7".
        user.setToken("tok" + uid);
        user.setMobile(mobile);
        // Saved before the splash starts, so the saved user is already there when it runs.
        SaveInfo.saveUserInfo(RuntimeEnvironment.getApplication(), user);
        allowStartPermissions();
        start(StartActivity.class, launcher());
        return next(MainActivity.class);
    }

    /** Logs the seeded user in the way the app's login does: SaveInfo.saveUserInfo with the user's info. */
    public static void logIn(Context context, String uid, String nickname, String mobile) {
        // Only saves the user and starts nothing; loggedIn, by contrast, leaves the nickname and
        // user type unset.
        UserInfo info = new UserInfo();
        info.setUser_id(uid);
        info.setToken("tok" + uid);
        info.setNickname(nickname);
        info.setMobile(mobile);
        info.setUser_type("0");
        SaveInfo.saveUserInfo(context, info);
    }

    /** The text a text view shows. */
    public static String text(View view) {
        // A view that is not a TextView throws ClassCastException, and a missing id, which gives
        // null, throws NullPointerException.
        return ((TextView) view).getText().toString();
    }

    /** The text of the text view of that id under root. */
    public static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    /** The text of the screen's text view of that id. */
    public static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    /** The text of the dialog's text view of that id. */
    public static String text(Dialog dialog, int id) {
        return text(dialog.findViewById(id));
    }

    /** The text of the latest toast. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether a loading dialog is up (it covers the screen while a request runs). */
    public static boolean loading() {
        // The shown-dialog list keeps dismissed dialogs too, so only loading dialogs that are
        // still showing count.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog && d.isShowing());
    }

    /** Waits for a dialog of that type to show and returns the last one showing. */
    public static <T extends Dialog> T shown(Class<T> type) {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> type.isInstance(d) && d.isShowing()));
        // reduce keeps the last match, so the newest showing dialog of the type wins.
        return type.cast(ShadowDialog.getShownDialogs().stream().filter(d -> type.isInstance(d) && d.isShowing())
                .reduce((a, b) -> b).get());
    }

    /** Taps the digits on the pay-password dialog's keypad. */
    public static void typePassword(String digits) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InputPasswordDialog);
        int[] keys = {R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9};
        for (char c : digits.toCharArray()) {
            // Each character indexes the key table by its distance from '0', so only digits work;
            // 'a' would be index 49 and throw.
            dialog.findViewById(keys[c - '0']).performClick();
        }
    }

    /** The screen's fragment of that type (its own fragments, not theirs). */
    public static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        // Only the screen's own fragment manager is searched, and the first match in its list is
        // returned.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row of a list that shows the text, scrolled into view. */
    public static View item(RecyclerView list, String text) {
        View[] found = new View[1];
        // Each retry rescans the list, so rows bound after a late reply are found too.
        waitFor(() -> list.getAdapter() != null && (found[0] = row(list, text)) != null);
        return found[0];
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                // Rows that are not laid out have no holder; scrolling and idling the looper binds
                // them before the check. Rows are checked in order, so the first row with the text
                // wins.
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                holder = list.findViewHolderForAdapterPosition(i);
            }
            if (holder != null && find(holder.itemView, text) != null) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** The view under root showing exactly this text, or null. */
    public static View find(View root, String text) {
        // The whole text must match exactly; a view that only contains it does not count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a row where it listens for taps. */
    public static void click(View row) {
        // Searches the row itself first and then depth-first through its children, without
        // checking visibility.
        View target = clickable(row);
        assertNotNull("nothing to tap", target);
        target.performClick();
    }

    /** The first view under v (v itself first) that listens for taps, or null. */
    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
